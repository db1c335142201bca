// Stand-in for the OneSignal push SDK: records the initialisation.
package com.onesignal;

import android.content.Context;

public final class OneSignal {
    public static Context context;

    public static void initWithContext(Context context, String appId) {
        OneSignal.context = context.getApplicationContext();
    }
}
