/*
 * Shows the user's media-worth summary. On create it hides the content and requests the five
 * dimension scores. On the first successful reply it works out a total score and five radius
 * ratios, builds a two-page pager with a circle indicator, and reveals the content; later replies
 * only refresh the existing adapter. The total score goes to the upgrade screen and the ratios go
 * to the analysis screen. When the upgrade screen returns RESULT_OK the scores are requested
 * again, and a failed request closes the screen.
 */
package com.torvonor.yunju.controller.activity.customer.media;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.torvonor.yunju.R;
import com.torvonor.yunju.controller.base.TorvonorBaseActivity;
import com.torvonor.yunju.http.response.CustomerMediaWorthRespBean;
import com.torvonor.yunju.view.widget.CirclePageIndicatorCycle;

import quabelia.architecture.annotation.FindViewById;

import unnamed.ApiRequests;
import unnamed.AppNavigator;
import unnamed.GsonUtils;
import unnamed.MediaWorthPageChangeListener;
import unnamed.MediaWorthPagerAdapter;

/**
 * 用户媒体价值界面
 */
public class CustomerMediaWorthActivity extends TorvonorBaseActivity {

    /**
     * 立即升级 界面
     */
    private final static int JUMP_TO_MEDIA_WORTH_UP_PAGER = 0;

    private static final int PAGER_0 = 0;
    private static final int PAGER_1 = 1;
    /**
     * Number of pager pages, used both as the indicator's dot count and as the offscreen limit.
     */
    private static final int PAGER_COUNT = 2;

    /**
     * Sum of the five dimension values, truncated to int only after adding; it is set on each
     * successful reply and sent to the upgrade screen.
     */
    public int mediaWorthScore;

    private CustomerMediaWorthRespBean.CustomerMediaWorthData customerMediaWorthData;
    /**
     * 几边形分析 五维度：沟通效果、动态爱好、活跃度、身体属性、人脉关系
     */
    public float radiusFactor[] = {0.8f, 0.68f, 0.7f, 0.82f, 0.7f };
    /**
     * Built once in initView; onDestroy releases its timer and drops the reference.
     */
    private MediaWorthPagerAdapter adapter;

    @FindViewById(id = R.id.vp)
    private ViewPager viewPager;
    @FindViewById(id = R.id.circle_indicator)
    private CirclePageIndicatorCycle circleView;
    @FindViewById(click = true, id = R.id.tv_watch)
    private TextView textViewWorth;
    @FindViewById(click = true, id = R.id.tv_up)
    private TextView textViewUp;

    /**
     * False until the first successful reply; it decides whether a reply builds the views or only
     * notifies the adapter.
     */
    private boolean isUpdate;

    /**
     * 媒体价值相关请求 tag （用户媒体价值的详细内容）
     */
    private static final int TAG_GET_MEDIA_WORTH_DETAILS_CODE = 1;


    @Override
    protected void onCreating(Bundle savedInstanceState) {
        addCenterView(R.layout.activity_customer_media_worth, CustomerMediaWorthActivity.class);
        // set the middle title
        setTitleString(R.string.title_act_cus_media_worth);
        /**
         * topLeft add the go back icon
         */
        setTopLeftView(R.drawable.ic_back);
        // The content stays hidden until the first reply arrives and showCenterView runs.
        hideCenterView();
        getUserMediaWorthDetails();

    }

    /**
     * 获取用户媒体价值的详细内容
     */
    private void getUserMediaWorthDetails() {
        showProgress();
        // The reply comes back through onHttpSuccessUI or onHttpFailedUI with this tag as the
        // flag.
        ApiRequests.getDimension(this, TAG_GET_MEDIA_WORTH_DETAILS_CODE);
    }

    @Override
    protected void onDestroy() {
        if (adapter != null) {
            // The adapter's timer is released before the activity is torn down.
            adapter.releaseTimer();
            adapter = null;
        }
        super.onDestroy();
    }

    @Override
    public String getPageName() {
        return "媒体价值";
    }

    private void initView() {
        // With two pages, a limit of two keeps both pages built while swiping.
        viewPager.setOffscreenPageLimit(PAGER_COUNT);
        adapter = new MediaWorthPagerAdapter(this);

        circleView.setCount(PAGER_COUNT);
        circleView.setAlpha(180);
        circleView.setSnap(true);
        circleView.setCentered(true);
        circleView.setFillColor(getColorMethod(R.color.pic_indicator_dark_green));
        circleView.setStrokeColor(getColorMethod(R.color.indicator_stroke_color));
        circleView.setTypeId(1);

        // The adapter is set on the pager before the indicator is bound to that pager.
        viewPager.setAdapter(adapter);
        circleView.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(new MediaWorthPageChangeListener(this));
    }

