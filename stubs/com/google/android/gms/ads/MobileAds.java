// Stand-in for Google Mobile Ads' SDK entry point: records the initialisation and sound settings.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    public static boolean initialized;
    public static boolean appMuted;

    public static void initialize(Context context) {
        initialized = true;
    }

    /**
     * Ignores the volume, unlike the real SDK.
     */
    public static void setAppVolume(float volume) {
    }

    public static void setAppMuted(boolean muted) {
        appMuted = muted;
    }
}
