/*
 * Inflates each row through data binding and keeps the binding in the row view's tag, so the
 * holder can hand it back on every bind. convert refills the row from its ApkBean and attaches a
 * click handler that flips the bean's flag, redraws the box and reports to the AppListListener.
 */
package com.teltevan.superclean.ui.media.app.adapter;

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
import com.teltevan.superclean.databinding.ItemAppInfoBinding;
import com.teltevan.superclean.media.FileSizeFormatter;
import com.teltevan.superclean.media.listener.AppListListener;
import com.teltevan.superclean.model.ApkBean;

import java.util.List;

/**
 * Lists installed apps with icon, name, size and a checkbox. The checked state is stored on each
 * ApkBean before the toggle is reported to the listener with the app's size.
 */
public class AppManageAdapter extends BaseQuickAdapter<ApkBean, AppManageAdapter.AppViewHolder> {
    private AppListListener listener;
    private Animation animation;

    public AppManageAdapter(Context context, @LayoutRes int layoutId, @Nullable List<ApkBean> data, AppListListener listener) {
        super(layoutId, data);
        this.listener = listener;
        // One animation instance is shared by every row and replayed on each check.
        animation = AnimationLoader.loadAnimation(context, R.anim.modal_in);
    }

    @Override
    protected View getItemView(@LayoutRes int layoutResId, ViewGroup parent) {
        ViewDataBinding binding = DataBindingUtil.inflate(mLayoutInflater, layoutResId, parent, false);
        View view = binding.getRoot();
        // The tag key is the one AppViewHolder.getBinding reads, so the two must agree.
        view.setTag(R.id.BaseQuickAdapter_databinding_support, binding);
        return view;
    }

    @Override
    protected void convert(AppViewHolder holder, final ApkBean app) {
        final ItemAppInfoBinding binding = holder.getBinding();
        binding.ivIcon.setImageDrawable(app.getIcon());
        binding.tvItemName.setText(app.getAppName());
        binding.tvItemDesc.setText(FileSizeFormatter.format(app.getSize()));
        // Rows are recycled, so the box is always reset from the bean rather than left from a
        // previous app.
        binding.checkBox.setSelected(app.isSelected());
        // The listener is replaced on every bind so it always acts on the app now shown in this
        // row.
        binding.layoutCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                app.setSelected(!app.isSelected());
                binding.checkBox.setSelected(app.isSelected());
                if (app.isSelected()) {
                    binding.checkBox.startAnimation(animation);
                }
                // The new state goes out with the size, so MediaListActivity's handler adds the
                // size on check and subtracts it on uncheck.
                listener.onSelectionChanged(app.isSelected(), app.getSize());
            }
        });
    }

    public static class AppViewHolder extends BaseViewHolder {

        public AppViewHolder(View itemView) {
            super(itemView);
        }

        public ItemAppInfoBinding getBinding() {
            // Returns null for a view not made by getItemView, since only that sets the tag.
            return (ItemAppInfoBinding) itemView.getTag(R.id.BaseQuickAdapter_databinding_support);
        }
    }
}
