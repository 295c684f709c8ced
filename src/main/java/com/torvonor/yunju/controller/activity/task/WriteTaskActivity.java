/*
 * Lets the user write a comment with up to nine photos for a task passed in by the caller, then
 * submit it. The grid is driven by data, a list of maps: each photo map holds a "path". While
 * fewer than nine photos are picked, a trailing map flagged "is_add" serves as the add button, and
 * every insertion goes just before it. Photos arrive from the selector page or the camera through
 * onActivityResult, and data, the task, the entrance and the camera path are saved and restored
 * across recreation. Submitting shows progress and hands the comment to SubmitTaskRunnable on
 * TaskExecutor.
 */
package com.torvonor.yunju.controller.activity.task;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;

import com.torvonor.yunju.R;
import com.torvonor.yunju.bean.TaskDataMode;
import com.torvonor.yunju.controller.activity.project.PhotoSelectorActivity;
import com.torvonor.yunju.controller.base.TorvonorBaseActivity;
import com.torvonor.yunju.controller.dialog.ChoicePhotoDialog;
import com.torvonor.yunju.http.response.GeneralBaseRespBean;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import quabelia.architecture.annotation.FindViewById;
import quabelia.architecture.base.adapter.GeneralAdapter;
import quabelia.architecture.utils.ScreenUtils;

import unnamed.AppNavigator;
import unnamed.ChoicePhotoItemListener;
import unnamed.DialogUtils;
import unnamed.FormatUtils;
import unnamed.GsonUtils;
import unnamed.PhotoItem;
import unnamed.ResourceUtils;
import unnamed.SubmitTaskRunnable;
import unnamed.TaskExecutor;
import unnamed.WriteTaskAdapterListener;

public class WriteTaskActivity extends TorvonorBaseActivity {

	/** 传递任务信息的key */
	public static final String KEY_GET_THE_MODE = "key_get_the_adid";
	/** 提交评论的请求标记 */
	private static final int TAG_POST_COMMENT_PROJECT = 0;
	/** 保存已选图片数据的key */
	private static final String KEY_PHOTO_DATA = "key_photo_data";
	/** 保存拍照路径的key */
	private static final String KEY_CHOICE_PICTURE_PATH = "key_choice_picture_path";
	/** 重建后恢复的拍照路径 */
	private String choicePicturePath;
	/**
	 * Values for the entrance extra; onCreating falls back to ENTRANCE_0 when none is given, and
	 * in this class the value is only stored, saved and restored.
	 */
	public static final int ENTRANCE_0 = 0;
	public static final int ENTRANCE_1 = 1;
	public static final int ENTRANCE_2 = 2;

	/** 从上个界面传递过来的任务信息*/
	public TaskDataMode taskDataMode;
	/** 选择图片底部弹出框*/
	private ChoicePhotoDialog choicePhotoDialog;
	/** gv的adapter*/
	public GeneralAdapter adapter;
	/** gv要展示的数据内容*/
	public ArrayList<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
	/** 进入该界面入口的key*/
	public static final String KEY_FROM_WHAT_ENTRANCE = "key_from_what_entrance";

	/** 评论内容*/
	@FindViewById(id = R.id.write_edittext)
	private EditText editText;
	/** gv控件*/
	@FindViewById(id = R.id.write_grid)
	private GridView gridView;
	/**是否进入删除状态*/
	public boolean isDeleteStatus = false;
	/** 提交评论按钮*/
	@FindViewById(id = R.id.write_btn_submit_comment, click = true)
	private Button btnSubmit;

    /**gv中小图片的宽*/
	public int width = (int)((ScreenUtils.getScreenWidth() - getDimensionPixelSize(R.dimen.common_gv_mid_margin)) / 4f);
	/**gv的left-top,right-bottom的padding*/
	public int padding = (int) getDimensionPixelSize(R.dimen.common_left_top_padding);
	
