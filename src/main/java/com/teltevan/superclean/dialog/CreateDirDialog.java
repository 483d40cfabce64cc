/*
 * Shows a dialog where the user names a new folder, creates it under a given parent directory and
 * reports it to a listener as a DirChildInfo. show() adds the fragment only while the activity is
 * not finishing. newInstance puts the parent in the arguments, and onCreate reads it back and
 * takes the activity as the listener when none was passed. The create button checks the name,
 * calls mkdirs and builds the info before calling the listener. onStart sets the window's width
 * and background.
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
import com.teltevan.superclean.databinding.DialogCreateDirBinding;
import com.teltevan.superclean.model.DirChildInfo;

import java.io.File;

public class CreateDirDialog extends DialogFragment {
    private File directory;
    /**
     * This field is not part of the saved arguments, so after the fragment is recreated it is null
     * until onCreate assigns the activity.
     */
    private OnDirCreatedListener listener;
    private DialogCreateDirBinding binding;

    public static CreateDirDialog newInstance(File directory, OnDirCreatedListener listener) {
        CreateDirDialog dialog = new CreateDirDialog();
        // The folder is kept in the arguments and the listener falls back to the activity, so a
        // dialog restored after the activity is recreated still works.
        Bundle args = new Bundle();
        args.putSerializable("directory", directory);
        dialog.setArguments(args);
        dialog.listener = listener;
        return dialog;
    }

    public static void show(AppCompatActivity activity, File directory, OnDirCreatedListener listener) {
        // A finishing activity gets no dialog, and show() returns without adding anything.
        if (activity.isFinishing()) {
            return;
        }
        CreateDirDialog dialog = CreateDirDialog.newInstance(directory, listener);
        // commitAllowingStateLoss lets the add go through even after the activity has saved its
        // state; the dialog is then not restored with that state.
        activity.getSupportFragmentManager()
                .beginTransaction()
                .add(dialog, "CreateDirDialog")
                .commitAllowingStateLoss();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set here, before the dialog is built, for the no-title theme to
        // apply.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.NoTitleDialogStyle);
        directory = (File) getArguments().getSerializable("directory");
        if (listener == null && getActivity() instanceof OnDirCreatedListener) {
            listener = (OnDirCreatedListener) getActivity();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_create_dir, container, false);
        binding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        binding.tvCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the folder cannot be made, or anything in this block throws, the dialog stays
                // open and a failure toast is shown.
                try {
                    // Whitespace-only names are rejected because "   " trims to an empty string.
                    if (binding.dirNameInput.getText().toString().trim().length() == 0) {
                        ToastUtils.show(getContext(), "文件夹名称不能为空");
                    } else {
                        // The folder is named from the untrimmed input, so leading and trailing
                        // spaces stay in the name.
                        File file = new File(directory, binding.dirNameInput.getText().toString());
                        // Any existing entry at this path counts as taken, whether it is a file or
                        // a folder.
                        if (file.exists()) {
                            ToastUtils.show(getContext(), "文件夹已存在");
                        } else if (!file.mkdirs()) {
                            ToastUtils.show(getContext(), "创建失败");
                        } else {
                            // mkdirs above also created missing intermediate folders, so "a/b"
                            // creates both a and a/b.
                            DirChildInfo info = new DirChildInfo();
                            info.setIcon(R.mipmap.icon_dir);
                            // A nested path reports only its top-level folder, which holds one sub-folder
                            if (binding.dirNameInput.getText().toString().contains("/")) {
                                // Example: input "a/b" is reported as directory/a with a dirCount
                                // of 1.
                                info.setFile(new File(directory, binding.dirNameInput.getText().toString().split("/")[0]));
                                info.setFileCount(0);
                                info.setDirCount(1);
                            } else {
                                // With a single-level name, the reported file is the new folder
                                // itself and both of its counts are zero.
                                info.setFile(file);
                                info.setFileCount(0);
                                info.setDirCount(0);

                            }

                            // The listener is called before dismiss.
                            listener.onDirCreated(info);
                            dismiss();
                            ToastUtils.show(getContext(), "创建成功");
                        }
                    }
                } catch (Exception e) {
                    // Exceptions from the file calls, such as a SecurityException, end here and
                    // show the same failure message.
                    ToastUtils.show(getContext(), "创建失败");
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
            // The width is the screen width divided by 1.2; for example, 1080 px gives 900 px. The
            // height follows the content.
            params.width = (int) (dm.widthPixels / 1.2);
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // The default window background is swapped for a transparent one, so only the inflated
            // layout draws on screen.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setAttributes(params);
        }
    }

    /**
     * Called from the create button's click handler once mkdirs has succeeded.
     */
    public interface OnDirCreatedListener {
        void onDirCreated(DirChildInfo dirChildInfo);
    }
}
