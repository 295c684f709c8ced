/*
 * Shows the signed-in customer's profile and media-worth level, and links to the customer's other
 * screens. Setup in onCreating builds a default six-step level table, paints cached user data and
 * the cached score, and starts the praise-config load. updateRequest then sends two independent
 * requests: one for the profile and one for the media-worth details. Each reply comes back through
 * onHttpSuccessUI, which uses the request tag to decide which part of the screen to repaint.
 * Profile data is stored through UserSessionManager and read back from there, not kept in fields.
 * The score and level table are kept in fields so the level view can be redrawn at any time.
 */
package com.torvonor.yunju.controller.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvonor.yunju.R;
import com.torvonor.yunju.controller.activity.customer.CustomerAdvertisementActivity;
import com.torvonor.yunju.controller.activity.customer.CustomerCollectionActivity;
import com.torvonor.yunju.controller.activity.customer.CustomerOrdersActivity;
import com.torvonor.yunju.controller.activity.customer.CustomerShoppingCartActivity;
import com.torvonor.yunju.controller.activity.customer.CustomerTasksActivity;
import com.torvonor.yunju.controller.activity.customer.OpinionFeedbackActivity;
import com.torvonor.yunju.controller.activity.customer.details.CustomerDetailsActivity;
import com.torvonor.yunju.controller.activity.customer.payments.CustomerAccountActivity;
import com.torvonor.yunju.controller.activity.customer.recommend.RecommendPrizeActivity;
import com.torvonor.yunju.controller.activity.customer.setting.SettingInfosActivity;
import com.torvonor.yunju.controller.base.TorvonorBaseFragment;
import com.torvonor.yunju.http.response.CustomerMediaWorthRespBean;
import com.torvonor.yunju.http.response.CustomerMediaWorthRespBean.MediaLevelData;
import com.torvonor.yunju.http.response.UserRespBean;
import com.torvonor.yunju.view.widget.VipLevelView;

import java.text.MessageFormat;
import java.util.ArrayList;

import quabelia.architecture.annotation.FindViewById;

import unnamed.ApiRequests;
import unnamed.AppDataManager;
import unnamed.AppNavigator;
import unnamed.CacheStore;
import unnamed.GsonUtils;
import unnamed.PersonalConfigCallback;
import unnamed.UserSessionManager;

/**
 * 个人中心
 */
public class PersonalCenterFragment extends TorvonorBaseFragment {
    // 跳转到客户详情界面
    private static final int JUMP_TO_CUSTOMER_DETAILS_PAGER = 1;

    // 控件
    @FindViewById(id = R.id.imageView_head)
    private ImageView imageViewHead;
    @FindViewById(id = R.id.textView_uid)
    private TextView textViewUid;
    @FindViewById(id = R.id.textView_name)
    private TextView textViewName;
    @FindViewById(id = R.id.textView_phone)
    private TextView textViewPhone;
    /**
     * The praise entry and its divider are public, unlike the other views; the entry opens the
     * recommend-prize screen when clicked.
     */
    @FindViewById(click = true, id = R.id.textView_praise)
    public TextView textViewPraise;
    @FindViewById(id = R.id.view_line_praise)
    public View viewLinePraise;

    @FindViewById(click = true, id = R.id.rly_mine_details)
    private RelativeLayout rlyMineDetails;
    @FindViewById(click = true, id = R.id.textView_message)
    private TextView textViewMessage;
    @FindViewById(click = true, id = R.id.textView_customer)
    private TextView textViewCustomer;
    @FindViewById(click = true, id = R.id.textView_advertisement)
    private TextView textViewAd;
    @FindViewById(click = true, id = R.id.textView_red_packet)
    private TextView textViewRedPacket;
    @FindViewById(click = true, id = R.id.textView_cat)
    private TextView textViewCat;
    @FindViewById(click = true, id = R.id.textView_order)
    private TextView textViewOrder;
    @FindViewById(click = true, id = R.id.textView_task)
    private TextView textViewTask;
    @FindViewById(click = true, id = R.id.textView_collection)
    private TextView textViewCollection;
    @FindViewById(click = true, id = R.id.textView_cooperation)
    private TextView textViewCooperation;
    @FindViewById(click = true, id = R.id.textView_feedback)
    private TextView textViewFeedback;
    @FindViewById(click = true, id = R.id.textView_setting)
    private TextView textViewSetting;
    /**
     * Both the level row and the level view inside it are click targets, and onClick sends both to
     * the same media-worth screen.
     */
    @FindViewById(click = true, id = R.id.rly_level)
    private RelativeLayout rlyLevel;
    @FindViewById(click = true, id = R.id.viewLevel)
    private VipLevelView vipLevelView;

