package com.calsalia.viet.views;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import com.calsalia.viet.R;

/**
 * Styles the like count that follows the like icons of a title: smaller than the title, in the
 * primary colour.
 */
public class LikeCountSpan extends MetricAffectingSpan {

    private final int color;

    public LikeCountSpan(Context context) {
        color = ContextCompat.getColor(context, R.color.colorPrimary);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        // The text is scaled by 0.75, e.g. 16 px becomes 12 px; doing it here makes the line
        // measure at the smaller size.
        paint.setTextSize(paint.getTextSize() * 0.75f);
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        // Drawing applies the same scaling as measuring, so the drawn text fits the space measured
        // for it.
        updateMeasureState(paint);
        paint.setColor(color);
    }
}
