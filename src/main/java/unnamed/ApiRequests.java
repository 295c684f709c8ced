package unnamed;

import android.text.TextUtils;

import com.torvonor.yunju.http.request.AnswerMediaTaskBean;
import com.torvonor.yunju.http.request.AppealOrderBean;
import com.torvonor.yunju.http.request.BecomePartnerBean;
import com.torvonor.yunju.http.request.BindThirtyPartBean;
import com.torvonor.yunju.http.request.CheckPhoneBean;
import com.torvonor.yunju.http.request.CommonPagerBean;
import com.torvonor.yunju.http.request.ContactsBookBean;
import com.torvonor.yunju.http.request.CustomerAdvertisementBean;
import com.torvonor.yunju.http.request.CustomerLoginBean;
import com.torvonor.yunju.http.request.GeneralBaseBean;
import com.torvonor.yunju.http.request.OpinionFeedBackBean;
import com.torvonor.yunju.http.request.PaymentsBindBean;
import com.torvonor.yunju.http.request.PaymentsDetailsBean;
import com.torvonor.yunju.http.request.PaymentsPasswordBean;
import com.torvonor.yunju.http.request.PaymentsPasswordResetBean;
import com.torvonor.yunju.http.request.PaymentsTopUpBean;
import com.torvonor.yunju.http.request.PaymentsUnBindBean;
import com.torvonor.yunju.http.request.PaymentsWithdrawlsBean;
import com.torvonor.yunju.http.request.ProjectInfosBean;
import com.torvonor.yunju.http.request.RecommendCustomerBean;
import com.torvonor.yunju.http.request.RedPackageCommentBean;
import com.torvonor.yunju.http.request.RedPackageIntroduceBean;
import com.torvonor.yunju.http.request.RedPackageTemplateBean;
import com.torvonor.yunju.http.request.RegisterBean;
import com.torvonor.yunju.http.request.ResetPasswordBean;
import com.torvonor.yunju.http.request.SendVerifyCodeBean;
import com.torvonor.yunju.http.request.ShareCallBackBean;
import com.torvonor.yunju.http.request.SubmitAnswerTaskBean;
import com.torvonor.yunju.http.request.SubmitPublishTaskBean;
import com.torvonor.yunju.http.request.TaskPublishBean;
import com.torvonor.yunju.http.request.TencentCustomerBean;
import com.torvonor.yunju.http.request.ThirtyPartBean;
import com.torvonor.yunju.http.request.UpdateCustomerInfosBean;
import com.torvonor.yunju.http.request.UpdatePasswordBean;
import com.torvonor.yunju.http.request.VerifyBankCardBean;
import com.torvonor.yunju.http.request.VerifyCodeBean;
import com.torvonor.yunju.http.request.VerifyPasswordBean;
import com.torvonor.yunju.http.request.WechatBean;
import com.torvonor.yunju.http.request.WechatCustomerBean;
import com.torvonor.yunju.http.request.WeiboCustomerBean;

import java.text.MessageFormat;
import java.util.ArrayList;

/**
 * Every path is joined to ApiConfig.apiUrl with an explicit port 443 and the "v1/" prefix. The
 * methods that call the QQ, WeChat and Weibo endpoints skip buildUrl and use absolute URLs.
 */
public class ApiRequests {
	/**
	 * Concatenates with no separator check, so path must not start with "/" or the URL gets
	 * "v1//".
	 */
	public static final String buildUrl(String path) {
		return ApiConfig.apiUrl + ":443/v1/" + path;
	}

	/**
	 * Throughout this class, paths under "aut/" pass 1 as the int before requestCode, other server
	 * paths pass 0, and file uploads pass 2. Keep that pairing when adding endpoints.
	 */
	public static final void getWelcomeData(HttpCallback2 callback,
			int requestCode) {
		String url = buildUrl("user/getWelcomeData");
		HttpUtils2.getAsync(url, callback, 0, requestCode);
	}

	public static final void getDimensionStat(HttpCallback2 callback,
			int requestCode, int id) {
		// MessageFormat formats an int with grouping separators in many locales, so an id of 1234
		// becomes "aut/dimension/stat/1,234".
		String url = buildUrl(MessageFormat.format("aut/dimension/stat/{0}", id));
		HttpUtils2.getAsync(url, callback, 1, requestCode);
	}

