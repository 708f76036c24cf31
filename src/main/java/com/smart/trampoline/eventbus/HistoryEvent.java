/*
 * Holds a device ID with two payload strings, dpStr and hexStr, as a plain mutable holder. Values
 * are set field by field through public fields or setters, and toString prints all three.
 */
package com.smart.trampoline.eventbus;

public class HistoryEvent {

    public String dpStr;
    public String hexStr;
    public String devId;

   /**
    * Leaves all three strings null until a setter or a direct field write fills them.
    */
   public HistoryEvent() {
    }

    public String getDevId() {
        return devId;
    }

    public String getDpStr() {
        return dpStr;
    }

    public String getHexStr() {
        return hexStr;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public void setDpStr(String dpStr) {
        this.dpStr = dpStr;
    }

    public void setHexStr(String hexStr) {
        this.hexStr = hexStr;
    }

    @Override
    public String toString() {
        return "HistoryEvent{" +
                "devId='" + devId + '\'' +
                ", dpStr='" + dpStr + '\'' +
                ", hexStr='" + hexStr + '\'' +
                '}';
    }
}
