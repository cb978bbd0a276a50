// Stand-in for the Kite print SDK (ly.kite): loads the print catalogue. There is no print service to load it from,
// so every request ends in onCatalogueError.
package ly.kite.catalogue;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

public final class CatalogueLoader {
    private static CatalogueLoader sInstance;

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private CatalogueLoader() {}

    public static synchronized CatalogueLoader getInstance(final Context context) {
        if (sInstance == null) {
            sInstance = new CatalogueLoader();
        }
        return sInstance;
    }

    public void requestCatalogue(final long maximumAgeMillis, final String[] filterProductIds,
                                 final ICatalogueConsumer consumer) {
        mHandler.post(() -> consumer.onCatalogueError(new IOException("Kite print service not available")));
    }
}
