package app.dialog.wheel;

/** 轮询选项1参数对应的适配器
 * WheelAdapter
 */
public interface WheelAdapter<T> {

    /**
     * 获得轮询中对应取的条目的数目
     * @return the items count
     */
    int getItemsCount();

    /**
     * 根据序列获得其中的条目
     * @param index the item index
     * @return the wheel item
     */
    T getItem(int index);

    /**
     * 获得其中条目的索引位置取值
     * @param o the item
     * @return the item position or -1
     */
    int indexOf(T o);
}