    // 用户媒体价值详情 获取媒体价值详情 等级
    private ArrayList<MediaLevelData> mediaLevelDatas = new ArrayList<MediaLevelData>();
    // 获取媒体价值详情 分数
    private int mediaWorthScore;
    // 获取媒体价值详情回调标识
    private static final int TAG_GET_MEDIA_WORTH_DETAILS_CODE = 1;

    // 获取用户信息回调标识
    private static final int TAG_GET_USER_INFOS_CODE = 2;

    /**
     * Each clickable view id maps to one destination. Ids not handled here fall through to the
     * base fragment, which is where the shared title-bar clicks would go.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.rly_mine_details:
            // 跳转到客户详情界面
            jumpToCustomerDetailsPager();
            break;
        case R.id.textView_message:
            // 跳转到通知消息界面
            jumpToCustomerMessagePager();
            break;
        case R.id.textView_customer:
            // 跳转到账户界面
            jumpToCustomerAccountPager();
            break;
        case R.id.textView_advertisement:
            // 跳转到我的广告界面
            jumpToCustomerAdvertisementPager();
            break;
        case R.id.textView_red_packet:
            // 跳转到广告红包界面
            AppNavigator.openCustomerRedPacket(getBaseActivity());
            break;
        case R.id.textView_cat:
            // 跳转到购物车界面
            jumpToCustomerShoppingCartPager();
            break;
        case R.id.textView_order:
            // 跳转到客户订单列表界面
            jumpToCustomerOrdersPager();
            break;
        case R.id.textView_task:
            // 跳转到任务界面
            jumpToCustomerTasksPager();
            break;
        case R.id.textView_collection:
            // 跳转到收藏界面
            jumpToCustomerCollectionPager();
            break;
        case R.id.textView_cooperation:
            // 跳转到成为合作商
            AppNavigator.openBecomePartner(getBaseActivity());
            break;
        case R.id.textView_feedback:
            // 跳转到意见反馈界面
            jumpToOpinionFeedbackPager();
            break;
        case R.id.textView_setting:
            // 跳转到设置界面
            jumpToSettingInfosPager();
            break;
        // The two level ids share one branch, so a tap on the inner level view and a tap on its
        // surrounding row act the same.
        case R.id.viewLevel:
        case R.id.rly_level:
            // 跳转到客户价值界面
            jumpToCustomerMediaWorthPager();
            break;
        case R.id.textView_praise:
            // 跳转到好评界面
            jumpToRecommendPrizePager();
            break;
        default:
            super.onClick(view);
        }
    }

    /**
     * Order matters here. The cached score must be loaded before initView, because initView draws
     * the level view from mediaWorthScore. The center layout must also be added before initView
     * touches any of the annotated views.
     */
    @Override
    public void onCreating(Bundle savedInstanceState) {
        // Both data requests are registered as tags whose HTTP failures are not shown to the user.
        // If a request fails, the screen simply keeps the cached profile and score.
        setUnShowHttpFailedTags(TAG_GET_MEDIA_WORTH_DETAILS_CODE,TAG_GET_USER_INFOS_CODE);
        // The last known score is reused until the media-worth request returns, so the level view
        // is not empty on first paint.
        mediaWorthScore = CacheStore.getMediaWorthLevel();
        addCenterView(R.layout.include_fragment_personal_center, PersonalCenterFragment.class);
        setTitleString(R.string.title_personal_center);
        setAutoLoading(true);
        initView();
    }

    /**
     * The two requests are not chained. Their replies may arrive in either order, and each one
     * repaints only its own part of the screen.
     */
    @Override
    public void updateRequest() {
        // 获取用户信息
        getUserInfos();
        // 获取用户媒体价值详情
        getUserMediaWorthDetails();
    }

