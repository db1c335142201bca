// Stand-in for Google Mobile Ads' ad request; also answers every ad load of the stand-ins.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

public final class AdRequest {

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }

    /** Answers a load on the main looper: success for a non-empty ad unit id, failure otherwise. */
    public static void answer(String adUnitId, Runnable loaded, Consumer<LoadAdError> failed) {
        // Nothing is fetched: any non-empty id loads, unlike Google Mobile Ads.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId != null && !adUnitId.isEmpty()) {
                loaded.run();
            } else {
                failed.accept(new LoadAdError(1, "Invalid request: empty ad unit id"));
            }
        });
    }
}
