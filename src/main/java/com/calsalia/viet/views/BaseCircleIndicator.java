package com.calsalia.viet.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import org.androidannotations.annotations.EView;

/**
 * A row of page dots, centred in the view; the selected page's dot is solid white, the others
 * half transparent.
 */
@EView
public class BaseCircleIndicator extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private int count;
    private int selected;

    public BaseCircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A 4 dp radius in pixels, e.g. 8 px at density 2.
        radius = 4 * getResources().getDisplayMetrics().density;
    }

    /**
     * The width depends on count, so layout is asked for again as well as a redraw.
     */
    public void update(int count, int selected) {
        this.count = count;
        this.selected = selected;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Dots are 2 radii wide with 2 radii between them, e.g. 3 dots take 10 radii.
        float step = 4 * radius;
        // Centre of the first dot, e.g. width 100, radius 4, 3 dots: (100 - 40) / 2 + 4 = 34.
        float x = (getWidth() - (count * step - 2 * radius)) / 2 + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            // If selected is outside 0 to count - 1, every dot is drawn half transparent.
            paint.setColor(i == selected ? Color.WHITE : 0x80FFFFFF);
            canvas.drawCircle(x + i * step, y, radius, paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Wraps to the dots, with a radius of margin at each end, when the layout leaves the size
        // open.
        int width = resolveSize((int) (count * 4 * radius), widthMeasureSpec);
        // One dot's diameter high.
        int height = resolveSize((int) (2 * radius), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }
}
