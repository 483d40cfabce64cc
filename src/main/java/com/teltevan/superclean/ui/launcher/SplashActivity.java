/*
 * Shows an animated launch screen and lets the user into MainActivity only once runtime
 * permissions allow it. initView starts the icon and name animations and then checks storage
 * access. If both storage permissions are held, a two-second main-thread timer opens MainActivity;
 * otherwise the system prompt asks for storage and phone-state permissions. The prompt result
 * either opens MainActivity at once or shows a dialog that asks again, sends the user to the app's
 * system settings page, or exits. Returning from that settings page rechecks all three permissions
 * and, on success, restarts this activity so the check runs again.
 */
package com.teltevan.superclean.ui.launcher;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.animation.BounceInterpolator;

import com.lionmobi.km.R;
import com.teltevan.superclean.common.ToastUtils;
import com.teltevan.superclean.databinding.ActivitySplashBinding;
import com.teltevan.superclean.media.permission.PermissionHelper;
import com.teltevan.superclean.ui.base.BaseActivity;

import java.util.concurrent.TimeUnit;

public class SplashActivity extends BaseActivity {

    /**
     * Assigned in onCreate before initView runs, because initView animates views taken from it.
     */
    private ActivitySplashBinding binding;
    /**
     * Kept so onDestroy can cancel a pending navigation; it stays null when the permission prompt
     * path is taken instead of the timer.
     */
    private Disposable timer;

    /**
     * The two request codes route callbacks: this one tags the runtime permission prompt in
     * onRequestPermissionsResult, and settingsRequestCode tags the settings page in
     * onActivityResult.
     */
    private int storagePermissionRequestCode = 0x400;
    private int settingsRequestCode = 0x401;


    /**
     * 检测存储读写权限
     */
    private void checkStoragePermission() {
        // Only the two storage permissions are checked here, although the request below also asks
        // for READ_PHONE_STATE. A user who holds storage but not phone state therefore goes
        // straight on to the timer.
        if (PermissionHelper.hasPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
            startMainAfterDelay();
        } else {
            // The answer arrives in onRequestPermissionsResult with storagePermissionRequestCode.
            PermissionHelper.requestPermissions(this,
                    storagePermissionRequestCode,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_PHONE_STATE});
        }
    }

    /**
     * 延迟2秒后进入主界面
     */
    private void startMainAfterDelay() {
        // Emits once after 2000 ms on the main thread, so the callback can start an activity and
        // finish directly. The returned Disposable lets onDestroy cancel it if the activity goes
        // away first.
        timer = Observable.timer(2000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        Intent intent = new Intent(context, MainActivity.class);
                        startActivity(intent);
                        // Finishing removes the splash from the back stack, so pressing Back in
                        // MainActivity does not return here.
                        finish();
                    }
                });
    }


    @Override
    protected void initView() {
        // Both animators share these holders. Each property runs from invisible and zero scale up
        // to full size and opacity.
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 0f, 1f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 0f, 1f);
        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 0f, 1f);
        // Only the icon also slides: it starts 200 pixels below its laid-out position and ends at
        // zero offset.
        PropertyValuesHolder translationY = PropertyValuesHolder.ofFloat("translationY", 200f,0f);
        ObjectAnimator iconAnimator = ObjectAnimator.ofPropertyValuesHolder(binding.appImage, scaleX, scaleY, alpha, translationY);
        iconAnimator.setInterpolator(new BounceInterpolator());
        iconAnimator.setDuration(1500);
        iconAnimator.start();

        ObjectAnimator textAnimator = ObjectAnimator.ofPropertyValuesHolder(binding.tvAppName, scaleX, scaleY, alpha);
        textAnimator.setInterpolator(new BounceInterpolator());
        textAnimator.setDuration(1500);
        textAnimator.start();

        // The permission check starts while the 1500 ms animations play. On the granted path, the
        // 2000 ms timer lets them finish before navigating.
        checkStoragePermission();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // resultCode is not read; the outcome is judged only from the current permission state.
        if (requestCode == settingsRequestCode) {
            // Unlike the first check, this one requires all three permissions, including phone
            // state.
            if (!PermissionHelper.hasPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_PHONE_STATE})) {
                // 开启失败，提示用户退出或重新前往开启
                showAlertDialog(false, "提示", "开启失败，如果您不会，可以卸载后重装。再同意权限哦！或者重新去开启。", "退出使用", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                }, "前往开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            Intent localIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            localIntent.setData(Uri.parse("package:" + getPackageName()));
                            // Reusing settingsRequestCode sends the return from settings back into
                            // this method to repeat the check. This loops until the user grants
                            // the permissions or exits.
                            startActivityForResult(localIntent, settingsRequestCode);
                        } catch (Exception e) {
                            // Reached when starting the settings intent throws; the toast tells
                            // the user to open the settings by hand.
                            ToastUtils.show(SplashActivity.this, "前往失败，请手动前往开启！或卸载后重装，同意权限后再使用哦！");
                        }
                    }
                });
            } else {
                // Restarting this activity reruns initView, so the animation plays again and
                // checkStoragePermission now passes on to the timer.
                startActivity(new Intent(context, SplashActivity.class));
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(SplashActivity.this, R.layout.activity_splash);
        initView();
    }

    @Override
    protected void onDestroy() {
        // Disposing keeps the timer from opening MainActivity after this activity is destroyed,
        // for example when the user leaves during the delay.
        if (timer != null) {
            timer.dispose();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true for Back and Home, consuming them so they do not dismiss the splash; other
        // keys get the default handling.
        return (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) || super.onKeyDown(keyCode, event);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // This path opens MainActivity immediately, with no delay. Any other request code, or any
        // denied permission, falls through to the dialogs below.
        if (storagePermissionRequestCode == requestCode && PermissionHelper.isAllGranted(grantResults)) {
            // 可以正常使用
            startActivity(new Intent(context, MainActivity.class));
            finish();
        } else {
            // When PermissionHelper reports that settings must be opened, the dialog offers the
            // app's details page; otherwise it offers to show the system prompt again.
            if (PermissionHelper.shouldOpenSettings(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_PHONE_STATE})) {
                // 提示用户手动前往设置开启权限
                showAlertDialog(false, "提示", "存储/手机状态权限为清理大师必要的权限！如果没有权限将无法正常使用。请点击\"权限\"，打开所需要的权限。", "退出使用", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                }, "前往开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            Intent localIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            localIntent.setData(Uri.parse("package:" + getPackageName()));
                            startActivityForResult(localIntent, settingsRequestCode);
                        } catch (Exception e) {
                            ToastUtils.show(SplashActivity.this, "前往失败，请手动前往开启！或卸载后重装，同意权限后再使用哦！");
                        }
                    }
                });
            } else {
                showAlertDialog(false, "提示", "存储/手机状态权限为清理大师必要的权限！如果没有权限将无法正常使用。请开启！", "退出使用", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                }, "开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Asking again with the same code sends the new answer back into this
                        // method.
                        PermissionHelper.requestPermissions(SplashActivity.this, storagePermissionRequestCode,
                                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_PHONE_STATE});
                    }
                });
            }
        }
    }
}
