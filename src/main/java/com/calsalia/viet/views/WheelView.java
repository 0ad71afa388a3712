package com.calsalia.viet.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.List;

/**
 * A vertical picker: offset blank rows above and below keep every item able to reach the middle
 * row, which holds the selection. After a scroll the wheel settles on the nearest item.
 */
public class WheelView extends ScrollView {

    private final LinearLayout container;
    private final int itemHeight;
    private int offset;
    private int count;
    private int selectedIndex;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        // Each row is 40 dp, e.g. 120 px at density 3.
        itemHeight = (int) (40 * getResources().getDisplayMetrics().density);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        // A ScrollView takes a single child, so all rows go into this container.
        addView(container);
    }

    /**
     * The number of rows shown above and below the middle one; set it before setItems.
     */
    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setItems(List<String> items) {
        container.removeAllViews();
        count = items.size();
        // With offset blank rows above, scroll position 0 puts item 0 in the middle row, and item
        // i sits there at i * itemHeight.
        for (int i = 0; i < offset; i++)
            addRow("");
        for (String item : items)
            addRow(item);
        for (int i = 0; i < offset; i++)
            addRow("");
        // New items always start with the first one selected.
        setSeletion(0);
    }

    private void addRow(String text) {
        TextView row = new TextView(getContext());
        row.setText(text);
        row.setGravity(Gravity.CENTER);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        container.addView(row, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, itemHeight));
    }

    /**
     * index counts items, not rows; it is not range checked.
     */
    public void setSeletion(int index) {
        selectedIndex = index;
        highlight();
        // Posted, since before layout the scroll position is clamped to 0.
        post(() -> scrollTo(0, index * itemHeight));
    }

    public int getSeletedIndex() {
        return selectedIndex;
    }

    private void highlight() {
        for (int i = 0; i < container.getChildCount(); i++)
            ((TextView) container.getChildAt(i)).setTextColor(i == selectedIndex + offset ? Color.BLACK : Color.LTGRAY);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is always 2 * offset + 1 rows, whatever the parent offers, e.g. 3 rows for
        // offset 1.
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(itemHeight * (offset * 2 + 1), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Rounds to the nearest item: with itemHeight 100, scroll 149 gives 1 and 150 gives 2. The
        // result is clamped to the items, and to 0 when there are none.
        int index = Math.max(0, Math.min(count - 1, (t + itemHeight / 2) / itemHeight));
        if (index != selectedIndex) {
            selectedIndex = index;
            highlight();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Settling starts when the finger lifts; a fling may still be moving then.
        if (event.getAction() == MotionEvent.ACTION_UP)
            settle(getScrollY());
        return super.onTouchEvent(event);
    }

    /**
     * Waits for a fling to stop, then scrolls the nearest item to the middle row.
     */
    private void settle(int lastY) {
        // Polls every 50 ms and waits until the scroll position is the same on two polls in a row.
        postDelayed(() -> {
            if (getScrollY() != lastY) {
                settle(getScrollY());
            } else if (getScrollY() != selectedIndex * itemHeight) {
                // selectedIndex was already kept current by onScrollChanged during the scroll.
                smoothScrollTo(0, selectedIndex * itemHeight);
            }
        }, 50);
    }
}
