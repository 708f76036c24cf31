/*
 * Device-record persistence that DataManager delegates to; lookups, deletes and renames take both
 * user id and device id.
 */
package app.database.dao;

import com.smart.trampoline.database.DeviceInfo;

public interface DeviceInfoDao {
    void updateDevice(DeviceInfo deviceInfo);
    void insertDevice(DeviceInfo deviceInfo);
    DeviceInfo getDevice(String userId, String devId);
    void deleteDevice(String userId, String devId);
    void updateDeviceName(String userId, String devId, String deviceName);
}
