package app.dialog.wheel;

/**格式化标签提供者
 * */
public interface LabelProvider {
    /**获取格式化后的标签文字*/
    String getLabel();
}
