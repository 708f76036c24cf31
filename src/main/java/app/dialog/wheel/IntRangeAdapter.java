package app.dialog.wheel;

/**针对具体的Int 类型范围数组
 * */
public class IntRangeAdapter implements WheelAdapter {
    public int minValue;
    public int maxValue;

    /**
     * Constructor
     * @param minValue the wheel min value
     * @param maxValue the wheel max value
     */
    public IntRangeAdapter(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public int getItemsCount() {
        // Both ends are inclusive, e.g. 1..5 gives 5 items.
        return maxValue - minValue + 1;
    }

    @Override
    public Object getItem(int index) {
        // An out-of-range index returns 0, which cannot be told apart from a real value 0.
        if (index >= 0 && index < getItemsCount()) {
            return minValue + index;
        }
        return 0;
    }

    @Override
    public int indexOf(Object o) {
        try {
            // Null or a non-Integer throws and gives -1. Integers outside min..max are not checked
            // and give an index outside 0..count-1.
            return (int) o - minValue;
        } catch (Exception e) {
            return -1;
        }
    }
}
