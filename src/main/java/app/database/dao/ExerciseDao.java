/*
 * Exercise-record persistence that DataManager delegates to. Single reads take a user, a device
 * and a date, list reads take a date range, and deletes take a record id plus a user id.
 */
package app.database.dao;

import com.smart.trampoline.database.ExerciseData;

import java.util.List;

public interface ExerciseDao {
    void updateExercise(ExerciseData exerciseData);
    void insertExercise(ExerciseData exerciseData);
    ExerciseData getExercise(String userId, String devId, String date);
    void deleteExercise(int id, String userId);
    List<ExerciseData> getExerciseList(String userId, String devId, String startDate, String endDate);
    /**
     * 获取某个设备最新的一条锻炼记录
     */
    ExerciseData getLatestExercise(String userId, String deviceId);
}
