// Stand-in for AndroidX Activity's StartActivityForResult contract: the result is an ActivityResult.
package f;

import androidx.activity.result.ActivityResult;

public class c_2 {

    public Object parseResult(int resultCode) {
        return new ActivityResult(resultCode);
    }
}
