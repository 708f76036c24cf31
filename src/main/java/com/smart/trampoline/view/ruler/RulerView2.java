/*
 * Draws a ruler variant with labels on top and ticks of equal length below them, using the same
 * offset, selection and snapping scheme as RulerView and its listener type. onDraw measures the
 * label height with DisplayUtil.measureHeight and lays everything out from a top of 0: label
 * baselines sit at that height and tick lines start 16 dp below it. setRange, setNowRule and touch
 * drags all end in invalidate. The redraw clamps offsetX, reports the tick nearest the center and,
 * while scrollComplete is set, snaps that tick to the center once.
 */
package com.smart.trampoline.view.ruler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.util.DisplayUtil;
import app.util.LogUtil;

public class RulerView2 extends View {

    public Context context;
    public Paint textPaint;  //刻度线和文字的画笔
    public Paint indicatorPaint;  //指示器的画笔
    public Path indicatorPath;  //指示器的路径

    public String lineColor = "#D7D8DA"  ;//默认线的颜色
    public String indicatorColor = "#FF7B12"  ;//指示器的颜色
    public String selectedTextColor = "#212121"  ;//选中文字的颜色

    public int textSize;  //文字的大小

    /**
     * Pixel x of the startPos tick; it is clamped in onDraw, not where it is changed.
     */
    public float offsetX = 0;        // X方向偏移量
    public float currentX = 0;        // 当前绘制的刻度线的X坐标

    public int rulerY ;        //尺子顶部的Y坐标
    public int currentNum ;        //当前选中的刻度线

    public int shortTickLength ;        //刻度线的长度


    public int tickCount = 501; //刻度的总个数
    /**
     * The pixel pitch is getWidth() / tickSpacing with integer division, e.g. 720 / 46 gives 15.
     */
    public int tickSpacing = 46; //屏幕宽度内的刻度间隔数
    public boolean scrollComplete = true; //判断是否滚动到刻度线的位置

    public RulerView.OnNumChangedListener numListener; //滑动返回刻度结果的接口;

    public int startPos = 0;       //初始刻度
    /**
     * Initialized after tickCount, so it starts at 500.
     */
    public int endPos = tickCount - 1;         //结束刻度

    public int totalValue = 10; //10个刻度所代表的数值
    public float scale = 1;  //尺子代表的实际数值的缩放比例
    public int unitValue = 10; //计算缩放比例的基数

    /**
     * Stored in tick units: setNowRule divides the real value by scale.
     */
    public float pendingPosition = 0;   //要定位到的刻度


    public boolean needFirstStep = false; //是否需要定位到指定刻度



    /**
     * 设置初始状态的位置.
     *
     * @param position
     */
    public void setNowRule(float position) {
        pendingPosition = position / scale;
        // onDraw applies the position because the offset depends on getWidth(), which is 0 before
        // layout.
        needFirstStep = true;
        invalidate();
    }

    /**
     * 设置起始刻度值和结束刻度值
     *
     * @param start
     * @param end
     */
    public void setRange(int start, int end, int totalValue) {
        // Rejects the call with no field changed, so the old range remains.
        if (end <= start) {
            LogUtil.debug("end position should be bigger than start position");
            return;
        }

        if (start < 0) {
            LogUtil.debug("start position cannot be less than zero");
            start = 0;
        }

        this.totalValue = totalValue;
        // For example, totalValue 100 over unitValue 10 gives scale 10, so start 0 and end 5000
        // become ticks 0 to 500. The casts truncate.
        scale = (float) totalValue / unitValue;
        startPos = (int) (start / scale); //起始刻度值
        endPos = (int) (end / scale);   //结束刻度值
        tickCount = endPos - startPos + 1; //取整

        // Redraws so the new tick range and its clamp apply at once.
        this.invalidate();
    }

    public int getCurrentNum() {
        return this.currentNum;
    }

    public float getScale() {
        return scale;
    }

    public RulerView2(Context context) {
        super(context);
        init(context);
    }


