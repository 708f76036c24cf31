/*
 * Repeated task that eases the wheel through a fixed offset. Each run moves a tenth of what
 * remains, at least 1 pixel, and posts 1000 to redraw. It ends by cancelling the wheel's future
 * task and posting 3000 (selection) once |remaining| ≤ 1, or when a non-looping wheel would reach
 * its top or bottom bound.
 */
package app.dialog.wheel;

import com.smart.trampoline.view.pickview.WheelView;

import java.util.TimerTask;

/**
 * 滑动轮询对应的任务类
 * */
public final class ScrollTask extends TimerTask {

    /**用户绘制相应得item的组件*/
    public final WheelView wheel;

    /**滚动偏移量大小*/
    public int step;

    /**初始滚动偏移量位置大小*/
    public int initialOffset;

    /**
     * 剩余偏移大小
     * */
    public int remaining;

    public ScrollTask(WheelView wheel, int offsetY) {
        this.wheel = wheel;
        this.initialOffset = offsetY;
        // Integer.MAX_VALUE marks that the first run must load initialOffset.
        this.remaining = Integer.MAX_VALUE;
        this.step = 0;
    }

    @Override
    public final void run() {
        if (remaining == Integer.MAX_VALUE) {
            remaining = initialOffset;
        }

        //每次移动剩余偏移量的十分之一，至少移动1
        step = (int) (remaining * 0.1F);
        if (step == 0) {
            if (remaining < 0) {
                step = -1;
            } else {
                step = 1;
            }
        }
        if (Math.abs(remaining) <= 1) {
            wheel.cancelFuture();
            wheel.handler.sendEmptyMessage(3000);
        } else {
            wheel.totalScrollY += step;
            /*防止滚动越界处理*/
            if (!wheel.isLoop) {
                float itemHeight = wheel.itemHeight;
                float borderTop = -wheel.initPosition * itemHeight;
                float borderDown = (wheel.getItemsCount() - 1 - wheel.initPosition) * itemHeight;
                if (wheel.totalScrollY <= borderTop || wheel.totalScrollY >= borderDown) {
                    // The step is undone so the position never rests on or past a bound.
                    wheel.totalScrollY -= step;
                    wheel.cancelFuture();
                    wheel.handler.sendEmptyMessage(3000);
                    return;
                }
            }
            wheel.handler.sendEmptyMessage(1000);
            // Reduced only after a step has been applied and posted.
            remaining -= step;
        }
    }
}
