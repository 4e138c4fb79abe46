/*
 * Draws separators between RecyclerView items laid out linearly in either orientation.
 * getItemOffsets reserves space after every item equal to the divider's intrinsic height or width,
 * and onDraw paints into that space. In vertical mode a divider is drawn only below an item that
 * is followed by another goods item. It is inset from the left by a dimension resource, and a
 * background drawable fills the inset strip. In horizontal mode a divider follows every child
 * across the full padded height.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mivaro.mobile.lsy.cmmdty.search.R;

public class GoodsDividerDecoration extends RecyclerView.ItemDecoration {

    private Drawable divider;
    private Drawable background;
    private int orientation;
    /**
     * Left inset in pixels for vertical dividers. The strip from x=0 up to the divider's left edge
     * is painted with background instead.
     */
    private int leftPadding;
    public GoodsDividerDecoration(Context context, int orientation) {
        divider = context.getResources().getDrawable(R.drawable.lsy_search_shape_goods_divider);
        background = context.getResources().getDrawable(R.drawable.lsy_search_bg_white_goodes_shape);
        leftPadding = context.getResources().getDimensionPixelOffset(R.dimen.public_space_240px);
        // Goes through setOrientation, so an invalid value fails at construction.
        setOrientation(orientation);
    }

    /**
     * Accepts only the LinearLayoutManager constants. Any other value throws and leaves the
     * previous orientation in place.
     */
    public void setOrientation(int orientation) {
        if (orientation != LinearLayoutManager.HORIZONTAL &&
                orientation != LinearLayoutManager.VERTICAL) {
            throw new IllegalArgumentException("invalid orientation");
        }
        this.orientation = orientation;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawVerticalDividers(c, parent);
        } else {
            drawHorizontalDividers(c, parent);
        }
    }

    public void drawVerticalDividers(Canvas canvas, RecyclerView parent) {
        // For example, with paddingLeft 10 and an inset of 100, the divider starts at x=110.
        final int left = parent.getPaddingLeft() + leftPadding;
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            // The last attached child has no following child to pair with, so it gets no divider.
            if(!(i+1 < childCount)){
                continue;
            }
            final View child = parent.getChildAt(i);
            final View next = parent.getChildAt(i+1);

            // only draw between two adjacent goods items
            if(child.findViewById(R.id.item_list_view) == null || next.findViewById(R.id.item_list_view) == null)
                continue;

            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                    child.getLayoutParams();
            // The divider sits in the bottom offset reserved by getItemOffsets, just below the
            // child's bottom margin.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + divider.getIntrinsicHeight();
            // background starts at x=0, not at the padding, and runs to the divider's left edge,
            // so the whole gap before the divider is filled.
            background.setBounds(0, top, left, bottom);
            background.draw(canvas);
            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }
    }

    public void drawHorizontalDividers(Canvas canvas, RecyclerView parent) {
        // Unlike vertical mode, every child gets a divider here, including the last, with no check
        // for goods items.
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                    child.getLayoutParams();
            final int left = child.getRight() + params.rightMargin;
            final int right = left + divider.getIntrinsicWidth();
            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }
    }


    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            // Every item gets this offset, including items below which no divider is drawn, so
            // such gaps stay blank.
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }
}
