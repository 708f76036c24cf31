/*
 * Draws a bar chart with a polyline on top and turns taps and horizontal drags on it into
 * callbacks. Each Range supplies a bar height (getCount), a line point height (getTargetCount) and
 * a month and day for labels and the tooltip. onDraw splits the width into barCount slots and
 * scales both series to the larger of their maxima. It stores itemWidth and valueScale, which
 * onTouchEvent reuses to find the tapped bar, so hit testing follows the last drawn layout. A tap
 * sets selectedIndex and notifies BarClickListener, the next draw adds a guide line and tooltip,
 * and a drag of more than 100 px reports a direction to ChartSlideListener.
 */
package com.smart.trampoline.view.chart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.dialog.value.Range;
import app.language.LanguageUtils;
import app.util.DateUtil;
import app.util.DisplayUtil;
import app.util.LogUtil;

import com.JinkAiLi.Rundao.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 柱状图
 */
public class BarChart extends View {

    /**
     * Number of equal horizontal slots, independent of the list size: with 7 slots and 10 items,
     * items 7 to 9 are laid out past the right padding.
     */
    public int barCount = 7;
    /**
     * Held by reference as passed to setBarChartDataList; null or empty makes onDraw draw nothing
     * and makes taps select nothing.
     */
    public List<Range> dataList = new ArrayList<>();
    /**
     * Scratch value reused for each bar in onDraw and again in onTouchEvent; it holds no state
     * between calls.
     */
    public float barHeight;
    public RectF barRect = new RectF();
    public float barRadius = 0;
    public float barTextSize = 18;
    public float barTextSpacing = 20;
    public int barTextColor = Color.BLACK;
    public BarClickListener clickListener;
    public ChartSlideListener slideListener;
    public int barStartColor = Color.parseColor("#FF7B12");
    public int barEndColor = Color.parseColor("#FF7B12");
    /**
     * Index of the bar whose tooltip is drawn, or -1 for none; set on ACTION_DOWN and cleared by a
     * miss, a long drag or a slide.
     */
    public int selectedIndex = -1;
    public Paint barPaint;
    public Paint textPaint;
    public Paint gridPaint;
    public Paint linePaint;
    public Paint tooltipPaint;
    public Paint tooltipTextPaint;
    public float dateTextSize;
    public float valueTextSize;
    public int dateTextColor;
    public int valueTextColor;
    public RectF tooltipRect = new RectF();
    /**
     * Starts at 62 dp and is only ever raised in onDraw to fit a wider value label, so a wide
     * label keeps later tooltips wide as well.
     */
    public float tooltipWidth;
    public float tooltipHeight;
    public Context context;
    /**
     * Switches the bar width fraction from 0.65 to 1/3 of a slot and labels every bar instead of
     * every fifth one.
     */
    public boolean weekMode = false;
    public LinearGradient barGradient;
    public float topMargin;
    public float paddingLeft;
    public float paddingRight;
    /**
     * Computed in onDraw from the view width; until the first draw it is 0, so every bar's touch
     * band collapses to paddingLeft.
     */
    public float itemWidth;
    /**
     * Pixels per unit of count, set in onDraw and shared by the bars, the line and the touch code.
     */
    public float valueScale;
    /**
     * X of the last ACTION_DOWN; ACTION_UP and ACTION_CANCEL compare against it to tell a tap from
     * a drag.
     */
    public float downX = 0;
    /**
     * Width of one drawn bar, recorded during hit testing; a later drag wider than this drops the
     * selection.
     */
    public float touchWidth;
    public boolean slideLeft = false;
    /**
     * True only while a bar is selected by the current gesture; with selectedIndex it decides
     * whether UP just redraws or may count as a slide.
     */
    public boolean touching = false;

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The two shorter constructors pass null attributes and then default style 0 here, so every
     * path ends in initAttributes.
     */
    public BarChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * Largest getTargetCount in the list, or -1 for a null or empty list.
     */
    public final int maxCount(List<Range> list) {
        if (null == list || 0 == list.size())
            return -1;
        int max = list.get(0).getTargetCount();
        for (int i = 0; i < list.size(); i++) {
            int count = list.get(i).getTargetCount();
            if (count > max)
                max = count;
        }
        return max;
    }

    /**
     * Largest getCount in the list, or -1 for a null or empty list.
     */
    public final int maxValue(List<Range> list) {
        if (null == list || 0 == list.size())
            return -1;
        int max = list.get(0).getCount();
        for (int i = 0; i < list.size(); i++) {
            int count = list.get(i).getCount();
            if (count > max)
                max = count;
        }
        return max;
    }