    @Override
    public String getPageName() {
        return "个人中心";
    }

    /**
     * The details screen is started through the host activity, so its result only reaches this
     * method if the activity passes it on to the fragment. A RESULT_OK is read as a sign that the
     * profile changed, so the header is repainted from the session data.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
        case JUMP_TO_CUSTOMER_DETAILS_PAGER: {
            // 客户详情界面
            if (resultCode == Activity.RESULT_OK) {
                // 表示客户信息修改
                // 初始化客户信息界面
                initCustomerView();
            }
        }
            break;
        default:
            break;
        }
    }
    
    @Override
    public void onHttpFailedUI(int id, int code, String msg) {
        super.onHttpFailedUI(id, code, msg);
    }

    /**
     * Replies are told apart only by the tag passed to ApiRequests. Any unknown tag goes to the
     * base class.
     */
    @Override
    public void onHttpSuccessUI(int id, String json) {
        switch (id) {
        case TAG_GET_MEDIA_WORTH_DETAILS_CODE: {
            // 获取用户媒体价值详情 json返回
            CustomerMediaWorthRespBean respBean = GsonUtils.fromJsonResponse(json, CustomerMediaWorthRespBean.class);
            // When the response is an error, the branch exits early. The previous score, level
            // table and cache are all left untouched.
            if (AppNavigator.handleErrorResponse(getBaseActivity(), respBean)) {
                break;
            }
            // 获取媒体价值详情 分数
            mediaWorthScore = (int) (respBean.data.actionHobby + respBean.data.communicationEffect + respBean.data.activity + respBean.data.bodyProperty + respBean.data.manRelation);
            // 缓存mediaWorthScore
            CacheStore.setMediaWorthLevel(mediaWorthScore);
            // 获取媒体价值详情 等级
            mediaLevelDatas.clear();
            // The server's level table replaces the six default entries built in initView.
            mediaLevelDatas.addAll(respBean.data.mdLevel);

            // 初始化更新等级界面
            initVipLevelView();
        }
            break;
        case TAG_GET_USER_INFOS_CODE: {
            // json返回
            UserRespBean customerRespBean = GsonUtils.fromJsonResponse(json, UserRespBean.class);
            // The profile is saved to the session before initCustomerView runs. initCustomerView
            // reads from the session, so reversing these two steps would show the old data.
            if (AppNavigator.handleErrorResponse(getBaseActivity(), customerRespBean)) {
                break;
            }
            // 缓存用户基本信息
            UserSessionManager.saveUserData(customerRespBean.data);
            // 初始化客户信息界面
            initCustomerView();
        }
            break;
        default:
            super.onHttpSuccessUI(id, json);
            break;
        }
    }
    
    /**
     * 获取用户信息
     */
    private void getUserInfos() {
        // 获取用户基本信息
        ApiRequests.getProfile(this, TAG_GET_USER_INFOS_CODE);
    }
    
    /**
     * 获取用户媒体价值详情
     */
    private void getUserMediaWorthDetails() {
        // 获取客户媒体价值详情
        ApiRequests.getDimension(this, TAG_GET_MEDIA_WORTH_DETAILS_CODE);
    }

    /**
     * 初始化客户信息界面
     */
    private void initCustomerView() {
        // 用户头像图片
        AppNavigator.loadImage(UserSessionManager.getCurrentUserInfo().getUserPicUrl(), imageViewHead);
        // 客户uid
        textViewUid.setText(MessageFormat.format(getStringMethod(R.string.txt_identifier), UserSessionManager.getCurrentUserInfo().getCustomerId()));
        // 昵称
        textViewName.setText(UserSessionManager.getCurrentUserInfo().getCustomerName());
        // 电话
        textViewPhone.setText(UserSessionManager.getCurrentUserInfo().getPhoneNum());
    }
    
    /**
     * 初始化好评界面
     */
    private void initPraiseView() {
        // The fragment passes itself to PersonalConfigCallback, so the praise entry can be updated
        // once the config data has loaded.
        AppDataManager.getInstance().loadConfigData(getBaseActivity(), new PersonalConfigCallback(this));
    }
	