	public static final void getMessageList(HttpCallback2 callback,
			int requestCode, int type, CommonPagerBean bean) {
		// type is an int, so values of 1000 or more get grouping separators from MessageFormat.
		String url = MessageFormat.format("aut/message/{0}", type);
		// The query string is appended before buildUrl, so the "?" ends up after the full path.
		url = buildUrl(url + '?' + GsonUtils.toUrlParams(bean));
		HttpUtils2.getAsync(url, callback, 1, requestCode);
	}

	public static final void submitDimensionAnswer(HttpCallback2 callback,
			int requestCode, AnswerMediaTaskBean bean) {
	    String url = buildUrl("aut/dimension/answer");
	    String param = GsonUtils.toJson2(bean);
	    HttpUtils2.postParams(url, param, callback, 1, requestCode);
	}

	public static final void submitAppeal(HttpCallback2 callback,
			int requestCode, AppealOrderBean bean) {
	    String url = buildUrl("aut/ad/appeal");
	    String param = GsonUtils.toJson2(bean);
	    HttpUtils2.postParams(url, param, callback, 1, requestCode);
	}

	public static final void applyPartner(HttpCallback2 callback,
			int requestCode, BecomePartnerBean bean) {
	    String url = buildUrl("aut/user/apply");
	    String param = GsonUtils.toJson2(bean);
	    HttpUtils2.postParams(url, param, callback, 1, requestCode);
	}

	public static final void bindWeibo(HttpCallback2 callback, int requestCode,
			BindThirtyPartBean bean) {
		String url = buildUrl("aut/thirtypart/weibo");
	    String param = GsonUtils.toJson2(bean);
	    HttpUtils2.postParams(url, param, callback, 1, requestCode);
	}

	public static final void checkPhone(HttpCallback2 callback, int requestCode,
			CheckPhoneBean bean) {
		String url = buildUrl("user/check");
	    String param = GsonUtils.toJson2(bean);
	    HttpUtils2.postParams(url, param, callback, 0, requestCode);
	}

	public static final void getAllAds(HttpCallback2 callback, int requestCode,
			CommonPagerBean bean) {
		String url = buildUrl("aut/ad/getAllAd" + '?' + GsonUtils.toUrlParams(bean));
		HttpUtils2.getAsync(url, callback, 1, requestCode);
	}

	public static final void getAdsByStatus(HttpCallback2 callback,
			int requestCode, CustomerAdvertisementBean bean) {
		String url = buildUrl("aut/ad/getAdByStatus" + '?' + GsonUtils.toUrlParams(bean));
		HttpUtils2.getAsync(url, callback, 1, requestCode);
	}

	public static final void login(HttpCallback2 callback, int requestCode,
			CustomerLoginBean bean) {
		String url = buildUrl("user/login");
	    String param = GsonUtils.toJson2(bean);
	    HttpUtils2.postParams(url, param, callback, 0, requestCode);
	}

	public static final void reportCommon(HttpCallback2 callback,
			int requestCode, GeneralBaseBean bean) {
	    String url = buildUrl("aut/common/report");
	    String param = GsonUtils.toJson2(bean);
	    HttpUtils2.postParams(url, param, callback, 1, requestCode);
	}

	/**
	 * type 0 posts a JSON body to the "aut/" path. Type 1 sends the same bean as query parameters
	 * to the path without "aut/". Any other type sends nothing and never invokes the callback.
	 */
	public static final void commentCommon(HttpCallback2 callback,
			int requestCode, GeneralBaseBean bean, int type) {
		switch (type) {
		case 0:
		    String url = buildUrl("aut/common/comment");
		    String param = GsonUtils.toJson2(bean);
		    HttpUtils2.postParams(url, param, callback, 1, requestCode);
			break;
        case 1:
        	// This branch still passes 1 even though its path lacks the "aut/" prefix.
        	String url2 = buildUrl("common/comment" + '?' + GsonUtils.toUrlParams(bean));
        	HttpUtils2.getAsync(url2, callback, 1, requestCode);
			break;
		default:
			break;
		}
	}

	public static final void submitOpinion(HttpCallback2 callback,
			int requestCode, OpinionFeedBackBean bean) {
		String url = buildUrl("aut/opinion");
	    String param = GsonUtils.toJson2(bean);
	    HttpUtils2.postParams(url, param, callback, 1, requestCode);
	}

