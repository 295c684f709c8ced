/*
 * Inflates a full-size loading layout with an animated image and a tip line; callers add it to a
 * container with addView, then toggle it with start and hide. The animation is loaded once and
 * started only on the first start call, guarded by isPlayAnimation. hide changes visibility only
 * and does not reset that flag. Both setText overloads fall back to the default loading string:
 * one for a non-positive id, the other for empty text.
 */
package com.torvonor.yunju.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvonor.yunju.R;

import quabelia.architecture.annotation.FindViewById;

import unnamed.ReflectionHelper;
import unnamed.ResourceUtils;

public class BaseLoadingView {
	private ViewGroup rootView;
	@FindViewById(id = R.id.image_view)
	private ImageView imageView;
	@FindViewById(id = R.id.text_view)
	private TextView textViewTips;
	
	private boolean isPlayAnimation;
	private Animation animation;
	
	public BaseLoadingView(Context context) {
		// Inflated without a parent and left visible, so isShowing is true even before start; it
		// stays detached until addView.
		rootView = (ViewGroup) View.inflate(context, R.layout.base_loading_view, null);
		rootView.setVisibility(View.VISIBLE);
		ReflectionHelper.initFindViewById(rootView, this);
		
		animation = AnimationUtils.loadAnimation(context, R.anim.a_loading_view);
		imageView.setAnimation(animation);
	}

	/**
	 * 添加刷新动画的view
	 */
	public void addView(ViewGroup group) {
		// Fills the group; adding the same root to a second group without removing it first
		// throws, because a view can have only one parent.
		group.addView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}
	
	public ViewGroup getRootView() {
		return rootView;
	}
	
	public void hide() {
		setVisibility(View.GONE);
	}
	
	public boolean isShowing() {
		return rootView.getVisibility() == View.VISIBLE;
	}
	
	/**
	 * 资源ID无效时显示默认的加载文字
	 */
	public void setText(int resourcesId) {
		// Zero and negative ids both count as invalid.
		if(resourcesId > 0) {
			textViewTips.setText(resourcesId);
		} else {
			textViewTips.setText(R.string.ListLoadingForDataText);
		}
	}
	
	public void setText(String text) {
		if(TextUtils.isEmpty(text)) {
			textViewTips.setText(ResourceUtils.getString2(R.string.ListLoadingForDataText));
		} else {
			textViewTips.setText(text);
		}
	}
	
	public void setVisibility(int visibility) {
		// Skips the call when the visibility is unchanged.
		if(visibility != rootView.getVisibility()) {
			rootView.setVisibility(visibility);
		}
	}
	
	public void start() {
		if(!isPlayAnimation) {
			isPlayAnimation = true;
			imageView.startAnimation(animation);
		}
		setVisibility(View.VISIBLE);
	}
}