    /**
     * 初始化界面
     */
    private void initView() {
        // 更新等级信息表
        mediaLevelDatas.clear();
        // Builds placeholder levels until the server sends real ones. For i from 0 to 5, level is
        // i+1 and value is (i+1)*50, which gives levels "1" to "6" with values "50", "100", "150",
        // "200", "250" and "300", all stored as strings.
        MediaLevelData levelData = new MediaLevelData();
        for (int i = 0; i < 6; i++) {
            levelData = new MediaLevelData();
            levelData.level = (i + 1) + "";
            levelData.value = ((i + 1) * 50) + "";
            mediaLevelDatas.add(levelData);
        }
        
        // 初始化客户信息界面
        initCustomerView();
        
        // 初始化vipLevelView
        initVipLevelView();
        // 初始化好评界面
        initPraiseView();
    }
    
    /**
     * 初始化vipLevelView
     */
    private void initVipLevelView() {
        // Reads both mediaLevelDatas and mediaWorthScore. Callers must update those fields first
        // and then call this method to redraw.
        vipLevelView.setLevelDatas(mediaLevelDatas);
        vipLevelView.setScore(mediaWorthScore);
    }
    
    /**
     * 跳转到账户界面
     */
    private void jumpToCustomerAccountPager() {
        Intent intent = new Intent(getBaseActivity(), CustomerAccountActivity.class);
        startActivity(intent);
    }
    
    /**
     * 跳转到我的广告界面
     */
    private void jumpToCustomerAdvertisementPager() {
        Intent intent = new Intent(getBaseActivity(), CustomerAdvertisementActivity.class);
        // The advertisement screen is started on the host activity with request code 257. This
        // class's onActivityResult has no branch for that code.
        getBaseActivity().startActivityForResult(intent, 257);
    }
    
    /**
     * 跳转到收藏界面
     */
    private void jumpToCustomerCollectionPager() {
        Intent intent = new Intent(getBaseActivity(), CustomerCollectionActivity.class);
        startActivity(intent);
    }
    
    /**
     * 跳转到客户详情界面
     */
    private void jumpToCustomerDetailsPager() {
        Intent intent = new Intent(getBaseActivity(), CustomerDetailsActivity.class);
        // Uses request code 1, which is the only code onActivityResult acts on. This request-code
        // space is separate from the HTTP tag that also uses the value 1.
        getBaseActivity().startActivityForResult(intent, JUMP_TO_CUSTOMER_DETAILS_PAGER);
    }
    
    /**
     * 跳转到客户价值界面
     */
    private void jumpToCustomerMediaWorthPager() {
        AppNavigator.openMediaWorth(getBaseActivity());
    }
    
    /**
     * 跳转到通知消息界面
     */
    private void jumpToCustomerMessagePager() {
        AppNavigator.openCustomerMessages(getBaseActivity());
    }
    
    /**
     * 跳转到客户订单列表界面
     */
    private void jumpToCustomerOrdersPager() {
        Intent intent = new Intent(getBaseActivity(), CustomerOrdersActivity.class);
        startActivity(intent);
    }
    
    /**
     * 跳转到购物车界面
     */
    private void jumpToCustomerShoppingCartPager() {
        Intent intent = new Intent(getBaseActivity(), CustomerShoppingCartActivity.class);
        startActivity(intent);
    }
    
    /**
     * 跳转到任务界面
     */
    private void jumpToCustomerTasksPager() {
        Intent intent = new Intent(getBaseActivity(), CustomerTasksActivity.class);
        // Request code 258 is the same code TorvonorTaskFragment checks to reload its list, so a
        // result from here can refresh that fragment if the host passes it on.
        getBaseActivity().startActivityForResult(intent, 258);
    }
    
    /**
     * 跳转到意见反馈界面
     */
    private void jumpToOpinionFeedbackPager() {
        Intent intent = new Intent(getBaseActivity(), OpinionFeedbackActivity.class);
        startActivity(intent);
    }
    
    /**
     * 跳转到好评界面
     */
    private void jumpToRecommendPrizePager() {
        Intent intent = new Intent(getBaseActivity(), RecommendPrizeActivity.class);
        startActivity(intent);
    }
    
    /**
     * 跳转到设置界面
     */
    private void jumpToSettingInfosPager() {
        Intent intent = new Intent(getBaseActivity(), SettingInfosActivity.class);
        startActivity(intent);
    }
}
