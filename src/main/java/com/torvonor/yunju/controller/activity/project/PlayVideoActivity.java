/*
 * Plays one video URL full screen with a custom media controller, and swipe gestures for volume
 * and brightness. The entrance value chooses the behaviour. Entrances 0–2 resume from, and save
 * to, a per-URL position stored as JSON in CacheStore. Entrances 3 and 4 disable seeking and ask
 * for confirmation on back. On completion, entrance 3 reports a finished task to the server and
 * entrance 4 returns RESULT_OK_4. The position lives in msecRecord: pause and onPause store it,
 * saved state restores it, and play rewinds it 5 seconds before starting. A missing or invalid URL
 * shows the error dialog, and no network shows a reconnect dialog.
 */
package com.torvonor.yunju.controller.activity.project;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.TextView;
import android.widget.VideoView;

import com.torvonor.yunju.R;
import com.torvonor.yunju.bean.VideoMode;
import com.torvonor.yunju.controller.base.TorvonorBaseActivity;
import com.torvonor.yunju.http.response.GeneralBaseRespBean;
import com.torvonor.yunju.view.widget.YmlMediaController;

import quabelia.architecture.annotation.FindViewById;
import quabelia.architecture.utils.LogUtils;

import unnamed.ApiRequests;
import unnamed.AppNavigator;
import unnamed.CacheStore;
import unnamed.ConfirmListener;
import unnamed.DialogUtils;
import unnamed.GestureVolumeBrightness;
import unnamed.GsonUtils;
import unnamed.NetworkUtils2;
import unnamed.PlayVideoCloseListener;
import unnamed.PlayVideoExitListener;
import unnamed.PlayVideoReplayListener;
import unnamed.PlayVideoResumeListener;
import unnamed.PlayVideoRetryListener;

/**
 * 视频播放界面
 */

public class PlayVideoActivity extends TorvonorBaseActivity implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, YmlMediaController.OnClickBackListener {
    /**
     * Intent extra and saved-state key for the order id sent with the task-completion request.
     */
    public final static String KEY_GET_THE_ORDERID = "key_get_the_orderid";
    public final static String KEY_GET_THE_URL = "key_get_the_url";
    public final static String KEY_GET_THE_TITLE = "key_get_the_title";
    public final static String KEY_GET_THE_ENTRANCE = "key_get_the_entrance";
    /**
     * Entrances 0, 1 and 2 remember the playback position; 3 notifies the server on completion; 4
     * returns RESULT_OK_4.
     */
    public final static int ENTRANCE_0 = 0;
    public final static int ENTRANCE_1 = 1;
    public final static int ENTRANCE_2 = 2;
    public final static int ENTRANCE_3 = 3;
    public final static int ENTRANCE_4 = 4;
    /**
     * Result code that entrance 4 sets after a full playthrough.
     */
    public final static int RESULT_OK_4 = 10;
    public final static String KEY_GET_THE_MESC = "key_get_the_mesc";
    /**
     * Tag that routes the completion request's response to onHttpSuccessUI or onHttpFailedUI.
     */
    private static final int TAG_GET_TASK_COMPLETE_CODE = 1;
    public String url = "";
    @FindViewById(id = R.id.video_view_detail_activity)
    public VideoView videoView;
    private String title = "";
    private YmlMediaController controller;
    /**
     * Playback position in milliseconds; play rewinds it by 5000 before seeking.
     */
    private int msecRecord;
    private GestureVolumeBrightness phoneListener;
    private GestureDetector gestureDetector;
    private String orderId = "";
    private int entrance = ENTRANCE_0;
    /**
     * Set to true only once playback is set up; onError clears it, and onPause and onResume act
     * only while it is true.
     */
    private boolean isAutoPlay = false;
    private Dialog erroTipsDialog;
    /**
     * Set by onError; onCompletion then treats the ending as a failure and closes.
     */
    private boolean isErro = false;
    /**
     * The cached progress list, parsed on first read or write and then reused.
     */
    private VideoMode videoMode;

    /**
     * Rewinds by 5 seconds without going below 0; for example, 12000 becomes 7000 and 3000 becomes
     * 0.
     */
    private void delayMsec() {
        msecRecord -= 5000;
        if (msecRecord < 0) {
            msecRecord = 0;
        }
    }

