package app.dialog.value;

/**动态取值空间范围（需要生成多少范围内的值，范围的间距大小值）在该范围内的刻度有多少
 * DynamicRange
 * */
public class Range {
    /**范围开始值*/
    public int start;
    public int getCurrent() {
        return current;
    }
    /**设置当前范围内小区域内的某一个具体值*/
    public void setCurrent(int current) {
        this.current = current;
    }
    /**当前取的值在范围内小区域内的具体值*/
    public int current;

    public int getStep() {
        return step;
    }

    public int getEnd() {
        return end;
    }

    public int getStart() {
        return start;
    }

    /**范围结束值*/
    public int end;
    /**范围间隔值*/
    public int step;
    /**
     * All fields stay 0 until assigned.
     */
    public Range() {
    }
    /**
     * Values are stored as given, with no ordering or step check; current stays 0.
     */
    public Range(int start, int end, int step) {
        this.start = start;
        this.end = end;
        this.step = step;
    }


}
