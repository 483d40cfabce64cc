/*
 * Lets the user choose how to open a file, as text, audio, video or an APK, and starts an app for
 * that choice. The file goes from newInstance into the fragment arguments and is read back in
 * onCreate. Each of the four buttons dismisses the dialog first, then starts an activity with an
 * intent built by FileIntentUtils, and shows a toast if the launch throws. onStart sets the window
 * to a fraction of the screen width.
 */
package com.teltevan.superclean.dialog;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.lionmobi.km.R;
import com.teltevan.superclean.common.ToastUtils;
import com.teltevan.superclean.databinding.DialogOpenFileActionBinding;
import com.teltevan.superclean.media.FileIntentUtils;

import java.io.File;

public class OpenFileActionDialog extends DialogFragment {
    /**
     * Null until onCreate reads it from the arguments.
     */
    private File file;
    private DialogOpenFileActionBinding binding;

    public static OpenFileActionDialog newInstance(File file) {
        OpenFileActionDialog dialog = new OpenFileActionDialog();
        // Kept in the arguments, so a dialog restored after the activity is recreated has it too.
        Bundle args = new Bundle();
        args.putSerializable("file", file);
        dialog.setArguments(args);
        return dialog;
    }

    public static void show(AppCompatActivity activity, File file) {
        if (activity.isFinishing()) {
            return;
        }
        OpenFileActionDialog dialog = OpenFileActionDialog.newInstance(file);
        activity.getSupportFragmentManager()
                .beginTransaction()
                .add(dialog, "OpenFileActionDialog")
                .commitAllowingStateLoss();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.NoTitleDialogStyle);
        // Needs arguments, so the fragment has to be built through newInstance.
        file = (File) getArguments().getSerializable("file");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_open_file_action, container, false);
        binding.tvTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss() takes effect through a fragment transaction, so getContext() is still
                // usable for the launch that follows in the same click.
                dismiss();
                try {
                    // The type is forced to text/plain whatever the file's extension, so any file
                    // can be offered to text viewers.
                    getContext().startActivity(FileIntentUtils.getIntent(getContext(), file, "text/plain"));
                } catch (Exception e) {
                    // If startActivity fails, for example because no app handles the intent, the
                    // toast reports that there is no app able to open the file.
                    ToastUtils.show(getContext(), "没有可打开文件的应用程序");
                }

            }
        });
        // The audio, video and APK buttons follow the same order as the text button: dismiss,
        // launch, then a toast on failure. Only the FileIntentUtils call differs.
        binding.tvAudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                try {
                    getContext().startActivity(FileIntentUtils.getAudioIntent(getContext(), file));
                } catch (Exception e) {
                    ToastUtils.show(getContext(), "没有可打开文件的应用程序");
                }

            }
        });
        binding.tvVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                try {
                    getContext().startActivity(FileIntentUtils.getVideoIntent(getContext(), file));
                } catch (Exception e) {
                    ToastUtils.show(getContext(), "没有可打开文件的应用程序");
                }
            }
        });
        binding.tvApk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                try {
                    getContext().startActivity(FileIntentUtils.getApkIntent(getContext(), file));
                } catch (Exception e) {
                    ToastUtils.show(getContext(), "没有可打开文件的应用程序");
                }
            }
        });

        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog() can return null, so sizing is skipped when there is no dialog.
        if (dialog != null) {
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            DisplayMetrics dm = getResources().getDisplayMetrics();
            // The width is the screen width divided by 1.2; for example, 720 px gives 600 px. The
            // height follows the content.
            params.width = (int) (dm.widthPixels / 1.2);
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setAttributes(params);
        }
    }

}
