/*
 * Static helpers. They copy a User into a RunDaoUser, check and format numbers, read external
 * storage state, hide the soft keyboard and show toasts. Every toast path goes through
 * isApplicationForeground, so nothing appears while another package is on top or the keyguard is
 * locked. The String variants also drop null, "null" in any case, and blank messages. Resource-id
 * overloads resolve the string and then delegate.
 */
package app.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.os.Environment;
import android.os.IBinder;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.Toast;

import com.smart.trampoline.activity.user.model.RunDaoUser;
import com.tuya.smart.android.user.bean.User;

import java.text.DecimalFormat;
import java.util.List;
import java.util.regex.Pattern;

public class AppUtils {

    /**
     * Copies five fields. A null user throws a NullPointerException.
     */
    public static RunDaoUser transferUser(User user) {
        RunDaoUser runDaoUser = new RunDaoUser();
        runDaoUser.setUserId(user.getUid());
        runDaoUser.setUserName(user.getUsername());
        runDaoUser.setNickName(user.getNickName());
        runDaoUser.setMobile(user.getMobile());
        runDaoUser.setPhoneCode(user.getPhoneCode());
        return runDaoUser;
    }

    public static void enableBtn(Button btn, boolean enable) {
        btn.setEnabled(enable);
    }

    /**
     * 判断字符串是否是整数
     */
    public static boolean isInteger(String s) {
        // An optional sign followed by zero or more digits, so "", "+" and "-7" match but "1.5"
        // does not. A null s throws.
        String regex = "^[-\\+]?[\\d]*$";
        return Pattern.compile(regex).matcher(s).matches();
    }
    public static String formatIntValue(int value) {
        // Grouping in threes with the default locale's separator, for example 1234567 becomes
        // "1,234,567".
        String format = "#,###";
        DecimalFormat decimalFormat = new DecimalFormat(format);
        return decimalFormat.format(value);
    }
    public static String formatNum(float num) {
        // Always one decimal place, for example 3.14f becomes "3.1" and 7f becomes "7.0".
        String format = "#0.0";
        DecimalFormat decimalFormat = new DecimalFormat(format);
        return decimalFormat.format(num);
    }

    public static boolean sdcardAvailable() {
        boolean mExternalStorageAvailable = false;
        try {
            // Environment获取目前外部存储设备的状态，并判断是否已挂载
            String state = Environment.getExternalStorageState();
            mExternalStorageAvailable = Environment.MEDIA_MOUNTED.equals(state);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mExternalStorageAvailable;
    }

    public static void centerToast(Context context, int resId) {
        centerToast(context, resId, Toast.LENGTH_SHORT);
    }

    public static void centerToast(Context context, int resId, int duration) {
        // Checked here before the string lookup and again in the String overload.
        if (isApplicationForeground(context)) {
            centerToast(context, context.getResources().getString(resId),
                    duration);
        }
    }

    public static void toast(Context context, int resId, int duration) {
        if (isApplicationForeground(context)) {
            toast(context, context.getResources().getString(resId),
                    duration);
        }
    }

    public static void toast(Context context, String msg, int duration) {
        // Skips null, the text "null" in any case, and whitespace-only messages.
        if (isApplicationForeground(context) && msg != null && !"null".equalsIgnoreCase(msg) && msg.trim().length() !=0 ) {
            Toast.makeText(context, msg, duration).show();
        }
    }

    /**
     * 隐藏软键盘
     */
    public static void hideSoftKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        int softInputMode = activity.getWindow().getAttributes().softInputMode;
        // Compared with the whole field, which also holds adjust bits, so the method skips only
        // when the value equals SOFT_INPUT_STATE_HIDDEN exactly.
        if (softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            // With no focused view there is no window token, so nothing is hidden.
            if (view != null) {
                IBinder windowToken = view.getWindowToken();
                imm.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * 居中Toast
     * @param content
     */
    public static void centerToast(Context context, String content) {
        centerToast(context, content, Toast.LENGTH_SHORT);
    }

    public static void centerToast(Context context, String content, int duration) {
        if (isApplicationForeground(context) && content != null && !"null".equalsIgnoreCase(content) && content.trim().length() !=0 ) {
            Toast toast = Toast.makeText(context, content, duration);
            // Centered on screen and shifted 80 pixels on the y axis.
            toast.setGravity(Gravity.CENTER, 0, 80);
            toast.show();
        }
    }

    /**
     * 判断程序是否在前台
     *
     * @param context 上下文
     * @return true 前台 false 后台
     */
    public static boolean isApplicationForeground(Context context) {
        ActivityManager mActivityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        //是否锁屏
        KeyguardManager mKeyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        // A locked keyguard counts as not in the foreground even if this app's activity is on top.
        boolean inKeyguardRestrictedInputMode = mKeyguardManager.inKeyguardRestrictedInputMode();
        //是否在桌面
        List<ActivityManager.RunningTaskInfo> rti = mActivityManager
                .getRunningTasks(1);
        boolean focusOnActivity = false;
        if (!rti.isEmpty()) {
            // True only when the top activity's package equals this app's package. An empty list
            // leaves it false.
            focusOnActivity = rti.get(0).topActivity.getPackageName().equals(context.getPackageName());
        }
        return focusOnActivity && !inKeyguardRestrictedInputMode;
    }

}
