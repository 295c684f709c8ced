/*
 * Shows a progress bar and a row of level items, highlighting the item whose level matches the
 * level derived from a score. setLevelDatas builds one equal-width item per MediaLevelData, all in
 * the off state, and may raise levelCount; setScore turns the score into bar progress through
 * getProgress and into a level through getVipLevel, and setProgress repaints every item. Call
 * setLevelDatas before setScore, since levelCount is read when the score is applied and items
 * added later start off.
 */
package com.torvonor.yunju.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvonor.yunju.R;
import com.torvonor.yunju.http.response.CustomerMediaWorthRespBean.MediaLevelData;

import java.util.ArrayList;

import unnamed.FormatUtils;
import unnamed.ResourceUtils;
import unnamed.VipLevelHolder;

public class VipLevelView extends RelativeLayout {
	private View rootView;
	private ProgressBar progressBar;
	private LinearLayout llyGroup;
	private ArrayList<LevelData> levelDatas = new ArrayList<LevelData>();
	private Context context;
	/**
	 * Last level set by setProgress, capped at levelCount.
	 */
	private int level = 1;
	/**
	 * Largest known level: starts at 6 and is only raised by setLevelDatas; it divides the score
	 * in getProgress and caps level in setProgress.
	 */
	private int levelCount = 6;

	public VipLevelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	public VipLevelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public VipLevelView(Context context) {
		super(context);
		initView(context);
	}

	/**
	 * 通过评分值获取当前用户的进度值{@link #setProgress(int, int)}
	 * <ul>
	 * <strong>计算策略：</strong>
	 * <li>当分值为0 ~ 50分时，每1分换算成总进度值的 1 / levelCount 进度</li>
	 * <li>当分值大于50分时，每1分换算成总进度值的 2 / levelCount 进度</li>
	 * </ul>
	 * 
	 * @param score
	 * @param levelCount
	 * @return 转换后的进度值
	 */
	public static final int getProgress(int score, int levelCount) {
		// Integer division throughout; with levelCount 6, score 40 gives 40 / 6 = 6, and score 80
		// gives 50 / 6 + 30 * 2 / 6 = 8 + 10 = 18. A levelCount of zero throws
		// ArithmeticException.
		int progress;
		if (score <= 50) {
			progress = score / levelCount;
		} else {
			progress = 50 / levelCount + (score - 50) * 2 / levelCount;
		}
		// The result is clamped to 0..100, so negative scores give 0.
		if (progress < 0) {
			progress = 0;
		}
		return progress <= 100 ? progress : 100;
	}

	/**
	 * Integer division: scores 0 to 49 give level 0, 120 gives 2.
	 */
	public static final int getVipLevel(int score) {
		return score / 50;
	}

	private void initView(Context context) {
		this.context = context;
		rootView = View.inflate(context, R.layout.view_level, null);
		progressBar = (ProgressBar) rootView.findViewById(R.id.progressbar);
		llyGroup = (LinearLayout) rootView.findViewById(R.id.lly_group);
		this.addView(rootView);
		// No items exist yet, so this only resets the bar to 0.
		setProgress(0, 0);
	}

	public int getLevel() {
		return level;
	}

	public void setLevelDatas(ArrayList<MediaLevelData> levelList) {
		levelDatas.clear();
		// Old rows are removed before rebuilding so the row matches levelList exactly.
		llyGroup.removeAllViews();
		LevelData levelData = null;
		VipLevelHolder holder = null;
		View view;
		ImageView levelIcon = null;
		TextView levelText = null;
		TextView levelDescText = null;
		for (MediaLevelData ld : levelList) {
			levelData = new LevelData(ld.value, ld.level);
			holder = new VipLevelHolder(this);
			view = View.inflate(context, R.layout.item_level_view, null);
			levelIcon = (ImageView) view.findViewById(R.id.iv_level_item_icon);
			levelText = (TextView) view.findViewById(R.id.tv_level_item_level);
			levelDescText = (TextView) view.findViewById(R.id.tv_level_item_desc);

			levelIcon.setImageResource(R.drawable.ic_com_level_off);
			levelText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_com_level_text_off, 0, 0, 0);
			levelText.setText(levelData.level + "");
			levelDescText.setText(levelData.score);

			holder.levelIcon = levelIcon;
			holder.levelText = levelText;
			holder.levelDescText = levelDescText;

			levelData.viewHolder = holder;

			// Width 0 with weight 1 splits the row evenly among all items.
			LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
			llyGroup.addView(view, param);

			// levelCount only grows here; a shorter list later does not lower it.
			levelCount = levelData.level > levelCount ? levelData.level : levelCount;

			levelDatas.add(levelData);

		}
	}

	/**
	 * 
	 * @param progress
	 * @param score : vip等级旁的需求分值
	 */
	public void setProgress(int progress, int score) {
		progressBar.setProgress(progress);
		level = getVipLevel(score);
		if(level > levelCount){
		    level = levelCount;
		}
		// A level of 0 or below leaves every item as it was.
		if (level > 0) {
			boolean isSelected;
			for (LevelData d : levelDatas) {
				// Only the item whose parsed level equals the current level gets the on icons.
				isSelected = level == d.level;
				d.viewHolder.levelIcon.setImageResource(isSelected ? R.drawable.ic_com_level_on : R.drawable.ic_com_level_off);
				d.viewHolder.levelText.setTextColor(ResourceUtils.getColor2(isSelected ? R.color.color_7F7F7F : R.color.color_FF8E06));
				d.viewHolder.levelText.setCompoundDrawablesWithIntrinsicBounds(isSelected ? R.drawable.ic_com_level_text_on : R.drawable.ic_com_level_text_off, 0, 0, 0);
				d.viewHolder.levelDescText.setTextColor(ResourceUtils.getColor2(isSelected ? R.color.color_7F7F7F : R.color.color_FF8E06));
			}
		}

	}

	public void setScore(int score) {
		// Uses the current levelCount, so results change once setLevelDatas has raised it.
		this.setProgress(getProgress(score, levelCount), score);
	}

	public static class LevelData {
		String score;
		int level;
		VipLevelHolder viewHolder;

		public LevelData(String score, String level) {
			this.score = score;
			// The level text is parsed by FormatUtils.getInt with 0 as its second argument.
			this.level = FormatUtils.getInt(level, 0);
		}

		public int getLevel() {
			return level;
		}

		public String getScore() {
			return score;
		}
	}

}
