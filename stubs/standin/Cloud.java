/*
 * Stand-in for the Tuya SDK, written for this app; it is not the real SDK.
 */
package standin;

import android.app.Application;
import android.os.Handler;

import com.tuya.smart.android.ble.api.BleScanListener;
import com.tuya.smart.android.ble.api.ITuyaBleConfigListener;
import com.tuya.smart.android.ble.bean.ScanDeviceBean;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.ValidatorUtil;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * What the SDK talks to outside the phone: the account service, the cloud's homes and devices,
 * and the trampolines within Bluetooth range. All state is in memory; it starts empty when the app
 * calls TuyaHomeSdk.init, once per process (per Application under Robolectric). Requests change
 * the state at once; their results reach the caller later, posted to the main thread, as the SDK's
 * do. Called on the main thread.
 */
public class Cloud {
    public static final String TAG = "StandIn";

    /** Phone codes serve both registering and resetting; e-mail codes serve one of them. */
    public static final String PURPOSE_ANY = "any";
    public static final String PURPOSE_REGISTER = "register";
    public static final String PURPOSE_RESET = "reset";

    /** A refused request: an error code and a message a person can read. */
    public static class Failure extends Exception {
        public final String code;

        public Failure(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    public interface Work<T> {
        T run() throws Failure;
    }

    public interface Task {
        void run() throws Failure;
    }

    public interface Done<T> {
        void onDone(T result);
    }

    public interface Fail {
        void onFail(String code, String message);
    }

    interface Event {
        void deliver(IDevListener listener);
    }

    static class Account {
        String uid, username, mobile, phoneCode, password;
    }

    static class Code {
        String value, purpose;
    }

    static class Home {
        long id;
        String name;
        String ownerUid;
    }

    /** A device bound to a home; its id is the trampoline's id. */
    static class BoundDevice {
        String devId, name;
        long homeId;
    }

    static class Trampoline {
        String id, name, address;
    }

    static Application application;
    static final Random random = new Random();

    /** Accounts and their pending codes by account key (see accountKey). */
    static final Map<String, Account> accounts = new HashMap<>();
    static final Map<String, Code> codes = new HashMap<>();
    /** The last code sent to each account key, kept after it is used. */
    static final Map<String, String> lastCodes = new HashMap<>();
    /** Account key of the logged-in account; null when logged out. */
    static String sessionKey;
    static int uidCount;

    static final Map<Long, Home> homes = new LinkedHashMap<>();
    static long lastHomeId;
    /** Bound devices in the order they were paired. */
    static final Map<String, BoundDevice> devices = new LinkedHashMap<>();
    static final Map<String, List<IDevListener>> listeners = new HashMap<>();

    /** Trampolines within Bluetooth range, by id. */
    static final Map<String, Trampoline> inRange = new LinkedHashMap<>();
    /** Ids of trampolines the phone holds a Bluetooth link to. */
    static final Set<String> linked = new HashSet<>();
    /** Ids waiting to be linked as soon as the trampoline is in range. */
    static final Set<String> linkTasks = new HashSet<>();
    static BleScanListener scanListener;
    /** Pairings started and not yet done, by trampoline id. */
    static final Map<String, ITuyaBleConfigListener> configs = new HashMap<>();

    public static void init(Application app) {
        application = app;
        accounts.clear();
        codes.clear();
        lastCodes.clear();
        sessionKey = null;
        uidCount = 0;
        homes.clear();
        lastHomeId = 1000;
        devices.clear();
        listeners.clear();
        inRange.clear();
        linked.clear();
        linkTasks.clear();
        scanListener = null;
        configs.clear();
    }

    public static void post(Runnable runnable) {
        new Handler(application.getMainLooper()).post(runnable);
    }

    /** Runs work now and posts its result, or its failure, to the main thread. */
    public static <T> void call(Work<T> work, Done<T> done, Fail fail) {
        try {
            T result = work.run();
            post(() -> done.onDone(result));
        } catch (Failure f) {
            post(() -> fail.onFail(f.code, f.getMessage()));
        }
    }

    /** As call, for work without a result. */
    public static void run(Task task, Runnable done, Fail fail) {
        try {
            task.run();
            post(done);
        } catch (Failure f) {
            post(() -> fail.onFail(f.code, f.getMessage()));
        }
    }

    /** E-mail addresses are one account whatever the country code; phone numbers are per country. */
    static String accountKey(String countryCode, String account) {
        if (ValidatorUtil.isEmail(account)) {
            return account.toLowerCase(Locale.ROOT);
        }
        return countryCode + " " + account;
    }

    // ----- account service

    /** Sends a fresh six-digit code to the account; it reaches the user through the log. */
    public static void sendCode(String purpose, String countryCode, String account) throws Failure {
        String key = accountKey(countryCode, account);
        if (PURPOSE_REGISTER.equals(purpose) && accounts.containsKey(key)) {
            throw new Failure("USER_EXISTS", "This account is already registered.");
        }
        if (PURPOSE_RESET.equals(purpose) && !accounts.containsKey(key)) {
            throw new Failure("USER_NOT_EXISTS", "This account does not exist.");
        }
        Code code = new Code();
        code.value = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        code.purpose = purpose;
        codes.put(key, code);
        lastCodes.put(key, code.value);
        L.d(TAG, "Verification code for " + account + " (country code " + countryCode + "): " + code.value);
    }

    /** A code is good once, for its account and purpose. */
    static void useCode(String key, String purpose, String value) throws Failure {
        Code code = codes.get(key);
        if (code == null || !code.value.equals(value)
                || !(PURPOSE_ANY.equals(code.purpose) || code.purpose.equals(purpose))) {
            throw new Failure("VALIDATE_CODE_ERROR", "The verification code is wrong.");
        }
        codes.remove(key);
    }

    /** Creates the account and logs it in. */
    public static User register(String countryCode, String account, String password, String code) throws Failure {
        String key = accountKey(countryCode, account);
        if (accounts.containsKey(key)) {
            throw new Failure("USER_EXISTS", "This account is already registered.");
        }
        useCode(key, PURPOSE_REGISTER, code);
        Account a = new Account();
        a.uid = String.format(Locale.ROOT, "u%07d", ++uidCount);
        a.username = account;
        a.mobile = ValidatorUtil.isEmail(account) ? "" : account;
        a.phoneCode = countryCode;
        a.password = password;
        accounts.put(key, a);
        sessionKey = key;
        return currentUser();
    }

    public static void resetPassword(String countryCode, String account, String code, String newPassword) throws Failure {
        String key = accountKey(countryCode, account);
        Account a = accounts.get(key);
        if (a == null) {
            throw new Failure("USER_NOT_EXISTS", "This account does not exist.");
        }
        useCode(key, PURPOSE_RESET, code);
        a.password = newPassword;
    }

    public static User login(String countryCode, String account, String password) throws Failure {
        String key = accountKey(countryCode, account);
        Account a = accounts.get(key);
        if (a == null) {
            throw new Failure("USER_NOT_EXISTS", "This account does not exist.");
        }
        if (!a.password.equals(password)) {
            throw new Failure("USER_PASSWD_WRONG", "The password is wrong.");
        }
        sessionKey = key;
        return currentUser();
    }

    public static void logout() {
        sessionKey = null;
    }

    /** The logged-in user, or null. */
    public static User currentUser() {
        Account a = sessionKey == null ? null : accounts.get(sessionKey);
        if (a == null) {
            return null;
        }
        return new User(a.uid, a.username, a.username, a.mobile, a.phoneCode);
    }

    public static boolean isSession(String uid) {
        Account a = sessionKey == null ? null : accounts.get(sessionKey);
        return a != null && a.uid.equals(uid);
    }

    static Account sessionAccount() throws Failure {
        Account a = sessionKey == null ? null : accounts.get(sessionKey);
        if (a == null) {
            throw new Failure("USER_SESSION_LOST", "Please log in first.");
        }
        return a;
    }

    // ----- homes and devices of the logged-in account

    public static List<HomeBean> queryHomes() throws Failure {
        Account a = sessionAccount();
        List<HomeBean> list = new ArrayList<>();
        for (Home home : homes.values()) {
            if (home.ownerUid.equals(a.uid)) {
                list.add(homeBean(home));
            }
        }
        return list;
    }

    public static HomeBean createHome(String name) throws Failure {
        Account a = sessionAccount();
        Home home = new Home();
        home.id = ++lastHomeId;
        home.name = name;
        home.ownerUid = a.uid;
        homes.put(home.id, home);
        return homeBean(home);
    }

    public static HomeBean homeDetail(long homeId) throws Failure {
        return homeBean(ownHome(homeId));
    }

    static Home ownHome(long homeId) throws Failure {
        Account a = sessionAccount();
        Home home = homes.get(homeId);
        if (home == null || !home.ownerUid.equals(a.uid)) {
            throw new Failure("HOME_NOT_EXISTS", "This home does not exist.");
        }
        return home;
    }

    static HomeBean homeBean(Home home) {
        List<DeviceBean> list = new ArrayList<>();
        for (BoundDevice device : devices.values()) {
            if (device.homeId == home.id) {
                list.add(deviceBean(device));
            }
        }
        return new HomeBean(home.id, home.name, list);
    }

    /** The cloud learns a trampoline's state from the phone linked to it, so online is the link. */
    static DeviceBean deviceBean(BoundDevice device) {
        return new DeviceBean(device.devId, device.name, linked.contains(device.devId));
    }

    static BoundDevice ownDevice(String devId) throws Failure {
        Account a = sessionAccount();
        BoundDevice device = devices.get(devId);
        if (device == null || !homes.get(device.homeId).ownerUid.equals(a.uid)) {
            throw new Failure("DEVICE_NOT_EXISTS", "This device does not exist.");
        }
        return device;
    }

    public static void renameDevice(String devId, String name) throws Failure {
        ownDevice(devId).name = name;
        notifyListeners(devId, l -> l.onDevInfoUpdate(devId));
    }

    /** Unbinds the device from its home; the trampoline drops its link and can be paired again. */
    public static void removeDevice(String devId) throws Failure {
        ownDevice(devId);
        devices.remove(devId);
        linked.remove(devId);
        linkTasks.remove(devId);
        notifyListeners(devId, l -> l.onRemoved(devId));
    }

    public static void addListener(String devId, IDevListener listener) {
        List<IDevListener> list = listeners.get(devId);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(devId, list);
        }
        list.add(listener);
    }

