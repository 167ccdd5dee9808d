// Stand-in (stubs/) for Facebook Shimmer's ShimmerFrameLayout: a container whose shimmer, started
// by startShimmer() and stopped by stopShimmer(), pulses its alpha.
package com.facebook.shimmer;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShimmerFrameLayout extends FrameLayout {
    private final ObjectAnimator shimmer = ObjectAnimator.ofFloat(this, "alpha", 1f, 0.4f);

    /**
     * Never starts by itself, unlike the library, which auto-starts its shimmer by default.
     */
    public ShimmerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        shimmer.setDuration(800);
        shimmer.setRepeatCount(ValueAnimator.INFINITE);
        shimmer.setRepeatMode(ValueAnimator.REVERSE);
    }

    public void startShimmer() {
        shimmer.start();
    }

    public void stopShimmer() {
        shimmer.cancel();
        setAlpha(1f);
    }
}
