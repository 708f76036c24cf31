/*
 * Converts dp and sp to pixels for the current screen and measures text drawn with a Paint.
 */
package app.util;

import android.content.Context;
import android.graphics.Paint;

public class DisplayUtil {

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to nearest: 10 dp at density 2.625 is 26.25, giving
        // 26.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5F);
    }

    public static int sp2px(Context context, float sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5F);
    }

    public static float measureWidth(String text, Paint paint) {
        return paint.measureText(text);
    }

    /**
     * The height of one line of text in the paint's font.
     */
    public static int measureHeight(Paint paint) {
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // ascent is negative, so descent minus ascent is the full line height, rounded up.
        return (int) Math.ceil(fontMetrics.descent - fontMetrics.ascent);
    }
}
