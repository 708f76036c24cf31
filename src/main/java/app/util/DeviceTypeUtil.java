/*
 * Maps a trampoline type string to its energy factor and display name, and turns hex strings from
 * the device into ints. Any unknown or null type falls back to the smallest size: factor 1.0 and
 * the 36–60 inch name.
 */
package app.util;

import android.content.Context;

import com.JinkAiLi.Rundao.R;

/**
 * The trampoline sizes (TYPE_… strings stored with each device and record) and the figures
 * computed from the trampoline's readings.
 */
public class DeviceTypeUtil {
    /**
     * Kilocalories for one jump, per kilogram of body weight and per unit of the lap value.
     */
    public static final float KCAL_PER_KG_LAP = 0.000075F;

    /**
     * Larger trampolines bounce higher, so each jump costs more.
     */
    public static float getSizeFactor(String deviceType) {
        if ("TYPE_6_8_FOOT".equals(deviceType)) {
            return 1.1F;
        } else if ("TYPE_10_12_FOOT".equals(deviceType)) {
            return 1.2F;
        } else if ("TYPE_OVER_12_FOOT".equals(deviceType)) {
            return 1.3F;
        }
        return 1.0F;
    }

    public static int calculateCalories(int count, float weight, int aveItineraries, String deviceType) {
        // count × weight × aveItineraries × KCAL_PER_KG_LAP × factor, rounded: 200 jumps, 60 kg,
        // 50 and TYPE_10_12_FOOT give 45 × 1.2, so 54.
        return Math.round(count * weight * aveItineraries * KCAL_PER_KG_LAP * getSizeFactor(deviceType));
    }

    public static String getDeviceTypeName(Context context, String deviceType) {
        if ("TYPE_6_8_FOOT".equals(deviceType)) {
            return context.getString(R.string.type_6_8_foot);
        } else if ("TYPE_10_12_FOOT".equals(deviceType)) {
            return context.getString(R.string.type_10_12_foot);
        } else if ("TYPE_OVER_12_FOOT".equals(deviceType)) {
            return context.getString(R.string.type_over_12_foot);
        }
        return context.getString(R.string.type_36_60_inch);
    }

    public static int parseHexStr(String hex) {
        // Radix 16, so "1A" gives 26; a non-hex, empty or null string throws
        // NumberFormatException.
        return Integer.parseInt(hex, 16);
    }

    /**
     * The record count that leads a dp 105 history message.
     */
    public static int parseHistoryCount(String hex) {
        return parseHexStr(hex);
    }
}
