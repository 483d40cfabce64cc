/*
 * Shows one row per DataItem of a scan result, with its icon, name, details text and formatted
 * total size. getItemView inflates each row through data binding and stores the binding in the row
 * view's tag. convert forwards each position to bindItem, and the view holder reads the binding
 * back from that tag.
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
import com.teltevan.superclean.databinding.ItemScanResultBinding;
import com.teltevan.superclean.media.FileSizeFormatter;
import com.teltevan.superclean.media.ImageLoader;
import com.teltevan.superclean.model.DataItem;

import java.util.List;

public class ScanResultAdapter extends BaseQuickAdapter<DataItem, ScanResultAdapter.ScanResultViewHolder> {
    /**
     * Used only for loading icons in bindItem.
     */
    private Context context;

    public ScanResultAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<DataItem> data) {
        super(layoutResId, data);
        this.context = context;
    }

    public static class ScanResultViewHolder extends BaseViewHolder {

        public ScanResultViewHolder(View itemView) {
            super(itemView);
        }

        public ItemScanResultBinding getBinding() {
            // Returns null for any view that did not come from getItemView, since only that method
            // stores the binding under this id.
            return (ItemScanResultBinding) itemView.getTag(R.id.BaseQuickAdapter_databinding_support);
        }
    }

    @Override
    protected View getItemView(@LayoutRes int layoutResId, ViewGroup parent) {
        ItemScanResultBinding binding = DataBindingUtil.inflate(mLayoutInflater, layoutResId, parent, false);
        View view = binding.getRoot();
        // The tag id must match the one getBinding reads.
        view.setTag(R.id.BaseQuickAdapter_databinding_support, binding);
        return view;
    }

    @Override
    protected void convert(ScanResultViewHolder baseViewHolder, DataItem cleanerItem) {
        bindItem(baseViewHolder, cleanerItem);
    }

    protected void bindItem(ScanResultViewHolder cleanerViewHolder, final DataItem dataItem) {
        ItemScanResultBinding binding = cleanerViewHolder.getBinding();
        ImageLoader.showImage(context, binding.ivIcon, dataItem.getIconRes());
        binding.tvItemName.setText(dataItem.getName());
        // The proposal text view shows the item's details string as given, not a computed
        // suggestion.
        binding.tvProposal.setText(dataItem.getDetails());
        binding.tvGarbageSize.setText(FileSizeFormatter.formatSize(dataItem.getAllFileSize()));
        // Registers the root layout with the library so taps on it reach the adapter's item child
        // click listener; nothing reacts unless the code holding this adapter sets that listener.
        cleanerViewHolder.addOnClickListener(R.id.layoutRoot);
    }
}
