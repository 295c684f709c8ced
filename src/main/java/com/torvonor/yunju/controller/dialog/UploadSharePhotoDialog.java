/*
 * Shows a prompt to upload a share screenshot. Tapping the image opens a ChoicePhotoDialog;
 * tapping the acknowledge button closes this dialog and hands imagePathUpload to the registered
 * listener. The photo dialog is created on first use, with this dialog as its background and a
 * PhotoSelectListener bound to it. Activity results are relayed to it once it exists.
 */
package com.torvonor.yunju.controller.dialog;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvonor.yunju.R;
import com.torvonor.yunju.controller.base.TorvonorBaseActivity;
import com.torvonor.yunju.controller.base.TorvonorBaseDialog;

import quabelia.architecture.annotation.FindViewById;

import unnamed.PhotoSelectListener;

/**
 * 分享上传成功上传图片
 */
public class UploadSharePhotoDialog extends TorvonorBaseDialog
{

  // 控制器
  @FindViewById(click = true, id = R.id.imageView) public ImageView imageView;
  @FindViewById(click = true, id = R.id.textView_know) public TextView textViewKnow;

  // 全局对象
  private ChoicePhotoDialog choicePhotoDialog;// 选择图片

  // 全局变量
  public String imagePathUpload = "";// 需要上传的图片

  // 回调监听
  private OnChoicePhotoCallBackListener onChoicePhotoCallBackListener;

  /**
   * 上传分享截图
   */
  public UploadSharePhotoDialog(TorvonorBaseActivity context)
  {
    super(context);
    onCreate(R.style.dialog_normal_bg_transparent);
    addCenterView(R.layout.view_upload_share_photo, UploadSharePhotoDialog.class);
    hideTopView();
    setBackGroundColor(R.color.lucency_background);
    initOnBaseDialogListener();
  }

  @Override
  public String getPageName()
  {
    return "上传分享截图";
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    // Before the photo dialog is first opened, there is nothing to relay to.
    if (choicePhotoDialog != null)
    {
      choicePhotoDialog.onActivityResult(requestCode, resultCode, data);
    }
  }

  @Override
  public void onClick(View view)
  {
    switch (view.getId())
    {
      case R.id.textView_know:
        dismiss();
        // The dialog is dismissed either way; the callback fires only when a path has been set and
        // a listener is registered, so an empty path closes without a callback.
        if (!TextUtils.isEmpty(imagePathUpload) && onChoicePhotoCallBackListener != null)
        {
          onChoicePhotoCallBackListener.onChoicePhotoCallBack(imagePathUpload);
        }
        break;
      case R.id.imageView:
        showChoicePhotoDialog();
        break;
      default:
        super.onClick(view);
        break;
    }
  }

  // 选择图片弹框
  private void showChoicePhotoDialog()
  {
    // The first open also changes the front layout's background color; later opens reuse the same
    // dialog and skip that step.
    if (choicePhotoDialog == null)
    {
      layoutFront.setBackgroundColor(getColorMethod(R.color.gray_material_md));
      choicePhotoDialog = new ChoicePhotoDialog(getBaseActivity(), false);
      choicePhotoDialog.setBackGroundDialog(this);
      choicePhotoDialog.setOnGetPhotoBitmapListener(new PhotoSelectListener(this));
    }
    choicePhotoDialog.directShowPhoto();
  }

  public void setOnChoicePhotoCallBackListener(OnChoicePhotoCallBackListener onChoicePhotoCallBackListener)
  {
    this.onChoicePhotoCallBackListener = onChoicePhotoCallBackListener;
  }

  public interface OnChoicePhotoCallBackListener
  {
    /**
     * Receives the non-empty value of imagePathUpload at the moment the acknowledge button is
     * tapped; that public field is not written in this class.
     */
    public void onChoicePhotoCallBack(String imagePathUpload);
  }

}
