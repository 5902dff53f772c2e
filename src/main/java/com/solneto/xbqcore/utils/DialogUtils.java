/*
 * Shows Android AlertDialogs: loading dialogs tracked in one shared static stack, a one-button
 * alert, confirm dialogs and a text-input dialog. Each loading dialog is pushed when shown and
 * removed when dismissed, so hideLoading closes the most recent one still open. The shorter
 * showConfirm overloads fill in defaults and pass on to the seven-argument form, which builds the
 * dialog.
 */
package com.solneto.xbqcore.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.solneto.xbqcore.R;
import com.solneto.xbqcore.databinding.DlgEditTextBinding;

import java.util.Stack;

public class DialogUtils {


    /**
     * 加载弹窗
     */
    private static Stack<AlertDialog> loadingStacks = new Stack<>();

    /**
     * 显示加载中
     * @param context
     * @param title 可不传
     * @param msg 消息内容
     * @param canCancel 返回键能否取消
     */
    public static void showLoading(Context context, String title, String msg, boolean canCancel) {
        AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setIcon(R.drawable.ic_loudou)
                .setCancelable(canCancel)
                .create();
        // Removes this dialog from the stack however it closes, including the back key when
        // canCancel is true, so a dialog closed by the user does not linger for hideLoading to
        // pop.
        alertDialog.setOnDismissListener(dialog -> loadingStacks.remove(alertDialog));
        loadingStacks.push(alertDialog);
        alertDialog.show();
    }

    /**
     * 显示加载中
     * @param context
     * @param canCancel 返回键能否取消
     */
    public static void showLoading(Context context, boolean canCancel) {
        Resources resources = context.getResources();
        showLoading(context, resources.getString(R.string.xbqcore_loading_title_default), resources.getString(R.string.xbqcore_loading_message_default), canCancel);
    }

    /**
     * Does nothing when no loading dialog is open. Popping happens before dismiss, so the dismiss
     * listener's remove then finds nothing. Example: two showLoading calls and one hideLoading
     * close the second dialog and leave the first showing.
     */
    public static void hideLoading() {
        if (loadingStacks.isEmpty()) {
            return;
        }
        AlertDialog dialog = loadingStacks.pop();
        dialog.dismiss();
    }

    /**
     * 简单弹窗
     * @param context
     * @param msg
     */
    public static void showAlert(Context context, String msg) {
        // Empty title and a single dismissing button; setCancelable(true) also lets the back key
        // close it.
        new AlertDialog.Builder(context)
                .setTitle("")
                .setMessage(msg)
                .setNegativeButton("知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setCancelable(true)
                .create().show();
    }

    public static void showConfirm(Context context, String message,
                                   DialogInterface.OnClickListener onOkClickListener) {
        // Defaults the title to "提示".
        showConfirm(context, "提示", message, onOkClickListener);
    }

    public static void showConfirm(Context context,
                                   String title,
                                   String message,
                                   DialogInterface.OnClickListener onOkClickListener) {
        showConfirm(context, title, message, onOkClickListener, null);
    }

    /**
     * 确认弹窗
     */
    public static void showConfirm(Context context,
                                   String title,
                                   String message,
                                   DialogInterface.OnClickListener onOkClickListener,
                                   DialogInterface.OnClickListener onCancelClickListener) {
        // Defaults the button texts to "确定" and "取消".
        showConfirm(context, title, message, "确定", onOkClickListener, "取消", onCancelClickListener);
    }

    /**
     * 确认弹窗
     */
    public static void showConfirm(Context context,
                                   String title,
                                   String message,
                                   String okText,
                                   DialogInterface.OnClickListener onOkClickListener,
                                   String cancelText,
                                   DialogInterface.OnClickListener onCancelClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        // Not cancelable: the back key cannot close it, so the user has to press a button.
        builder.setCancelable(false);
        // AlertDialog closes itself after a button click, so a null onOkClickListener still gives
        // a working OK button that just dismisses.
        builder.setPositiveButton(okText, onOkClickListener);
        // A null or empty cancelText shows no cancel button; with text but no listener, the cancel
        // button only dismisses.
        if (!TextUtils.isEmpty(cancelText)) {
            if (onCancelClickListener == null) {
                builder.setNegativeButton(cancelText, (dialog, which) -> dialog.dismiss());
            } else {
                builder.setNegativeButton(cancelText, onCancelClickListener);
            }
        }
        builder.show();
    }

    /**
     * 显示输入框弹窗
     * @param context
     * @param title
     * @param text
     * @param hint
     */
    public static void showEditTextDialog(Context context, String title, String text, String hint, EditTextDialogListener editTextDialogListener){
        // Inflated with a null parent; setView below attaches the root view to the dialog.
        DlgEditTextBinding dlgEditTextBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dlg_edit_text,null,false);
        // tvTitle is the input field: text pre-fills it and hint becomes its hint, while title
        // goes to the dialog's own title bar.
        dlgEditTextBinding.tvTitle.setText(text);
        dlgEditTextBinding.tvTitle.setHint(hint);

        new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(dlgEditTextBinding.getRoot())
                .setNegativeButton("取消", (dialogInterface, i) -> dialogInterface.dismiss())
                .setPositiveButton("确定", (dialogInterface, i) -> {
                    // editTextDialogListener must not be null; it receives the entered text
                    // trimmed of leading and trailing whitespace, so "  abc " arrives as "abc".
                    editTextDialogListener.onOkClick(dialogInterface, dlgEditTextBinding.tvTitle.getText().toString().trim());
                })
                .show();
    }

    /**
     * Callback for the OK button of showEditTextDialog, given the dialog and the trimmed input.
     */
    public interface EditTextDialogListener{
        void onOkClick(DialogInterface dialogInterface, String text);
    }

}