	public static final void bindPayment(HttpCallback2 callback,
			int requestCode, PaymentsBindBean bean) {
		String url = buildUrl("aut/cash/binding");
	    String param = GsonUtils.toJson2(bean);
	    HttpUtils2.postParams(url, param, callback, 1, requestCode);
	}

	public static final void getPaymentDetails(HttpCallback2 callback,
			int requestCode, PaymentsDetailsBean bean) {
		String url = buildUrl("aut/account/detailed" + '?' + GsonUtils.toUrlParams(bean));
		HttpUtils2.getAsync(url, callback, 1, requestCode);
	}

	public static final void setPaymentPassword(HttpCallback2 callback,
			int requestCode, PaymentsPasswordBean bean) {
		String url = buildUrl("aut/payment/pwd");
	    String param = GsonUtils.toJson2(bean);
	    HttpUtils2.postParams(url, param, callback, 1, requestCode);
	}

	public static final void resetPaymentPassword(HttpCallback2 callback,
			int requestCode, PaymentsPasswordResetBean bean) {
		String url = buildUrl("aut/payment/resetPwd");
	    String param = GsonUtils.toJson2(bean);
	    HttpUtils2.postParams(url, param, callback, 1, requestCode);
	}

	public static final void createWeixinOrder(HttpCallback2 callback,
			int requestCode, PaymentsTopUpBean bean) {
		String url = buildUrl("aut/payment/weixin/unifiedorder");
	    String param = GsonUtils.toJson2(bean);
	    HttpUtils2.postParams(url, param, callback, 1, requestCode);
	}

	public static final void unbindPayment(HttpCallback2 callback,
			int requestCode, PaymentsUnBindBean bean) {
		String url = buildUrl("aut/cash/unbinding");
	    String param = GsonUtils.toJson2(bean);
	    HttpUtils2.postParams(url, param, callback, 1, requestCode);
	}

	public static final void requestWithdrawal(HttpCallback2 callback,
			int requestCode, PaymentsWithdrawlsBean bean) {
		String url = buildUrl("aut/cash/request");
	    String param = GsonUtils.toJson2(bean);
	    HttpUtils2.postParams(url, param, callback, 1, requestCode);
	}

	public static final void getAdElement(HttpCallback2 callback,
			int requestCode, ProjectInfosBean bean) {
		String url = buildUrl("aut/ad/getAdElementById");
	    String param = GsonUtils.toJson2(bean);
	    HttpUtils2.postParams(url, param, callback, 1, requestCode);
	}

	public static final void getRewardList(HttpCallback2 callback,
			int requestCode, RecommendCustomerBean bean) {
		String url = buildUrl("aut/reward/list" + '?' + GsonUtils.toUrlParams(bean));
		HttpUtils2.getAsync(url, callback, 1, requestCode);
	}

	public static final void leaveRedPackageMessage(HttpCallback2 callback,
			int requestCode, RedPackageCommentBean bean) {
        String url = buildUrl("aut/redpackage/leavemessage");
	    String param = GsonUtils.toJson2(bean);
	    HttpUtils2.postParams(url, param, callback, 1, requestCode);
	}

	public static final void getRedPackageCompany(HttpCallback2 callback,
			int requestCode, RedPackageIntroduceBean bean) {
        String url = buildUrl("aut/redpackage/company" + '?' + GsonUtils.toUrlParams(bean));
		HttpUtils2.getAsync(url, callback, 1, requestCode);
	}

	public static final void getRedPackageContent(HttpCallback2 callback,
			int requestCode, RedPackageTemplateBean bean) {
        String url = buildUrl("aut/redpackage/content" + '?' + GsonUtils.toUrlParams(bean));
		HttpUtils2.getAsync(url, callback, 1, requestCode);
	}

	public static final void register(HttpCallback2 callback, int requestCode,
			RegisterBean bean) {
		String url = buildUrl("user/register");
	    String param = GsonUtils.toJson2(bean);
	    HttpUtils2.postParams(url, param, callback, 0, requestCode);
	}

	public static final void resetPassword(HttpCallback2 callback,
			int requestCode, ResetPasswordBean bean) {
		String url = buildUrl("user/updateUserPassword");
	    String param = GsonUtils.toJson2(bean);
	    HttpUtils2.postParams(url, param, callback, 0, requestCode);
	}