    /**
     * 初始化滑动声音和亮度
     */
    private void initGesture() {
        phoneListener = new GestureVolumeBrightness(this);
        // The detector feeds phoneListener, and the listener gets the detector back;
        // dispatchTouchEvent passes each event to the listener.
        gestureDetector = new GestureDetector(this, phoneListener);
        gestureDetector.setIsLongpressEnabled(true);
        phoneListener.setGestureDetector(gestureDetector);
    }

    /**
     * 初始化videoview
     */
    public final void initVideoView() {
        // The spinner stays up until onPrepared, or until the error dialog, hides it.
        showProgress();
        controller = new YmlMediaController(this, false);
        videoView.setOnErrorListener(this);
        videoView.setOnPreparedListener(this);
        videoView.setOnCompletionListener(this);
        videoView.setMediaController(controller);
        videoView.setVideoURI(Uri.parse(url));
        videoView.requestFocus();
        // Playback starts at once, seeking to msecRecord less 5 seconds.
        play();
    }

    /**
     * 通知任务完成
     */
    private void noticeTaskComplete() {
        showProgress();
        // The response comes back with TAG_GET_TASK_COMPLETE_CODE, and the screen closes whether
        // the call succeeds or fails.
        ApiRequests.completeTask(this, TAG_GET_TASK_COMPLETE_CODE, orderId);
    }

    private synchronized void pause() {
        try {
            if (videoView != null && videoView.isPlaying()) {
                // The position is stored before pausing so that the next play resumes from it.
                msecRecord = videoView.getCurrentPosition();
                videoView.pause();
            }
        } catch (Exception e) {
            LogUtils.defaultLog(e);
        }
    }

    public final synchronized void play() {
        try {
            // Does nothing while already playing; otherwise it clears the error flag, rewinds 5
            // seconds and starts.
            if (videoView != null && !videoView.isPlaying()) {
                isErro = false;
                //从记录位置回退5秒后开始播放
                delayMsec();
                videoView.seekTo(msecRecord);
                videoView.start();
            }
        } catch (Exception e) {
            LogUtils.defaultLog(e);
        }
    }

    /**
     * 从缓存中拿到播放记录
     */
    private void readRecordMsec() {
        // Entries are matched on the exact URL string; with no match, msecRecord keeps its current
        // value.
        videoMode = GsonUtils.fromJson2(CacheStore.getPlayVideoProgress(), VideoMode.class);
        for (VideoMode.VideoData item : videoMode.data) {
            if (item.url.equals(url)) {
                msecRecord = item.msecRecord;
                break;
            }
        }
    }

    private void showErroTipsDialog() {
        hideProgress();
        // The dialog is built once and reused; its buttons close the screen or load the video
        // again.
        if (erroTipsDialog == null) {
            erroTipsDialog = DialogUtils.showCheckDialog(this, 0
                    , getStringMethod(R.string.tips_order_erro_title)
                    , getStringMethod(R.string.tips_play_video_load_erro)
                    , getStringMethod(R.string.text_video_previous)
                    , getStringMethod(R.string.text_video_load_again)
                    , new PlayVideoCloseListener(this), new PlayVideoReplayListener(this)
                    , false, 0);
            ((TextView) erroTipsDialog.getWindow().getDecorView().findViewById(R.id.tv_confirm))
                    .setTextColor(getColorMethod(R.color.text_black_normal));
        }
        // Shown only when it is not already visible, so repeated errors do not stack dialogs.
        if (!erroTipsDialog.isShowing()) {
            erroTipsDialog.show();
        }
    }

    private void showNetworkTips() {
        // A new dialog is built on each call, offering reconnect or go back.
        Dialog dialog = DialogUtils.showCheckDialog(this, 0
                , getStringMethod(R.string.tips_order_erro_title)
                , getStringMethod(R.string.tips_video_wait_connect)
                , getStringMethod(R.string.text_video_reconnect)
                , getStringMethod(R.string.text_video_previous)
                , new PlayVideoRetryListener(this), new PlayVideoExitListener(this)
                , false, 0);
        ((TextView) dialog.getWindow().getDecorView().findViewById(R.id.tv_cancel))
                .setTextColor(getColorMethod(R.color.text_black_normal));
    }

