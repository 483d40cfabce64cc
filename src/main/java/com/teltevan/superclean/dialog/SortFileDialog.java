/*
 * Lets the user pick one of six file orders, by type, name or time, each ascending or descending,
 * and passes a matching Comparator to a listener. This dialog has no fragment arguments. Its only
 * state is the listener field, which onCreate fills from the hosting activity when it is still
 * empty. Every option dismisses the dialog and then calls the listener with a fresh comparator
 * instance. onStart sizes the window like the other dialogs here.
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
import com.teltevan.superclean.databinding.SortFileDialogBinding;
import com.teltevan.superclean.media.sort.SortByNameAsc;
import com.teltevan.superclean.media.sort.SortByNameDesc;
import com.teltevan.superclean.media.sort.SortByTimeAsc;
import com.teltevan.superclean.media.sort.SortByTimeDesc;
import com.teltevan.superclean.media.sort.SortByTypeAsc;
import com.teltevan.superclean.media.sort.SortByTypeDesc;

import java.util.Comparator;

public class SortFileDialog extends DialogFragment {
    /**
     * The click handlers call this without a null check, so either newInstance or the activity
     * fallback in onCreate has to supply it.
     */
    private OnSortSelectedListener listener;
    private SortFileDialogBinding binding;

    /**
     * The listener is kept in a field; a dialog restored after its activity was recreated takes
     * the new activity as its listener instead.
     */
    public static SortFileDialog newInstance(OnSortSelectedListener listener) {
        SortFileDialog dialog = new SortFileDialog();
        dialog.listener = listener;
        return dialog;
    }

    public static void show(AppCompatActivity activity, OnSortSelectedListener listener) {
        if (activity.isFinishing()) {
            return;
        }
        SortFileDialog dialog = SortFileDialog.newInstance(listener);
        activity.getSupportFragmentManager()
                .beginTransaction()
                .add(dialog, "SortFileDialog")
                .commitAllowingStateLoss();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.NoTitleDialogStyle);
        // instanceof is false for a null activity, so the listener stays unset unless the host
        // implements the interface.
        if (listener == null && getActivity() instanceof OnSortSelectedListener) {
            listener = (OnSortSelectedListener) getActivity();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_sort_file, container, false);
        // fileTypeAscView and fileTypeDescView are the tvFileTypeAsc and tvFileTypeDesc views
        // mapped in SortFileDialogBinding.
        binding.fileTypeAscView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback.
                dismiss();
                // A new comparator is created on every click, so no comparator instance is shared
                // between selections.
                listener.onSortSelected(new SortByTypeAsc());

            }
        });

        binding.fileTypeDescView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onSortSelected(new SortByTypeDesc());
            }
        });
        // The A-Z view maps to SortByNameAsc, and the Z-A view maps to SortByNameDesc.
        binding.sortAzView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onSortSelected(new SortByNameAsc());
            }
        });
        binding.sortZaView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onSortSelected(new SortByNameDesc());

            }
        });
        // The time options follow the same pattern, with ascending on timeAscView and descending
        // on timeDescView.
        binding.timeAscView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onSortSelected(new SortByTimeAsc());
            }
        });
        binding.timeDescView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onSortSelected(new SortByTimeDesc());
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
            // The width is the screen width divided by 1.2; for example, 1440 px gives 1200 px.
            // The height follows the content.
            params.width = (int) (dm.widthPixels / 1.2);
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setAttributes(params);
        }
    }

    public interface OnSortSelectedListener {
        /**
         * The Comparator is a raw type, so the element type it compares is fixed by whoever
         * receives it.
         */
        void onSortSelected(Comparator comparator);
    }

}
