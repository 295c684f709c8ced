/*
 * Lets the user write a comment and, in the ENTRANCE_0 mode, attach up to nine photos before
 * submitting. onCreating reads the entry mode, a ProjectCommentMode and a bus type from the
 * launching intent or from saved state. It then sets up either the photo grid or a text-only
 * layout. Photos come back through onActivityResult, from the camera dialog or the selector page,
 * and are appended to the data list as maps keyed "path", after which the dividers and the adapter
 * are refreshed. Submitting sends either an advertisement comment task or a red-package message
 * request, chosen by mode, and onHttpSuccessUI closes the page with RESULT_OK once the matching
 * response carries no error.
 */
package com.torvonor.yunju.controller.activity.project;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import com.torvonor.yunju.R;
import com.torvonor.yunju.bean.ProjectCommentMode;
import com.torvonor.yunju.controller.base.TorvonorBaseActivity;
import com.torvonor.yunju.controller.dialog.ChoicePhotoDialog;
import com.torvonor.yunju.http.request.RedPackageCommentBean;
import com.torvonor.yunju.http.response.GeneralBaseRespBean;
import com.torvonor.yunju.http.response.RedPackageCommentRespBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import quabelia.architecture.annotation.FindViewById;
import quabelia.architecture.base.adapter.GeneralAdapter;
import quabelia.architecture.utils.ScreenUtils;

import unnamed.WriteCommentAdapterListener;
import unnamed.ChoicePhotoItemListener;
import unnamed.PostAdvertisementCommentRunnable;
import unnamed.ApiRequests;
import unnamed.TaskExecutor;
import unnamed.DialogUtils;
import unnamed.GsonUtils;
import unnamed.PhotoItem;
import unnamed.AppNavigator;

// 写评论图片展示
public class WriteCommentActivity extends TorvonorBaseActivity
{

	/**
	 * Entry modes read from KEY_FROM_WHAT_ENTRANCE: ENTRANCE_0 enables the photo grid and posts an
	 * advertisement comment, while ENTRANCE_1 hides the photo area and posts a red-package
	 * message.
	 */
	public static final int	ENTRANCE_0	= 0;
	public static final int	ENTRANCE_1	= 1;

	public static final int	ENTRANCE_2	= 2;

	/**
	 * Request codes that onHttpSuccessUI switches on to pick the response type for each submit
	 * path.
	 */
	private static final int TAG_POST_COMMENT_PROJECT_CODE = 0x0;
	private static final int TAG_POST_COMMENT_REDPACKAGE_CODE = 0x1;

	/**
	 * Used both as the intent extra key and as the saved-state key for the ProjectCommentMode, so
	 * onCreating and onSaveInstanceStating must keep using the same key.
	 */
	public static final String KEY_GET_THE_MODE = "key_get_the_adid";
	public static final String KEY_GET_THE_BUSTYPE = "key_get_the_bustype";

	public static final String KEY_FROM_WHAT_ENTRANCE = "key_from_what_entrance";

	public String busType;
	
	/**
	 * Request code for the photo selector; onActivityResult also handles the literal code 12 for
	 * the camera result started from the choice dialog.
	 */
	private static final int JUMP_TO_SELECTOR_PAGER = 0x0;

	// 数据
	public ArrayList<Map<String, Object>> data = new ArrayList<Map<String, Object>>();

	public GeneralAdapter adapter;

	public ProjectCommentMode projectCommentMode;

	public boolean isDeleteStatus = false;

	/**
	 * Cell width is the screen width minus one spacing dimension, split four ways; for example, a
	 * 1080 px screen with 24 px spacing gives (1080 − 24) / 4 = 264 px. It is computed once, when
	 * the activity is constructed.
	 */
	public int width = (int) ((ScreenUtils.getScreenWidth() - getDimensionPixelSize(R.dimen.write_comment_gridview_verticalspacing)) / 4f);

	public int padding = (int) getDimensionPixelSize(R.dimen.write_comment_gridview_horizontalspacing);

	@FindViewById(id = R.id.image_view_photo)
	private ImageView imageViewPhoto;

	@FindViewById(id = R.id.edit_text)
	private EditText editText;

	@FindViewById(id = R.id.view_line0)
	private View viewLine0;

	@FindViewById(id = R.id.view_line1)
	private View viewLine1;

	@FindViewById(id = R.id.view_line_bottom0)
	private View viewLineBottom0;

	@FindViewById(id = R.id.view_line_bottom1)
	private View viewLineBottom1;

	@FindViewById(id = R.id.view_line_bottom2)
	private View viewLineBottom2;

	@FindViewById(id = R.id.grid_view)
	private GridView gridView;

	// adapter
	private void initGridView()
	{
		// Binds each map's "path" value to image_view_photo; the second entry pairs an empty key
		// with image_view_delete.
		adapter = new GeneralAdapter(this, data, R.layout.item_grid_view_write_comment, new String[] {
			"path",
			""
		}, new int[] {
			R.id.image_view_photo,
			R.id.image_view_delete
		});
		// Clicks on the photo and delete views inside each grid cell are sent to
		// WriteCommentAdapterListener.
		adapter.setPeculiarListener(new WriteCommentAdapterListener(this), R.id.image_view_photo, R.id.image_view_delete);
		gridView.setAdapter(adapter);
	}

