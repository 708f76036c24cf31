/*
 * Draws a horizontally scrolling ruler whose ticks slide under a fixed center indicator, and
 * reports the tick nearest the center as a real value. setRange sets the tick indices and the
 * scale. setNowRule asks the next onDraw to put a given tick at the center. Touch drags feed
 * setChangeX, which moves the shared offsetX and redraws. onDraw clamps offsetX and draws each
 * tick from it, one pitch of width/tickSpacing pixels apart; it records the centered tick, calls
 * the listener and, while scrollComplete is set, nudges offsetX once so that tick sits exactly on
 * the center.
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

public class RulerView extends View {

    public Context context;
    public Paint textPaint;  //刻度线和文字的画笔
    public Paint indicatorPaint;  //指示器的画笔
    public Path indicatorPath;  //指示器的路径

    public String lineColor = "#D7D8DA"  ;//默认线的颜色
    public String indicatorColor = "#FF7B12"  ;//指示器的颜色
    public String selectedTextColor = "#212121"  ;//选中文字的颜色

    public int textSize;  //文字的大小

    /**
     * Pixel x of the startPos tick; onDraw keeps it between width/2 and width/2 minus the full
     * ruler length.
     */
    public float offsetX = 0;        // X方向偏移量
    public float currentX = 0;        // 当前绘制的刻度线的X坐标

    public int rulerY ;        //尺子高度一半
    public int currentNum ;        //当前选中的刻度线

    public int shortTickLength ;        //短刻度线的长度
    public int longTickLength ;        //长刻度线的长度


    public int tickCount = 501; //刻度的总个数
    /**
     * The pixel pitch is getWidth() / tickSpacing in integer division, e.g. 1080 / 46 gives 23.
     */
    public int tickSpacing = 46; //屏幕宽度内的刻度间隔数
    public boolean scrollComplete = true; //判断是否滚动到刻度线的位置

    public OnNumChangedListener numListener; //滑动返回刻度结果的接口;

    public int startPos = 0;       //初始刻度
    /**
     * Field initializers run in order, so this reads the 501 above and starts at 500.
     */
    public int endPos = tickCount - 1;         //结束刻度

    public int totalValue = 10; //10个刻度所代表的数值
    public float scale = 1;  //尺子代表的实际数值的缩放比例
    public int unitValue = 10; //计算缩放比例的基数

    /**
     * Held in tick units, because setNowRule divides by scale: 1230 at scale 10 becomes 123.
     */
    public float pendingPosition = 0;   //要定位到的刻度




    public boolean needFirstStep = false; //是否需要定位到指定刻度



    /**
     * 设置是哪一格.
     *
     * @param position
     */
    public void setNowRule(float position) {
        pendingPosition = position / scale;
        // The offset is worked out in onDraw rather than here because it needs getWidth(), which
        // is 0 until the view is laid out.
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
        // An invalid range returns before any field changes, so the previous range stays in force.
        if (end <= start) {
            LogUtil.debug("end position should be bigger than start position");
            return;
        }

        if (start < 0) {
            LogUtil.debug("start position cannot be less than zero");
            start = 0;
        }

        this.totalValue = totalValue;
        // Ticks are counted in units of scale, e.g. totalValue 100 over unitValue 10 gives 10, so
        // start 0 and end 5000 become ticks 0 to 500 with tickCount 501. The casts truncate
        // toward zero.
        scale = (float) totalValue / unitValue;
        startPos = (int) (start / scale); //起始刻度值
        endPos = (int) (end / scale);   //结束刻度值
        // Nothing here calls invalidate, so the new range appears on the next onDraw.
        tickCount = endPos - startPos + 1; //取整
    }

    public int getCurrentNum() {
        return this.currentNum;
    }

    public float getScale() {
        return scale;
    }

    public RulerView(Context context) {
        super(context);
        init(context);
    }


    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RulerView(Context context, AttributeSet attrs, int defStyleAttr) {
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

        shortTickLength = DisplayUtil.dp2px(this.context, 14);
        longTickLength = DisplayUtil.dp2px(this.context, 24);

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        // Ticks hang down from rulerY, 20 px above the vertical middle, and label baselines sit
        // 120 px below it.
        rulerY = getHeight() / 2 - 20;

        if (needFirstStep) {
            needFirstStep = false;
            // Puts pendingPosition at the center: width 1080, pitch 23, tick 123 and startPos 0
            // give 540 - 23 * 123 = -2289.
            offsetX = getWidth() / 2 - getWidth() / tickSpacing * (pendingPosition - startPos);
            LogUtil.debug("firstStep:" + offsetX);
        }

        //控制尺子的滚动范围
        if (offsetX > getWidth() / 2) {
            offsetX = getWidth() / 2;
        }
        // The last tick, (tickCount - 1) spacings after the first, may not move left of center.
        if (offsetX <= -(getWidth() / tickSpacing * (tickCount - 1) - getWidth() / 2)) {
            // With pitch 23, 501 ticks and width 1080, this floor is -(11500 - 540) = -10960.
            offsetX = -(getWidth() / tickSpacing * (tickCount - 1) - getWidth() / 2);
        }
        currentX = offsetX;  //初始顶点坐标

        //刻度的绘制
        for (int number = startPos; number <= endPos; number++) {
            //判断当指刻度线滑动到屏幕中央时，把number记录下来；
            boolean selected = false;
            // A tick is selected when it lies within half a pitch (integer-divided) of the center,
            // 529 to 551 for width 1080 and pitch 23. The listener fires on every draw that finds
            // such a tick, not only when the tick changes.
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

                // The flag drops to false before setChangeX redraws, so the redraw does not snap
                // again until setScrollComplete(true).
                if (scrollComplete) {
                    scrollComplete = false;
                    if (currentX + getWidth() / tickSpacing / 2 >= getWidth() / 2) {
                        // Shifts the selected tick exactly onto the center; the redraw this
                        // triggers finds the same tick selected again.
                        setChangeX(getWidth() / 2 - currentX);

                    } else {
                        setChangeX(getWidth() / 2 - getWidth() / tickSpacing - currentX);
                    }
                }
            }

            // Every tenth tick index gets a long line and a label showing round(number * scale),
            // e.g. index 50 at scale 10 shows 500.
            if (number % 10 == 0) {
                //绘制长刻度线
                int actualValue = Math.round(number * scale);
                if (selected) {
                    //绘制文字
                    textPaint.setColor(Color.parseColor(selectedTextColor));
                    canvas.drawText(actualValue + "", currentX, rulerY + 120, textPaint);
                } else {
                    //绘制文字
                    textPaint.setColor(Color.parseColor(this.lineColor));
                    canvas.drawText(actualValue + "", currentX, rulerY + 120, textPaint);
                }
                // Resets the color so the selected text color never reaches the tick lines.
                textPaint.setColor(Color.parseColor(this.lineColor));
                canvas.drawLine(currentX, rulerY, currentX, rulerY+longTickLength, textPaint);
            } else {
                //绘制短刻度线
                canvas.drawLine(currentX, rulerY, currentX, rulerY+shortTickLength, textPaint);
            }

            // Because the pitch is an integer, the whole ruler spans pitch * (tickCount - 1)
            // pixels, which the clamp above relies on.
            currentX += getWidth() / tickSpacing;
        }
        canvas.restore();




        //绘制上表指示器的位置
        indicatorPath.reset();
        // The triangle's tip is 10 dp below rulerY and its base lies on rulerY, reaching two
        // thirds of a pitch to each side of the center; it is drawn after the ticks, so it covers
        // them.
        indicatorPath.moveTo(getWidth() / 2, rulerY+DisplayUtil.dp2px(context,10));//此点为多边形的起点
        indicatorPath.lineTo(getWidth() / 2+ getWidth() / tickSpacing *  2 / 3, rulerY);
        indicatorPath.lineTo(getWidth() / 2- getWidth() / tickSpacing *  2 / 3, rulerY);
        indicatorPath.lineTo(getWidth() / 2, rulerY+DisplayUtil.dp2px(context,10));

        canvas.drawPath(indicatorPath, indicatorPaint);

        //绘制上表指示器的线
        canvas.drawLine(getWidth() / 2, rulerY, getWidth() / 2, rulerY+longTickLength, indicatorPaint);




    }

    public float lastTouchX;

    /**
     * A drag moves the ruler with the finger; lifting it lets the next draw snap to the tick under
     * the indicator.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // getAction() is unmasked, so every action other than down and move, including up and
        // cancel, falls to the default case and re-arms snapping.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // Only the change since the last event is applied, and bounds are left to the
                // clamp in onDraw.
                setChangeX(event.getX() - lastTouchX);
                lastTouchX = event.getX();
                break;
            default:
                setScrollComplete(true);
                break;
        }
        // Consuming every event keeps the later move and up events coming to this view.
        return true;
    }

    public void setChangeX(float x) {
        // Zero deltas skip the redraw, and offsetX is not clamped here.
        if (x != 0) {
            offsetX = offsetX + x;
            invalidate();
        }
    }

    public void setScrollComplete(boolean complete) {
        // The redraw lets the next onDraw perform the snap.
        scrollComplete = complete;
        invalidate();
    }

    /**
     * 返回刻度的接口
     */
    public interface OnNumChangedListener {
        void onNumChanged(float currentNum);
    }

    public void setNumListener(OnNumChangedListener onNumChangedListener) {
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
