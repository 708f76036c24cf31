/*
 * Repeated task that plays out a fling. The first run clamps the starting velocity to ±2000. Each
 * run moves totalScrollY by velocity × TASK_PERIOD_MS / 1000, keeps a non-looping wheel inside its
 * bounds with a ±40 bounce, cuts the speed by 20 and posts 1000 (redraw). When |velocity| falls to
 * 20 or below, the wheel's future task is cancelled and 2000 is posted, which WheelHandler turns
 * into a FLING smooth scroll.
 */
package app.dialog.wheel;

import com.smart.trampoline.view.pickview.WheelView;

import java.util.TimerTask;

/**用户快速滑动，松开手指之后处理的任务事件
 * */
public final class FlingTask extends TimerTask {

    public final float initialVelocity;
    public float velocity;
    public final WheelView wheel;



    public FlingTask(WheelView wheel, float initialVelocity) {
        this.wheel = wheel;
        this.initialVelocity = initialVelocity;
        // 初始设置为标记值，表示速度尚未初始化
        this.velocity = Integer.MAX_VALUE;
    }

    @Override
    public final void run() {
        /*首次运行时初始化速度，并限制最大速度*/
        if (velocity == Integer.MAX_VALUE) {
            // For example, -3500 becomes -2000 and 1500 is kept as it is.
            if (Math.abs(initialVelocity) > 2000.0F) {
                if (initialVelocity > 0.0F) {
                    this.velocity = 2000.0F;
                } else {
                    this.velocity = -2000.0F;
                }
            } else {
                this.velocity = initialVelocity;
            }
        }
        //判断当前速度值如果是在0-20 的范围内，则快速情况回归到中心位置
        if (Math.abs(this.velocity) >= 0.0F && Math.abs(this.velocity) <= 20.0F) {
            wheel.cancelFuture();
            wheel.handler.sendEmptyMessage(2000);
        } else {
            //当前时间差值间隔内的移动距离
            int stepOffset = (int) (this.velocity * WheelView.TASK_PERIOD_MS / 1000.0F);
            //当前时间差值间隔内的偏移量，拖动过程不断计算拖动产生的偏移量
            this.wheel.totalScrollY -= stepOffset;
            if (!this.wheel.isLoop) {
                //结合当前拖拽 计算向上和向下的偏移边界
                float topLimit = -this.wheel.initPosition * this.wheel.itemHeight;
                float bottomLimit = (this.wheel.getItemsCount() - 1
                        - this.wheel.initPosition) * this.wheel.itemHeight;
                double quarterItem = this.wheel.itemHeight * 0.25;
                if (this.wheel.totalScrollY - quarterItem < topLimit) {
                    // The limit becomes the position before this step. A step that keeps heading
                    // toward the edge is undone and bounced below, while a step moving away passes
                    // through.
                    topLimit = this.wheel.totalScrollY + stepOffset;
                } else if (this.wheel.totalScrollY + quarterItem > bottomLimit) {
                    bottomLimit = this.wheel.totalScrollY + stepOffset;
                }

                //越界时停在边界并反向回弹
                if (this.wheel.totalScrollY <= topLimit) {
                    // 40 drops to 20 after the decay below, so the next run stops and posts 2000.
                    this.velocity = 40.0F;
                    this.wheel.totalScrollY = (int) topLimit;
                } else if (this.wheel.totalScrollY >= bottomLimit) {
                    this.wheel.totalScrollY = (int) bottomLimit;
                    this.velocity = -40.0F;
                }
            }

            /*按固定幅度减小速度，再次滚动
             * */
            if (this.velocity < 0.0F) {
                this.velocity = this.velocity
                        + 20.0F;
            } else {
                this.velocity = this.velocity
                        - 20.0F;
            }

            this.wheel.handler.sendEmptyMessage(1000);
        }
    }
}
