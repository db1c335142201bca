// Stand-in for AndroidX Activity's StartActivityForResult contract: the result is an ActivityResult.
package f;

import android.content.Intent;

import androidx.activity.result.ActivityResult;

public class c_2 {

    public Object parseResult(int resultCode, Intent data) {
        return new ActivityResult(resultCode, data);
    }
}