	public static final void sendVerifyCode(HttpCallback2 callback,
			int requestCode, SendVerifyCodeBean bean) {
		String url = buildUrl("msg/sendVerifyCode");
	    String param = GsonUtils.toJson2(bean);
	    HttpUtils2.postParams(url, param, callback, 0, requestCode);
	}

	public static final void shareAd(HttpCallback2 callback, int requestCode,
			ShareCallBackBean bean) {
	    String url = buildUrl("aut/ad/shareAd");
	    String param = GsonUtils.toJson2(bean);
	    HttpUtils2.postParams(url, param, callback, 1, requestCode);	    
	}

	/**
	 * The bean goes in the query string because the body carries the multipart files.
	 */
	public static final void uploadAdImages(HttpCallback2 callback,
			int requestCode, ShareCallBackBean bean, ArrayList<UploadFile> list) {
        String url = buildUrl("aut/ad/uploadImgAd" + '?' + GsonUtils.toUrlParams(bean));
        // The 2 selects the header set without a JSON Content-type, so the multipart body can
        // carry its own.
        HttpUtils2.uploadFiles(url, list, callback, 2, requestCode);
	}

	public static final void submitTaskAnswer(HttpCallback2 callback,
			int requestCode, SubmitAnswerTaskBean bean) {
		String url = buildUrl("aut/Task/answer");
	    String param = GsonUtils.toJson2(bean);
	    HttpUtils2.postParams(url, param, callback, 1, requestCode);
	}

	public static final void publishTask(HttpCallback2 callback,
			int requestCode, SubmitPublishTaskBean bean) {
		String url = buildUrl("aut/Task/publish");
	    String param = GsonUtils.toJson2(bean);
	    HttpUtils2.postParams(url, param, callback, 1, requestCode);
	}

	public static final void getTencentUserInfo(HttpCallback2 callback,
			int requestCode, TencentCustomerBean bean) {
		// This is an absolute URL to an external service, not built with buildUrl, and it uses 0
		// because no token belongs with it.
		String url = "https://openmobile.qq.com/user/get_simple_userinfo?" + GsonUtils.toUrlParams(bean);
		HttpUtils2.getAsync(url, callback, 0, requestCode);
	}

	public static final void thirdPartyLogin(HttpCallback2 callback,
			int requestCode, ThirtyPartBean bean) {
		// Uses the same endpoint as login. Only the bean type differs.
		String url = buildUrl("user/login");
	    String param = GsonUtils.toJson2(bean);
	    HttpUtils2.postParams(url, param, callback, 0, requestCode);
	}

	public static final void updateUserInfo(HttpCallback2 callback,
			int requestCode, UpdateCustomerInfosBean bean) {
		String url = buildUrl("aut/user/updateUser");
	    String param = GsonUtils.toJson2(bean);
	    HttpUtils2.postParams(url, param, callback, 1, requestCode);
	}

	public static final void updatePassword(HttpCallback2 callback,
			int requestCode, UpdatePasswordBean bean) {
		String url = buildUrl("aut/user/updatePassword");
	    String param = GsonUtils.toJson2(bean);
	    HttpUtils2.postParams(url, param, callback, 1, requestCode);
	}

	public static final void getBankName(HttpCallback2 callback,
			int requestCode, VerifyBankCardBean bean) {
		String url = buildUrl("aut/cash/bankname" + '?' + GsonUtils.toUrlParams(bean));
		HttpUtils2.getAsync(url, callback, 1, requestCode);
	}

	/**
	 * An empty or null phone switches both the path (to "aut/") and the int argument (to 1). They
	 * must change together.
	 */
	public static final void verifyCode(HttpCallback2 callback,
			int requestCode, VerifyCodeBean bean) {
		// without a phone number the logged-in user's number is verified
		boolean flag = TextUtils.isEmpty(bean.phone);
		// TextUtils.isEmpty is true for both null and "". bean itself must not be null.
		String url = buildUrl(flag ? "aut/msg/verifyMsg" : "msg/verifyMsg");
	    String param = GsonUtils.toJson2(bean);
	    HttpUtils2.postParams(url, param, callback, flag ? 1 : 0, requestCode);
	}

