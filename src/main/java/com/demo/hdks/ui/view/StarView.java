/*
 * Wraps RatingBar's change callback so that callers receive only the new rating.
 */
package com.demo.hdks.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

/**
 * 星级评分: a rating bar that reports each new rating to its listener.
 */
public class StarView extends RatingBar {

    public interface OnRatingChangeListener {
        void onRatingChange(float ratingCount);
    }

    /**
     * Only the attribute constructor exists, so the view is created by inflating it from a layout.
     */
    public StarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRatingChangeListener(final OnRatingChangeListener listener) {
        setOnRatingBarChangeListener(new OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // fromUser is ignored, so setRating() called from code reaches the listener just
                // as a touch does; a later call to this setter replaces the earlier listener.
                listener.onRatingChange(rating);
            }
        });
    }
}
