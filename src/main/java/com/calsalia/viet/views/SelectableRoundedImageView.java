/*
 * Clips the image view's drawing to an oval path that is rebuilt each time the view's size
 * changes.
 */
package com.calsalia.viet.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * An image view clipped to an oval, a circle when square; used for avatars.
 */
public class SelectableRoundedImageView extends AppCompatImageView {

    private final Path clip = new Path();

    public SelectableRoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Reset first, or each size change would add another oval to the same path.
        clip.reset();
        clip.addOval(new RectF(0, 0, w, h), Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Clipping before super.onDraw keeps everything the image view draws, padding and
        // background aside, inside the oval.
        canvas.clipPath(clip);
        super.onDraw(canvas);
    }
}
