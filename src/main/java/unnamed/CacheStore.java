/*
 * Typed getters and setters over PreferenceHelper, each pairing one fixed preference key with a
 * default value. Many keys start with UserSessionManager.getCustomerId2(), a value derived from
 * the current customer id, so each account keeps its own copy of that value; keys without the
 * prefix are shared by the whole install. Getters cast the returned Object to the default's type,
 * which works because PreferenceHelper picks the typed SharedPreferences read from the class of
 * the default. A key must therefore always be written with the same Java type its getter uses as
 * default, or the typed read in SharedPreferences fails.
 */
package unnamed;

import com.torvonor.yunju.R;

import quabelia.architecture.utils.UnifiedFileUtils;

public class CacheStore {
    /**获取当前页面的 标题栏高度*/
    public static final int getBarHeightCode() {
        // Returns 60 until an int is stored under this key.
        return (Integer) PreferenceHelper.getPreference("bar_height_code", 60);
    }

    /**用户分享媒体的价值标准*/
    public static final boolean setMediaWorthLevel(int val) {
        // Account-prefixed: a level saved while one customer is logged in is not seen after
        // switching to another customer.
        return PreferenceHelper.putPreference(UserSessionManager.getCustomerId2() + "_cacha_media_worth_level", val);
    }

    /**保存启动应用之后第一次检测更新的时间*/
    public static final boolean setVersionUpdateDate(long val) {
        // Stored as a long; getVersionUpdateDate reads it with a 0L default, so both sides use the
        // Long branch of PreferenceHelper.
        return PreferenceHelper.putPreference("cacha_version_update_date", val);
    }

    /**保存用户绑定的手机号码*/
    public static final boolean setCellPhoneNum(String cellPhoneNum) {
        return PreferenceHelper.putPreference("cell_phone_num", cellPhoneNum);
    }

    /**保存是否绑定第三方推送服务*/
    public static final boolean setPushBindService(boolean val) {
        return PreferenceHelper.putPreference(UserSessionManager.getCustomerId2() + "_push_bind_service", val);
    }

    /**获取用户绑定的手机号码*/
    public static final String getCellPhoneNum() {
        // Empty string when no number has been saved.
        return (String) PreferenceHelper.getPreference("cell_phone_num", "");
    }

    /**保存程序闪屏数据*/
    public static final boolean setWelcomeData(String data) {
        // Raw JSON of the welcome request, shared by all accounts; AppDataManager treats an empty
        // result from getWelcomeData as a cache miss.
        return PreferenceHelper.putPreference("cacha_welcome_data", data);
    }

    /**保存是否接收消息推送*/
    public static final boolean setPushMessage(boolean enabled) {
        // Unlike setPushBindService this key has no account prefix, so the setting covers the
        // whole install.
        return PreferenceHelper.putPreference("_push_message", enabled);
    }

    /**获取程序闪屏数据*/
    public static final String getWelcomeData() {
        return (String) PreferenceHelper.getPreference("cacha_welcome_data", "");
    }

    /**保存地区数据*/
    public static final boolean setCityData(String data) {
        // Shared by all accounts; written both by the load path and by fetchCityData.
        return PreferenceHelper.putPreference("cacha_city_data", data);
    }

    /**保存用户是否读取过本地联系人列表*/
    public static final boolean setReadContactsList(boolean read) {
        return PreferenceHelper.putPreference(UserSessionManager.getCustomerId2() + "_cacha_read_contacts_list", read);
    }

    /**获取地区数据*/
    public static final String getCityData() {
        return (String) PreferenceHelper.getPreference("cacha_city_data", "");
    }

    /**保存配置数据*/
    public static final boolean setConfigData(String data) {
        // Shared by all accounts; written both by the load path and by fetchConfigData.
        return PreferenceHelper.putPreference("cacha_config_data", data);
    }

    /**保存用户是否读取常用工具的说明*/
    public static final boolean setReadShareTips(boolean read) {
        return PreferenceHelper.putPreference(UserSessionManager.getCustomerId2() + "_cacha_read_share_tips", read);
    }

    /**获取配置数据*/
    public static final String getConfigData() {
        return (String) PreferenceHelper.getPreference("cacha_config_data", "");
    }

    /**保存支持的银行卡列表*/
    public static final boolean setSupportBankList(String data) {
        return PreferenceHelper.putPreference("cacha_support_bank_list", data);
    }

