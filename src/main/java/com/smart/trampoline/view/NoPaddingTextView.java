package com.smart.trampoline.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

/**
 * TextView that sizes and draws to the tight glyph bounds, leaving out font ascent and descent
 * space and the view's padding.
 */
public class NoPaddingTextView extends androidx.appcompat.widget.AppCompatTextView {
    public NoPaddingTextView(Context context) {
        super(context);
    }

    public NoPaddingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoPaddingTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    public final Paint textPaint = new Paint();
    public final Rect textBounds = new Rect();

    /**
     * Measures the text bounding box and returns that String instance.
     *
     * @return text String
     */
    public final String measureTextBounds() {

        final String text = getText().toString();
        final int textLen = text.length();

        // Reinitialise the Paint with the view's text size and measure the text
        textPaint.setTextSize(getTextSize());
        // Bounds are relative to the baseline, so top is negative and bottom is how far glyphs
        // reach below it.
        textPaint.getTextBounds(text, 0, textLen, textBounds);

        if (textLen == 0) {
            // Zero width if there is no text
            textBounds.right = textBounds.left;
        }

        return text;
    }

    @Override
    public void onDraw(Canvas canvas) {

        // Get the text and measure the bounding box
        final String text = measureTextBounds();

        // Reset bounds values so that (0, 0) is exactly where the first
        // pixel to be drawn in the text is
        final int left = textBounds.left;
        final int bottom = textBounds.bottom;
        // After the offset the box starts at (0, 0). For example, top -30 and bottom 8 become a
        // bottom of 38, putting the baseline at y 30.
        textBounds.offset(-left, -textBounds.top);

        textPaint.setAntiAlias(true);
        // Only size, color and anti-aliasing come from the TextView. Typeface, gravity and other
        // text settings are not applied.
        textPaint.setColor(getCurrentTextColor());

        // Draw the text on the canvas
        canvas.drawText(text, -left, textBounds.bottom - bottom, textPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        measureTextBounds();
        // Height spans the glyphs above and below the baseline plus 2 px, so top -30 and bottom 8
        // give 40 px. Width gets 1 extra px.
        int width = textBounds.width() + 1;
        int height = textBounds.height() + 2;
        // Replaces the size super computed, so padding and line settings have no effect on the
        // result.
        setMeasuredDimension(width, height);
    }
}
