/*
 * Shows the media-worth analysis: a pentagon of the five ratios received from the caller, and a
 * line chart of scores over time. On create it hides the content and fires two statistics
 * requests, one for the monthly series and one for the daily series. Each successful reply fills
 * its own MediaDataMode with axis labels, bottom labels and scores. Only when both replies have
 * arrived does initView draw the monthly series and the pentagon and reveal the content. A failure
 * of either request closes the screen.
 */
package com.torvonor.yunju.controller.activity.customer.media;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvonor.yunju.R;
import com.torvonor.yunju.bean.MediaDataMode;
import com.torvonor.yunju.controller.adapter.MediaWorthAdapter;
import com.torvonor.yunju.controller.base.TorvonorBaseActivity;
import com.torvonor.yunju.controller.dialog.MultiSelectDialog;
import com.torvonor.yunju.http.response.MediaStatisticalRespBean;
import com.torvonor.yunju.view.widget.BrokenAnalysisView;
import com.torvonor.yunju.view.widget.PentagonAnalysisView;

import java.util.ArrayList;

import quabelia.architecture.annotation.FindViewById;

import unnamed.ApiRequests;
import unnamed.AppNavigator;
import unnamed.GsonUtils;
import unnamed.MediaWorthDataChoiceListener;

/**
 * 媒体价值，数据分析图表
 */
public class CustomerMediaWorthDataActivity extends TorvonorBaseActivity {
    
    /**
     * 折线图的两组数据：月、日
     */
    public MediaDataMode mediaDataModeMonth = new MediaDataMode();
    /**
     * Filled from the daily reply. The chart starts with the monthly set and can be given this one
     * through changeTheBrokenAnalysisViewData.
     */
    public MediaDataMode mediaDataModeDay = new MediaDataMode();

    /**
     * The same key is used for the sender's intent extra and for this screen's saved state.
     */
    public final static String KEY_GET_THE_RADIUS_FACTOR = "key_get_the_radius_factor";
    /**
     * The success and failure handlers tell the two replies apart only by these flag values.
     */
    private static final int TAG_GET_MEDIA_MONTH_CODE = 1;
    private static final int TAG_GET_MEDIA_DAY_CODE = 2;

    /**
     * Each flag turns true once its reply is parsed; the view is built when both are true.
     */
    private boolean isLoadingMonth = false;
    private boolean isLoadingDay = false;

    // 每格的分数、纵轴刻度的个数
    private final int itemScoreNumber = 25;
    /**
     * initTheStatisticalData writes 25 and 5 as literals for the step size and the tick count.
     */
    private final int maxScoreItem = 5;
    
    @FindViewById(id = R.id.pentagon_analysis_view)
    private PentagonAnalysisView pentagonAnalysisView;
    /**
     * Broken 布局
     */
    @FindViewById(id = R.id.broken_analysis_view)
    private BrokenAnalysisView brokenAnalysisView;

    /**
     * 几边形分析 五维度：沟通效果、动态爱好、活跃度、身体属性、人脉关系
     */
    private float radiusFactor[] = {0.8f, 0.68f, 0.7f, 0.82f, 0.7f };
    
    @FindViewById(id = R.id.image_view_single_choice)
    private ImageView imageViewChoice;
    
    @FindViewById(id = R.id.text_view_tips)
    public TextView textViewTips;
    
    // 弹出的选择窗口
    public MultiSelectDialog multiSelectDialog;

