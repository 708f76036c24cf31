/*
 * Spaces and paints the items of a RecyclerView grid. getItemOffsets does most of the work. It
 * refreshes spanCount from the layout manager and asks adjustItemWidth for the width left over
 * once each column holds one item; adjustItemWidth may resize the item via computeColumnWidth. It
 * then splits that leftover into left and right offsets per column and uses isFirstRow and
 * isLastRow for the top and bottom offsets. onDraw paints colored bands beside each visible child.
 * spanCount is shared state written in getItemOffsets, so the width helpers see 0 until that
 * method has run once.
 */
package app.ui.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public int topOffset = 0;
    public Paint dividerPaint;
    public boolean includeEdge = false;
    public boolean bottomEdge = false;
    public int spanCount = 0; //列数
    public int spacing;
    public Context context;

    /**
     * @param spacing     间距
     * @param topOffset   第一行的上偏移
     * @param includeEdge 是否包含边缘
     * @param bottomEdge  是否包含最后一行的下边缘
     */

    public GridSpacingDecoration(Context context, int spacing, int topOffset, boolean includeEdge, boolean bottomEdge, int color) {
        // color becomes the fill of an anti-aliased Paint used by drawSpacing.
        this.spacing = spacing;
        this.includeEdge = includeEdge;
        this.context = context;
        this.bottomEdge = bottomEdge;
        this.topOffset = topOffset;
        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerPaint.setColor(color);
        dividerPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * 直接用Canvas画线，所以请注意view的padding，使用Canvas画的方式才不使用定制化
     */
    public final void drawSpacing(Canvas c, RecyclerView parent) {
        // Each visible child gets a band spacing pixels tall under its bottom margin, spanning its
        // width. It also gets a band spacing pixels wide right of its right margin, which runs
        // from its top to spacing below its bottom.
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left, right, top, bottom;
            //画水平线
            left = child.getLeft();
            right = child.getRight();
            top = child.getBottom() + params.bottomMargin;
            bottom = top + spacing;
            if (dividerPaint != null) {
                c.drawRect(left, top, right, bottom, dividerPaint);
            }
            //画垂直线
            top = child.getTop();
            bottom = child.getBottom() + spacing;
            left = child.getRight() + params.rightMargin;
            right = left + spacing;
            if (dividerPaint != null) {
                c.drawRect(left, top, right, bottom, dividerPaint);
            }
        }
    }

    public final int computeColumnWidth() {
        int w = 0;
        try {
            int screenWidth = 0;
            // The shorter display side is used, so the result is the same in portrait and
            // landscape.
            if (context.getResources().getDisplayMetrics().widthPixels > context.getResources().getDisplayMetrics().heightPixels) {
                screenWidth = context.getResources().getDisplayMetrics().heightPixels;
            } else {
                screenWidth = context.getResources().getDisplayMetrics().widthPixels;
            }

            // Example: shorter side 1080, spacing 10, includeEdge true, spanCount 3 gives (1080 -
            // 20) / 3 - 40 = 353 - 40 = 313.
            w = (screenWidth - (includeEdge ? spacing * 2 : 0)) / spanCount - 40;

        } catch (Exception e) {
            // If spanCount is still 0, the division throws, and w stays 0.
            e.printStackTrace();
        }

        return w;
    }

    public final int adjustItemWidth(View view) {
        int viewWidth = view.getLayoutParams().width;
        int viewHeight = view.getLayoutParams().height;
        int screenWidth = 0;

        int w = 0;

        if (context.getResources().getDisplayMetrics().widthPixels > context.getResources().getDisplayMetrics().heightPixels) {
            screenWidth = context.getResources().getDisplayMetrics().heightPixels;
        } else {
            screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        }

        // Example: shorter side 1080, width 300, spanCount 3 gives a leftover of 180. With
        // includeEdge true and spacing 10, 180 > 20, so 180 is returned without resizing.
        w = screenWidth - viewWidth * spanCount;

        if ((viewHeight >= 0) && (viewWidth >= 0)) {
            if (!includeEdge) {
                return w;
            } else if (w > (spanCount - 1) * spacing) {
                return w;
            }
        }
        // A negative width or height in the layout params, or too small a leftover with
        // includeEdge, leads here. The item is resized to a square of computeColumnWidth, and the
        // leftover is computed again.
        view.getLayoutParams().width = computeColumnWidth();
        view.getLayoutParams().height = computeColumnWidth();
        w = screenWidth - view.getLayoutParams().width * spanCount;
        return w;
    }

    public final int getSpanCount(RecyclerView parent) {
        // -1 is returned for layout managers other than the two grid types.
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager)
                    .getSpanCount();
        }
        return spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewAdapterPosition();
        spanCount = getSpanCount(parent);
        int childCount = parent.getAdapter().getItemCount();
        int availableWidth = adjustItemWidth(view);
        int leftEdge = includeEdge ? spacing : 0;

        // Example: leftover 180, spanCount 3, spacing 10, includeEdge true gives columnWidth 60
        // and columnSpacing 80. Column 0 gets left 10 and right 50, column 1 gets 30 and 30,
        // column 2 gets 50 and 10. Every column's left plus right is 60.
        int columnWidth = availableWidth / spanCount;
        int totalSpacing = availableWidth - (leftEdge * 2);
        // A single column has no gap between columns.
        int columnSpacing = spanCount > 1 ? totalSpacing / (spanCount - 1) : 0;

        // This column number assumes every item takes one span.
        int currentColumn = position % spanCount;

        int newLeftMargin = leftEdge + (columnSpacing - columnWidth) * currentColumn;
        int newRightMargin = columnWidth - newLeftMargin;
        outRect.left = newLeftMargin;
        outRect.right = newRightMargin;

        int topOffset = 0;
        // A top offset is applied only when it is positive and the item is in the first row.
        if (this.topOffset > 0) {
            topOffset = isFirstRow(parent, position, spanCount, childCount) ? this.topOffset : 0;
        }
        outRect.top = topOffset;

        int bottomOffset;
        // With bottomEdge, every row gets spacing below it; otherwise the last row gets 0.
        if (bottomEdge) {
            bottomOffset = spacing;
        } else {
            bottomOffset = isLastRow(parent, position, spanCount, childCount) ? 0 : spacing;
        }
        outRect.bottom = bottomOffset;
    }

    public final boolean isFirstRow(RecyclerView parent, int pos, int spanCount, int childCount) {
        int currentRow = 0;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            currentRow = pos / spanCount + 1;
            return currentRow == 1;
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            // 没处理
        }
        return false;
    }

    public final boolean isLastRow(RecyclerView parent, int pos, int spanCount, int childCount) {
        int currentRow = 0;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            // Rounds up. Example: 10 items in 3 columns gives 4 lines, and position 9 is in row 9
            // / 3 + 1 = 4, the last row.
            int lines = childCount % spanCount == 0 ? childCount / spanCount : childCount / spanCount + 1;
            currentRow = pos / spanCount + 1;
            return lines == currentRow;
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            // 没处理
        }
        return false;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // ItemDecoration.onDraw paints before the item views, so the bands show only where the
        // items leave room.
        drawSpacing(c, parent);
    }
}
