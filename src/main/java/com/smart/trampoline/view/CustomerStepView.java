/*
 * Draws a ring-shaped progress gauge. A light track circle is drawn in full, then a gradient arc
 * sweeps clockwise from the top by currentStep/maxStep of 360 degrees. setCurrentStep caps the
 * value at maxStep and asks for a redraw, so maxStep should be set first. onMeasure makes the view
 * a square using the smaller of the two sides. It also records the unsquared sizes, which onDraw
 * uses to span the gradient. Drawing skips the progress arc entirely while maxStep is zero or
 * negative.
 */
package com.smart.trampoline.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class CustomerStepView extends View {

    /**
     * 画圆弧的画笔
     */
    public Paint trackPaint;
    /**
     * 总步数
     */

    public int maxStep;
    /**
     * 当前步数
     */
    public int currentStep;

    /**
     * 圆弧的颜色
     */
    public int trackColor = Color.parseColor("#F5F3F4");

    /**
     * 画进度圆弧的画笔
     */
    public Paint progressPaint;

    /**
     * Does not redraw and does not cap a currentStep already above the new maximum; call
     * setCurrentStep afterwards to apply it.
     */
    public void setMaxStep(int maxStep) {
        this.maxStep = maxStep;
    }

    /**
     * Only the upper bound is capped: with maxStep 1000, a step of 1200 is stored as 1000 and
     * draws a full circle.
     */
    public synchronized void setCurrentStep(int step) {
        if (step > maxStep) {
            currentStep = maxStep;
        } else {
            currentStep = step;
        }
        invalidate();
    }

    /**
     * 进度圆弧的颜色
     */
    public int progressColor = Color.BLUE;

    /**
     * 文字的画笔
     */
    public Paint textPaint;
    /**
     * 文字的颜色
     */
    public int textColor = Color.RED;
    /**
     * 文字的大小
     */
    public int textSize = 60;
    /**
     * 画笔的宽度
     */
    public int strokeWidth = 60;

    /**
     * 当前View的宽
     */
    public int measuredWidth;
    /**
     * 当前View的高
     */
    public int measuredHeight;

    /**
     * Start and end colours of the horizontal gradient applied to the progress arc in onDraw.
     */
    public int gradientStartColor = Color.parseColor("#EF6713");
    public int gradientEndColor = Color.parseColor("#FF9D0C");


    public CustomerStepView(Context context) {
        this(context, null);
    }

    public CustomerStepView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomerStepView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        trackPaint = new Paint();
        //抗锯齿效果
        trackPaint.setAntiAlias(true);
        trackPaint.setColor(trackColor);
        trackPaint.setStrokeWidth(strokeWidth);
        //设置画笔笔触为圆形
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        //设置画笔样式为空心的圆环
        trackPaint.setStyle(Paint.Style.STROKE);
        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(progressColor);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStyle(Paint.Style.STROKE);
        textPaint = new Paint();
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);

        // This assignment runs after both paints took the 60 px width, so the paints keep 60 px;
        // this value feeds only the arc inset in onDraw.
        strokeWidth =  dipToPixels(36);
    }

    /**
     * 将dp转换为像素
     *
     * @param dip dp
     * @return int
     */
    public final int dipToPixels(int dip) {
        // Multiplies by the display density, then truncates to int: 36 dp at density 2.0 gives 72
        // px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, getResources().getDisplayMetrics());
    }

    @Override
    public void onAttachedToWindow() {
        // The layer type is set again on every attach, so drawing goes through a software layer
        // whenever the view is on screen.
        super.onAttachedToWindow();
        //关闭硬件加速
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A new gradient is built each frame, running left to right from x 0 to measuredWidth at
        // half height. It uses the pre-square sizes from onMeasure, not getWidth().
        progressPaint.setShader(new LinearGradient(0, measuredHeight / 2, measuredWidth, measuredHeight / 2, gradientStartColor, gradientEndColor, Shader.TileMode.CLAMP));

        // The rectangle is inset by half of strokeWidth. With strokeWidth 72 px in a 500 px
        // square, it runs from 36 to 464 on both axes.
        RectF rectF = new RectF(strokeWidth / 2, strokeWidth / 2, getWidth() - strokeWidth / 2, getHeight() - strokeWidth / 2);
        canvas.drawArc(rectF, 270, 360, false, trackPaint);
        // With no positive maximum only the track shows, which also avoids dividing by zero below.
        if (maxStep <= 0) {
            return;
        }
        // Multiplying by 1.0 forces floating-point division: 250 of 1000 steps gives 0.25 × 360 =
        // 90 degrees, from the top round to the right.
        canvas.drawArc(rectF, 270, 360 * (float) ((1.0 * currentStep) / maxStep), false, progressPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int width;
        int height;
        // Only UNSPECIFIED falls back to 250 dp; both AT_MOST and EXACTLY take the size from the
        // spec.
        if (widthMode == MeasureSpec.UNSPECIFIED) {
            width = dipToPixels(250);
        } else {
            width = MeasureSpec.getSize(widthMeasureSpec);
        }

        if (heightMode == MeasureSpec.UNSPECIFIED) {
            height = dipToPixels(250);
        } else {
            height = MeasureSpec.getSize(heightMeasureSpec);
        }

        // Both sides become the smaller one: a 600 × 400 spec measures 400 × 400, while
        // measuredWidth and measuredHeight keep 600 and 400.
        setMeasuredDimension(width > height ? height : width, width > height? height : width);
        measuredWidth = width;
        measuredHeight = height;
    }
}
