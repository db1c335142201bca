/*
 * Animator update listener that writes the speed animator's current value into SpeedTestActivity's
 * speedValueText with two decimals, so 12.3456 becomes "12.35".
 */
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
        // Locale.ROOT: animateSpeedText parses this text back, so it keeps a '.' in any locale.
        activity.speedValueText.setText(String.format(java.util.Locale.ROOT, "%.2f", animator.getAnimatedValue()));
    }
}
