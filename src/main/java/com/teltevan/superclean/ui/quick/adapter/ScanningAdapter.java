/*
 * Lists the categories being scanned, one DataItem per row with an icon and a name. Each row swaps
 * a progress indicator for a completion mark once the item's isComplete flag is set. getItemView
 * inflates rows through data binding and stores the binding in the view's tag, and convert passes
 * each position to bindItem, which reads the binding back through the view holder. A row changes
 * only when it is bound again, so the flag must be set before the list is refreshed.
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
import com.teltevan.superclean.databinding.ItemScanningBinding;
import com.teltevan.superclean.media.ImageLoader;
import com.teltevan.superclean.model.DataItem;

import java.util.List;

public class ScanningAdapter extends BaseQuickAdapter<DataItem, ScanningAdapter.ScanningViewHolder> {
    /**
     * Used only for loading icons in bindItem.
     */
    private Context context;

    public ScanningAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<DataItem> data) {
        super(layoutResId, data);
        this.context = context;
    }

    public static class ScanningViewHolder extends BaseViewHolder {

        public ScanningViewHolder(View itemView) {
            super(itemView);
        }

        public ItemScanningBinding getBinding() {
            // Returns null unless getItemView stored the binding on this view first.
            return (ItemScanningBinding) itemView.getTag(R.id.BaseQuickAdapter_databinding_support);
        }
    }

    @Override
    protected View getItemView(@LayoutRes int layoutResId, ViewGroup parent) {
        ItemScanningBinding binding = DataBindingUtil.inflate(mLayoutInflater, layoutResId, parent, false);
        View view = binding.getRoot();
        view.setTag(R.id.BaseQuickAdapter_databinding_support, binding);
        return view;
    }

    @Override
    protected void convert(ScanningViewHolder baseViewHolder, DataItem cleanerItem) {
        bindItem(baseViewHolder, cleanerItem);
    }

    protected void bindItem(ScanningViewHolder cleanerViewHolder, final DataItem dataItem) {
        ItemScanningBinding binding = cleanerViewHolder.getBinding();
        ImageLoader.showImage(context, binding.ivIcon, dataItem.getIconRes());
        binding.tvItemName.setText(dataItem.getName());
        // Both views are set in each branch because rows are recycled. After binding, exactly one
        // of the progress indicator and the completion mark is visible.
        if (dataItem.isComplete){
            binding.progress.setVisibility(View.GONE);
            binding.ivComplete.setVisibility(View.VISIBLE);
        }else {
            binding.progress.setVisibility(View.VISIBLE);
            binding.ivComplete.setVisibility(View.GONE);
        }
    }
}