    public static void removeListener(String devId, IDevListener listener) {
        List<IDevListener> list = listeners.get(devId);
        if (list != null) {
            list.remove(listener);
        }
    }

    /** Delivered on the main thread to the listeners registered for devId at that time. */
    static void notifyListeners(String devId, Event event) {
        post(() -> {
            List<IDevListener> list = listeners.get(devId);
            if (list == null) {
                return;
            }
            for (IDevListener listener : new ArrayList<>(list)) {
                event.deliver(listener);
            }
        });
    }

    // ----- Bluetooth

    /** Bound devices not linked yet are linked now if in range, or as soon as they come in range. */
    public static void addLinkTasks(List<String> devIds) {
        for (String devId : devIds) {
            if (devices.containsKey(devId) && !linked.contains(devId)) {
                linkTasks.add(devId);
                linkIfInRange(devId);
            }
        }
    }

    static void linkIfInRange(String devId) {
        if (linkTasks.contains(devId) && inRange.containsKey(devId)) {
            linkTasks.remove(devId);
            linked.add(devId);
            L.d(TAG, "Trampoline " + devId + " linked");
            notifyListeners(devId, l -> l.onStatusChanged(devId, true));
        }
    }

    public static boolean isLinked(String devId) {
        return linked.contains(devId);
    }

