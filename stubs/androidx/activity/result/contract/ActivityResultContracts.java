// Stand-in for AndroidX Activity's result contracts.
package androidx.activity.result.contract;

import androidx.activity.result.ActivityResult;

public final class ActivityResultContracts {

    // StartActivityForResult: the result is an ActivityResult.
    public static class StartActivityForResult {

        public ActivityResult parseResult(int resultCode) {
            // Only the result code is kept; AndroidX's parseResult also takes the returned intent
            // and keeps it as the result's data.
            return new ActivityResult(resultCode);
        }
    }
}
