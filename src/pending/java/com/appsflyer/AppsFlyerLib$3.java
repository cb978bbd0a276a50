/*
 * Implements both q.e callbacks around one shared map: on success it merges the received
 * parameters into that map, stores it as JSON through the weakly held context and passes it to
 * AppsFlyerLib.access$7100; on error it stores it the same way and reports the message, but only
 * when AppsFlyerLib.ˏॱ is non-null.
 */
package com.appsflyer;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONObject;

final class AppsFlyerLib$3 implements q.e {
    private WeakReference ˊ;
    private Map ॱ;
    private AppsFlyerLib ˋ;

    AppsFlyerLib$3(AppsFlyerLib af, Map map, WeakReference weakReference) {
        this.ˋ = af;
        this.ॱ = map;
        this.ˊ = weakReference;
    }

    @Override
    public final void ॱ(Map<String, String> params) {
        // Incoming values replace any existing entry with the same key, so the stored and
        // forwarded map holds the merged result.
        for (String k : params.keySet()) {
            this.ॱ.put(k, params.get(k));
        }
        ˎ(this.ॱ);
        AppsFlyerLib.access$7100(this.ॱ);
    }

    @Override
    public final void ˋ(String error) {
        if (AppsFlyerLib.ˏॱ != null) {
            ˎ(this.ॱ);
            AppsFlyerLib.ˏॱ.onAttributionFailure(error);
        }
    }

    // Stores the deep link data as JSON under "deeplinkAttribution" while the context is still alive.
    private void ˎ(Map<String, String> deepLinkData) {
        if (this.ˊ.get() != null) {
            AppsFlyerLib.access$6300((Context) this.ˊ.get(), "deeplinkAttribution", new JSONObject(deepLinkData).toString());
        }
    }
}