    @Override
    public void onHttpSuccessUI(int flag, String jsonRsult) {
        switch (flag) {
            case TAG_GET_MEDIA_WORTH_DETAILS_CODE:
                /**
                 * 获取用户媒体价值的详细内容
                 */
                 CustomerMediaWorthRespBean customerMediaWorthRespBean = GsonUtils.fromJsonResponse(jsonRsult,
                 CustomerMediaWorthRespBean.class);

                // The scores are used only when handleErrorResponse returns false.
                if (!AppNavigator.handleErrorResponse(this, customerMediaWorthRespBean)) {
                    /**
                     * 获取到了数据！
                     */
                    customerMediaWorthData = customerMediaWorthRespBean.data;
                    // Worked example: dimension values 20.6, 30.7, 15.2, 18.9 and 12.4 add up to
                    // 97.8, which the cast truncates to 97.
                    mediaWorthScore = (int) (customerMediaWorthData.actionHobby + customerMediaWorthData.communicationEffect +
                                                customerMediaWorthData.activity + customerMediaWorthData.bodyProperty +
                                                customerMediaWorthData.manRelation);

                    // Each ratio is a value over its maximum, in the order communication effect,
                    // action hobby, activity, body property, relation. For example, 30 out of 50
                    // gives 0.6. This array replaces the default one, and it is what the analysis
                    // screen receives.
                    radiusFactor = new float[] {
                            (float) (customerMediaWorthData.communicationEffect / customerMediaWorthData.communicationEffectMax),
                            (float) (customerMediaWorthData.actionHobby / customerMediaWorthData.actionHobbyMax),
                            (float) (customerMediaWorthData.activity / customerMediaWorthData.activityMax),
                            (float) (customerMediaWorthData.bodyProperty / customerMediaWorthData.bodyPropertyMax),
                            (float) (customerMediaWorthData.manRelation / customerMediaWorthData.manRelationMax) };

                    // The first reply builds and reveals the pager. A reply after an upgrade
                    // reuses the adapter and only notifies it.
                    if (!isUpdate) {
                        isUpdate = true;
                        initView();
                        showCenterView();
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
            default:
                super.onHttpSuccessUI(flag, jsonRsult);
                break;
        }
    }

    @Override
    public void onHttpFailedUI(int flag, int errorCode, String errorMsg) {
        switch (flag) {
            case TAG_GET_MEDIA_WORTH_DETAILS_CODE:
                /**
                 * 失败，退出这个界面
                 */
                finish();
                break;
            default:
                super.onHttpFailedUI(flag, errorCode, errorMsg);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_watch:
                /**
                 * 查看分析详情
                 */
                jumpToCustomerMediaWorthDataPager();
                break;
            case R.id.tv_up:
            // The pager page's upgrade link and the upgrade text share one action.
            case R.id.text_pc:
                /**
                 * 增加媒体价值
                 */
                jumpToCustomerMediaWorthUpPager();
                break;
            default:
                super.onClick(v);
                break;
        }
    }
    
    /**
     * 跳转到 我的价值数据分析界面
     */
    private void jumpToCustomerMediaWorthDataPager() {
        Intent intent = new Intent(this, CustomerMediaWorthDataActivity.class);
        // The analysis screen reads the five ratios back under this key.
        intent.putExtra(CustomerMediaWorthDataActivity.KEY_GET_THE_RADIUS_FACTOR, radiusFactor);
        startActivity(intent);
    }
    
    /**
     * 跳转到 立即升级 界面
     */
    private void jumpToCustomerMediaWorthUpPager() {
        Intent intent = new Intent(this, CustomerMediaWorthUpActivity.class);
        // The score is put under a literal key, so the upgrade screen must read the same string.
        intent.putExtra("key_get_the_media_worth_score", mediaWorthScore);
        // This request code lets onActivityResult recognise the upgrade screen's answer.
        startActivityForResult(intent, JUMP_TO_MEDIA_WORTH_UP_PAGER);
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case JUMP_TO_MEDIA_WORTH_UP_PAGER:
                /***
                 * 升级成功后重新获取媒体价值
                 */
                if (resultCode == RESULT_OK) {
                    // Only a RESULT_OK answer triggers a new request. Because isUpdate is already
                    // true, that reply only refreshes the adapter.
                    getUserMediaWorthDetails();
                }
                break;

            default:
                break;
        }
    }
}
