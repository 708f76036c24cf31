/*
 * Wraps the Tuya Home SDK calls the app makes for accounts, homes and devices behind one shared
 * instance. Methods that take an email-or-phone string use ValidatorUtil.isEmail to pick the email
 * or phone form of the SDK call, so one method covers both kinds of login, registration, code
 * request and password reset. The home methods pass SDK results on to the caller's callback and
 * skip a null one. saveUser writes the app's user profile to the local database on a background
 * thread, filling in default profile values for a user not yet stored.
 */
package app.ui.tuya.service;

import android.content.Context;

import app.database.dao.DataManager;
import app.executor.TaskExecutor;
import app.util.DateUtil;
import app.util.LogUtil;

import com.alibaba.fastjson.JSON;
import com.smart.trampoline.activity.BindSexAndBirthActivity;
import com.smart.trampoline.activity.user.model.RunDaoUser;
import com.tuya.smart.android.common.utils.ValidatorUtil;
import com.tuya.smart.android.user.api.ILoginCallback;
import com.tuya.smart.android.user.api.ILogoutCallback;
import com.tuya.smart.android.user.api.IRegisterCallback;
import com.tuya.smart.android.user.api.IResetPasswordCallback;
import com.tuya.smart.android.user.api.IValidateCallback;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.callback.ITuyaGetHomeListCallback;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDevice;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TuyaHomeService {

    /**
     * The JVM runs this holder's initializer once, on first access, so getInstance builds the
     * shared instance lazily without any locking.
     */
    public static class InstanceHolder {
        public static final TuyaHomeService INSTANCE = new TuyaHomeService();

        public static TuyaHomeService getInstance() {
            return INSTANCE;
        }
    }

    public TuyaHomeService() {

    }

    public static TuyaHomeService getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * The SDK takes the ids as a JSON array string, so the single id is wrapped in a list first;
     * for example, id abc becomes ["abc"].
     */
    public void addBleLinkTask(String devId) {
        List<String> deviceIds = new ArrayList<>();
        deviceIds.add(devId);
        TuyaHomeSdk.getBleManager().addScanLinkTaskIds(JSON.toJSONString(deviceIds));
    }

    /**
     * Adapts the SDK's IResultCallback to the caller's IValidateCallback; unlike the home methods
     * there is no null check, so callback must not be null.
     */
    public void sendRegisterEmailCode(String countryCode, String email, IValidateCallback callback) {
        TuyaHomeSdk.getUserInstance().getRegisterEmailValidateCode(countryCode, email, new IResultCallback() {
            @Override
            public void onError(String errorCode, String errorMessage) {
                callback.onError(errorCode, errorMessage);
            }

            @Override
            public void onSuccess() {
                callback.onSuccess();
            }
        });
    }

    public void createHome(ITuyaHomeResultCallback resultCallback) {
        List<String> rooms = new ArrayList<>();
        rooms.add("default room");
        // Creates a home with a fixed name and one fixed room; the result goes to resultCallback
        // only if it isn't null.
        TuyaHomeSdk.getHomeManagerInstance().createHome("default Home", 0, 0, "", rooms, new ITuyaHomeResultCallback() {
            @Override
            public void onSuccess(HomeBean bean) {
                if (resultCallback != null) {
                    resultCallback.onSuccess(bean);
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                if (resultCallback != null) {
                    resultCallback.onError(errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * Shorthand for the case that is not a registration.
     */
    public void sendValidateCode(String countryCode, String emailOrPhone, IValidateCallback callback) {
        sendValidateCodeByType(countryCode, emailOrPhone, false, callback);
    }

    /**
     * An email gets either the registration code or the plain email code, depending on toRegister.
     * Anything else is treated as a phone number and gets the same phone code whatever toRegister
     * is.
     */
    public void sendValidateCodeByType(String countryCode, String emailOrPhone, boolean toRegister, IValidateCallback callback) {
        if (ValidatorUtil.isEmail(emailOrPhone)) {
            if (toRegister) {
                sendRegisterEmailCode(countryCode, emailOrPhone, callback);
            } else {
                TuyaHomeSdk.getUserInstance().getEmailValidateCode(countryCode, emailOrPhone, callback);
            }
        } else {
            TuyaHomeSdk.getUserInstance().getValidateCode(countryCode, emailOrPhone, callback);
        }
    }


    /**
     * Each call asks the SDK for a device instance bound to devId and logs the id first.
     */
    public ITuyaDevice getDevice(String devId) {
        LogUtil.debug("initDevice  devId:" + devId);
        return TuyaHomeSdk.newDeviceInstance(devId);
    }

    public boolean isBleOnline(String devId) {
        return TuyaHomeSdk.getBleManager().isBleLocalOnline(devId);
    }

    public void getTuyaHomeList(ITuyaGetHomeListCallback resultCallback) {
        TuyaHomeSdk.getHomeManagerInstance().queryHomeList(resultCallback);
    }

    public void login(String countryCode, String emailOrPhone, String pwd, ILoginCallback callback) {
        if (ValidatorUtil.isEmail(emailOrPhone)) {
            TuyaHomeSdk.getUserInstance().loginWithEmail(countryCode, emailOrPhone, pwd, callback);
        } else {
            TuyaHomeSdk.getUserInstance().loginWithPhonePassword(countryCode, emailOrPhone, pwd, callback);
        }
    }

    /**
     * Uses the same null-callback guard as createHome.
     */
    public void getHomeDetail(long homeId, ITuyaHomeResultCallback resultCallback) {
        TuyaHomeSdk.newHomeInstance(homeId).getHomeDetail(new ITuyaHomeResultCallback() {
            @Override
            public void onSuccess(HomeBean bean) {
                if (resultCallback != null) {
                    resultCallback.onSuccess(bean);
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                if (resultCallback != null) {
                    resultCallback.onError(errorCode, errorMsg);
                }
            }
        });
    }

    public void register(String countryCode, String emailOrPhone, String pwd, String code, IRegisterCallback callback) {
        if (ValidatorUtil.isEmail(emailOrPhone)) {
            TuyaHomeSdk.getUserInstance().registerAccountWithEmail(countryCode, emailOrPhone, pwd, code, callback);
        } else {
            TuyaHomeSdk.getUserInstance().registerAccountWithPhone(countryCode, emailOrPhone, pwd, code, callback);
        }
    }

    public void resetPassword(String countryCode, String emailOrPhone, String pwd, String code, IResetPasswordCallback callback) {
        if (ValidatorUtil.isEmail(emailOrPhone)) {
            TuyaHomeSdk.getUserInstance().resetEmailPassword(countryCode, emailOrPhone, pwd, code, callback);
        } else {
            TuyaHomeSdk.getUserInstance().resetPhonePassword(countryCode, emailOrPhone, pwd, code, callback);
        }
    }

    public void logout(ILogoutCallback logoutCallback) {
        TuyaHomeSdk.getUserInstance().logout(logoutCallback);
    }

    /**
     * A null user does nothing. The lookup and the write run on TaskExecutor, so this method
     * returns before the database changes.
     */
    public void saveUser(Context context, RunDaoUser user) {
        if (user == null) {
            return;
        }
        TaskExecutor.getInstance().execute(() -> {
            RunDaoUser stored = DataManager.getInstance(context).getUser(user.getUserId());
            if (stored == null) {
                LogUtil.debug("database  insert action===========");
                // A user not yet stored gets a height of 170, a weight of 55, SEX_MAN and a
                // birthday 28 years before today; these replace whatever the passed object held.
                user.setHeight(170);
                user.setWeight(55.0F);
                user.setSex(BindSexAndBirthActivity.SEX_MAN);
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.YEAR,-28);
                // Calendar months count from 0, hence the +1; for example, a Calendar month of 2
                // is passed as 3.
                String birthDay = DateUtil.getDateStr(calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH)+1,calendar.get(Calendar.DATE));
                user.setBirthDay(birthDay);
                DataManager.getInstance(context).insertUser(user);
            } else {
                LogUtil.debug("database  update action===========");
                // The row is matched by its id, which a user made from the account doesn't have.
                user.setRecordId(stored.getRecordId());
                // The update writes the passed user's fields over the stored row, so nothing is
                // merged from the stored copy except its record id.
                DataManager.getInstance(context).updateUser(user);
            }
        });
    }

}
