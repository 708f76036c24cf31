package app.dialog.wheel;

/**轮询设置条目选中监听者
 * */
public interface OnItemSelectedListener {
    /**条目选中后调用处理*/
    void onItemSelected(int index);
}
