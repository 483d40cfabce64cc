/*
 * Binds LocalMedia rows of big files. For each row, convert builds a throwaway DirChildInfo from
 * the path so FileUtils.resolveFileType can supply an icon and type name. It then writes the
 * description from the media's stored size and wires the check box. Because the flag lives on the
 * model rather than the view, it survives holder recycling. getItemView and BigFileViewHolder
 * share the data binding through a view tag.
 */
package com.teltevan.superclean.ui.media.file.adapter;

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
import com.teltevan.superclean.databinding.ItemBigFileBinding;
import com.teltevan.superclean.media.FileSizeFormatter;
import com.teltevan.superclean.media.FileUtils;
import com.teltevan.superclean.media.ImageLoader;
import com.teltevan.superclean.media.listener.AppListListener;
import com.teltevan.superclean.model.DirChildInfo;
import com.teltevan.superclean.model.LocalMedia;

import java.io.File;
import java.util.List;

/**
 * Lists big files with an icon for their type, the type, size and a checkbox for writable files.
 * The checked state is stored on each LocalMedia and every toggle is reported with the file's size.
 */
public class BigFileAdapter extends BaseQuickAdapter<LocalMedia, BigFileAdapter.BigFileViewHolder> {
    private Context context;
    private AppListListener listener;
    private Animation animation;

    public BigFileAdapter(Context context, @LayoutRes int layoutId, @Nullable List<LocalMedia> data, AppListListener listener) {
        super(layoutId, data);
        this.context = context;
        this.listener = listener;
        // One animation is loaded once and shared by every row; it plays on a check box only when
        // that row becomes checked.
        animation = AnimationLoader.loadAnimation(context, R.anim.modal_in);
    }

    @Override
    protected View getItemView(@LayoutRes int layoutResId, ViewGroup parent) {
        // The binding is stored under the tag so BigFileViewHolder.getBinding can read it back;
        // both places must use the same tag id.
        ViewDataBinding binding = DataBindingUtil.inflate(mLayoutInflater, layoutResId, parent, false);
        View view = binding.getRoot();
        view.setTag(R.id.BaseQuickAdapter_databinding_support, binding);
        return view;
    }

    @Override
    protected void convert(BigFileViewHolder holder, final LocalMedia media) {
        final ItemBigFileBinding binding = holder.getBinding();
        final File file = new File(media.getPath());
        DirChildInfo info = new DirChildInfo();
        info.setFile(file);
        FileUtils.resolveFileType(info);
        // Images get a type but no icon, so they show their own thumbnail.
        if (info.getIcon() == null) {
            ImageLoader.showThumbnail(context, binding.ivIcon, media.getPath());
        } else {
            binding.ivIcon.setImageResource((Integer) info.getIcon());
        }
        binding.tvItemName.setText(file.getName());
        // A null file type shows the unknown label in place of the type, while the size always
        // comes from the LocalMedia, not from the file on disk.
        String desc = "类型：" + (info.getFileType() == null ? "未知" : info.getFileType())
                + "  大小：" + FileSizeFormatter.format(media.getSize());
        // Only writable files offer a check box; a read-only file gets a read-only suffix and
        // cannot be toggled from this row.
        if (file.canWrite()) {
            binding.tvItemDesc.setText(desc);
            binding.layoutCheckBox.setVisibility(View.VISIBLE);
        } else {
            binding.tvItemDesc.setText(desc + "  只读");
            binding.layoutCheckBox.setVisibility(View.GONE);
        }
        // The box is set from the model on every bind because a recycled holder may still show
        // another row's state.
        binding.checkBox.setSelected(media.isChecked());
        // A new listener per bind captures this row's media and binding, replacing whatever
        // listener the holder had for its previous row.
        binding.layoutCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                media.setChecked(!media.isChecked());
                binding.checkBox.setSelected(media.isChecked());
                if (media.isChecked()) {
                    binding.checkBox.startAnimation(animation);
                }
                // Reports the new state with the size, so the listener can add the size on check
                // and subtract it on uncheck.
                listener.onSelectionChanged(media.isChecked(), media.getSize());
            }
        });
    }

    public static class BigFileViewHolder extends BaseViewHolder {

        public BigFileViewHolder(View itemView) {
            super(itemView);
        }

        public ItemBigFileBinding getBinding() {
            return (ItemBigFileBinding) itemView.getTag(R.id.BaseQuickAdapter_databinding_support);
        }
    }
}