	/** 判断进入该页面的入口*/
	private int entrance = 0;
	/** 在末尾添加“添加”按钮项*/
	public final void addTheEndMap() {
		// 如果末项不是添加按钮，则添加一个最后一项
		int size = data.size();
		// The add-button map is added only when the list is empty or its last map lacks a true
		// "is_add", so calling this again, e.g. on a restored list that already ends with it,
		// never adds a second one.
		if (size <= 0 || !FormatUtils.toBoolean(data.get(size - 1).get("is_add"), false)) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("is_add", true);
			data.add(map);
		}
		// 如果只有一项，则退出删除模式
		if (data.size() == 1) {
			// With only the add item left there is no photo to delete, so delete mode is switched
			// off.
			this.isDeleteStatus = false;
		}
	}
	/** 初始化gv*/
	private void initGridView() {
		// The three views take the keys "", "" and "path"; all three ids are also registered with
		// WriteTaskAdapterListener, which receives this activity.
		adapter = new GeneralAdapter(this, this.data, R.layout.item_write_task_grid,
				new String[] { "", "", "path" }, new int[] { R.id.write_delete_left_top, R.id.write_rel_opacity_img, R.id.write_img });
		adapter.setPeculiarListener(new WriteTaskAdapterListener(this), R.id.write_delete_left_top, R.id.write_rel_opacity_img,R.id.write_img);
		gridView.setAdapter(adapter);
	}
	/** 是否是最后的添加项*/
	public final boolean isTheLastAddItem(Map<String, Object> map, int position) {
		// True only for the final position whose map carries a true "is_add"; a photo map at the
		// end, as when nine photos fill the grid, gives false.
		return position == data.size() - 1 && FormatUtils.toBoolean(map.get("is_add"), false);
	}
	/** 跳转到图片选择页面的请求码*/
	private static final int JUMP_TO_SELECTOR_PAGER = 0;
	/** 跳转到图片选择页面*/
	public final void jumpToPhotoSelectorPager() {
		Intent intent = new Intent(this, PhotoSelectorActivity.class);
		// The remaining slots are 9 minus the photo count, and since data includes the add item
		// this is 9 - size + 1: with 3 photos plus the add item (size 4) the selector may return
		// 6.
		intent.putExtra("key_choide_photo_count", 9 - data.size() + 1);
		startActivityForResult(intent, JUMP_TO_SELECTOR_PAGER);
	}
	/**
	 * 提交广告评论
	 * 
	 * @param comment
	 *            评论内容
	 */
	private void postAdvertisementComment(String comment) {
		// Progress is shown before the work is queued; a TAG_POST_COMMENT_PROJECT response is
		// handled in onHttpSuccessUI.
		showProgress();
		TaskExecutor.execute(new SubmitTaskRunnable(this, comment));
	}
	public final void showChoicePhotoDialog() {
		// The dialog is built once and reused, and its listener is attached only at creation; the
		// same instance later supplies the camera path to onActivityResult and
		// onSaveInstanceStating.
		if (choicePhotoDialog == null) {
			choicePhotoDialog = new ChoicePhotoDialog(this, false);
			choicePhotoDialog.setOnChoicePhotoItemListener(new ChoicePhotoItemListener(this));
		}
		choicePhotoDialog.show();
	}
	@Override
	public String getPageName() {
		return "写评论";
	}
	/** 收到选择页面返回来的图片后*/
	@SuppressWarnings("unchecked")
	private void updateAllDataAndPhotoView(ArrayList<PhotoItem> list) {
		for (PhotoItem photo : list) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("path", photo.getPath());
			// Inserting at size - 1 keeps the add item last.
			data.add(data.size() - 1, map);
		}
		// 添加数据后判断是否超过9张
		if (data.size() > 9) {
			// The last entry, which is the add item while one exists, is dropped so the grid ends
			// with nine photos: 8 photos plus the add item (size 9) plus one more gives 10, and
			// the add item goes.
			data.remove(data.size() - 1);
		}
		adapter.notifyDataSetChanged();
	}
	/** 收到拍照返回来的图片后*/
	private void updateDataAndPhotoView(String path) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("path", path);
		// Same insertion rule as for selector results: the photo goes before the add item, and
		// reaching ten entries drops it.
		data.add(data.size() - 1, map);
		// 添加数据后判断是否超过9张
		if (data.size() > 9) {
			data.remove(data.size() - 1);
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case JUMP_TO_SELECTOR_PAGER:
			if (resultCode == RESULT_OK) {
				// The Intent parameter data shadows the field of the same name; the list read from
				// its extras is merged into the field by updateAllDataAndPhotoView.
				ArrayList<PhotoItem> list = (ArrayList<PhotoItem>) data.getExtras().get(
						"key_choide_photo_list");
				updateAllDataAndPhotoView(list);
			}
			break;
		// Result from the camera path. The dialog holds the path it wrote to; after recreation the
		// saved path is used, and nothing is added if neither is known.
		case 12:
			if (resultCode == RESULT_OK) {
				String path = choicePhotoDialog != null ? choicePhotoDialog.getChoicePicturePath() : choicePicturePath;
				if (path != null) {
					updateDataAndPhotoView(path);
				}
			}
			break;
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.write_btn_submit_comment : {
				// Trimmed so a comment of only whitespace counts as empty; then a toast appears,
				// focus returns to the field and the soft keyboard opens instead of posting.
				String comment = editText.getText().toString().trim();
				if (TextUtils.isEmpty(comment)) {
					DialogUtils.showToast(this, 0, getStringMethod(R.string.project_need_comment));
					editText.requestFocus();
					ScreenUtils.showSoftKeyboard();
				} else {
					postAdvertisementComment(comment);
				}
				break;
			}
			default :
				super.onClick(v);
				break;
		}

	}

	@Override
	protected void onCreating(Bundle savedInstanceState) {

		// A fresh start reads the task and entrance from the launching Intent; a recreation reads
		// them, the saved photo list and the camera path from the bundle, with entrance defaulting
		// to ENTRANCE_0 either way.
		if (savedInstanceState == null) {
			taskDataMode = (TaskDataMode) getIntent().getSerializableExtra(KEY_GET_THE_MODE);
			entrance = getIntent().getIntExtra(KEY_FROM_WHAT_ENTRANCE, ENTRANCE_0);
		} else {
			taskDataMode = (TaskDataMode) savedInstanceState.getSerializable(KEY_GET_THE_MODE);
			entrance = savedInstanceState.getInt(KEY_FROM_WHAT_ENTRANCE, ENTRANCE_0);
			ArrayList<Map<String, Object>> saved = (ArrayList<Map<String, Object>>) savedInstanceState.getSerializable(KEY_PHOTO_DATA);
			if (saved != null) {
				data.addAll(saved);
			}
			choicePicturePath = savedInstanceState.getString(KEY_CHOICE_PICTURE_PATH);
		}
		addCenterView(R.layout.titlebar_write_task, WriteTaskActivity.class);
		setTopLeftView(R.drawable.torvonor_titlebar_back);
		// taskDataMode must be set by now. The label comes from a string resource named "tk_type_"
		// plus the task type; when no such id above zero exists, R.string.task_review is used, and
		// the label fills the col_item_hand_draw_have_reward pattern.
		int rId = ResourceUtils.getStringId("tk_type_" + taskDataMode.taskType);
		if (rId <= 0) {
			rId = R.string.task_review;
		}
		setTitleString(MessageFormat.format(getStringMethod(R.string.col_item_hand_draw_have_reward), getStringMethod(rId)));

		// A restored list of nine photos stays without an add item; a fresh empty list gets one,
		// making size 1.
		if (data.size() < 9) {
			addTheEndMap();
		}
		this.initGridView();
	}

	@Override
	public void onHttpFailedUI(int method, int statusCode, String errorMessage) {
		super.onHttpFailedUI(method, statusCode, errorMessage);
	}

	@Override
	public void onHttpSuccessUI(int method, String jsonString) {

		switch (method) {
			case TAG_POST_COMMENT_PROJECT : {
				GeneralBaseRespBean messageCloseProject = GsonUtils.fromJsonResponse(jsonString, GeneralBaseRespBean.class);
				// handleErrorResponse returning false is taken as success: a toast, RESULT_OK to
				// the caller and finish; otherwise nothing more happens here.
				if (!AppNavigator.handleErrorResponse(this, messageCloseProject)) {
					DialogUtils.showToast(this, R.drawable.icon_loading_success, getStringMethod(R.string.write_comment_success));
					setResult(RESULT_OK);
					finish();
				}
				break;
			}
			default :
				super.onHttpSuccessUI(method, jsonString);
		}
	}
	@Override
	public void onSaveInstanceStating(Bundle outState) {
		// The task, the entrance, the picked photos in data and the pending camera path survive
		// recreation.
		outState.putSerializable(KEY_GET_THE_MODE, taskDataMode);
		outState.putInt(KEY_FROM_WHAT_ENTRANCE, entrance);
		outState.putSerializable(KEY_PHOTO_DATA, data);
		// The live dialog's path is preferred; without a dialog the path restored earlier is saved
		// again, so it survives more than one recreation.
		outState.putString(KEY_CHOICE_PICTURE_PATH, choicePhotoDialog != null ? choicePhotoDialog.getChoicePicturePath() : choicePicturePath);
	}
}
