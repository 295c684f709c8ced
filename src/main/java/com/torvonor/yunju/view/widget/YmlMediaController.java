package com.torvonor.yunju.view.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Locale;

import unnamed.MediaControllerHandler;
import unnamed.MediaControllerTouchListener;

/**
 * 视频播放控制栏：显示在盖住anchor（视频）的PopupWindow中，顶部为返回按钮和标题，
 * 底部为播放/暂停、当前时间、进度条和总时长。显示3秒后自动隐藏，点击空白处隐藏；可禁止拖动进度。
 */
public class YmlMediaController extends MediaController implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
	private static final int DEFAULT_TIMEOUT = 3000;
	/** 消息：隐藏 */
	private static final int FADE_OUT = 1;
	/** 消息：更新进度 */
	private static final int SHOW_PROGRESS = 2;

	public boolean mShowing;
	public boolean mDragging;
	public MediaController.MediaPlayerControl mPlayer;

	private final MediaControllerHandler mHandler = new MediaControllerHandler(this);
	private View mAnchor;
	private PopupWindow mWindow;
	private TextView mTitle;
	private ImageButton mPauseButton;
	private TextView mCurrentTime;
	private TextView mEndTime;
	private SeekBar mProgress;
	private boolean mProgressEnable = true;
	private OnClickBackListener onClickBackListener;

	public YmlMediaController(Context context, boolean useFastForward) {
		super(context, useFastForward);
		initControllerView(context);
	}

	private void initControllerView(Context context) {
		int padding = (int) (8 * context.getResources().getDisplayMetrics().density);

		LinearLayout top = new LinearLayout(context);
		top.setGravity(Gravity.CENTER_VERTICAL);
		top.setBackgroundColor(0x99000000);
		top.setPadding(padding, padding, padding, padding);
		top.setClickable(true);
		TextView back = new TextView(context);
		back.setText("返回");
		back.setTextColor(Color.WHITE);
		back.setOnClickListener(this);
		top.addView(back);
		mTitle = new TextView(context);
		mTitle.setTextColor(Color.WHITE);
		mTitle.setSingleLine(true);
		mTitle.setPadding(padding, 0, 0, 0);
		top.addView(mTitle);

		LinearLayout bottom = new LinearLayout(context);
		bottom.setGravity(Gravity.CENTER_VERTICAL);
		bottom.setBackgroundColor(0x99000000);
		bottom.setClickable(true);
		mPauseButton = new ImageButton(context);
		mPauseButton.setBackgroundColor(Color.TRANSPARENT);
		mPauseButton.setOnClickListener(this);
		bottom.addView(mPauseButton);
		mCurrentTime = new TextView(context);
		mCurrentTime.setTextColor(Color.WHITE);
		bottom.addView(mCurrentTime);
		mProgress = new SeekBar(context);
		mProgress.setMax(1000);
		mProgress.setOnSeekBarChangeListener(this);
		bottom.addView(mProgress, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		mEndTime = new TextView(context);
		mEndTime.setTextColor(Color.WHITE);
		mEndTime.setPadding(0, 0, padding, 0);
		bottom.addView(mEndTime);

		FrameLayout root = new FrameLayout(context);
		root.addView(top, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
		root.addView(bottom, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
		// 点击控制栏以外的空白处隐藏
		root.setOnTouchListener(new MediaControllerTouchListener(this));
		mWindow = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	}

	@Override
	public void setMediaPlayer(MediaController.MediaPlayerControl player) {
		mPlayer = player;
		updatePausePlay();
	}

	@Override
	public void setAnchorView(View view) {
		mAnchor = view;
	}

	public void setTitleTextView(String title) {
		mTitle.setText(title);
	}

	public void setOnClickBackListener(OnClickBackListener onClickBackListener) {
		this.onClickBackListener = onClickBackListener;
	}

	/**
	 * 是否允许拖动进度
	 */
	public void setProgressEnable(boolean enable) {
		mProgressEnable = enable;
		mProgress.setEnabled(enable && isEnabled());
	}

	@Override
	public void setEnabled(boolean enabled) {
		mPauseButton.setEnabled(enabled);
		mProgress.setEnabled(enabled && mProgressEnable);
		super.setEnabled(enabled);
	}

	@Override
	public void show(int timeout) {
		if (!mShowing && mAnchor != null && mAnchor.getWindowToken() != null) {
			setProgress();
			mWindow.setWidth(mAnchor.getWidth());
			mWindow.setHeight(mAnchor.getHeight());
			int[] location = new int[2];
			mAnchor.getLocationInWindow(location);
			mWindow.showAtLocation(mAnchor, Gravity.NO_GRAVITY, location[0], location[1]);
			mShowing = true;
		}
		updatePausePlay();
		// 显示后循环更新进度
		mHandler.sendEmptyMessage(SHOW_PROGRESS);
		mHandler.removeMessages(FADE_OUT);
		if (timeout != 0) {
			mHandler.sendEmptyMessageDelayed(FADE_OUT, timeout);
		}
	}

	@Override
	public boolean isShowing() {
		return mShowing;
	}

	@Override
	public void hide() {
		if (mShowing) {
			mHandler.removeMessages(SHOW_PROGRESS);
			mWindow.dismiss();
			mShowing = false;
		}
	}

	/**
	 * 更新进度条和时间
	 *
	 * @return 当前播放位置（毫秒）
	 */
	public int setProgress() {
		if (mPlayer == null || mDragging) {
			return 0;
		}
		int position = mPlayer.getCurrentPosition();
		int duration = mPlayer.getDuration();
		if (duration > 0) {
			mProgress.setProgress((int) (1000L * position / duration));
		}
		mProgress.setSecondaryProgress(mPlayer.getBufferPercentage() * 10);
		mEndTime.setText(stringForTime(duration));
		mCurrentTime.setText(stringForTime(position));
		return position;
	}

	private String stringForTime(int timeMs) {
		int totalSeconds = timeMs / 1000;
		int seconds = totalSeconds % 60;
		int minutes = (totalSeconds / 60) % 60;
		int hours = totalSeconds / 3600;
		return hours > 0 ? String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, seconds)
				: String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
	}

	private void updatePausePlay() {
		mPauseButton.setImageResource(mPlayer != null && mPlayer.isPlaying() ? android.R.drawable.ic_media_pause
				: android.R.drawable.ic_media_play);
	}

	@Override
	public void onClick(View v) {
		if (v == mPauseButton) {
			if (mPlayer.isPlaying()) {
				mPlayer.pause();
			} else {
				mPlayer.start();
			}
			updatePausePlay();
			show(DEFAULT_TIMEOUT);
		} else if (onClickBackListener != null) {
			onClickBackListener.onClickBack();
		} else if (getContext() instanceof Activity) {
			((Activity) getContext()).finish();
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar bar) {
		show(3600000);
		mDragging = true;
		mHandler.removeMessages(SHOW_PROGRESS);
	}

	@Override
	public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
		if (!fromUser || mPlayer == null) {
			return;
		}
		long newPosition = (long) mPlayer.getDuration() * progress / 1000L;
		mPlayer.seekTo((int) newPosition);
		mCurrentTime.setText(stringForTime((int) newPosition));
	}

	@Override
	public void onStopTrackingTouch(SeekBar bar) {
		mDragging = false;
		setProgress();
		updatePausePlay();
		show(DEFAULT_TIMEOUT);
		mHandler.sendEmptyMessage(SHOW_PROGRESS);
	}

	/**
	 * 点击返回按钮的监听
	 */
	public interface OnClickBackListener {
		void onClickBack();
	}
}