    public RulerView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RulerView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context context) {
        this.context = context;
        textPaint = new Paint();
        indicatorPath = new Path();
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setStrokeWidth(2);
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.parseColor(lineColor));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(35);

        //指示器画笔
        indicatorPaint = new Paint();
        indicatorPaint.setStyle(Paint.Style.FILL);
        indicatorPaint.setStrokeWidth(2);
        indicatorPaint.setAntiAlias(true);
        indicatorPaint.setColor(Color.parseColor(indicatorColor));

        shortTickLength = DisplayUtil.dp2px(this.context, 8);

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        // The ruler starts at the top edge; every vertical position below is measured from
        // textHeight.
        rulerY = 0;

        if (needFirstStep) {
            needFirstStep = false;
            // Centers pendingPosition: width 720, pitch 15, tick 40 and startPos 10 give 360 - 15
            // * 30 = -90.
            offsetX = getWidth() / 2 - getWidth() / tickSpacing * (pendingPosition - startPos);
            LogUtil.debug("firstStep:" + offsetX);
        }

        //控制尺子的滚动范围
        if (offsetX > getWidth() / 2) {
            offsetX = getWidth() / 2;
        }
        // Keeps the last tick from passing left of center: pitch 15, 501 ticks and width 720 give
        // -(7500 - 360) = -7140.
        if (offsetX <= -(getWidth() / tickSpacing * (tickCount - 1) - getWidth() / 2)) {
            offsetX = -(getWidth() / tickSpacing * (tickCount - 1) - getWidth() / 2);
        }
        currentX = offsetX;  //初始顶点坐标
        // Measured on each draw, so a setTextSize change moves the ticks and the indicator on the
        // next draw.
        int textHeight = DisplayUtil.measureHeight(textPaint);

        //刻度的绘制
        for (int number = startPos; number <= endPos; number++) {
            //判断当指刻度线滑动到屏幕中央时，把number记录下来；
            boolean selected = false;
            // Selected means within half a pitch of the center, 353 to 367 for width 720 and pitch
            // 15. The listener is called on every draw that finds such a tick.
            if (currentX <= getWidth() / 2 + getWidth() / tickSpacing / 2 && currentX >= getWidth() / 2 - getWidth() / tickSpacing / 2) {
                //获取当前刻度正中的值,number最终记录下来的就是要获取的指定的值
                currentNum = number;
                if (numListener != null) {
                    //根据缩放比例换算成实际值
                    float real = scale == 1 ? number : number * scale;
                    //回调实际值
                    numListener.onNumChanged(real);
                }

                selected = true;
                LogUtil.debug("当前刻度：" + currentNum);

                // The flag is cleared before setChangeX redraws, so snapping happens once until
                // setScrollComplete(true).
                if (scrollComplete) {
                    scrollComplete = false;
                    if (currentX + getWidth() / tickSpacing / 2 >= getWidth() / 2) {
                        setChangeX(getWidth() / 2 - currentX);

                    } else {
                        setChangeX(getWidth() / 2 - getWidth() / tickSpacing - currentX);
                    }
                }
            }

            // Only every tenth index gets a label, showing round(number * scale); the tick line
            // itself is the same for all indices.
            if (number % 10 == 0) {
                //绘制刻度值文字
                int actualValue = Math.round(number * scale);
                if (selected) {
                    //绘制文字
                    textPaint.setColor(Color.parseColor(selectedTextColor));
                    canvas.drawText(actualValue + "", currentX, rulerY + textHeight, textPaint);
                } else {
                    //绘制文字
                    textPaint.setColor(Color.parseColor(this.lineColor));
                    canvas.drawText(actualValue + "", currentX, rulerY + textHeight, textPaint);
                }
            }
            //绘制刻度线
            textPaint.setColor(Color.parseColor(this.lineColor));
            // Every tick has the length shortTickLength and starts 16 dp below the label baseline,
            // drawn in lineColor whatever the selection.
            canvas.drawLine(currentX, rulerY+textHeight+DisplayUtil.dp2px(context,16), currentX, rulerY+textHeight+shortTickLength+DisplayUtil.dp2px(context,16), textPaint);


            // The integer pitch makes the ruler span pitch * (tickCount - 1) pixels, the length
            // the clamp uses.
            currentX += getWidth() / tickSpacing;
        }
        canvas.restore();

        //绘制上表指示器的位置
        indicatorPath.reset();
        // The indicator drawn next is a center line from 4 dp below the label baseline, 12 dp
        // above the tick tops, down to the tick bottoms.
        indicatorPath.moveTo(getWidth() / 2, rulerY);

        //绘制上表指示器的线
        canvas.drawLine(getWidth() / 2, rulerY+textHeight+DisplayUtil.dp2px(context,4), getWidth() / 2, rulerY+textHeight+shortTickLength+DisplayUtil.dp2px(context,16), indicatorPaint);

    }

    public float lastTouchX;

    /**
     * A drag moves the ruler with the finger; lifting it lets the next draw snap to the tick under
     * the indicator.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The unmasked action sends up, cancel and every other action to the default case, which
        // re-arms snapping.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // Applies only the movement since the previous event; onDraw enforces the bounds.
                setChangeX(event.getX() - lastTouchX);
                lastTouchX = event.getX();
                break;
            default:
                setScrollComplete(true);
                break;
        }
        // Returning true keeps the later move and up events coming to this view.
        return true;
    }

    public void setChangeX(float x) {
        // A zero delta neither moves the ruler nor redraws it.
        if (x != 0) {
            offsetX = offsetX + x;
            invalidate();
        }
    }

    public void setScrollComplete(boolean complete) {
        // Invalidating lets the following onDraw perform the one-time snap.
        scrollComplete = complete;
        invalidate();
    }

    /**
     * The listener type is shared with RulerView, so one implementation serves both rulers.
     */
    public void setNumListener(RulerView.OnNumChangedListener onNumChangedListener) {
        this.numListener = onNumChangedListener;
    }

    public void setTextSize(float sp) {
        if (sp > 0) {
            // Sizes are scaled by density, e.g. 14 at density 3 gives 42 px, and non-positive
            // sizes are ignored.
            final float density = context.getResources().getDisplayMetrics().density;
            this.textSize = (int) (density * sp);
            textPaint.setTextSize(textSize);
        }
    }
}