	public static final void checkPassword(HttpCallback2 callback,
			int requestCode, VerifyPasswordBean bean) {
		String url = buildUrl("aut/user/checkPassword");
	    String param = GsonUtils.toJson2(bean);
	    HttpUtils2.postParams(url, param, callback, 1, requestCode);
	}

	public static final void getWechatAccessToken(HttpCallback2 callback,
			int requestCode, WechatBean bean) {
		// This is an external WeChat endpoint, so the int argument is 0.
		String url = "https://api.weixin.qq.com/sns/oauth2/access_token?" + GsonUtils.toUrlParams(bean);
		HttpUtils2.getAsync(url, callback, 0, requestCode);
	}

	public static final void getWechatUserInfo(HttpCallback2 callback,
			int requestCode, WechatCustomerBean bean) {
		String url = "https://api.weixin.qq.com/sns/userinfo?" + GsonUtils.toUrlParams(bean);
		HttpUtils2.getAsync(url, callback, 0, requestCode);
	}

	public static final void getWeiboUserInfo(HttpCallback2 callback,
			int requestCode, WeiboCustomerBean bean) {
		String url = "https://api.weibo.com/2/users/show.json?" + GsonUtils.toUrlParams(bean);
		HttpUtils2.getAsync(url, callback, 0, requestCode);
	}

	public static final void openRedPackage(HttpCallback2 callback,
			int requestCode, String id) {
        // id is a String, so MessageFormat inserts it without number formatting.
        String url = buildUrl(MessageFormat.format("aut/redpackage/{0}/open", id));   
        // An empty string is sent as the POST body because all data travels in the path.
        String param = "";
	    HttpUtils2.postParams(url, param, callback, 1, requestCode);
	}

	public static final void getRedPackageView(HttpCallback2 callback,
			int requestCode, String id, CommonPagerBean bean) {
		String url = MessageFormat.format("aut/redpackage/{0}/view", id);
        String url2 = buildUrl(url + '?' + GsonUtils.toUrlParams(bean));
        HttpUtils2.getAsync(url2, callback, 1, requestCode);
	}

	public static final void getTaskAllPublish(HttpCallback2 callback,
			int requestCode, String id, TaskPublishBean bean) {
		String url = MessageFormat.format("aut/Task/allpublish/{0}", id);
        String url2 = buildUrl(url + '?' + GsonUtils.toUrlParams(bean));
        HttpUtils2.getAsync(url2, callback, 1, requestCode);
	}

	public static final void uploadContacts(HttpCallback2 callback,
			int requestCode, ArrayList<ContactsBookBean> list) {
		String url = buildUrl("aut/user/directory");
	    String param = GsonUtils.toJson2(list);
	    HttpUtils2.postParams(url, param, callback, 1, requestCode);
	}

	public static final void getAllCity(HttpCallback2 callback, int requestCode) {
		String url = buildUrl("city/getAllCity");
		HttpUtils2.getAsync(url, callback, 0, requestCode);
	}

	public static final void bindQq(HttpCallback2 callback, int requestCode,
			BindThirtyPartBean bean) {
		String url = buildUrl("aut/thirtypart/qq");
	    String param = GsonUtils.toJson2(bean);
	    HttpUtils2.postParams(url, param, callback, 1, requestCode);
	}

	public static final void getRedPackageList(HttpCallback2 callback,
			int requestCode, CommonPagerBean bean) {
        String url = buildUrl("aut/redpackage" + '?' + GsonUtils.toUrlParams(bean));
		HttpUtils2.getAsync(url, callback, 1, requestCode);
	}

	/**
	 * type 2 uses downloadAsync, type 1 uses a GET without "aut/", and type 0 uses a JSON POST.
	 * Any other value sends nothing and never invokes the callback.
	 */
	public static final void followCommon(HttpCallback2 callback,
			int requestCode, GeneralBaseBean bean, int type) {
		switch (type) {
		case 2:
        	String url2 = buildUrl("aut/common/follow" + '?' + GsonUtils.toUrlParams(bean));
        	HttpUtils2.downloadAsync(url2, callback, 1, requestCode);		
			break;
        case 1:
        	String url = buildUrl("common/follow" + '?' + GsonUtils.toUrlParams(bean));
        	HttpUtils2.getAsync(url, callback, 1, requestCode);
			break;
		case 0:
	        String url1 = buildUrl("aut/common/follow");
		    String param = GsonUtils.toJson2(bean);
		    HttpUtils2.postParams(url1, param, callback, 1, requestCode);			
			break;
		default:
			break;
		}
	}

