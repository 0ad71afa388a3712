/*
 * An edit text that shows its right-hand drawable only while it holds text, and clears the text
 * when a touch lands on or near that drawable. setCompoundDrawables remembers the last non-null
 * left and right drawables. onTextChanged then re-applies them, dropping or restoring the right
 * one. onTouchEvent tests ACTION_DOWN positions against the right drawable's bounds.
 */
package com.calsalia.viet.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomEditText extends AppCompatEditText {
    private Drawable leftDrawable;
    private Drawable rightDrawable;
    /**
     * Coordinates of the most recent ACTION_DOWN, truncated to whole pixels.
     */
    int touchX,touchY;
    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void finalize() throws Throwable {
        rightDrawable = null;
        super.finalize();
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int before, int count) {
        super.onTextChanged(text, start, before, count);
        // Empty text shows only the left drawable. Any text also shows the remembered right one.
        // The selected state is toggled alongside so state-based drawables can follow.
        if (TextUtils.isEmpty(text.toString())) {
            setSelected(false);
            setCompoundDrawables(leftDrawable, null, null, null);
        } else {
            setSelected(true);
            setCompoundDrawables(leftDrawable, null, rightDrawable, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchX = (int) event.getX();
            touchY = (int) event.getY();

            if (rightDrawable != null) {

                Rect bounds = rightDrawable.getBounds();

                int x, y;
                int extraTapArea = 30;

                // Clears the text when the touch hits the right-hand drawable, with some extra tap area
                x = touchX + extraTapArea;
                // Example with width 500 and a touch at (470, 40): x = 500, bound = 0, so x
                // becomes 30. y = 10 stays, since it is positive. The point (30, 10) is then
                // tested against the drawable's bounds.
                y = touchY - extraTapArea;
                int bound = getWidth() - x;
                x = bound <= 0 ? bound + extraTapArea : bound;
                // A touch within 30 px of the top would make y zero or negative, so the raw touch
                // y is used instead.
                y = y <= 0 ? touchY : y ;

                if (bounds.contains(x, y)) {
                    setText("");
                    // Returning false for ACTION_DOWN means this view does not take the gesture,
                    // so it gets none of the following move or up events.
                    event.setAction(MotionEvent.ACTION_CANCEL);
                    return false;
                }
            }
        }

        return super.onTouchEvent(event);
    }

    @Override
    public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        // Null arguments do not overwrite the stored drawables. This lets onTextChanged pass null
        // for the right side and still restore the same drawable later.
        if (right != null) {
            rightDrawable = right;
        }
        if (left != null) {
            leftDrawable = left;
        }
        super.setCompoundDrawables(left, top, right, bottom);
    }
}
