/*
 * Shows the user's current media-worth score and level next to the next score step and level, and
 * opens the task page that raises them. The score comes from the intent or the saved bundle, fills
 * the header through initView, and a task-question request then starts. Its reply chooses between
 * the start button and the "finished" note, and only a successful reply reveals the center view.
 * When the task page returns RESULT_OK, the result is passed on and both the score details and the
 * task questions are fetched again.
 */
package com.torvonor.yunju.controller.activity.customer.media;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.torvonor.yunju.R;
import com.torvonor.yunju.controller.base.TorvonorBaseActivity;
import com.torvonor.yunju.http.response.CustomerMediaWorthRespBean;
import com.torvonor.yunju.http.response.MediaWorthTaskRespBean;
import com.torvonor.yunju.view.widget.VipLevelView;

import quabelia.architecture.annotation.FindViewById;

import unnamed.ApiRequests;
import unnamed.AppNavigator;
import unnamed.GsonUtils;

/**
 * 媒体分提升
 */
public class CustomerMediaWorthUpActivity extends TorvonorBaseActivity {

    /**
     * Used as both the intent extra key and the saved-state key, so a recreated activity reads the
     * score the same way a new one does.
     */
    public static final String KEY_GET_THE_MEDIA_WORTH_SCORE = "key_get_the_media_worth_score";
    /**
     * The two request tags keep the two HTTP replies apart in onHttpSuccessUI.
     */
    private static final int TAG_GET_MEDIA_WORTH_TASK_QUESTION = 1;
    private static final int TAG_GET_MEDIA_WORTH_DETAILS_CODE = 2;
    /**
     * Request code for startActivityForResult; it is a separate namespace from the HTTP tags
     * above, so the values may overlap.
     */
    private static final int JUMP_TO_MEDIA_WORTH_TASK_PAGER = 0;
    /**
     * Stays null until a task-question reply succeeds, and jumpToMediaWorthTaskPager sends
     * whatever it holds at click time.
     */
    private MediaWorthTaskRespBean mediaWorthTaskRespBean;
    private int mediaWorthScore;
    // 分数据区
    @FindViewById(id = R.id.textView_score_0)
    private TextView textViewScore0;
    @FindViewById(id = R.id.textView_score_1)
    private TextView textViewScore1;
    // 等级区
    @FindViewById(id = R.id.textView_level_0)
    private TextView textViewLevel0;
    @FindViewById(id = R.id.textView_level_1)
    private TextView textViewLevel1;

    // 去完成任务按钮
    @FindViewById(id = R.id.button_task_start, click = true)
    private Button buttonTaskStart;
    // 已完成任务提示
    @FindViewById(id = R.id.textView_over)
    private TextView textViewOver;

    @Override
    protected void onCreating(Bundle the) {
        // A null bundle means a first launch, so the score comes from the intent (0 if the extra
        // is missing); otherwise it comes from the saved state.
        if (null == the) {
            mediaWorthScore = getIntent().getIntExtra(
                    KEY_GET_THE_MEDIA_WORTH_SCORE, 0);
        } else {
            mediaWorthScore = the.getInt(KEY_GET_THE_MEDIA_WORTH_SCORE);
        }

        addCenterView(R.layout.activity_customer_media_worth_up,
                CustomerMediaWorthUpActivity.class);

        setTitleString(R.string.title_customer_media_worth);
        setTopLeftView(R.drawable.button_back);
        // The content stays hidden until a successful task-question reply calls showCenterView.
        hideCenterView();

        initView();

        getMediaTaskQuestion();
    }

    @Override
    public String getPageName() {
        return "媒体分提升";
    }

    // 初始化页面显示
    private void initView() {
        int level = VipLevelView.getVipLevel(mediaWorthScore);
        textViewScore0.setText("" + mediaWorthScore);

        // Rounds up to the next multiple of 50 that is strictly above the score: 120 gives
        // (2+1)*50 = 150, and 150 gives (3+1)*50 = 200, not 150.
        int score = ((mediaWorthScore / 50) + 1) * 50;
        textViewScore1.setText("" + score);

        textViewLevel0.setText("" + level);
        textViewLevel1.setText("" + (level + 1));
    }

