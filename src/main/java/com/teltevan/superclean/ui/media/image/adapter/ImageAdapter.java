/*
 * Binds a flat list of LocalMedia to image cells, each with a thumbnail, its formatted size and a
 * checkbox. Toggling the checkbox flips the photo's checked flag, plays the pop-in animation when
 * the box becomes selected and reports the new state to the ImageSelectionListener. Tapping the
 * thumbnail opens PhotoBrowserActivity over the whole data list at that cell's adapter position.
 * Cells are inflated with data binding, and the binding is kept as a view tag for
 * ImageViewHolder.getBinding.
 */
package com.teltevan.superclean.ui.media.image.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lionmobi.km.R;
import com.teltevan.superclean.common.AnimationLoader;
import com.teltevan.superclean.databinding.ItemImageBinding;
import com.teltevan.superclean.media.FileSizeFormatter;
import com.teltevan.superclean.media.ImageLoader;
import com.teltevan.superclean.media.listener.ImageSelectionListener;
import com.teltevan.superclean.model.LocalMedia;
import com.teltevan.superclean.ui.photobrowser.PhotoBrowserActivity;

import java.util.List;

public class ImageAdapter extends BaseQuickAdapter<LocalMedia, ImageAdapter.ImageViewHolder> {

    private Context context;
    private ImageSelectionListener listener;
    /**
     * Loaded once in the constructor and shared by all cells.
     */
    private Animation animation;

    public ImageAdapter(Context context, int layoutResId, @Nullable List<LocalMedia> data, ImageSelectionListener listener) {
        super(layoutResId, data);
        this.context = context;
        this.listener = listener;
        animation = AnimationLoader.loadAnimation(context, R.anim.modal_in);
    }

    @Override
    protected void convert(ImageViewHolder helper, LocalMedia item) {
        bindImage(helper, item);
    }

    @Override
    protected View getItemView(int layoutResId, ViewGroup parent) {
        ViewDataBinding binding = DataBindingUtil.inflate(mLayoutInflater, layoutResId, parent,
                false);
        View view = binding.getRoot();
        view.setTag(R.id.BaseQuickAdapter_databinding_support, binding);
        return view;
    }

    protected void bindImage(ImageViewHolder holder, LocalMedia image) {
        ItemImageBinding binding = holder.getBinding();
        binding.checkBox.setSelected(image.isChecked());
        ImageLoader.showThumbnail(context, binding.ivImg, image.getPath());
        binding.tvFileSize.setText(FileSizeFormatter.format(image.getSize()));
        // Listeners are replaced on every bind, so a recycled cell acts on its current photo
        // rather than an earlier one.
        binding.layoutCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The next state is the photo's own flag inverted, and the view, the model and the
                // listener all receive that same value.
                binding.checkBox.setSelected(!image.isChecked());
                if (binding.checkBox.isSelected()) {
                    binding.checkBox.startAnimation(animation);
                }
                image.setChecked(binding.checkBox.isSelected());
                // Only the new state is reported; no size is passed, unlike the similar-photo
                // grid's listener.
                listener.onSelectionChanged(binding.checkBox.isSelected());
            }
        });
        binding.ivImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition is read when the click happens, so the position matches the
                // current list rather than the one seen at bind time.
                PhotoBrowserActivity.start(context, getData(), holder.getAdapterPosition());
            }
        });
    }


    public static class ImageViewHolder extends BaseViewHolder {

        public ImageViewHolder(View view) {
            super(view);
        }

        public ItemImageBinding getBinding() {
            return (ItemImageBinding) itemView.getTag(R.id.BaseQuickAdapter_databinding_support);
        }
    }
}