    /**
     * Reads XML attributes when present, then builds all six Paints and the tooltip sizes; onDraw
     * relies on every Paint being non-null.
     */
    public final void initAttributes(Context context, AttributeSet attrs) {
        this.context = context;
        if (attrs != null) {
            // 按 R.styleable.BarChart 中的属性下标读取
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BarChart);
            barRadius = typedArray.getDimension(R.styleable.BarChart_barRadius, 0);
            barTextSize = typedArray.getDimension(R.styleable.BarChart_barTextSize, 18);
            // With attributes the defaults are spacing 0 and side paddings 10, while a view
            // created without attributes keeps spacing 20 and paddings 0.
            barTextSpacing = typedArray.getDimension(R.styleable.BarChart_barTextSpacing, 0);
            paddingLeft = typedArray.getDimension(R.styleable.BarChart_barPaddingLeft, 10);
            paddingRight = typedArray.getDimension(R.styleable.BarChart_barPaddingRight, 10);
            barTextColor = typedArray.getColor(R.styleable.BarChart_barTextColor, Color.BLACK);
            barStartColor = typedArray.getColor(R.styleable.BarChart_barStartColor, Color.parseColor("#FF7B12"));
            barEndColor = typedArray.getColor(R.styleable.BarChart_barEndColor, Color.parseColor("#FF7B12"));
            typedArray.recycle();
        }
        // Space above the tallest bar that holds the tooltip and the top of the guide line.
        topMargin = DisplayUtil.dp2px(context, 54);
        barPaint = new Paint();
        textPaint = new Paint();
        barPaint.setColor(Color.BLUE);
        textPaint.setColor(barTextColor);
        textPaint.setTextSize(getBarChartTextSize());
        barPaint.setAntiAlias(true);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);

        gridPaint = new Paint();
        gridPaint.setAntiAlias(true);
        gridPaint.setColor(Color.parseColor("#EBEBEB"));
        gridPaint.setStrokeWidth(4);

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setColor(Color.parseColor("#2CCD7F"));
        linePaint.setStrokeWidth(6);

        // Tooltip minimum size; the width can grow in onDraw while the height stays fixed and only
        // feeds the text baselines.
        tooltipWidth = DisplayUtil.dp2px(this.context, 62);
        tooltipHeight = DisplayUtil.dp2px(this.context, 42);

        tooltipPaint = new Paint();
        tooltipPaint.setAntiAlias(true);
        tooltipPaint.setColor(Color.parseColor("#D8D8D8"));
        tooltipPaint.setStyle(Paint.Style.FILL);
        tooltipPaint.setAlpha(204);  //设置80%透明度

        tooltipTextPaint = new Paint();
        tooltipTextPaint.setAntiAlias(true);
        dateTextSize = DisplayUtil.sp2px(this.context, 9f);
        valueTextSize = DisplayUtil.sp2px(this.context, 11f);
        dateTextColor = Color.parseColor("#777777");
        valueTextColor = Color.parseColor("#030303");
    }


    /**
     * The setters only store their values, so call this afterwards to apply them and redraw.
     */
    public void refresh() {
        // Only text size and colour are copied into a Paint, so they need this call; colours,
        // radius, spacing and data are read from fields in onDraw and show after any invalidate.
        textPaint.setTextSize(getBarChartTextSize());
        textPaint.setColor(barTextColor);
        invalidate();
    }

    public List<Range> getBarChartDataList() {
        return dataList;
    }

    public int getBarChartEndColor() {
        return barEndColor;
    }

    public float getBarChartRadius() {
        return barRadius;
    }

    public int getBarChartStartColor() {
        return barStartColor;
    }

    public int getBarChartTextColor() {
        return barTextColor;
    }

    public float getBarChartTextSize() {
        return barTextSize;
    }

    public float getBarChartTextSpacing() {
        return barTextSpacing;
    }

    public int getBarCount() {
        return barCount;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (dataList != null && dataList.size() > 0) {

            int screenHeight = getHeight();

            //预留X坐标轴的有效高度
            itemWidth = (getWidth() - paddingLeft - paddingRight) / barCount;
            // Height given to a bar of the largest value: the view height minus the label band and
            // topMargin. Example: height 600, spacing 20, text height 30, topMargin 150 gives 400.
            float barMaxHeight = screenHeight - 2 * barTextSpacing - DisplayUtil.measureHeight(textPaint) - topMargin;

            //获取数据中最大的值
            int max = maxValue(dataList);
            int maxNumber = maxCount(dataList);

            // Scale on the larger of the bar values (getCount) and the line values
            // (getTargetCount), so that both fit inside barMaxHeight.
            if (max < maxNumber) {
                max = maxNumber;
            }

            //计算比例
            if (max == 0) {
                // A zero maximum would make the division meaningless, so the scale falls back to
                // 1; every count is then at most zero and bars collapse onto the baseline.
                valueScale = 1;
            } else
                valueScale = barMaxHeight / max;

            // Fraction of a slot used both as the bar's left offset and as its width; the touch
            // code repeats the same fractions.
            float barWidth = 0.65f;

            if (weekMode) {
                barWidth = 2f / 6f;
            }

            //绘制矩形和文本
            for (int i = 0; i < dataList.size(); i++) {

                // Centre of bar i: offset plus half the width. With itemWidth 100 and 0.65 the bar
                // spans 65 to 130 and centres on 97.5; with 1/3 it spans 33.3 to 66.7 and centres
                // on 50, mid-slot.
                float barCenterX = (i * itemWidth + itemWidth * barWidth + itemWidth * barWidth * 0.5f) + paddingLeft;
                String text = dataList.get(i).getDay() + "";
                // Week mode labels every bar. Only the first and last bars show a date, in the
                // form month/day when Chinese is not the selected language.
                if (weekMode) {
                    if (i == 0 || i == dataList.size() - 1) {
                        text = DateUtil.formatDate(dataList.get(i).getMonth(), dataList.get(i).getDay());
                        if (!LanguageUtils.isChineseSelected(context)) {
                            text = dataList.get(i).getMonth() + "/" + dataList.get(i).getDay();
                        }
                    }
                    canvas.drawText(text, barCenterX, screenHeight - barTextSpacing, textPaint);
                } else {
                    // Outside week mode only every fifth bar (i = 4, 9, 14, ...) gets its plain
                    // day number as a label.
                    if ((i + 1) % 5 == 0) {
                        canvas.drawText(text, barCenterX, screenHeight - barTextSpacing, textPaint);
                    }
                }

                // Bars share one bottom, rectBottom, which equals barMaxHeight plus topMargin.
                // Example: barMaxHeight 400, topMargin 150, scale 2, count 50 gives height 100,
                // top 450 and bottom 550.
                barHeight = dataList.get(i).getCount() * valueScale;
                float rectLeft = i * itemWidth + itemWidth * barWidth + paddingLeft;
                float rectTop = barMaxHeight - barHeight + topMargin;
                float rectBottom = screenHeight - DisplayUtil.measureHeight(textPaint) - 2 * barTextSpacing;
                barRect.left = rectLeft;
                barRect.right = rectLeft + itemWidth * barWidth;
                barRect.top = rectTop;
                barRect.bottom = rectBottom;

                // Each bar runs from the start colour at its top to the end colour at its bottom.
                barGradient = new LinearGradient(0, rectTop, 0, rectBottom, barStartColor, barEndColor, Shader.TileMode.CLAMP);
                barPaint.setShader(barGradient);

                canvas.drawRoundRect(barRect, getBarChartRadius(), getBarChartRadius(), barPaint);

                if (selectedIndex == i) {
                    //绘制选中
                    //绘制竖线
                    float startX = barCenterX;
                    // The guide line starts 16 dp above the tallest possible bar top and ends at
                    // this bar's top, so it never crosses the bar.
                    float startY = topMargin - DisplayUtil.dp2px(context, 16);
                    float stopX = startX;
                    float stopY = rectBottom - barHeight;
                    canvas.drawLine(startX, startY, stopX, stopY, gridPaint);

                    //绘制背景
                    String valueText = "" + dataList.get(i).getCount();
                    float valueWidth = DisplayUtil.measureWidth(valueText, tooltipTextPaint);
                    // The value is measured with whatever size the paint last had, because the
                    // date and value sizes are only set further down.
                    tooltipWidth = Math.max(tooltipWidth, valueWidth);
                    float rectLf = startX - tooltipWidth / 2;
                    // The tooltip is centred on the bar but pushed back inside the view at either
                    // edge, keeping its full width.
                    if (rectLf < 0) {
                        rectLf = 0;
                    }
                    float rectRg = rectLf + tooltipWidth;
                    if (rectRg > getWidth()) {
                        rectRg = getWidth();
                        rectLf = getWidth() - tooltipWidth;
                    }
                    tooltipRect.left = rectLf;
                    tooltipRect.right = rectRg;
                    tooltipRect.top = 0;
                    // The tooltip spans from the view top to where the guide line starts.
                    tooltipRect.bottom = startY;
                    float radius = DisplayUtil.dp2px(context, 6);
                    canvas.drawRoundRect(tooltipRect, radius, radius, tooltipPaint);

                    //绘制时间
                    tooltipTextPaint.setColor(dateTextColor);
                    tooltipTextPaint.setTextSize(dateTextSize);
                    String dateText = DateUtil.formatDate(dataList.get(i).getMonth(), dataList.get(i).getDay());
                    Paint.FontMetrics dateMetrics = tooltipTextPaint.getFontMetrics();
                    float dateWidth = DisplayUtil.measureWidth(dateText, tooltipTextPaint);
                    float dateX = startX - dateWidth / 2;
                    // When the centred date would cross an edge, it is centred in the clamped
                    // tooltip instead, which sits flush with that edge.
                    if (dateX < 0) {
                        dateX = (tooltipWidth - dateWidth) / 2;
                    }
                    if (dateX + dateWidth > getWidth()) {
                        dateX = getWidth() - tooltipWidth + (tooltipWidth - dateWidth) / 2;
                    }
                    // Subtracting half of descent plus ascent puts the text's vertical middle on
                    // the target: one sixth of tooltipHeight plus 4 dp for the date.
                    float dateBaseline = tooltipHeight / 6 -
                            (dateMetrics.descent + dateMetrics.ascent) / 2 + DisplayUtil.dp2px(context, 4);
                    canvas.drawText(dateText, dateX, dateBaseline, tooltipTextPaint);

                    //绘制数据值
                    tooltipTextPaint.setColor(valueTextColor);
                    tooltipTextPaint.setTextSize(valueTextSize);
                    String valueLabel = "" + dataList.get(i).getCount();
                    Paint.FontMetrics valueMetrics = tooltipTextPaint.getFontMetrics();
                    float valueLabelWidth = DisplayUtil.measureWidth(valueLabel, tooltipTextPaint);
                    float valueX = startX - valueLabelWidth / 2;
                    if (valueX < 0) {
                        valueX = (tooltipWidth - valueLabelWidth) / 2;
                    }
                    if (valueX + valueLabelWidth > getWidth()) {
                        valueX = getWidth() - tooltipWidth + (tooltipWidth - valueLabelWidth) / 2;
                    }
                    // Same centring rule as the date, with the value's middle at two thirds of
                    // tooltipHeight, so the value sits below the date.
                    float valueBaseline = tooltipHeight / 3 + tooltipHeight / 3
                            - (valueMetrics.descent + valueMetrics.ascent) / 2;
                    canvas.drawText(valueLabel, valueX, valueBaseline, tooltipTextPaint);
                }
            }

            // The line is drawn after all the bars so it stays on top. Each segment joins the
            // centres of bar i and bar i+1 at their getTargetCount heights, and the last point draws
            // a zero-length line.
            for (int i = 0; i < dataList.size(); i++) {
                //绘制折线
                float rectCenterX = paddingLeft + (i * itemWidth + itemWidth * barWidth + itemWidth * barWidth * 0.5f);
                float rectCenterY = barMaxHeight - dataList.get(i).getTargetCount() * valueScale;
                float startX = rectCenterX;
                float startY = topMargin + rectCenterY;
                float stopX = startX;
                float stopY = startY;

                // Without a next point the stop equals the start, so the last iteration adds
                // nothing visible.
                if (i < dataList.size() - 1) {
                     stopX = paddingLeft + (((i + 1) * itemWidth + itemWidth * barWidth + itemWidth * barWidth * 0.5f));
                     stopY = topMargin + (barMaxHeight - dataList.get(i + 1).getTargetCount() * valueScale);
                }

                canvas.drawLine(startX, startY, stopX, stopY, linePaint);
            }
        }
    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            // Hit testing uses itemWidth and valueScale from the last onDraw, so the bands match
            // what is on screen only after a draw at the current size.
            case MotionEvent.ACTION_DOWN:
                float x = event.getX();
                float y = event.getY();
                downX = event.getX();
                LogUtil.debug("down x=" + x + "     y=" + y);

                // The touch band is the drawn bar: the same width and offset as in onDraw.
                float barWidth = 0.65f;
                if (weekMode)
                    barWidth = 2f / 6f;

                // Bars whose left edge is right of the touch are skipped without touching state,
                // so a touch left of every bar keeps the previous selection.
                for (int i = 0; dataList != null && i < dataList.size(); i++) {

                    float centerX = (i * itemWidth + itemWidth * barWidth + itemWidth * barWidth * 0.5f) + paddingLeft;
                    float left = (i * itemWidth + itemWidth * barWidth) + paddingLeft;
                    float right = left + itemWidth * barWidth;
                    // Overwritten for each bar examined; all bars share one width, so the last
                    // value equals any of them.
                    touchWidth = right - left;
                    if (x < left)
                        continue;

                    barHeight = dataList.get(i).getCount() * valueScale;
                    if (left <= x && x <= right) {
                        float top = topMargin;
                        float bottom = getHeight();
                        LogUtil.debug("top=" + top + "   bottom=:" + bottom);
                        // The accepted height runs from topMargin to the view bottom, covering the
                        // empty space above short bars and the label band, not just the bar.
                        if (y >= top && y <= bottom) {
                            selectedIndex = i;
                            touching = true;
                            if (clickListener != null) {
                                // Passes the bar centre, topMargin as the top and the bar's count,
                                // letting the caller place its own popup.
                                clickListener.onBarClick(i, centerX, top, dataList.get(i).getCount());
                            }
                            // Returning here leaves the selection in place; the tooltip appears on
                            // the redraw triggered at ACTION_UP.
                            return true;
                        }
                    }
                    // Reached for each bar left of the touch that was not hit, so a touch in a gap
                    // or above topMargin clears any selection.
                    touching = false;
                    selectedIndex = -1;
                }
                break;
            case MotionEvent.ACTION_UP:
                LogUtil.debug("ACTION_UP" + event.getX()+"      "+Math.abs(downX - event.getX()));
                // A drag wider than one bar cancels a selection made on ACTION_DOWN, so a swipe
                // that starts on a bar can still become a slide.
                if (Math.abs(downX - event.getX()) > touchWidth) {
                    touching = false;
                    selectedIndex = -1;
                }

                if (touching && selectedIndex != -1) {
                    invalidate();
                } else if (Math.abs(downX - event.getX()) > 100) {
                    slideLeft = (downX - event.getX()) > 0;
                    selectedIndex = -1;
                    touching = false;
                    if (null != slideListener)
                        slideListener.onSlide(slideLeft);
                    invalidate();
                } else {
                    invalidate();
                }
                break;
            // Handled exactly as ACTION_UP, so an interrupted gesture can still select a bar or
            // report a slide.
            case MotionEvent.ACTION_CANCEL:
                LogUtil.debug("ACTION_CANCELACTION_CANCEL" + event.getX()+"      "+Math.abs(downX - event.getX()));
                if (Math.abs(downX - event.getX()) > touchWidth) {
                    touching = false;
                    selectedIndex = -1;
                }

                if (touching && selectedIndex != -1) {
                    invalidate();
                } else if (Math.abs(downX - event.getX()) > 100) {
                    slideLeft = (downX - event.getX()) > 0;
                    selectedIndex = -1;
                    touching = false;
                    if (null != slideListener)
                        slideListener.onSlide(slideLeft);
                    invalidate();
                } else {
                    invalidate();
                }
                break;
        }
        // Every event is consumed, including those before a draw, so this view always receives the
        // matching UP or CANCEL.
        return true;
    }

    public void setBarChartDataList(List<Range> barChartDataList) {
        // Does not redraw; call refresh or invalidate to show the new data.
        this.dataList = barChartDataList;
    }

    public void setBarChartEndColor(int barChartEndColor) {
        this.barEndColor = barChartEndColor;
    }

    public void setBarChartRadius(float barChartRadius) {
        this.barRadius = barChartRadius;
    }

    public void setBarChartStartColor(int barChartStartColor) {
        this.barStartColor = barChartStartColor;
    }

    public void setBarChartTextColor(int barChartTextColor) {
        this.barTextColor = barChartTextColor;
    }

    public void setBarChartTextSize(float barChartTextSize) {
        this.barTextSize = barChartTextSize;
    }

    public void setBarChartTextSpacing(float barChartTextSpacing) {
        this.barTextSpacing = barChartTextSpacing;
    }

    public void setBarCount(int barCount) {
        // Takes effect on the next draw, which divides the usable width by this value.
        this.barCount = barCount;
    }

    public void setOnChartClickListener(BarClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setChartSlideListener(ChartSlideListener slideListener) {
        this.slideListener = slideListener;
    }

    public void setWeekData(boolean week) {
        // Used by both onDraw and onTouchEvent, so layout and hit testing change together on the
        // next draw.
        this.weekMode = week;
    }

    public interface BarClickListener {

        /**
         * 点击回调
         */
        void onBarClick(int position, float centerX, float topY, float number);
    }

    public interface ChartSlideListener {

        /**
         * 滑动回调
         */
        void onSlide(boolean slideLeft);
    }

}
