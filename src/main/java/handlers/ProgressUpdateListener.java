/*
 * Relays each frame of a ValueAnimator into HomeWebActivity's tabCount, so anything observing
 * tabCount follows the animation.
 */
package handlers;

import android.animation.ValueAnimator;

import com.garmedor.popular.activity.HomeWebActivity;

/**
 * Feeds each animated progress value into the activity's tabCount, which the progress bar
 * observes.
 */
public final class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final HomeWebActivity activity;

    public ProgressUpdateListener(HomeWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs an integer animator; an animator producing floats would throw
        // ClassCastException here.
        activity.getTabCount().setValue((Integer) animation.getAnimatedValue());
    }
}
