/*
 * Binds each LocalMediaGroup of similar photos to a row that holds a grid. getItemView inflates
 * rows with data binding and stores the binding as a view tag, which
 * SimilarGridViewHolder.getBinding reads back. bindGroup then gives that grid its own adapter over
 * the group's photo list.
 */
package com.teltevan.superclean.ui.media.image.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lionmobi.km.R;
import com.teltevan.superclean.databinding.ItemSimilarGridviewBinding;
import com.teltevan.superclean.media.listener.SelectionListener;
import com.teltevan.superclean.model.LocalMediaGroup;

import java.util.List;

public class SimilarGridViewAdapter extends BaseQuickAdapter<LocalMediaGroup, SimilarGridViewAdapter.SimilarGridViewHolder> {

    private Context context;
    /**
     * Passed on unchanged to each grid adapter; this class never calls it itself.
     */
    private SelectionListener listener;

    public SimilarGridViewAdapter(Context context, int layoutResId, @Nullable List<LocalMediaGroup> data, SelectionListener listener) {
        super(layoutResId, data);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void convert(SimilarGridViewHolder helper, LocalMediaGroup item) {
        bindGroup(helper, item);
    }

    @Override
    protected View getItemView(int layoutResId, ViewGroup parent) {
        ViewDataBinding binding = DataBindingUtil.inflate(mLayoutInflater, layoutResId, parent,
                false);
        View view = binding.getRoot();
        view.setTag(R.id.BaseQuickAdapter_databinding_support, binding);
        return view;
    }

    /**
     * A fresh SimilarImageAdapter is built at each bind. It gets the group's best position so the
     * best photo is marked. It also gets the same listener, so toggles reach the activity's
     * running total.
     */
    protected void bindGroup(SimilarGridViewHolder holder, LocalMediaGroup group) {
        ItemSimilarGridviewBinding binding = holder.getBinding();
        // The grid adapter works on the group's own list, so checks made in the grid change the
        // same LocalMedia objects the activity totals and deletes. Each notifyDataSetChanged from
        // the activity rebinds the rows and replaces these grid adapters.
        binding.gridView.setAdapter(new SimilarImageAdapter(context, group.getBestPosition(),
                group.getLocalMediaList(), listener));
    }

    public class SimilarGridViewHolder extends BaseViewHolder {

        public SimilarGridViewHolder(View view) {
            super(view);
        }

        public ItemSimilarGridviewBinding getBinding() {
            // Returns the binding that getItemView stored, cast to the group row type.
            return (ItemSimilarGridviewBinding) itemView.getTag(R.id.BaseQuickAdapter_databinding_support);
        }
    }
}
