/*
 * Previews photos full screen in a pager, with a checkbox for the current photo and a button that
 * finishes selection in the owning PhotoSelectorActivity. show either copies a given list and
 * refreshes at once, or asks PhotoLoader for recent or album photos with a PhotoLoadedListener
 * built on this dialog. The page change, checkbox, loader and dialog listeners all receive this
 * dialog and share its public fields. Those fields are photoList, selectedList, current,
 * canChoicePictureCount and isCheck.
 */
package com.torvonor.yunju.controller.dialog;

import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.torvonor.yunju.R;
import com.torvonor.yunju.controller.activity.project.PhotoSelectorActivity;
import com.torvonor.yunju.controller.base.TorvonorBaseDialog;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import quabelia.architecture.annotation.FindViewById;

import unnamed.PhotoLoadedListener;
import unnamed.PhotoCheckListener;
import unnamed.PhotoDialogListener;
import unnamed.PhotoPreviewPageChangeListener;
import unnamed.PhotoPagerAdapter;
import unnamed.PhotoItem;
import unnamed.PhotoLoader;

public class PhotoPreviewDialog extends TorvonorBaseDialog {

	/** 所有的数据 */
	public ArrayList<PhotoItem> photoList = new ArrayList<PhotoItem>();
	/** 被选中的 */
	public List<PhotoItem> selectedList;
	/** 当前多少个位置 */
	public int current;
	/** 能选择多少张 */
	public int canChoicePictureCount;
	/** 是否正在由代码设置选中状态 */
	public boolean isCheck;

	@FindViewById(id = R.id.viewpager)
	private ViewPager viewPager;
	@FindViewById(id = R.id.checkbox)
	private CheckBox checkBox;
	@FindViewById(id = R.id.button)
	private TextView textView;

	private PhotoSelectorActivity.OnLocalReccentListener reccentListener;
	private PhotoLoader photoSelectorDomain;
	private PhotoPagerAdapter adapter;

	public PhotoPreviewDialog(PhotoSelectorActivity context,
			List<PhotoItem> selectedList) {
		super(context);
		this.reccentListener = new PhotoLoadedListener(this);
		this.onCreate(R.style.AnimBottom);
		this.addCenterView(R.layout.dialog_photo_preview,
				PhotoPreviewDialog.class);
		this.setTopLeftView(R.drawable.back);
		this.textView.setOnClickListener(this);
		this.photoSelectorDomain = new PhotoLoader(getBaseActivity());
		this.selectedList = selectedList;
		this.checkBox.setOnCheckedChangeListener(new PhotoCheckListener(this));
		this.setOnBaseDialogListener(new PhotoDialogListener(this));
		this.initViewPager();
	}

	/**
	 * 初始化PAGE
	 */
	private void initViewPager() {
		viewPager.addOnPageChangeListener(new PhotoPreviewPageChangeListener(this));
		this.adapter = new PhotoPagerAdapter(this);
		viewPager.setAdapter(adapter);
		// At construction current is still 0; show later sets the real position.
		viewPager.setCurrentItem(current);
	}

	/**
	 * 设置选中状态，带有回调
	 */
	public final void setChecked(boolean isChecked) {
		isCheck = true;
		checkBox.setChecked(isChecked);
		isCheck = false;
	}

	public final void updateAllView() {
		// The title counts from 1: with current 2 and five photos it reads "3/5".
		setTitleString((current + 1) + "/" + photoList.size());
		adapter.notifyDataSetChanged();
		viewPager.setCurrentItem(current, false);
		// The checkbox is cleared first, then set only if a selected photo has the same path as
		// the current one. Photos are matched by path, not by object. With an empty selectedList
		// no lookup into photoList happens.
		setChecked(false);
		for (PhotoItem item : selectedList) {
			if (item.getPath().equals(photoList.get(current).getPath())) {
				setChecked(true);
				break;
			}
		}
	}

	public final void updateTextView() {
		if (selectedList.isEmpty()) {
			textView.setText(R.string.finish);
		} else {
			// finish2 receives the selected count as {0} and the limit as {1}; with two chosen out
			// of nine allowed, those are 2 and 9.
			textView.setText(MessageFormat.format(getStringMethod(R.string.finish2),
					selectedList.size(), canChoicePictureCount));
		}
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}

	@Override
	public PhotoSelectorActivity getBaseActivity() {
		return (PhotoSelectorActivity) super.getBaseActivity();
	}

	@Override
	public String getPageName() {
		return "图片预览";
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.button:
			// If nothing is selected, finishing selects the photo on screen. The activity's finish
			// action runs before the dialog closes.
			if (selectedList.size() <= 0) {
				selectedList.add(photoList.get(current));
			}
			getBaseActivity().clickDownButton();
			dismiss();
			break;

		default:
			super.onClick(view);
			break;
		}
	}

	public void setCanChoicePictureCount(int canChoicePictureCount) {
		this.canChoicePictureCount = canChoicePictureCount;
	}

	public void show(boolean isNeedReload, int id, String currentString,
			List<PhotoItem> list) {
		super.show();
		// The button text depends only on selectedList, so it can be set before current and
		// photoList change.
		updateTextView();
		current = id;
		this.photoList.clear();
		// A null list leaves photoList empty.
		if (list != null) {
			this.photoList.addAll(list);
		}
		if (isNeedReload) {
			// The adapter is told about the cleared list before loading starts. Only the
			// RECCENT_PHOTO value loads recent photos. Any other string, including null or empty,
			// goes to loadAlbumPhotos.
			adapter.notifyDataSetChanged();
			if (!TextUtils.isEmpty(currentString)
					&& currentString.equals(PhotoSelectorActivity.RECCENT_PHOTO)) {
				photoSelectorDomain.loadRecentPhotos(reccentListener);
			} else {
				photoSelectorDomain.loadAlbumPhotos(currentString, reccentListener);
			}
		} else {
			// No reload: the given list is shown right away at position id.
			updateAllView();
		}
	}

}
