/*
 * Shows a list of DataItemLevel1 entries, each as an icon and a name, on top of the
 * BaseQuickAdapter library. getItemView inflates each row through data binding and stores the
 * binding in the row view's tag. The library then calls convert for each position, which hands off
 * to bindItem, and bindItem reads the binding back through the view holder to fill in the row.
 */
package com.teltevan.superclean.ui.quick.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lionmobi.km.R;
import com.teltevan.superclean.databinding.ItemClearingBinding;
import com.teltevan.superclean.media.ImageLoader;
import com.teltevan.superclean.model.DataItemLevel1;

import java.util.List;

public class ClearingAdapter extends BaseQuickAdapter<DataItemLevel1, ClearingAdapter.CleanerViewHolder> {
    /**
     * Set once in the constructor and used only by the image loader calls in bindItem.
     */
    Context context;

    public ClearingAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<DataItemLevel1> data) {
        super(layoutResId, data);
        this.context = context;
    }

    public static class CleanerViewHolder extends BaseViewHolder {

        public CleanerViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Returns null for any view whose binding was not stored by getItemView under this tag id.
         */
        public ItemClearingBinding getBinding() {
            return (ItemClearingBinding) itemView.getTag(R.id.BaseQuickAdapter_databinding_support);
        }
    }

    @Override
    protected View getItemView(@LayoutRes int layoutResId, ViewGroup parent) {
        ItemClearingBinding binding = DataBindingUtil.inflate(mLayoutInflater, layoutResId, parent, false);
        View view = binding.getRoot();
        // The tag id must match the one getBinding reads, or every row would bind to null.
        view.setTag(R.id.BaseQuickAdapter_databinding_support, binding);
        return view;
    }

    @Override
    protected void convert(CleanerViewHolder baseViewHolder, DataItemLevel1 cleanerItem) {
        bindItem(baseViewHolder, cleanerItem);
    }

    protected void bindItem(CleanerViewHolder cleanerViewHolder, final DataItemLevel1 item) {
        ItemClearingBinding binding = cleanerViewHolder.getBinding();
        // A missing icon falls back to a generic file icon. Both branches set an image, so a
        // recycled row never keeps the previous item's picture.
        if (item.getIconRes() != null) {
            ImageLoader.showImage(context, binding.ivIcon, item.getIconRes());
        } else {
            ImageLoader.showResourceImage(context, binding.ivIcon, R.mipmap.icon_file);
        }
        // Null and empty names both get the fixed placeholder text.
        if (item.getName() != null && !item.getName().isEmpty()) {
            binding.tvItemName.setText(item.getName());
        } else {
            binding.tvItemName.setText("未知文件名");
        }
    }
}
