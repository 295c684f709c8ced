package unnamed;

import android.view.View;

import com.torvonor.yunju.controller.activity.task.CommentDetailsActivity;
import com.torvonor.yunju.view.PraisesCommentsView;

import quabelia.architecture.utils.ScreenUtils;

/**
 * 评论详情页的点赞评论栏：评论按钮把焦点交给输入框并弹出键盘；本页已是评论列表，文字点击不处理
 */
public class CommentClickListener implements PraisesCommentsView.OnClickButtonListener {

    final CommentDetailsActivity activity;

    public CommentClickListener(CommentDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClickButton(View view) {
        activity.editText.requestFocus();
        ScreenUtils.showSoftKeyboard();
    }

    @Override
    public void onClickTextView(View view) {
    }
}
