/*
 * Gives every screen a shared base: onCreate records the activity as its context before subclass
 * code runs, and the empty hooks let each screen set up its views in its own order. The dialog
 * helpers keep at most one progress dialog alive and close it when the activity is destroyed.
 */
package com.teltevan.superclean.ui.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

/**
 * Base of the app's screens: keeps the activity as {@code context}, gives empty set-up hooks that
 * each screen calls from its own onCreate once its binding exists, and shows the shared alert and
 * progress dialogs.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Context context;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set right after super.onCreate, so a subclass can use it as soon as its own super call
        // returns.
        context = this;
    }

    protected void initView() {
    }

    protected void bindListeners() {
    }

    protected void initViewPager() {
    }

    public void showAlertDialog(String title, String message, String negativeText, DialogInterface.OnClickListener negativeListener, String positiveText, DialogInterface.OnClickListener positiveListener) {
        // The short form makes the alert cancelable by back or an outside tap.
        showAlertDialog(true, title, message, negativeText, negativeListener, positiveText, positiveListener);
    }

    public void showAlertDialog(boolean cancelable, String title, String message, String negativeText, DialogInterface.OnClickListener negativeListener, String positiveText, DialogInterface.OnClickListener positiveListener) {
        new AlertDialog.Builder(this)
                .setCancelable(cancelable)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(negativeText, negativeListener)
                .setPositiveButton(positiveText, positiveListener)
                .show();
    }

    public void showProgressDialog(String message, DialogInterface.OnCancelListener cancelListener) {
        // Closing any earlier dialog first keeps a single progress dialog per screen.
        dismissProgressDialog();
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(message);
        // Back cancels it and runs cancelListener, which may be null; an outside tap does not.
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setOnCancelListener(cancelListener);
        progressDialog.show();
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Cleared even when the dialog wasn't showing, so the next show starts fresh.
        progressDialog = null;
    }

    @Override
    protected void onDestroy() {
        // Closing it before the activity goes away keeps a still-showing dialog from leaking the
        // activity's window.
        dismissProgressDialog();
        super.onDestroy();
    }
}
