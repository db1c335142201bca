// Stand-in for AndroidX Activity's result: the result code an activity returned.
package androidx.activity.result;

public final class ActivityResult {

    private final int mResultCode;

    public ActivityResult(int resultCode) {
        mResultCode = resultCode;
    }

    public int getResultCode() {
        return mResultCode;
    }
}