	public static final void checkPaymentPassword(HttpCallback2 callback,
			int requestCode, PaymentsPasswordBean bean) {
		String url = buildUrl("aut/payment/checkPwd");
	    String param = GsonUtils.toJson2(bean);
	    HttpUtils2.postParams(url, param, callback, 1, requestCode);  
	}

	public static final void getAlipayParams(HttpCallback2 callback,
			int requestCode, PaymentsTopUpBean bean) {
		String url = buildUrl("aut/payment/alipay/params");
	    String param = GsonUtils.toJson2(bean);
	    HttpUtils2.postParams(url, param, callback, 1, requestCode); 
	}

	public static final void receiveAd(HttpCallback2 callback, int requestCode,
			ProjectInfosBean bean) {
		String url = buildUrl("aut/ad/receiveAd");
	    String param = GsonUtils.toJson2(bean);
	    HttpUtils2.postParams(url, param, callback, 1, requestCode); 
	}

	/**
	 * This mirrors verifyCode: with no phone, the request goes to the "aut/" path with 1, and
	 * otherwise to the path without "aut/" with 0.
	 */
	public static final void sendAuthVerifyCode(HttpCallback2 callback,
			int requestCode, SendVerifyCodeBean bean) {
		// without a phone number the code goes to the logged-in user
		boolean flag = TextUtils.isEmpty(bean.phone);
		String url = buildUrl(flag ? "aut/msg/sendVerifyCode" : "msg/sendVerifyCode");
	    String param = GsonUtils.toJson2(bean);
	    HttpUtils2.postParams(url, param, callback, flag ? 1 : 0, requestCode);
	}

	public static final void getRedPackageStatus(HttpCallback2 callback,
			int requestCode, String id) {
        String url = buildUrl(MessageFormat.format("aut/redpackage/status/{0}", id)); 
		HttpUtils2.getAsync(url, callback, 1, requestCode);
	}

	public static final void getTaskStats(HttpCallback2 callback,
			int requestCode, String id, CommonPagerBean bean) {
		String url = MessageFormat.format("aut/Task/stats/{0}", id);
        String url2 = buildUrl(url + '?' + GsonUtils.toUrlParams(bean));
        HttpUtils2.getAsync(url2, callback, 1, requestCode);
	}

	public static final void uploadHeadImage(HttpCallback2 callback,
			int requestCode, ArrayList<UploadFile> list) {
        String url = buildUrl("aut/user/headImg");
        HttpUtils2.uploadFiles(url, list, callback, 2, requestCode);
	}

	public static final void getSettings(HttpCallback2 callback, int requestCode) {
        String url = buildUrl("common/setting");
        HttpUtils2.getAsync(url, callback, 0, requestCode);
	}

	public static final void getTaskList(HttpCallback2 callback,
			int requestCode, CommonPagerBean bean) {
		String url = buildUrl("aut/Task" + '?' + GsonUtils.toUrlParams(bean));
		HttpUtils2.getAsync(url, callback, 1, requestCode);
	}

	public static final void getTask(HttpCallback2 callback, int requestCode,
			String id) {
        String url = buildUrl(MessageFormat.format("aut/Task/{0}", id)); 
		HttpUtils2.getAsync(url, callback, 1, requestCode);
	}

	public static final void getHelpCenter(HttpCallback2 callback, int requestCode) {
        String url = buildUrl("common/helpCenter");
        HttpUtils2.getAsync(url, callback, 0, requestCode);
	}

	public static final void getRedPackageStats(HttpCallback2 callback,
			int requestCode, CommonPagerBean bean) {
        String url = buildUrl("aut/redpackage/stats" + '?' + GsonUtils.toUrlParams(bean));
		HttpUtils2.getAsync(url, callback, 1, requestCode);
	}

	public static final void receiveTask(HttpCallback2 callback,
			int requestCode, String id) {
		// Here the whole URL, including ApiConfig.apiUrl, goes through MessageFormat as the
		// pattern. Braces or single quotes in the base URL would be read as pattern syntax.
		String url = MessageFormat.format(buildUrl("aut/Task/{0}/receive"), id);
        HttpUtils2.getAsync(url, callback, 1, requestCode);
	}

