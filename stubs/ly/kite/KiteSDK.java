// Stand-in for the Kite print SDK (ly.kite, not served by Maven Central), as the older version calls it. There is no
// print service behind it: the shop it would open is not there, so starting a checkout does nothing.
package ly.kite;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;

import ly.kite.catalogue.Asset;

public final class KiteSDK {

    public enum DefaultEnvironment { LIVE, TEST }

    private static KiteSDK sInstance;

    private KiteSDK() {}

    public static synchronized KiteSDK getInstance(final Context context, final String apiKey,
                                                   final DefaultEnvironment environment) {
        if (sInstance == null) {
            sInstance = new KiteSDK();
        }
        return sInstance;
    }

    public void startShoppingByProductId(final Activity activity, final ArrayList<Asset> assets, final String productId) {
        Log.w("KiteSDK", "print shop not available in this build: " + productId);
    }
}
