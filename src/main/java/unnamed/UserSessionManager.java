/*
 * Keeps the logged-in customer as one LocalUserInfo row in a local database, with a copy on the
 * singleton that loadUserInfo fills on first read and saveUserInfo replaces on each successful
 * write. Login copies the server's user data onto the current record and saves it; logout resets
 * two push settings in CacheStore and then saves null, which deletes all rows. Readers using
 * getCurrentUserInfo never get null: with nothing stored they get a fresh, unsaved LocalUserInfo.
 * The navigation helpers start the next screen, then post a broadcast Runnable on a Handler two
 * seconds later.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.j256.ormlite.dao.Dao;
import com.torvonor.yunju.controller.activity.TorvonorMainActivity;
import com.torvonor.yunju.controller.activity.customer.join.CustomerLoginActivity;
import com.torvonor.yunju.controller.base.TorvonorBaseActivity;
import com.torvonor.yunju.db.dao.LocalUserInfoDao;
import com.torvonor.yunju.db.helper.LocalUserDataHelper;
import com.torvonor.yunju.db.model.LocalUserInfo;
import com.torvonor.yunju.http.response.UserRespBean;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class UserSessionManager {

    private static UserSessionManager instance = null;
    /**客户信息数据库帮助类*/
    private LocalUserDataHelper dataHelper = null;
    /**客户信息bean*/
    private LocalUserInfo userInfo = null;

    public static UserSessionManager getInstance()
    {
        if (instance == null) {
            synchronized (UserSessionManager.class)
            {
                instance = new UserSessionManager();
            }
        }
        return instance;
    }

    /**跳到登录界面并退出登录*/
    public static final void logoutAndGoToLogin(TorvonorBaseActivity activity) {
        // The stored user is cleared before the login screen starts, so the new screen already
        // sees a logged-out state.
        logout();

        Intent intent = new Intent(activity, CustomerLoginActivity.class);
        activity.startActivity(intent);

        // new Handler() binds to the calling thread's Looper, so this must be called from a thread
        // that has one, such as the UI thread.
        new Handler().postDelayed(new LoginRootUpdateRunnable(activity), 2000L);
    }

    /**登录并跳到首页*/
    public static final void loginAndGoToMain(TorvonorBaseActivity activity, UserRespBean.UserData data) {
        // Saved before navigation so the main screen reads the new user.
        saveUserData(data);

        Intent intent = new Intent(activity, TorvonorMainActivity.class);
        activity.startActivity(intent);

        new Handler().postDelayed(new MainRootUpdateRunnable(activity), 2000L);
    }

    /**保存用户数据*/
    public static final void saveUserData(UserRespBean.UserData data) {
        // A null payload leaves the stored user unchanged.
        if (data == null)
            return;

        // gets the current user info
        LocalUserInfo user = getCurrentUserInfo();

        // Fields are written onto the existing record or a fresh one, so anything not set below
        // keeps its earlier value.
        user.setCustomerId(data.uid);
        user.setCustomerName(data.nickName);
        user.setRealName(data.realName);
        user.setIdentityCard(data.identityCard);
        user.setEmailAddress(data.email);
        user.setPhoneNum(data.phoneNumber);
        user.setGender(data.gender);
        user.setUserPicUrl(data.headIconUrl);

        user.setCreateDate(data.createDate);
        user.setAge(data.age);
        user.setType(data.type);
        user.setProfessionId(data.professionId);

        user.setCityId(data.cityCode);
        user.setInviteCode(data.inviteCode);
        user.setComeinCode(data.comeinCode);
        user.setPersonalityId(data.personalityId);

        user.setToken(data.token);
        user.setInterest(data.interest);
        user.setStatus(data.status);
        user.setPassword(data.password);
        user.setWxUserInfoId(data.wxUserInfoId);
        user.setRpUserInfoId(data.rpUserInfoId);

        user.setQqUserInfoId(data.qqUserInfoId);
        user.setWbUserInfoId(data.wbUserInfoId);

        // The server's existPaymentPwd goes into the pay password field; isPayPasswordSet later
        // reads that field as a boolean.
        user.setPayPassword(data.existPaymentPwd);

        // saves the user
        UserSessionManager.getInstance().saveUserInfo(user);
    }

    /**保存支付密码*/
    public static final void savePayPassword(String payPassword) {
        LocalUserInfo user = getCurrentUserInfo();

        // An empty value keeps the stored one, but the record is still saved.
        if (!TextUtils.isEmpty(payPassword))
            user.setPayPassword(payPassword);

        // saves the user
        UserSessionManager.getInstance().saveUserInfo(user);
    }

    /**是否已登录*/
    public static final boolean isLoggedIn() {
        // Both the customer id and the token must be non-empty; for example, a record with an id
        // but no token counts as logged out.
        return !TextUtils.isEmpty(getCurrentUserInfo().getCustomerId()) && !TextUtils.isEmpty(getCurrentUserInfo().getToken());
    }

    /**是否已设置支付密码*/
    public static final boolean isPayPasswordSet() {
        // Reads the pay password field, filled from existPaymentPwd by saveUserData, as a boolean
        // with false as the fallback.
        return FormatUtils.getBoolean(getCurrentUserInfo().getPayPassword(), false);
    }

    /**是否已绑定Rp账号*/
    public static final boolean isRpBound() {
        // Bound only when the stored id converts to a number above 0; the fallback of -1 also
        // counts as unbound.
        return FormatUtils.getInt(getCurrentUserInfo().getRpUserInfoId(), -1) > 0;
    }

    /**是否已绑定微博*/
    public static final boolean isWbBound() {
        return FormatUtils.getInt(getCurrentUserInfo().getWbUserInfoId(), -1) > 0;
    }

    /**是否已绑定QQ*/
    public static final boolean isQqBound() {
        return FormatUtils.getInt(getCurrentUserInfo().getQqUserInfoId(), -1) > 0;
    }

    /**注销*/
    public static final void logout() {
        // 注销
        onLogout();

        // 清空用户数据
        clearUserData();
    }

    /**清空用户数据*/
    public static final void clearUserData() {
        // 开启消息推送
        CacheStore.setPushMessage(true);

        // Runs before the user is cleared, so the account-prefixed key still uses the account that
        // is logging out.
        CacheStore.setPushBindService(false);

        // Saving null deletes every stored row and clears the in-memory copy.
        getInstance().saveUserInfo(null);
    }

    /**注销*/
    public static final void onLogout() {

    }

    /**获取当前的用户信息*/
    public static LocalUserInfo getCurrentUserInfo() {
        // A fresh record returned here is not saved, so changes to it are lost unless a caller
        // passes it to saveUserInfo.
        return getInstance().loadUserInfo() == null ? new LocalUserInfo() : getInstance().loadUserInfo();
    }

    /**获取当前的用户信息, 同getCurrentUserInfo*/
    public static LocalUserInfo getUserData() {
        return getCurrentUserInfo();
    }

    /**将当前登录用户的id md5后返回*/
    public static String getCustomerId2() {
        // Used by CacheStore as the per-account key prefix.
        return FormatUtils.md5(getCurrentUserInfo().getCustomerId());
    }


    /**
     * Obtained once on first use and reused afterwards.
     */
    private LocalUserDataHelper getDataHelper() {
        if (dataHelper == null) {
            dataHelper = LocalUserDataHelper.getHelper();
        }
        return dataHelper;
    }

    private void releaseDataHelper() {
    }

    /**将用户信息保存至数据库*/
    public boolean saveUserInfo(LocalUserInfo user) {
        LocalUserInfoDao dao = new LocalUserInfoDao();
        try {
            Dao<LocalUserInfo, String> userDao = getDataHelper().getLocalUserDataDao();
            // Deletes all rows before inserting, so at most one user is stored.
            dao.deleteAllUser(userDao);
            if (user != null)
                dao.addCustomer(userDao, user);
            // The in-memory copy changes only after the database calls succeed; on SQLException it
            // keeps its old value and false is returned.
            userInfo = user;
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        } finally {
            releaseDataHelper();
        }
    }


    /**从数据库加载用户信息*/
    public LocalUserInfo loadUserInfo() {
        // The cached copy wins; the database is read only while userInfo is null, such as after
        // startup or logout.
        if (userInfo != null) {
            return userInfo;
        }

        LocalUserInfoDao dao = new LocalUserInfoDao();
        List<LocalUserInfo> list = new ArrayList<>();
        try {
            Dao<LocalUserInfo, String> userDao = getDataHelper().getLocalUserDataDao();
            // On SQLException the list stays empty and the method returns null.
            list = dao.findAllUser(userDao);
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            releaseDataHelper();
        }
        if (list != null && list.size() > 0) {
            // Takes the first row; saveUserInfo keeps at most one.
            userInfo = list.get(0);
            return userInfo;
        }
        return null;
    }
}
