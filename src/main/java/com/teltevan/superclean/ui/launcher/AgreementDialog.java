/*
 * Builds a two-button agreement dialog whose buttons only forward to a Listener; the owner decides
 * what accepting or declining leads to.
 */
package com.teltevan.superclean.ui.launcher;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * The first-run agreement: the user accepts it to go on, or declines and leaves. It can't be
 * dismissed any other way.
 */
public class AgreementDialog extends AlertDialog {

    /**
     * Hears the user's answer.
     */
    public interface Listener {
        void onCancel();

        void onConfirm();
    }

    private Listener listener;

    public AgreementDialog(Context context) {
        super(context);
        setTitle("用户协议与隐私政策");
        setMessage("欢迎使用清理大师！为了扫描和清理手机中的垃圾文件，我们需要读取和删除存储中的文件，"
                + "并读取手机状态以显示设备信息。这些数据只在本机处理，不会上传。请您阅读并同意后开始使用。");
        setCancelable(false);
        setButton(BUTTON_NEGATIVE, "不同意", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // setListener must be called before the dialog is shown, since both buttons call
                // the listener without a null check.
                listener.onCancel();
            }
        });
        setButton(BUTTON_POSITIVE, "同意", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The dialog closes itself after either button; the listener only decides what
                // follows.
                listener.onConfirm();
            }
        });
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
