package app.database.dao;

import com.smart.trampoline.activity.user.model.RunDaoUser;

/**
 * DataManager obtains the implementation from AppDatabase.userDao().
 */
public interface UserDao {
    void updateUser(RunDaoUser user);

    void insertUser(RunDaoUser user);
    RunDaoUser getUser(String userId);
}
