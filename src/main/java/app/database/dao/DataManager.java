/*
 * Single access point for stored users, devices and exercise records. getInstance builds one
 * shared instance from the first Context it receives, taking three DAOs from AppDatabase. Each
 * data method forwards its arguments unchanged to one DAO and returns that DAO's result. No
 * caching, validation or thread switching is added here, so each call runs on the caller's thread.
 */
package app.database.dao;

import android.content.Context;

import com.smart.trampoline.activity.user.model.RunDaoUser;
import com.smart.trampoline.database.AppDatabase;
import com.smart.trampoline.database.DeviceInfo;
import com.smart.trampoline.database.ExerciseData;

import java.util.List;

public class DataManager {

    public UserDao userDao;
    public ExerciseDao exerciseDao;
    public DeviceInfoDao deviceDao;
    /**
     * volatile so that the double-checked read in getInstance sees a fully constructed object from
     * any thread.
     */
    public volatile static DataManager instance = null;

    public DataManager() {
    }

    public DataManager(Context context) {
        // The user, exercise and device DAOs come from userDao, exerciseDao and deviceInfoDao
        // respectively.
        userDao = AppDatabase.getDatabase(context).userDao();
        exerciseDao = AppDatabase.getDatabase(context).exerciseDao();
        deviceDao = AppDatabase.getDatabase(context).deviceInfoDao();
    }

    /**
     * The Context matters only on the first call; later calls return the stored instance and
     * ignore their argument.
     */
    public static DataManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DataManager.class) {
                // The second check inside the lock stops two threads that both saw null from
                // building two instances.
                if (instance == null) {
                    instance = new DataManager(context);
                }
            }
        }
        return instance;
    }

    /*************user相关操作*************/

    public void insertUser(RunDaoUser user) {
        userDao.insertUser(user);
    }

    public void updateUser(RunDaoUser user) {
        userDao.updateUser(user);
    }

    public RunDaoUser getUser(String userId) {
        return userDao.getUser(userId);
    }

    /*************device相关操作*************/

    public void updateDevice(DeviceInfo deviceInfo) {
        deviceDao.updateDevice(deviceInfo);
    }

    public void insertDevice(DeviceInfo deviceInfo) {
        deviceDao.insertDevice(deviceInfo);
    }

    public DeviceInfo getDevice(String userId, String devId) {
        return deviceDao.getDevice(userId, devId);
    }

    public void deleteDevice(String userId, String devId) {
        deviceDao.deleteDevice(userId, devId);
    }

    public void updateDeviceName(String userId, String devId, String deviceName) {
        deviceDao.updateDeviceName(userId, devId, deviceName);
    }

    /*************exercise相关操作*************/

    public void updateExercise(ExerciseData exerciseData) {
        exerciseDao.updateExercise(exerciseData);
    }

    public void insertExercise(ExerciseData exerciseData) {
        exerciseDao.insertExercise(exerciseData);
    }

    public ExerciseData getExercise(String userId, String deviceId, String date) {
        return exerciseDao.getExercise(userId, deviceId, date);
    }

    /**
     * With ExerciseDaoImpl the row must match both id and userId, so a mismatched user deletes
     * nothing.
     */
    public void deleteExercise(int id, String userId) {
        exerciseDao.deleteExercise(id, userId);
    }

    /**
     * 获取该设备在开始日期和结束日期之间的锻炼记录，按日期升序
     */
    public List<ExerciseData> getExerciseList(String userId, String deviceId, String startDate, String endDate) {
        // With ExerciseDaoImpl both bounds are inclusive text comparisons, and no match yields an
        // empty list rather than null.
        return exerciseDao.getExerciseList(userId, deviceId, startDate, endDate);
    }

    /**
     * 获取某个设备最新的一条锻炼记录
     */
    public ExerciseData getLatestExercise(String userId, String deviceId) {
        // With ExerciseDaoImpl this is the row with the greatest exer_date text, or null when the
        // device has no records.
        return exerciseDao.getLatestExercise(userId, deviceId);
    }
}