    @Override
    protected void onCreating(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            // The caller supplies the five ratios here; after recreation they come from
            // onSaveInstanceStating instead.
            radiusFactor = getIntent().getFloatArrayExtra(KEY_GET_THE_RADIUS_FACTOR);
        } else {
            radiusFactor = savedInstanceState.getFloatArray(KEY_GET_THE_RADIUS_FACTOR);
        }
        addCenterView(R.layout.activity_customer_media_worth_data, CustomerMediaWorthDataActivity.class);
        // set the middle title
        setTitleString(R.string.title_act_cus_media_worth_data_analysis );
        /**
         * topLeft add the go back icon
         */
        setTopLeftView(R.drawable.ic_back);
        // The content stays hidden until both statistics replies have arrived.
        hideCenterView();
        /**
         * 请求 月 的score得分情况
         */
        getUserMediaStatistical(1, 2);
        /**
         * 请求 日 的score得分情况
         */
        getUserMediaStatistical(2, 1);
    }
    
    private void getUserMediaStatistical(int platformId, int positionFirst) {
        showProgress();
        ApiRequests.getDimensionStat(this, platformId, positionFirst);
    }
    
    /**
     * Turns one statistics list into chart data: bottom labels and scores in reversed order, the
     * lowest and highest score, and five y-axis labels derived from those two. An empty list
     * leaves min and max at 0, which yields the labels 0, 25, 50, 75, 100.
     */
    private void initTheStatisticalData(ArrayList<MediaStatisticalRespBean.MediaStatisticalData> mediaStatisticalDatas,
            MediaDataMode mediaDataMode, boolean isMonth) {
        // handle the statistical data
        int size = mediaStatisticalDatas.size();
        // The y axis always has five labels, whatever the list size.
        mediaDataMode.leftData = new String[5];
        mediaDataMode.bottomData = new String[size];
        mediaDataMode.score = new float[size];
        float minValue = 0.0f;
        float maxValue = 0.0f;
        MediaStatisticalRespBean.MediaStatisticalData mediaStatisticalData;
        // loop to get the bottom and score data, oldest first
        for (int i = 0; i < size; i++) {
            // Reads from the end, so the list's last item lands at index 0 of the chart arrays.
            mediaStatisticalData = mediaStatisticalDatas.get(size - i - 1);
            mediaDataMode.bottomData[i] = getBottomString(mediaStatisticalData.sdate, isMonth);
            mediaDataMode.score[i] = mediaStatisticalData.score;
            // get the one save the max and min value
            if (i == 0) {
                // the first
                maxValue = mediaStatisticalData.score;
                // The first score seeds both bounds; later scores only widen them.
                minValue = maxValue;
            } else {
                // find the min value
                if (mediaStatisticalData.score < minValue) {
                    minValue = mediaStatisticalData.score;
                }
                // find the max value
                if (mediaStatisticalData.score > maxValue) {
                    maxValue = mediaStatisticalData.score;
                }
            }
        }
        // 以 25 分为一格：最小值向下取整、最大值向上取整
        int minStep = (int) (minValue / 25.0f);
        // minStep rounds down by truncation. maxStep rounds up by adding one unless max is an
        // exact multiple of 25. Example: min 37 and max 112 give minStep 1, and maxStep is 1 +
        // 4.48 truncated to 5.
        int maxStep = (int) (((maxValue % 25.0f == 0.0f) ? 0 : 1) + maxValue / 25.0f);
        int count = maxStep - minStep;
        int startStep;
        int countValue;
        // With the example count of 4 there are fewer than five steps, so the start is 5 - 5 = 0
        // and the step is 25, giving labels 0, 25, 50, 75, 100. A negative start is clamped to 0.
        if (count < 5) {
            // 不足 5 格时，间隔固定为 25
            startStep = maxStep - 5;
            if (startStep < 0) {
                startStep = 0;
            }
            countValue = 25;
        } else {
            // 分成 4 段，间隔向上取整到 25 的倍数
            int span = count * 25 / 4;
            // Example: min 10 and max 230 give steps 0 and 10, so count is 10. The span is 250 / 4
            // = 62 in integer division. Since 62 is not a multiple of 25, the step rounds up to 75
            // and the labels are 0, 75, 150, 225, 300.
            countValue = (((span % 25 > 0) ? 1 : 0) + span / 25) * 25;
            startStep = minStep;
        }
        int startValue = startStep * 25;
        for (int i = 0; i < 5; i++) {
            // Label i is the start value plus i steps, as a decimal string.
            mediaDataMode.leftData[i] = "" + (i * countValue + startValue);
        }
    }
    
    /**
     * sdate 每两位为一段：月的统计显示第一、二段，日的统计显示第二、三段
     */
    private String getBottomString(String sdate, boolean isMonth) {
        // A null or empty date gives an empty label.
        if (TextUtils.isEmpty(sdate)) {
            return "";
        }
        String month = "";
        String day = "";
        String hour = "";
        // Each segment is taken only if the string is long enough, so a short string leaves the
        // later segments empty.
        if (sdate.length() >= 2) {
            month = sdate.substring(0, 2);
        }
        if (sdate.length() >= 4) {
            day = sdate.substring(2, 4);
        }
        if (sdate.length() >= 6) {
            hour = sdate.substring(4, 6);
        }
        // Example: sdate "031514" gives "03-15" in monthly mode and "15-14" in daily mode.
        if (isMonth) {
            return month + "-" + day;
        }
        return day + "-" + hour;
    }
    
    
    @Override
    public String getPageName() {
        return "媒体分解读";
    }

    @Override
    public void onHttpSuccessUI(int flag, String jsonRsult) {
        switch (flag) {
            case TAG_GET_MEDIA_MONTH_CODE:
            case TAG_GET_MEDIA_DAY_CODE:
                /**
                 * 媒体价值查看月的统计、查看日的统计！
                 */
                MediaStatisticalRespBean mediaStatisticalRespBean = GsonUtils.fromJsonResponse(jsonRsult,
                        MediaStatisticalRespBean.class);
                if (!AppNavigator.handleErrorResponse(this, mediaStatisticalRespBean)) {
                    /**
                     * 服务器的数据返回！
                     */
                    boolean isMonth = flag == CustomerMediaWorthDataActivity.TAG_GET_MEDIA_MONTH_CODE;
                    initTheStatisticalData(mediaStatisticalRespBean.data,
                            isMonth ? mediaDataModeMonth : mediaDataModeDay, isMonth);
                    if (isMonth) {
                        isLoadingMonth = true;
                    } else {
                        isLoadingDay = true;
                    }                   
                    // Both series must be ready before drawing. Any further success after that
                    // point rebuilds the view again.
                    if (isLoadingMonth && isLoadingDay) {
                        initView();
                        showCenterView();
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
            /**
             * 任意一个请求失败，退出这个界面
             */
            case TAG_GET_MEDIA_MONTH_CODE:
            case TAG_GET_MEDIA_DAY_CODE:
                finish();
                break;
            default:
                super.onHttpFailedUI(flag, errorCode, errorMsg);
                break;
        }
    }

    /**
     * 更改展示下面的broken view的数据，比如，由月的曲线变成日的曲线, public for other class using
     */
    public final void changeTheBrokenAnalysisViewData(MediaDataMode mediaDataMode) {
        /**
         * 纵轴刻度，下面的底部时间，各点的分数
         */
        brokenAnalysisView.setAllData(mediaDataMode.leftData, mediaDataMode.bottomData, mediaDataMode.score);
    }
    
    @SuppressWarnings({ "unchecked", "rawtypes" })
    private void initView() {
        /**
         * init the broken analysis view data
         */
        changeTheBrokenAnalysisViewData(mediaDataModeMonth);
        //数据准备：
        MediaWorthAdapter adapter = new MediaWorthAdapter(this);

        // The pentagon's child views are sized from dimension resources before its adapter is
        // attached.
        pentagonAnalysisView.setChildSize((int)getDimensionPixelSize(R.dimen.media_worth_icon_width), (int)getDimensionPixelSize(R.dimen.media_worth_icon_height));
        // The ratios from the intent or the saved state set each dimension's radius.
        pentagonAnalysisView.setAdapter(adapter, radiusFactor);
        
        // The selector is wired only here, so it responds only after both series are shown.
        imageViewChoice.setOnClickListener(this);
    }
    
    /**
     * show the choice dialog
     */
    private void showChoiceDataDialog() {
        // The dialog is built on the first tap and reused. The month entry is added before the day
        // entry.
        if (multiSelectDialog == null) {
            multiSelectDialog = new MultiSelectDialog(this);
            multiSelectDialog.setOnItemClickListener(new MediaWorthDataChoiceListener(this));
            multiSelectDialog.addItem(getStringMethod(R.string.media_worth_data_by_month), getStringMethod(R.string.media_worth_data_by_day));
        }
        multiSelectDialog.show();
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_view_single_choice:
                showChoiceDataDialog();
                break;
            default:
                super.onClick(v);
                break;
        }
    }
    
    @Override
    public void onSaveInstanceStating(Bundle outState) {
        // Only the ratios are saved; the chart series are requested again when onCreating runs
        // after recreation.
        outState.putFloatArray(KEY_GET_THE_RADIUS_FACTOR, radiusFactor);
    }
    

}
