/*
 * Reports wheel.getCurrentItem() to the wheel's onItemSelectedListener. A null listener throws a
 * NullPointerException when this runs.
 */
package app.dialog.wheel;

import com.smart.trampoline.view.pickview.WheelView;

/*用于滚动后回调选中的值*/
public final class SelectionNotifier  implements Runnable{

    public final WheelView wheel;

    public SelectionNotifier(WheelView wheel) {
        this.wheel = wheel;
    }

    @Override
    public final void run() {
        this.wheel.onItemSelectedListener.onItemSelected(wheel.getCurrentItem());
    }
}
