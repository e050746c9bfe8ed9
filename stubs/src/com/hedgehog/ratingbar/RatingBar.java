// Stand-in for the star rating bar library: only the members this app calls, written from its callers.
package com.hedgehog.ratingbar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Five stars; they answer taps once a listener is set. */
public class RatingBar extends LinearLayout {

    private static final int COUNT = 5;
    private OnRatingChangeListener onRatingChangeListener;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < COUNT; i++) {
            final int star = i + 1;
            TextView textView = new TextView(context);
            textView.setText("★");
            textView.setTextSize(20);
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onRatingChangeListener != null) {
                        setStar(star);
                        onRatingChangeListener.onRatingChange(star);
                    }
                }
            });
            addView(textView);
        }
        setStar(0);
    }

    /**
     * Stars are whole here: the count is rounded, so 2.5 lights 3 stars. The library can draw a
     * half star when its half-star option is on.
     */
    public void setStar(float starCount) {
        for (int i = 0; i < COUNT; i++) {
            ((TextView) getChildAt(i)).setTextColor(i < Math.round(starCount) ? Color.parseColor("#FFB400") : Color.parseColor("#DDDDDD"));
        }
    }

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        this.onRatingChangeListener = onRatingChangeListener;
    }

    public interface OnRatingChangeListener {
        void onRatingChange(float ratingCount);
    }
}