	public static final void getProfile(HttpCallback2 callback, int requestCode) {
        String url = buildUrl("aut/user/profile");
        HttpUtils2.getAsync(url, callback, 1, requestCode);
	}

	public static final void getTotalIncome(HttpCallback2 callback,
			int requestCode, CommonPagerBean bean) {
        String url = buildUrl("aut/account/totalIncome" + '?' + GsonUtils.toUrlParams(bean));
		HttpUtils2.getAsync(url, callback, 1, requestCode);
	}

	public static final void getTaskQuestion(HttpCallback2 callback,
			int requestCode, String id) {
		// The full URL is used as the MessageFormat pattern, as in receiveTask.
		String url = MessageFormat.format(buildUrl("aut/Task/question/{0}"), id);
        HttpUtils2.getAsync(url, callback, 1, requestCode);
	}

	public static final void getBarcode(HttpCallback2 callback, int requestCode) {
        String url = buildUrl("aut/thirtypart/barcode");
        HttpUtils2.getAsync(url, callback, 1, requestCode);
	}

	public static final void getExpectList(HttpCallback2 callback,
			int requestCode, CommonPagerBean bean) {
        String url = buildUrl("aut/account/expectList" + '?' + GsonUtils.toUrlParams(bean));
		HttpUtils2.getAsync(url, callback, 1, requestCode);
	}

	public static final void completeTask(HttpCallback2 callback,
			int requestCode, String id) {
		// The full URL is used as the MessageFormat pattern, as in receiveTask.
		String url = MessageFormat.format(buildUrl("aut/Task/{0}/complete"), id);
        HttpUtils2.getAsync(url, callback, 1, requestCode);
	}

	public static final void getAccount(HttpCallback2 callback, int requestCode) {
        String url = buildUrl("aut/account");
        HttpUtils2.getAsync(url, callback, 1, requestCode);
	}

	public static final void getAccountDetail(HttpCallback2 callback,
			int requestCode, String id) {
		// The id is formatted before buildUrl, so only the relative path is used as the pattern.
		String url = MessageFormat.format("aut/account/detailed/{0}", id);
        url = buildUrl(url);
        HttpUtils2.getAsync(url, callback, 1, requestCode);
	}

	public static final void getDimension(HttpCallback2 callback, int requestCode) {
        String url = buildUrl("aut/dimension");
        HttpUtils2.getAsync(url, callback, 1, requestCode);	    
	}

	public static final void getDimensionQuestions(HttpCallback2 callback,
			int requestCode) {
        String url = buildUrl("aut/dimension/questions");
        HttpUtils2.getAsync(url, callback, 1, requestCode);
	}

	public static final void getRewardHome(HttpCallback2 callback, int requestCode) {
        String url = buildUrl("aut/reward/home");
        HttpUtils2.getAsync(url, callback, 1, requestCode);	    
	}

	public static final void getMessageCount(HttpCallback2 callback,
			int requestCode) {
        String url = buildUrl("aut/message/count");
        HttpUtils2.getAsync(url, callback, 1, requestCode);
	}

	public static final void getMessageHome(HttpCallback2 callback, int requestCode) {
		String url = buildUrl("aut/message/home");
        HttpUtils2.getAsync(url, callback, 1, requestCode);
	}
	
	public static final void getDownloadBarcode(HttpCallback2 callback, int requestCode) {
		String url = buildUrl("aut/download/barcode");
        HttpUtils2.getAsync(url, callback, 1, requestCode);
	}

	public static final void getCashList(HttpCallback2 callback, int requestCode) {
		String url = buildUrl("aut/cash/list");
        HttpUtils2.getAsync(url, callback, 1, requestCode);
	}

	public static final void getCashSupport(HttpCallback2 callback, int requestCode) {
		String url = buildUrl("aut/cash/support");
        HttpUtils2.getAsync(url, callback, 1, requestCode);
	}

	public static final void getCommonVersion(HttpCallback2 callback,
			int requestCode) {
		String url = buildUrl("aut/common/version");
        HttpUtils2.getAsync(url, callback, 1, requestCode);
	}

}