    private synchronized void stop() {
        try {
            // Only entrances 0–2 save progress, and they do it before stopPlayback so the current
            // position can still be read.
            switch (entrance) {
                case ENTRANCE_0:
                case ENTRANCE_1:
                case ENTRANCE_2:
                    writeRecordMsec();
                    break;
            }
            if (videoView != null && videoView.isPlaying()) {
                videoView.stopPlayback();
            }
        } catch (Exception e) {
            LogUtils.defaultLog(e);
        }
    }

    /**
     * 写入播放的位置
     */
    private void writeRecordMsec() {
        // Removes any entry for this URL, appends a fresh one at the end, and trims the oldest
        // when the list grows past 100. For example, with 100 entries and a new URL the list
        // reaches 101, then drops index 0 and is back to 100.
        if (videoView != null) {
            if (videoMode == null) {
                videoMode = GsonUtils.fromJson2(CacheStore.getPlayVideoProgress(), VideoMode.class);
            }
            for (VideoMode.VideoData item : videoMode.data) {
                if (item.url.equals(url)) {
                    videoMode.data.remove(item);
                    // The loop stops right after removing, because the list is being iterated.
                    break;
                }
            }
            VideoMode.VideoData item = new VideoMode.VideoData();
            item.url = url;
            item.msecRecord = videoView.getCurrentPosition();
            videoMode.data.add(item);
            //只保留最近的100条
            if (videoMode.data.size() > 100) {
                videoMode.data.remove(0);
            }
            CacheStore.setPlayVideoProgress(GsonUtils.toJson2(videoMode));
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The normal dispatch runs first; the return value then comes from the gesture listener,
        // or is true when there is none.
        super.dispatchTouchEvent(ev);
        return phoneListener != null ? phoneListener.onTouch(ev) : true;
    }

    @Override
    public void finish() {
        // Stopping first saves the position for entrances 0–2 before the screen closes.
        stop();
        super.finish();
    }

    @Override
    public String getPageName() {
        return "播放视频";
    }

    @Override
    public void initBeforeOnCreate() {
        //初始化不在去适应系统通知栏
        isfitSystemWindows = false;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                super.onClick(view);
                break;
        }
    }

    @Override
    public void onClickBack() {
        // Playback pauses while the confirmation dialog is shown; its resume listener carries on
        // from there.
        pause();
        AppNavigator.showConfirmDialog(this, new ConfirmListener[]{new PlayVideoResumeListener(this)});
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        //未出错且有播放进度时认为已经播放完成
        if (isErro || videoView.getDuration() <= 0 || videoView.getCurrentPosition() <= 0) {
            // An error, an unknown duration or a zero position closes the screen. Otherwise,
            // entrances 0–2 do nothing on completion and the screen stays open.
            finish();
        } else {
            // 播放完成后，根据入口处理
            switch (entrance) {
                case ENTRANCE_3:
                    // The screen stays open until the completion request returns.
                    noticeTaskComplete();
                    break;
                case ENTRANCE_4:
                    //看完视频返回结果
                    setResult(RESULT_OK_4);
                    finish();
                    break;
            }
        }
    }

