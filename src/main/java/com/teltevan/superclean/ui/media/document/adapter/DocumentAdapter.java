/*
 * Each bind refills a recycled row from its LocalMedia: the resolved icon, file name, size, and a
 * checkbox shown only for files that can be written at that moment. Checkbox taps flip the model's
 * flag and report the change with the file size, while a tap elsewhere on the row builds an intent
 * through FileIntentUtils and starts it.
 */
package com.teltevan.superclean.ui.media.document.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lionmobi.km.R;
import com.teltevan.superclean.common.AnimationLoader;
import com.teltevan.superclean.common.ToastUtils;
import com.teltevan.superclean.databinding.ItemDocumentBinding;
import com.teltevan.superclean.media.FileIntentUtils;
import com.teltevan.superclean.media.FileSizeFormatter;
import com.teltevan.superclean.media.listener.AppListListener;
import com.teltevan.superclean.model.LocalMedia;

import java.io.File;
import java.util.List;

/**
 * Lists documents or archives with their type icon, name and size. Writable files get a checkbox;
 * the checked state is stored on each LocalMedia and every toggle is reported to the listener with
 * the file's size. A row tap opens the file.
 */
public class DocumentAdapter extends BaseQuickAdapter<LocalMedia, DocumentAdapter.DocumentViewHolder> {
    /**
     * Needed to start the open intent and show the fallback toast.
     */
    private Context context;
    private AppListListener listener;
    private Animation animation;

    public DocumentAdapter(Context context, @LayoutRes int layoutId, @Nullable List<LocalMedia> data, AppListListener listener) {
        super(layoutId, data);
        this.context = context;
        this.listener = listener;
        animation = AnimationLoader.loadAnimation(context, R.anim.modal_in);
    }

    @Override
    protected View getItemView(@LayoutRes int layoutResId, ViewGroup parent) {
        ViewDataBinding binding = DataBindingUtil.inflate(mLayoutInflater, layoutResId, parent, false);
        View view = binding.getRoot();
        // Stored under the key DocumentViewHolder.getBinding reads back.
        view.setTag(R.id.BaseQuickAdapter_databinding_support, binding);
        return view;
    }

    @Override
    protected void convert(DocumentViewHolder holder, final LocalMedia media) {
        final ItemDocumentBinding binding = holder.getBinding();
        final File file = new File(media.getPath());
        // The loaders of this list resolve each file's type, which gives a mipmap icon.
        binding.ivIcon.setImageResource((Integer) media.getDirChildInfo().getIcon());
        binding.tvItemName.setText(file.getName());
        // Write access is checked on every bind, so a file whose permission changed gets the
        // matching row the next time it is drawn.
        if (file.canWrite()) {
            binding.tvItemDesc.setText(FileSizeFormatter.format(media.getSize()));
            binding.layoutCheckBox.setVisibility(View.VISIBLE);
        } else {
            // Read-only rows keep their size but lose the checkbox, so they can't be checked from
            // here.
            binding.tvItemDesc.setText(FileSizeFormatter.format(media.getSize()) + "  只读");
            binding.layoutCheckBox.setVisibility(View.GONE);
        }
        // Reset on every bind; a recycled row would otherwise show another file's state.
        binding.checkBox.setSelected(media.isChecked());
        // Rebound each time so it acts on the file now in this row.
        binding.layoutCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                media.setChecked(!media.isChecked());
                binding.checkBox.setSelected(media.isChecked());
                if (media.isChecked()) {
                    binding.checkBox.startAnimation(animation);
                }
                // Reported after the flag changes, with the full file size, so the screen's
                // running total moves by exactly that amount.
                listener.onSelectionChanged(media.isChecked(), media.getSize());
            }
        });
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any failure building or starting the intent, such as no app for the file type,
                // falls back to a toast.
                try {
                    context.startActivity(FileIntentUtils.createIntent(context, file));
                } catch (Exception e) {
                    ToastUtils.show(context, "没有可打开文件的应用程序");
                }
            }
        });
    }

    public static class DocumentViewHolder extends BaseViewHolder {

        public DocumentViewHolder(View itemView) {
            super(itemView);
        }

        public ItemDocumentBinding getBinding() {
            // Null if the view didn't come from getItemView.
            return (ItemDocumentBinding) itemView.getTag(R.id.BaseQuickAdapter_databinding_support);
        }
    }
}
