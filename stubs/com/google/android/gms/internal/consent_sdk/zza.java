// Stand-in for the consent SDK's entry point (UserMessagingPlatform): hands out the consent information.
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;

public final class zza {
    static final zzj INFO = new zzj();

    public static zza zza(Activity activity) {
        return new zza();
    }

    public zzj zzb() {
        return INFO;
    }
}