    /**保存用户是否阅读过第一次提现说明*/
    public static final boolean setRedPackageTips(boolean read) {
        return PreferenceHelper.putPreference(UserSessionManager.getCustomerId2() + "_cacha_redpackage_tips", read);
    }

    /**获取支持的银行卡列表*/
    public static final String getSupportBankList() {
        return (String) PreferenceHelper.getPreference("cacha_support_bank_list", "");
    }

    /**保存项目数据*/
    public static final boolean setProjectList(String data) {
        // Account-prefixed, so getProjectList after a change of user returns that user's list or
        // an empty string.
        return PreferenceHelper.putPreference(UserSessionManager.getCustomerId2() + "_cacha_project_list", data);
    }

    /**保存用户是否阅读过二维码绑定微信号说明*/
    public static final boolean setBindWechatTips(boolean read) {
        return PreferenceHelper.putPreference(UserSessionManager.getCustomerId2() + "_cacha_bind_wechat_tips", read);
    }

    /**获取项目数据*/
    public static final String getProjectList() {
        return (String) PreferenceHelper.getPreference(UserSessionManager.getCustomerId2() + "_cacha_project_list", "");
    }

    /**保存红包数据*/
    public static final boolean setRedPackageList(String data) {
        return PreferenceHelper.putPreference(UserSessionManager.getCustomerId2() + "_cacha_red_package_list", data);
    }

    /**保存版本更新之后用户是否阅读过地址设置界面的说明*/
    public static final boolean setVersionLocationTips(boolean b) {
        // The version code becomes part of the key, so after an upgrade isVersionLocationTips
        // looks under a new key and gives false until this is called again; for example with
        // version code 12 the key ends in _12.
        return PreferenceHelper.putPreference("cacha_version_location_tips_" + UnifiedFileUtils.getAppVersionCode(), b);
    }

    /**获取红包数据*/
    public static final String getRedPackageList() {
        return (String) PreferenceHelper.getPreference(UserSessionManager.getCustomerId2() + "_cacha_red_package_list", "");
    }

    /**保存任务数据*/
    public static final boolean setTaskList(String data) {
        return PreferenceHelper.putPreference(UserSessionManager.getCustomerId2() + "_cacha_task_list", data);
    }

    /**获取任务数据*/
    public static final String getTaskList() {
        return (String) PreferenceHelper.getPreference(UserSessionManager.getCustomerId2() + "_cacha_task_list", "");
    }

    /**保存消息类型数据*/
    public static final boolean setMessageTypeList(String data) {
        return PreferenceHelper.putPreference(UserSessionManager.getCustomerId2() + "_cacha_message_type_list", data);
    }

    /**获取消息类型数据*/
    public static final String getMessageTypeList() {
        return (String) PreferenceHelper.getPreference(UserSessionManager.getCustomerId2() + "_cacha_message_type_list", "");
    }

    /**保存帮助类型列表*/
    public static final boolean setHelpTypeList(String helpTypeList) {
        return PreferenceHelper.putPreference("cacha_help_type_list", helpTypeList);
    }

    /**获取帮助类型列表*/
    public static final String getHelpTypeList() {
        return (String) PreferenceHelper.getPreference("cacha_help_type_list", "");
    }

    /**保存视频播放进度*/
    public static final boolean setPlayVideoProgress(String progress) {
        return PreferenceHelper.putPreference(UserSessionManager.getCustomerId2() + "_cacha_play_video_progress",
                progress);
    }

    /**获取用户是否读取过本地联系人列表*/
    public static final boolean isReadContactsList() {
        // The (boolean) cast unboxes the Boolean that getPreference returns for a Boolean default;
        // false when the account has never saved this flag.
        return (boolean) PreferenceHelper.getPreference(UserSessionManager.getCustomerId2()
                + "_cacha_read_contacts_list", false);
    }

    /**保存用户联系人列表*/
    public static final boolean setContactsList(String data) {
        return PreferenceHelper.putPreference(UserSessionManager.getCustomerId2() + "_cacha_contacts_list", data);
    }

    /**获取用户是否读取过常用工具的说明*/
    public static final boolean isReadShareTips() {
        return (boolean) PreferenceHelper.getPreference(UserSessionManager.getCustomerId2() + "_cacha_read_share_tips",
                false);
    }

