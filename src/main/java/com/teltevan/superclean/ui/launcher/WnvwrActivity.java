/*
 * Gates the first launch behind an agreement dialog, then hands off to SplashActivity. A
 * preference flag records acceptance, so later launches skip the dialog and go straight on.
 * Declining closes the activity without recording anything.
 */
package com.teltevan.superclean.ui.launcher;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class WnvwrActivity extends Activity {

    private SharedPreferences prefs;

    /**
     * 跳转到启动页
     */
    private void goToSplash() {
        Intent intent = new Intent();
        // The target is named by a string, so renaming or moving SplashActivity requires changing
        // this string too.
        intent.setClassName(this.getApplicationContext(), "com.teltevan.superclean.ui.launcher.SplashActivity");
        startActivity(intent);
        // Finishing keeps this activity off the back stack.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A plain white full-screen layout is the only content and serves as the backdrop behind
        // the dialog.
        RelativeLayout rlLayout = new RelativeLayout(this);
        rlLayout.setBackgroundColor(Color.WHITE);
        rlLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(rlLayout);
        prefs = getSharedPreferences("loginUser", MODE_PRIVATE);
        // A missing key reads as 0, so a fresh install shows the agreement; only onConfirm writes
        // 1.
        if (prefs.getInt("isFirst", 0) == 0) {
            AgreementDialog agreementDialog = new AgreementDialog(this);
            agreementDialog.setListener(new AgreementDialog.Listener() {

                @Override
                public final void onCancel() {
                    finish();
                }


                @Override
                public final void onConfirm() {
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putInt("isFirst", 1);
                    // commit writes synchronously, so the flag is stored before navigation begins.
                    editor.commit();
                    goToSplash();
                }


            });
            agreementDialog.show();
        } else {
            goToSplash();
        }
    }
}
