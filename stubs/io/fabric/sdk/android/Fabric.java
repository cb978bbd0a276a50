// Stand-in for Fabric (io.fabric, a retired SDK): starting the kits does nothing, and nothing is sent anywhere.
package io.fabric.sdk.android;

import android.content.Context;

public final class Fabric {
    private Fabric() {}

    public static Fabric with(final Context context, final Kit... kits) {
        return new Fabric();
    }
}
