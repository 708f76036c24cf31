/*
 * Turns a fling gesture into wheel scrolling. Only the vertical velocity goes to
 * WheelView.scrollBy.
 */
package app.dialog.wheel;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.smart.trampoline.view.pickview.WheelView;

/**
 * 滑动速度处理手势监听器
 * */
public final class FlingListener extends GestureDetector.SimpleOnGestureListener {

    public final WheelView wheel;

    public FlingListener(WheelView wheel) {
        this.wheel = wheel;
    }


    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                                 float velocityY) {
        wheel.scrollBy(velocityY);
        // Returning true marks the fling as consumed.
        return true;
    }
}
