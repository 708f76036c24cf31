/*
 * Plain holder for one day of chart data: a count, a month, a day and a target count that only
 * setTargetCount sets. Getters return the public fields unchanged.
 */
package app.dialog.value;

/**柱状图中一天的数据：运动计数、月、日和运动目标
 * */
public class Range {
    /**运动计数，柱子的高度*/
    public int count;
    public int getTargetCount() {
        return targetCount;
    }
    /**设置当天的运动目标*/
    public void setTargetCount(int targetCount) {
        this.targetCount = targetCount;
    }
    /**当天的运动目标，折线的高度*/
    public int targetCount;

    public int getDay() {
        return day;
    }

    public int getMonth() {
        return month;
    }

    public int getCount() {
        return count;
    }

    /**月*/
    public int month;
    /**日*/
    public int day;
    /**
     * Leaves count, month, day and targetCount at 0.
     */
    public Range() {
    }
    /**
     * Values are stored as given; targetCount stays 0.
     */
    public Range(int count, int month, int day) {
        this.count = count;
        this.month = month;
        this.day = day;
    }


}