    @Override
    protected void onCreating(Bundle savedInstanceState) {
        //读取上一个界面传过来的Intent数据
        if (savedInstanceState == null) {
            // Entrance defaults to ENTRANCE_0; only entrances 0–2 look up a saved position.
            url = getIntent().getStringExtra(KEY_GET_THE_URL);
            title = getIntent().getStringExtra(KEY_GET_THE_TITLE);
            orderId = getIntent().getStringExtra(KEY_GET_THE_ORDERID);
            entrance = getIntent().getIntExtra(KEY_GET_THE_ENTRANCE, ENTRANCE_0);
            switch (entrance) {
                case ENTRANCE_0:
                case ENTRANCE_1:
                case ENTRANCE_2:
                    //根据url读取上次的播放位置
                    readRecordMsec();
                    break;
            }
        } else {
            url = savedInstanceState.getString(KEY_GET_THE_URL);
            title = savedInstanceState.getString(KEY_GET_THE_TITLE);
            orderId = savedInstanceState.getString(KEY_GET_THE_ORDERID);
            entrance = savedInstanceState.getInt(KEY_GET_THE_ENTRANCE);
            // After recreation the position comes from the Bundle rather than the cache.
            msecRecord = savedInstanceState.getInt(KEY_GET_THE_MESC);
        }
        fullScreen();
        addCenterView(R.layout.activity_play_video, PlayVideoActivity.class);
        hideTopView();
        if (TextUtils.isEmpty(url)) {
            // A null URL becomes "", which URLUtil.isValidUrl rejects, so the error dialog is
            // shown.
            url = "";
        }
        LogUtils.defaultLog(url);
        if (!URLUtil.isValidUrl(url)) {
            showErroTipsDialog();
        } else if (NetworkUtils2.isNetworkConnected()) {
            isAutoPlay = true;
            initGesture();
            initVideoView();
        } else {
            showNetworkTips();
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Returning true marks the error as handled, so VideoView shows no default error dialog;
        // isAutoPlay is cleared so onResume does not restart playback.
        isErro = true;
        isAutoPlay = false;
        showErroTipsDialog();
        return true;
    }

    @Override
    public void onHttpFailedUI(int tag, int httpCode, String result) {
        switch (tag) {
            case TAG_GET_TASK_COMPLETE_CODE:
                //如果任务完成失败,则关闭界面
                finish();
                break;
            default:
                super.onHttpFailedUI(tag, httpCode, result);
        }
    }

    @Override
    public void onHttpSuccessUI(int tag, String result) {
        switch (tag) {
            case TAG_GET_TASK_COMPLETE_CODE:
                GeneralBaseRespBean baseRespBean = GsonUtils.fromJsonResponse(result, GeneralBaseRespBean.class);
                // The success toast and RESULT_OK happen only when handleErrorResponse returns
                // false; the screen closes either way.
                if (!AppNavigator.handleErrorResponse(this, baseRespBean)) {
                    DialogUtils.showToast(this, R.drawable.short_tips_sucess, getStringMethod(R.string.tips_task_complete));
                    setResult(RESULT_OK);
                }
                finish();
                break;
            default:
                super.onHttpSuccessUI(tag, result);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        //监听到返回事件
        if (keyCode == KeyEvent.KEYCODE_BACK && controller != null && !controller.isShowing()) {
            // Back with the controller hidden closes entrances 0–2 at once and asks for
            // confirmation on 3–4; the key is reported as unhandled. With the controller showing,
            // the base class handles the key.
            switch (entrance) {
                case ENTRANCE_0:
                case ENTRANCE_1:
                case ENTRANCE_2:
                    finish();
                    break;
                case ENTRANCE_3:
                case ENTRANCE_4:
                    onClickBack();
                    break;
            }
            // 控制栏未显示时按了back，直接屏蔽
            result = false;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    protected void onPause() {
        //进入后台之前应该记住当前的播放位置
        if (isAutoPlay && videoView != null) {
            // The position is stored before going to the background so that onResume can return to
            // it.
            msecRecord = videoView.getCurrentPosition();
        }
        super.onPause();
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        // For entrances 3 and 4, back asks for confirmation and the progress bar cannot be
        // dragged.
        switch (entrance) {
            case ENTRANCE_3:
            case ENTRANCE_4:
                //返回时需要确认
                controller.setOnClickBackListener(this);
                //不允许拖动进度
                controller.setProgressEnable(false);
                break;
        }
        //设置title
        controller.setTitleTextView(title);
        hideProgress();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //从后台回来之后应该跳转到之前的播放位置
        if (isAutoPlay && !videoView.isPlaying()) {
            // Resuming goes through play, so playback restarts 5 seconds before the stored
            // position.
            play();
        }
    }

    @Override
    public void onSaveInstanceStating(Bundle outState) {
        //保存当前的状态
        outState.putString(KEY_GET_THE_URL, url);
        // Written under the same keys as the Intent extras, together with the position under
        // KEY_GET_THE_MESC.
        outState.putString(KEY_GET_THE_TITLE, title);
        outState.putString(KEY_GET_THE_ORDERID, orderId);
        outState.putInt(KEY_GET_THE_ENTRANCE, entrance);
        outState.putInt(KEY_GET_THE_MESC, msecRecord);
    }

}