    /**保存付款对象的列表索引值*/
    public static final boolean setPaymentsGetId(String paymentsGetId) {
        return PreferenceHelper.putPreference(UserSessionManager.getCustomerId2() + "_cacha_payments_get_id",
                paymentsGetId);
    }

    /**获取视频播放进度*/
    public static final String getPlayVideoProgress() {
        return (String) PreferenceHelper.getPreference(UserSessionManager.getCustomerId2()
                + "_cacha_play_video_progress", "");
    }

    /**保存付款对象的用户名编号*/
    public static final boolean setPaymentsGetName(String paymentsGetName) {
        return PreferenceHelper.putPreference(UserSessionManager.getCustomerId2() + "_cacha_payments_get_name",
                paymentsGetName);
    }

    /**获取用户联系人列表*/
    public static final String getContactsList() {
        return (String) PreferenceHelper.getPreference(UserSessionManager.getCustomerId2() + "_cacha_contacts_list", "");
    }

    /**最近一次转账提现的金额*/
    public static final boolean setPaymentsWithdrawlMoney(String paymentsWithdrawlMoney) {
        return PreferenceHelper.putPreference(UserSessionManager.getCustomerId2() + "_cacha_payments_withdrawl_money",
                paymentsWithdrawlMoney);
    }

    /**获取付款方的类型*/
    public static final int getPaymentsSetType() {
        // Default 2 when the account has no stored type; the (Integer) cast relies on the value
        // having been stored as an int.
        return (Integer) PreferenceHelper.getPreference(UserSessionManager.getCustomerId2()
                + "_cacha_payments_set_type", 2);
    }

    /**获取付款方的编号*/
    public static final String getPaymentsSetName() {
        // When nothing is stored, the default is read from a string resource on every call.
        return (String) PreferenceHelper.getPreference(UserSessionManager.getCustomerId2()
                + "_cacha_payments_set_name", ResourceUtils.getString2(R.string.CH008));
    }

    /**获取付款对象的列表索引值*/
    public static final String getPaymentsGetId() {
        return (String) PreferenceHelper.getPreference(UserSessionManager.getCustomerId2() + "_cacha_payments_get_id",
                "");
    }

    /**获取付款对象的用户名编号*/
    public static final String getPaymentsGetName() {
        // Falls back to a string resource when the account has stored no name.
        return (String) PreferenceHelper.getPreference(UserSessionManager.getCustomerId2() + "_cacha_payments_get_name",
                ResourceUtils.getString2(R.string.com_1022));
    }

    /**获取转账提现的金额*/
    public static final String getPaymentsWithdrawlMoney() {
        return (String) PreferenceHelper.getPreference(UserSessionManager.getCustomerId2()
                + "_cacha_payments_withdrawl_money", "");
    }

    /**获取用户分享媒体的价值标准*/
    public static final int getMediaWorthLevel() {
        // Default 0 for an account that has not saved a level through setMediaWorthLevel.
        return (Integer) PreferenceHelper.getPreference(UserSessionManager.getCustomerId2()
                + "_cacha_media_worth_level", 0);
    }

    /**获取用户是否阅读过第一次提现说明*/
    public static final boolean isRedpackageTips() {
        return (boolean) PreferenceHelper.getPreference(UserSessionManager.getCustomerId2()
                + "_cacha_redpackage_tips", false);
    }

    /**获取用户是否阅读过二维码绑定微信号说明*/
    public static final boolean isBindWechatTips() {
        return (boolean) PreferenceHelper.getPreference(UserSessionManager.getCustomerId2()
                + "_cacha_bind_wechat_tips", false);
    }

    /**获取版本更新之后用户是否阅读过地址设置界面的说明*/
    public static final boolean isVersionLocationTips() {
        // Same version-suffixed key as setVersionLocationTips, so the flag is read for the running
        // version only.
        return (boolean) PreferenceHelper.getPreference("cacha_version_location_tips_"
                + UnifiedFileUtils.getAppVersionCode(), false);
    }

    /**获取启动应用之后第一次检测更新的时间*/
    public static final long getVersionUpdateDate() {
        // The 0L literal matters: an int default would go through the Integer branch, and the
        // (long) cast of an Integer object would throw.
        return (long) PreferenceHelper.getPreference("cacha_version_update_date", 0L);
    }
}
