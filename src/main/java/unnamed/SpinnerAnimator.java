/*
 * Plays a three-stage loading animation on an image view: it scales in from nothing to 120
 * percent, shrinks back to full size, then spins in place. The listener of each stage starts the
 * next one in onAnimationEnd, clearing the view first, so the stages run one after another on that
 * single view.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

public class SpinnerAnimator {

    public static void startLoadingAnimation(final ImageView spinnerImageView) {
        // The scale pivots on the view's centre. The 100 ms start offset, the 350 ms here and the
        // 150 ms of the pulse start the spin about 600 ms after the call.
        Animation enterAnimation = new ScaleAnimation(0.f, 1.2f, 0.f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        enterAnimation.setDuration(350);
        enterAnimation.setStartOffset(100);
        enterAnimation.setInterpolator(new LinearInterpolator());

        final Animation pulseAnimation = new ScaleAnimation(1.2f, 1.f, 1.2f, 1.f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        pulseAnimation.setDuration(150);
        pulseAnimation.setInterpolator(new LinearInterpolator());

        final RotateAnimation rotateAnimation = new RotateAnimation(0.f, 360.f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(1500);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        // With a 1500 ms turn and Integer.MAX_VALUE repeats, the spin keeps going until something
        // clears the view's animation.
        rotateAnimation.setRepeatCount(Integer.MAX_VALUE);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setRepeatMode(Animation.RESTART);

        enterAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                spinnerImageView.clearAnimation();
                spinnerImageView.startAnimation(pulseAnimation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        pulseAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                spinnerImageView.clearAnimation();
                spinnerImageView.startAnimation(rotateAnimation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

        });

        // Drops any animation the view was running, so a repeated call restarts the sequence from
        // the scale-in.
        spinnerImageView.clearAnimation();
        spinnerImageView.startAnimation(enterAnimation);
    }
}