    private void getMediaTaskQuestion() {
        showProgress();
        ApiRequests.getDimensionQuestions(this, TAG_GET_MEDIA_WORTH_TASK_QUESTION);
    }

    private void getUserMediaWorthDetails() {
        showProgress();
        ApiRequests.getDimension(this, TAG_GET_MEDIA_WORTH_DETAILS_CODE);
    }

    /**
     * An empty task list means all tasks are done, so the button is swapped for the "over" text.
     */
    private void initTaskView(boolean isOver) {
        buttonTaskStart.setVisibility(isOver ? View.GONE : View.VISIBLE);
        textViewOver.setVisibility(isOver ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_task_start:
                jumpToMediaWorthTaskPager();
                break;

            default:
                super.onClick(view);
                break;
        }
    }

    private void jumpToMediaWorthTaskPager() {
        Intent intent = new Intent(this, CustomerMediaWorthTaskActivity.class);
        intent.putExtra("key_get_the_task_question",
                mediaWorthTaskRespBean);
        // The reply comes back in onActivityResult under JUMP_TO_MEDIA_WORTH_TASK_PAGER.
        startActivityForResult(intent, JUMP_TO_MEDIA_WORTH_TASK_PAGER);
    }

    @Override
    public void onHttpSuccessUI(int tag, String json) {
        switch (tag) {
            case TAG_GET_MEDIA_WORTH_TASK_QUESTION:
                mediaWorthTaskRespBean = GsonUtils.fromJsonResponse(json, MediaWorthTaskRespBean.class);
                // The response is used only when handleErrorResponse returns false.
                if (!AppNavigator.handleErrorResponse(this, mediaWorthTaskRespBean)) {
                    initTaskView(mediaWorthTaskRespBean.data.size() <= 0);
                    showCenterView();
                }
                break;
            case TAG_GET_MEDIA_WORTH_DETAILS_CODE:
                CustomerMediaWorthRespBean dimensionRespBean = GsonUtils.fromJsonResponse(
                        json, CustomerMediaWorthRespBean.class);

                if (!AppNavigator.handleErrorResponse(this, dimensionRespBean)) {
                    // The score adds five dimension values as doubles and then truncates toward
                    // zero. For example, 20.5+30.2+10+15.9+25 = 101.6 becomes 101.
                    double score = dimensionRespBean.data.actionHobby
                            + dimensionRespBean.data.communicationEffect
                            + dimensionRespBean.data.activity
                            + dimensionRespBean.data.bodyProperty;
                    mediaWorthScore = (int) (dimensionRespBean.data.manRelation + score);
                    // Only the score and level texts are redrawn here; the task area is updated by
                    // the task-question reply.
                    initView();
                }
                break;
            default:
                super.onHttpSuccessUI(tag, json);
                break;
        }
    }

    @Override
    public void onHttpFailedUI(int code, int statusCode, String errorMsg) {
        super.onHttpFailedUI(code, statusCode, errorMsg);
    }

    @Override
    public void onSaveInstanceStating(Bundle the) {
        // Saving the current score keeps a score refreshed after a task instead of falling back to
        // the intent's original value.
        the.putInt(KEY_GET_THE_MEDIA_WORTH_SCORE, mediaWorthScore);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case JUMP_TO_MEDIA_WORTH_TASK_PAGER:
                if (resultCode == RESULT_OK) {
                    // Passes success up to this page's caller before refreshing, so the caller
                    // also sees RESULT_OK when this page closes.
                    this.setResult(RESULT_OK);
                    // Two independent requests are sent, and each calls showProgress.
                    getUserMediaWorthDetails();
                    getMediaTaskQuestion();
                }
                break;
        }
    }
}
