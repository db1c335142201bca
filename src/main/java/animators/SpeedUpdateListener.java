package animators;

import android.animation.ValueAnimator;

import com.sellerix.rojovpn.Views.SpeedTestActivity;

/**
 * Mode 3: shows the speed animator's current value in the speed text.
 */
public final class SpeedUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final SpeedTestActivity activity;
    public final int mode;

    public SpeedUpdateListener(SpeedTestActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        activity.speedValueText.setText(activity.decimalFormat.format(animator.getAnimatedValue()));
    }
}
