// Stand-in for AndroidX Activity's result: the result code and data an activity returned.
package androidx.activity.result;

import android.content.Intent;

public final class ActivityResult {

    public final int mResultCode;
    public final Intent mData;

    public ActivityResult(int resultCode, Intent data) {
        mResultCode = resultCode;
        mData = data;
    }
}
