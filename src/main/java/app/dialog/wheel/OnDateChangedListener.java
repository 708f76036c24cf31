package app.dialog.wheel;

/**日期改变监听者
 * */
public interface OnDateChangedListener {
    /**选中的日期时间改变时回调*/
    void onDateChanged(int year, int month, int day, int hour, int minute, int second);
}
