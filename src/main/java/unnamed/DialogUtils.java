/*
 * Builds and shows the app's styled dialogs and a centred custom toast. Each show method inflates
 * a layout and wires its buttons to small listener classes. Those listeners forward the dialog,
 * its root view, any typed text and the checkbox state to the caller's ConfirmListener or
 * DialogOptionListener. Each method then sizes the dialog to 11/13 of the screen's short side,
 * shows it and returns it. The only shared state is the last custom toast, which is used to drop
 * repeated messages.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.torvonor.yunju.R;
import com.torvonor.yunju.view.widget.MaxScrollView;
import com.torvonor.yunju.view.widget.ShowToast;

import quabelia.architecture.utils.ScreenUtils;

public class DialogUtils {

    private static Toast toast = null;

    /**
     * Last custom toast shown; showToast compares against its message to skip repeats.
     */
    private static ShowToast customToast = null;

    /**
     * Input dialog in which the edit field appears only when hint is non-empty, and an icon value
     * of 0 or less hides the icon. When a listener is given, its click handler does not dismiss,
     * so the caller closes the dialog through the Dialog passed to onConfirm. With a null
     * listener, the button just dismisses.
     */
    public static final Dialog showEditDialog(Context context, int icon, String title, String message,
                                              String confirmButton, String cancelButton,
                                              ConfirmListener confirmListener,
                                              ConfirmListener cancelListener,
                                              String hint, String defaultInput, int inputDrawable,
                                              boolean showCheckbox, int messageViewMaxHeight) {
        final Dialog dialog = new Dialog(context, R.style.BaseDialog);
        final View view = View.inflate(context, R.layout.dialog_edit, null);
        final ImageView ivIcon = (ImageView) view.findViewById(R.id.iv_icon);
        final TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        final TextView tvMessage = (TextView) view.findViewById(R.id.tv_message);
        final TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        final TextView tvConfirm = (TextView) view.findViewById(R.id.tv_confirm);
        final ImageView ivSplit = (ImageView) view.findViewById(R.id.iv_split);
        // A value of zero or less keeps the layout's own height limit for the message area.
        if (messageViewMaxHeight > 0) {
            ((MaxScrollView) view.findViewById(R.id.msv_message)).setMaxHeight(messageViewMaxHeight);
        }
        final CheckBox cbSelection = (CheckBox) view.findViewById(R.id.cb_selection);
        final EditText etContent = (EditText) view.findViewById(R.id.et_content);
        final View llSelection = view.findViewById(R.id.ll_selection);
        llSelection.setVisibility(showCheckbox ? View.VISIBLE : View.GONE);
        etContent.setVisibility(TextUtils.isEmpty(hint) ? View.GONE : View.VISIBLE);
        etContent.setText(defaultInput);
        etContent.setHint(hint);
        etContent.setCompoundDrawablesWithIntrinsicBounds(inputDrawable, 0, 0, 0);
        // The cancel handler reads the typed text at click time, while the confirm handler always
        // reports an empty string together with the checkbox state.
        tvCancel.setOnClickListener(new SecondaryInputListener(cancelListener, dialog, view, etContent, cbSelection));
        tvConfirm.setOnClickListener(new PrimaryCheckboxListener(confirmListener, dialog, view, cbSelection));
        if (icon <= 0) {
            ivIcon.setVisibility(View.GONE);
        } else {
            ivIcon.setVisibility(View.VISIBLE);
            ivIcon.setImageResource(icon);
        }
        // An empty title leaves whatever text the layout already holds, unlike showCheckDialog,
        // which hides the title view.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        tvMessage.setText(message);
        tvCancel.setText(cancelButton);
        tvConfirm.setText(confirmButton);
        // Without cancel text, both the cancel button and the divider beside it are removed,
        // leaving a single button.
        if (TextUtils.isEmpty(cancelButton)) {
            tvCancel.setVisibility(View.GONE);
            ivSplit.setVisibility(View.GONE);
        }
        // Width is the short screen side times 11, divided by 13 with integer truncation; a
        // 1080-pixel side gives 11880 / 13 = 913 pixels.
        dialog.setContentView(view, new ViewGroup.LayoutParams(ScreenUtils.getScreenShort() * 11 / 13, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The back key cancels the dialog, but a touch outside it does not.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.show();
        return dialog;
    }

    /**
     * Same as showEditDialog without the text field. Both buttons report an empty string and the
     * checkbox state, and the title view is hidden when title is empty.
     */
    public static final Dialog showCheckDialog(Context context, int icon, String title, String message,
                                               String confirmButton, String cancelButton,
                                               ConfirmListener confirmListener,
                                               ConfirmListener cancelListener,
                                               boolean showCheckbox, int messageViewMaxHeight) {
        final Dialog dialog = new Dialog(context, R.style.BaseDialog);
        final View view = View.inflate(context, R.layout.dialog_check, null);
        final ImageView ivIcon = (ImageView) view.findViewById(R.id.iv_icon);
        final TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        final TextView tvMessage = (TextView) view.findViewById(R.id.tv_message);
        final TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        final TextView tvConfirm = (TextView) view.findViewById(R.id.tv_confirm);
        final ImageView ivSplit = (ImageView) view.findViewById(R.id.iv_split);
        if (messageViewMaxHeight > 0) {
            ((MaxScrollView) view.findViewById(R.id.msv_message)).setMaxHeight(messageViewMaxHeight);
        }
        final CheckBox cbSelection = (CheckBox) view.findViewById(R.id.cb_selection);
        final View llSelection = view.findViewById(R.id.ll_selection);
        llSelection.setVisibility(showCheckbox ? View.VISIBLE : View.GONE);
        tvCancel.setOnClickListener(new SecondaryCheckListener(cancelListener, dialog, view, cbSelection));
        tvConfirm.setOnClickListener(new PrimaryCheckListener(confirmListener, dialog, view, cbSelection));
        if (icon <= 0) {
            ivIcon.setVisibility(View.GONE);
        } else {
            ivIcon.setVisibility(View.VISIBLE);
            ivIcon.setImageResource(icon);
        }
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        } else {
            tvTitle.setVisibility(View.GONE);
        }
        tvMessage.setText(message);
        tvCancel.setText(cancelButton);
        tvConfirm.setText(confirmButton);
        if (TextUtils.isEmpty(cancelButton)) {
            tvCancel.setVisibility(View.GONE);
            ivSplit.setVisibility(View.GONE);
        }
        dialog.setContentView(view, new ViewGroup.LayoutParams(ScreenUtils.getScreenShort() * 11 / 13, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.show();
        return dialog;
    }

    /**
     * bindViews receives the title and both option views so the caller can set their text before
     * the dialog shows. Either option dismisses the dialog first and then reports 0 or 1. A touch
     * outside also closes the dialog, with no callback.
     */
    public static final Dialog showOptionsDialog(Context context, DialogOptionListener optionListener) {
        final Dialog dialog = new Dialog(context, R.style.BaseDialog);
        final View view = View.inflate(context, R.layout.dialog_options, null);
        final TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        final TextView tvOption1 = (TextView) view.findViewById(R.id.tv_option1);
        final TextView tvOption2 = (TextView) view.findViewById(R.id.tv_option2);
        if (optionListener != null) {
            optionListener.bindViews(tvTitle, tvOption1, tvOption2);
        }
        tvOption1.setOnClickListener(new FirstOptionListener(dialog, optionListener));
        tvOption2.setOnClickListener(new SecondOptionListener(dialog, optionListener));
        dialog.setContentView(view, new ViewGroup.LayoutParams(ScreenUtils.getScreenShort() * 11 / 13, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
        return dialog;
    }

    /**
     * Single-button dialog that cannot be cancelled by the back key. The button is the view with
     * id tv_cancel, and its MessageListener never dismisses, so closing the dialog is left to
     * confirmListener.
     */
    public static final Dialog showMessageDialog(Context context, String title, String message,
                                                 String confirmButton, ConfirmListener confirmListener) {
        final Dialog dialog = new Dialog(context, R.style.BaseDialog);
        final View view = View.inflate(context, R.layout.dialog_message, null);
        final TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        final TextView tvMessage = (TextView) view.findViewById(R.id.tv_message);
        final TextView tvConfirm = (TextView) view.findViewById(R.id.tv_cancel);
        tvConfirm.setOnClickListener(new MessageListener(confirmListener, dialog, view));
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        } else {
            tvTitle.setVisibility(View.GONE);
        }
        tvMessage.setText(message);
        tvConfirm.setText(confirmButton);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ScreenUtils.getScreenShort() * 11 / 13, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

	/**
	 * Shows nothing for an empty message, or for one equal to the message of the last custom
	 * toast, so the same text is not shown twice in a row. A fresh view and toast are built each
	 * time and stored for the next comparison.
	 */
	public static void showToast(Context context, int icon, String message) {
        if (!TextUtils.isEmpty(message) && (customToast == null || !message.equals(customToast.getMessage()))) {
            final View view = View.inflate(context, R.layout.view_loading, null);
            final TextView tvMsg = (TextView) view.findViewById(R.id.tv_msg);
            final ImageView ivIcon = (ImageView) view.findViewById(R.id.iv_toast_icon);
            tvMsg.setText(message);
            if (icon > 0) {
                ivIcon.setVisibility(View.VISIBLE);
                ivIcon.setImageResource(icon);
            } else {
                ivIcon.setVisibility(View.GONE);
            }
            customToast = new ShowToast(context, message, 1500L);
            customToast.setView(view);
            customToast.setGravity(Gravity.CENTER, 0, 0);
            customToast.show();
        }
	}

}
