/*
 * Turns the codes that FlingTask and ScrollTask post into view actions on this Handler's looper
 * thread. 1000 redraws the wheel, 2000 starts a FLING smooth scroll and 3000 calls onItemSelected.
 * Other codes are ignored.
 */
package app.dialog.wheel;

import android.os.Handler;
import android.os.Message;

import com.smart.trampoline.view.pickview.WheelView;

/**轮询选择器通知处理器*/
public final class WheelHandler extends Handler {

    public final WheelView wheel;

    public WheelHandler(WheelView wheel) {
        this.wheel = wheel;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1000:
                this.wheel.invalidate();
                break;

            case 2000:
                this.wheel.smoothScroll(WheelView.ScrollState.FLING);
                break;

            case 3000:
                this.wheel.onItemSelected();
            default:
                break;
        }
    }
}