	private ChoicePhotoDialog choicePhotoDialog;

	/**
	 * Holds ENTRANCE_0 until onCreating reads the real mode.
	 */
	private int entrance = ENTRANCE_0;

	/**
	 * 跳转到选择图片界面
	 */
	public final void jumpToPhotoSelectorPager()
	{
		// Asks the selector for at most the slots left out of nine; with 3 photos already in data,
		// the count passed is 6.
		Intent intent = new Intent(this, PhotoSelectorActivity.class);
		intent.putExtra("key_choide_photo_count", 9 - data.size());
		startActivityForResult(intent, JUMP_TO_SELECTOR_PAGER);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Inside this method the parameter named data is the result Intent, which shadows the
		// photo list field.
		switch (requestCode)
		{
			// 拍照返回
			case 12:
				if (resultCode == RESULT_OK && null != choicePhotoDialog)
				{
					// The camera result is read as a path held by the dialog, so the same dialog
					// instance created in showChoicePhotoDialog must still exist here; if it is
					// null, the result is dropped.
					updateDataAndPhotoView(choicePhotoDialog.getChoicePicturePath());
				}
				break;
			case JUMP_TO_SELECTOR_PAGER:
				if (resultCode == RESULT_OK)
				{
					Bundle bundle = data.getExtras();
					// The selector returns its picks as a list of PhotoItem under
					// "key_choide_photo_list".
					ArrayList<PhotoItem> arrayList = (ArrayList<PhotoItem>) bundle.get("key_choide_photo_list");
					updateAllDataAndPhotoView(arrayList);
				}
				break;
		}
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.image_view_photo:
			{
				// 检查图片个数
				if (9 <= data.size())
				{
					// Nine photos is the cap, the same nine used for the selector count; the limit
					// is formatted into the prompt string.
					DialogUtils.showToast(this, 0, String.format(getString(R.string.upload_photo_prompt3), 9));
				}
				else
				{
					// 弹出dialog
					showChoicePhotoDialog();
				}
			}
				break;
			case R.id.hd:
			{
				// Whitespace-only input trims to empty and is rejected before any request is sent.
				String content = editText.getText().toString().trim();
				if (TextUtils.isEmpty(content))
				{
					DialogUtils.showToast(this, 0, getStringMethod(R.string.write_comment_no_content));
					editText.requestFocus();
					ScreenUtils.showSoftKeyboard();
				}
				else
				{
					// Only ENTRANCE_0 and ENTRANCE_1 send a request; for other mode values the
					// click sends nothing.
					switch (entrance)
					{
						case ENTRANCE_0:
							postAdvertisementComment(content);
							break;
						case ENTRANCE_1:
							postRedPackageComment(content);
							break;
					}
				}
			}
				break;
			default:
				super.onClick(v);
				break;
		}
	}

	@Override
	protected void onCreating(Bundle savedInstanceState)
	{
		// A fresh launch reads the intent; a recreation reads the bundle written by
		// onSaveInstanceStating, where a missing entrance falls back to 0, which is ENTRANCE_0.
		if (savedInstanceState == null)
		{
			projectCommentMode = (ProjectCommentMode) getIntent().getSerializableExtra(KEY_GET_THE_MODE);
			entrance = getIntent().getIntExtra(KEY_FROM_WHAT_ENTRANCE, ENTRANCE_0);
			busType=getIntent().getStringExtra(KEY_GET_THE_BUSTYPE);
		}
		else
		{
			projectCommentMode = (ProjectCommentMode) savedInstanceState.getSerializable(KEY_GET_THE_MODE);
			entrance = savedInstanceState.getInt(KEY_FROM_WHAT_ENTRANCE);
			busType=savedInstanceState.getString(KEY_GET_THE_BUSTYPE);
			
		}
		addCenterView(R.layout.activity_write_comment, WriteCommentActivity.class);
		setTopLeftView(R.drawable.bg_back);
		setTitleString(R.string.write_comment_title);
		setTopRightViewText(getStringMethod(R.string.write_comment_submit));
		// 判断标志位
		switch (entrance)
		{
			case ENTRANCE_0:
				// 事件
				imageViewPhoto.setOnClickListener(this);
				// 初始化GridView
				initGridView();
				// The grid and adapter are created only in ENTRANCE_0, and the photo-update
				// methods that call adapter rely on that.
				break;
			case ENTRANCE_1:
				// In text-only mode the bottom dividers and the photo button are made INVISIBLE,
				// so their space is kept rather than collapsed.
				viewLineBottom0.setVisibility(View.INVISIBLE);
				viewLineBottom1.setVisibility(View.INVISIBLE);
				viewLineBottom2.setVisibility(View.INVISIBLE);
				imageViewPhoto.setVisibility(View.INVISIBLE);
				break;
		}
	}

	@Override
	public void onHttpFailedUI(int requestCode, int code, String msg)
	{
		super.onHttpFailedUI(requestCode, code, msg);
	}

	@Override
	public void onHttpSuccessUI(int requestCode, String result)
	{
		GeneralBaseRespBean respBean = null;
		switch (requestCode)
		{
			case TAG_POST_COMMENT_PROJECT_CODE:
				// A project comment success shows a toast before returning RESULT_OK to the
				// caller; the red-package path below finishes without a toast.
				respBean = GsonUtils.fromJsonResponse(result, GeneralBaseRespBean.class);
				if (!AppNavigator.handleErrorResponse(this, respBean))
				{
					DialogUtils.showToast(this, R.drawable.toast_corret, getStringMethod(R.string.write_comment_success));
					setResult(RESULT_OK);
					finish();
				}
				break;
			case TAG_POST_COMMENT_REDPACKAGE_CODE:
				RedPackageCommentRespBean respBean1 = GsonUtils.fromJsonResponse(result, RedPackageCommentRespBean.class);
				if (!AppNavigator.handleErrorResponse(this, respBean1))
				{
					setResult(RESULT_OK);
					finish();
				}
				break;
			default:
				super.onHttpSuccessUI(requestCode, result);
				break;
		}
	}

	/**
	 * 选择照片成功后把图片添加到列表和更新照片视图
	 * 
	 * @param arrayList
	 */
	private void updateAllDataAndPhotoView(ArrayList<PhotoItem> arrayList)
	{
		for (PhotoItem photoItem : arrayList)
		{
			// 添加到gridview
			// 添加数据
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("path", photoItem.getPath());
			// Adding at data.size() appends, so photos keep the order in which the selector
			// returned them.
			data.add(data.size(), map);
		}
		// 更新界面
		updateTheLineView();
		// 更新adapter
		adapter.notifyDataSetChanged();
	}

	/**
	 * 选择照片成功后把图片添加到列表和更新照片视图
	 * 
	 * @param path
	 */
	private void updateDataAndPhotoView(String path)
	{
		// 添加到gridview
		// 添加数据
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("path", path);
		data.add(data.size(), map);
		// 更新界面
		updateTheLineView();
		// 更新adapter
		adapter.notifyDataSetChanged();
	}

	/**
	 * 根据是否有图片显示或隐藏分隔线
	 */
	public final void updateTheLineView()
	{

		// Dividers show when at least one photo is listed and collapse to GONE when the list is
		// empty; the getVisibility checks skip calls that would change nothing.
		if (data.size() > 0)
		{
			// 显示界面
			if (viewLine0.getVisibility() != View.VISIBLE)
			{
				viewLine0.setVisibility(View.VISIBLE);
			}
			if (viewLine1.getVisibility() != View.VISIBLE)
			{
				viewLine1.setVisibility(View.VISIBLE);
			}
		}
		else
		{
			// 隐藏界面
			if (viewLine0.getVisibility() != View.GONE)
			{
				viewLine0.setVisibility(View.GONE);
			}
			if (viewLine1.getVisibility() != View.GONE)
			{
				viewLine1.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onSaveInstanceStating(Bundle outState)
	{
		// Writes the same three keys that onCreating reads back on recreation.
		outState.putSerializable(KEY_GET_THE_MODE, projectCommentMode);
		outState.putInt(KEY_FROM_WHAT_ENTRANCE, entrance);
		outState.putString(KEY_GET_THE_BUSTYPE, busType);
	}

	@Override
	public String getPageName()
	{
		return "写评论";
	}

	private void postAdvertisementComment(String comment){
		// Hides the keyboard and shows progress, then runs a PostAdvertisementCommentRunnable
		// built from this activity and the comment through TaskExecutor.
		ScreenUtils.hideSoftKeyboard(this);
		// 显示对话框
		showProgress();
		// 请求网络
		TaskExecutor.execute(new PostAdvertisementCommentRunnable(this, comment));
		}
	private void postRedPackageComment(String comment){
		ScreenUtils.hideSoftKeyboard(this);
		// 显示对话框
		showProgress();
		// 请求网络
		RedPackageCommentBean redPackageCommentBean = new RedPackageCommentBean();
		// Uses projectCommentMode.adId as the message target, so this path needs the
		// ProjectCommentMode extra to have been supplied.
		redPackageCommentBean.id=projectCommentMode.adId;
		redPackageCommentBean.leaveMessage=comment;
		ApiRequests.leaveRedPackageMessage(this, TAG_POST_COMMENT_REDPACKAGE_CODE, redPackageCommentBean);
	}
	// 弹出dialog
	private void showChoicePhotoDialog()
	{
		// The dialog is created once and reused, which keeps the camera path it holds available to
		// onActivityResult.
		if (null == choicePhotoDialog)
		{
			choicePhotoDialog = new ChoicePhotoDialog(this, false);
			choicePhotoDialog.setOnChoicePhotoItemListener(new ChoicePhotoItemListener(this));
		}
		choicePhotoDialog.show();

	}
}
