package app.dialog.wheel;

/**布局改变监听者
 * */
public interface OnLayoutListener {
    /**调用布局改变时操作处理*/
    void onLayout(int left, int top, int right, int bottom, int oldLeft, int oldTop);
}
