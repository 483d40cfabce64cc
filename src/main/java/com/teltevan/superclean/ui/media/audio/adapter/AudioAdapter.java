/*
 * Lists audio entries as data-bound rows showing file name, duration and size, and lets the user
 * tick writable files for cleaning. getItemView inflates each row through data binding and stores
 * the binding on the root view's tag, where AudioItemViewHolder.getBinding reads it back. Each
 * tick flips the item's checked flag and reports the new state and the file size to the
 * AppListListener, so the host keeps the selected total. Tapping a row tries to open the file in
 * another app.
 */
package com.teltevan.superclean.ui.media.audio.adapter;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.net.Uri;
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
import com.teltevan.superclean.databinding.ItemAudioBinding;
import com.teltevan.superclean.media.DurationFormatter;
import com.teltevan.superclean.media.FileIntentUtils;
import com.teltevan.superclean.media.FileSizeFormatter;
import com.teltevan.superclean.media.listener.AppListListener;
import com.teltevan.superclean.model.LocalMedia;

import java.io.File;
import java.util.List;

public class AudioAdapter extends BaseQuickAdapter<LocalMedia, AudioAdapter.AudioItemViewHolder> {
    private Context context;
    private AppListListener listener;
    /**
     * One animation instance is shared by all rows and replayed on a checkbox each time it becomes
     * selected.
     */
    private Animation animation;

    public AudioAdapter(Context context, @LayoutRes int layoutId, @Nullable List<LocalMedia> data, AppListListener listener) {
        super(layoutId, data);
        this.context = context;
        this.listener = listener;
        animation = AnimationLoader.loadAnimation(context, R.anim.modal_in);
    }

    @Override
    protected View getItemView(@LayoutRes int layoutResId, ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the row itself; the binding is kept
        // on the root's tag so getBinding can fetch it later without inflating again.
        ViewDataBinding binding = DataBindingUtil.inflate(mLayoutInflater, layoutResId, parent, false);
        View view = binding.getRoot();
        view.setTag(R.id.BaseQuickAdapter_databinding_support, binding);
        return view;
    }

    @Override
    protected void convert(AudioItemViewHolder holder, LocalMedia bean) {
        bindItem(holder, bean);
    }

    /**
     * Rows are recycled, so every text, visibility and listener is set again here for the item now
     * bound.
     */
    protected void bindItem(AudioItemViewHolder holder, final LocalMedia audio) {
        final ItemAudioBinding binding = holder.getBinding();
        final File file = new File(audio.getPath());
        binding.tvItemName.setText(file.getName());
        // Only files the app can write get a checkbox; read-only files have it hidden with GONE
        // and a read-only marker appended to the description, so they cannot be ticked from their
        // row.
        if (file.canWrite()) {
            binding.tvItemDesc.setText("时长："
                    + DurationFormatter.format(audio.getDuration()) + "  大小："
                    + FileSizeFormatter.format(audio.getSize()));
            binding.layoutCheckBox.setVisibility(View.VISIBLE);
        } else {
            binding.tvItemDesc.setText("时长："
                    + DurationFormatter.format(audio.getDuration()) + "  大小："
                    + FileSizeFormatter.format(audio.getSize()) + "  只读");
            binding.layoutCheckBox.setVisibility(View.GONE);
        }
        // The tick is restored from the model because the recycled view may still show another
        // item's state.
        binding.checkBox.setSelected(audio.isChecked());
        binding.layoutCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The new state comes from the model, not the view: an unchecked item becomes
                // selected, the animation plays, the model is set to true and the listener
                // receives (true, size).
                binding.checkBox.setSelected(!audio.isChecked());
                if (binding.checkBox.isSelected()) {
                    binding.checkBox.startAnimation(animation);
                }
                audio.setChecked(binding.checkBox.isSelected());
                listener.onSelectionChanged(binding.checkBox.isSelected(), audio.getSize());
            }
        });

        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    context.startActivity(FileIntentUtils.createIntent(context, file));
                } catch (Exception e) {
                    try {
                        Uri uri = Uri.parse("file://" + audio.getPath());
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(uri, audio.getMimeType());
                        context.startActivity(intent);
                    } catch (Exception w) {
                        ToastUtils.show(context, "没有可打开文件的应用程序");
                    }
                }
            }
        });
    }


    public static class AudioItemViewHolder extends BaseViewHolder {

        public AudioItemViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * The cast assumes the row was inflated by getItemView from the layout that
         * ItemAudioBinding belongs to.
         */
        public ItemAudioBinding getBinding() {
            return (ItemAudioBinding) itemView.getTag(R.id.BaseQuickAdapter_databinding_support);
        }
    }
}