    /** Finds the unbound trampolines in range now, and those that come in range until stopScan. */
    public static void startScan(BleScanListener listener) {
        scanListener = listener;
        for (Trampoline trampoline : inRange.values()) {
            if (!devices.containsKey(trampoline.id)) {
                found(trampoline);
            }
        }
    }

    public static void stopScan() {
        scanListener = null;
    }

    static void found(Trampoline trampoline) {
        BleScanListener listener = scanListener;
        ScanDeviceBean bean = new ScanDeviceBean(trampoline.name, trampoline.address, trampoline.id);
        post(() -> {
            if (scanListener == listener) {
                listener.onDeviceFound(bean);
            }
        });
    }

    /**
     * Pairs the trampoline into the home: bound under its own id and name, and linked. Done on the
     * main thread, unless stopConfig comes first.
     */
    public static void startConfig(long homeId, String id, ITuyaBleConfigListener listener) {
        configs.put(id, listener);
        post(() -> {
            if (configs.get(id) != listener) {
                return;
            }
            configs.remove(id);
            try {
                listener.onSuccess(pair(homeId, id));
            } catch (Failure f) {
                listener.onFail(f.code, f.getMessage());
            }
        });
    }

    public static void stopConfig(String id) {
        configs.remove(id);
    }

    static DeviceBean pair(long homeId, String id) throws Failure {
        Home home = ownHome(homeId);
        Trampoline trampoline = inRange.get(id);
        if (trampoline == null) {
            throw new Failure("DEVICE_NOT_FOUND", "The trampoline is out of Bluetooth range.");
        }
        if (devices.containsKey(id)) {
            throw new Failure("DEVICE_ALREADY_BOUND", "The trampoline is already paired.");
        }
        BoundDevice device = new BoundDevice();
        device.devId = id;
        device.name = trampoline.name;
        device.homeId = home.id;
        devices.put(id, device);
        linked.add(id);
        L.d(TAG, "Trampoline " + id + " paired into home " + home.id);
        return deviceBean(device);
    }
}
