/*
 * A RadioGroup that wraps its children into rows instead of a single line or column. onMeasure
 * simulates the rows to size the group, and onLayout then places each child, so both must keep the
 * same wrapping rule. A child stays on the current row if it fits together with one trailing
 * horizontalSpacing. It also stays if it fits without that spacing, which makes it the last one
 * the row can take. Otherwise it starts a new row. Spacing comes from XML attributes when that
 * constructor is used. Child layout params are cast to MarginLayoutParams, which RadioGroup's own
 * params satisfy.
 */
package com.smart.trampoline.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;

import com.JinkAiLi.Rundao.R;

public class FlowRadioGroup extends RadioGroup {
    public int verticalSpacing = 40; // 默认纵向间距
    public int horizontalSpacing = 60; // 默认横向间距

    /**
     * This constructor skips loadAttributes, so spacing stays at the field defaults of 40 and 60
     * px.
     */
    public FlowRadioGroup(Context context) {
        super(context);
    }

    public FlowRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 初始化属性
        loadAttributes(context, attrs);
    }

    public final void loadAttributes(Context context, AttributeSet attrs) {
        // 从XML中加载自定义属性
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FlowRadioGroup);
        // getDimension returns pixels for the attribute's unit, but the fallbacks 40 and 60 are
        // raw pixels, not dp.
        verticalSpacing = (int) a.getDimension(R.styleable.FlowRadioGroup_verticalSpacing, 40);
        horizontalSpacing = (int) a.getDimension(R.styleable.FlowRadioGroup_horizontalSpacing, 60);
        // Recycling returns the TypedArray to its pool; it must not be read after this.
        a.recycle();
    }


    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Example with width 300, no padding or margins, horizontalSpacing 60 and children 100 px
        // wide: child 0 needs 160 and stays. Child 1 needs 320 with spacing but 260 without, so it
        // stays. Child 2 needs 420 and wraps, giving two children per row.
        int childCount = getChildCount();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

            // The test uses the group's own width r - l and includes right padding, so a row keeps
            // the right padding clear.
            if (x + lp.leftMargin + child.getMeasuredWidth() + lp.rightMargin + getPaddingRight() + horizontalSpacing > r - l) {
                if (x + lp.leftMargin + child.getMeasuredWidth() + lp.rightMargin + getPaddingRight() <= r - l) {
                    // A line's height includes verticalSpacing, from when it is wrapped or raised.
                    lineHeight = Math.max(lineHeight, lp.topMargin + child.getMeasuredHeight() + lp.bottomMargin + verticalSpacing);
                }else{
                    // A child wider than the whole row still wraps here; with lineHeight still 0
                    // as the first child, y does not move.
                    x = getPaddingLeft();
                    y += lineHeight;
                    lineHeight = lp.topMargin + child.getMeasuredHeight() + lp.bottomMargin + verticalSpacing;
                }
            }else{
                // Each lineHeight includes verticalSpacing, so y advances by the tallest child
                // plus the spacing when a row wraps.
                lineHeight = Math.max(lineHeight, lp.topMargin + child.getMeasuredHeight() + lp.bottomMargin + verticalSpacing);
            }
            int childLeft = x + lp.leftMargin;
            int childTop = y + lp.topMargin;
            child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
            // x always advances by the spacing, even after the last child of a row, which is why
            // the fit test allows for a trailing gap.
            x += lp.leftMargin + child.getMeasuredWidth() + lp.rightMargin + horizontalSpacing;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Unlike onLayout, row heights here exclude verticalSpacing; it is added only when a new
        // row starts, so the last row gets no trailing gap.
        int y = 0; // y为累积高度
        int lineWidth = 0, lineHeight = 0; // 单行内累积宽度和高度
        int maxLineWidth = 0; // 最宽行的宽度

        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);

        // All children are measured first, so the measured widths read in the loop are current.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int childCount = getChildCount();

        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + params.leftMargin + params.rightMargin;

            // The fit rule matches onLayout except that sizeWidth comes from the spec rather than
            // the final bounds. In UNSPECIFIED mode that size may be 0, and then every child after
            // the first starts a new row.
            if ( lineWidth + childWidth + getPaddingLeft() + getPaddingRight() + horizontalSpacing > sizeWidth) {
                // 若当前子视图左上角的累积水平位置（包括左内边距和当前子视图的宽度）
                // 加上所有水平内边距（getPaddingLeft() + getPaddingRight()）和 一个额外的横向间距
                // 超出了可用空间宽度（sizeWidth），则进入换行逻辑
                if(lineWidth + childWidth + getPaddingLeft() + getPaddingRight() <= sizeWidth){
                    int childHeight = child.getMeasuredHeight() + params.topMargin + params.bottomMargin;
                    // The outer max repeats childHeight, so this is simply the taller of the row
                    // so far and this child.
                    lineHeight = Math.max(Math.max(lineHeight, childHeight), childHeight);
                    // No spacing is added because nothing can follow on this row: the next child
                    // fails the fit test with spacing and wraps, as in onLayout.
                    lineWidth += childWidth;
                }else{
                    // The finished row's width is kept only if it is the widest so far.
                    maxLineWidth = Math.max(lineWidth, maxLineWidth);
                    y += lineHeight + verticalSpacing; // 更新累积高度
                    lineHeight = child.getMeasuredHeight() + params.topMargin + params.bottomMargin;
                    lineWidth = childWidth; // 更新为新行的宽度
                }
            } else {
                lineWidth += childWidth + horizontalSpacing;
                lineHeight = Math.max(lineHeight, child.getMeasuredHeight() + params.topMargin + params.bottomMargin);
            }

            // 确保在处理最后一个子View时也更新y和maxLineWidth
            if (i == childCount - 1) {
                // The last row's height is added here because the loop never wraps after the final
                // child; with no children the loop is skipped and y stays 0.
                y += lineHeight; // 加上最后一行的高度
                // In the 300 px example, the last row holds one 100 px child plus 60 spacing,
                // giving 160. The first row gave 260, so 260 wins.
                maxLineWidth = Math.max(lineWidth + horizontalSpacing , maxLineWidth);
            }
        }
        // The padding added here is on top of a width whose rows already excluded it, giving 260
        // in the example when there is no padding.
        int resultWidth = maxLineWidth + getPaddingLeft() + getPaddingRight();
        int resultHeight = y + getPaddingTop() + getPaddingBottom();

        // 设置测量后的尺寸
         setMeasuredDimension(modeWidth == MeasureSpec.EXACTLY ? sizeWidth : resultWidth,
                 modeHeight == MeasureSpec.EXACTLY ? sizeHeight : resultHeight);
    }

}
