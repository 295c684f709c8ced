package unnamed;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.torvonor.yunju.controller.activity.task.CommentDetailsActivity;

import quabelia.architecture.utils.ScreenUtils;

/**
 * 输入框点击“发送”提交评论，提交后清空输入并收起键盘；空内容不提交
 */
public class CommentEditorActionListener implements TextView.OnEditorActionListener {

    final CommentDetailsActivity activity;

    public CommentEditorActionListener(CommentDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId != EditorInfo.IME_ACTION_SEND) {
            return false;
        }
        String text = v.getText().toString().trim();
        if (!TextUtils.isEmpty(text)) {
            activity.submitTaskDetailsComment(text);
            v.setText("");
            ScreenUtils.hideSoftKeyBoard(v);
        }
        return true;
    }
}
