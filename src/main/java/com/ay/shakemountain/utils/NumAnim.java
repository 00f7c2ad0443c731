/*
 * Plays a 400 ms scale pulse on a view, from 1.8× through 0.8× back to 1× on both axes.
 */
package com.ay.shakemountain.utils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * The short swell-and-settle of the gift count ("x N").
 */
public class NumAnim {
    private AnimatorSet animator;

    public void start(View view) {
        // Cancels a run still in progress so rapid repeats restart from 1.8× instead of two sets
        // fighting over the same scale properties.
        if (animator != null) {
            animator.cancel();
        }
        animator = new AnimatorSet();
        animator.playTogether(ObjectAnimator.ofFloat(view, "scaleX", 1.8f, 0.8f, 1f),
                ObjectAnimator.ofFloat(view, "scaleY", 1.8f, 0.8f, 1f));
        animator.setDuration(400);
        animator.start();
    }
}
