/*
 * Row divider for a RecyclerView. getItemOffsets reserves height pixels below every row except the
 * last. onDraw paints a filled rectangle in the paint's colour into each reserved gap, spanning
 * the list's width inside its horizontal padding. Both methods skip the same rows, so a gap and
 * its line always appear together.
 */
package com.teltevan.superclean.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a solid line of a given height and colour between the rows of a vertical list.
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {

// ------------------------------ FIELDS ------------------------------

    private final int height;
    private final Paint paint;

// --------------------------- CONSTRUCTORS ---------------------------

    /**
     * @param orientation 0, a vertical list: the only kind the callers have
     * @param height      line height in pixels
     */
    public DividerDecoration(Context context, int orientation, int height, int color) {
        this.height = height;
        paint = new Paint();
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

// -------------------------- OTHER METHODS --------------------------

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // No line after the last row.
        int position = parent.getChildAdapterPosition(view);
        // Example: with 5 items and height 3, positions 0 to 3 get a 3-pixel bottom offset and
        // position 4 gets none. A view reporting NO_POSITION, such as one being removed, also gets
        // none.
        if (position != RecyclerView.NO_POSITION && position < state.getItemCount() - 1) {
            outRect.set(0, 0, 0, height);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position >= state.getItemCount() - 1) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The line starts below the child's bottom margin and moves with its translation, so
            // it follows rows while they animate.
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            c.drawRect(left, top, right, top + height, paint);
        }
    }
}
