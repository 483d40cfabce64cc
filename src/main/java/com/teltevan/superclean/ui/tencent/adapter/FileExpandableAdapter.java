/*
 * Shows a list of HeaderInfo groups as an expandable list, with one header row per group and one
 * row per ScanBean file beneath it. Selection state is stored on the model objects, in
 * HeaderInfo.isSelected and each ScanBean's selected flag. Click handlers change that state, call
 * notifyDataSetChanged so every row is redrawn from the model, and then report to
 * SelectionCallback. Toggling a header sets all its items and reports the size of the items that
 * changed. Toggling an item turns its group on at the first selection and off once no item in the
 * group is selected.
 */
package com.teltevan.superclean.ui.tencent.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.DrawableRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.BaseExpandableListAdapter;

import com.lionmobi.km.R;
import com.teltevan.superclean.common.AnimationLoader;
import com.teltevan.superclean.databinding.ItemExpandableLv0Binding;
import com.teltevan.superclean.databinding.ItemFileBinding;
import com.teltevan.superclean.media.FileSizeFormatter;
import com.teltevan.superclean.media.ImageLoader;
import com.teltevan.superclean.media.listener.SelectionCallback;
import com.teltevan.superclean.model.HeaderInfo;
import com.teltevan.superclean.model.ScanBean;

import java.util.List;

public class FileExpandableAdapter extends BaseExpandableListAdapter {
    /**
     * Loaded once in the constructor and shared by every check box; it plays only when a box turns
     * on.
     */
    private Animation modalInAnimation;
    @DrawableRes
    private int iconRes;
    /**
     * Kept by reference, so flags written here are seen by the caller; after changing this list
     * the caller must call notifyDataSetChanged.
     */
    private List<HeaderInfo> headerInfos;
    private SelectionCallback selectionListener;
    private Context context;

    /**
     * Stored on the header view with setTag, so a recycled view reuses its binding instead of
     * being inflated again.
     */
    public class GroupViewHolder {
        private ItemExpandableLv0Binding binding;

        public GroupViewHolder(ItemExpandableLv0Binding binding) {
            this.binding = binding;
        }
    }

    public class FileItemViewHolder {
        private ItemFileBinding binding;

        public FileItemViewHolder(ItemFileBinding binding) {
            this.binding = binding;
        }
    }

    public FileExpandableAdapter(Context context, List<HeaderInfo> headerInfos,
                                 @DrawableRes int iconRes, SelectionCallback selectionListener) {
        this.headerInfos = headerInfos;
        this.iconRes = iconRes;
        this.selectionListener = selectionListener;
        this.context = context;
        modalInAnimation = AnimationLoader.loadAnimation(context, R.anim.modal_in);
    }

    /**
     * Returns null; rows get their ScanBean from headerInfos by position instead.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        FileItemViewHolder holder;
        // Inflates only when no recycled view is given; otherwise the cast of the tag assumes the
        // view was made by this method.
        if (convertView == null) {
            ItemFileBinding binding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.getContext()),
                    R.layout.item_file, parent, false);
            convertView = binding.getRoot();
            holder = new FileItemViewHolder(binding);
            convertView.setTag(holder);
        } else {
            holder = (FileItemViewHolder) convertView.getTag();
        }
        final ItemFileBinding binding = holder.binding;
        // The divider is hidden for the first item of a group; the else branch restores it on
        // recycled views that showed a first item earlier.
        if (childPosition == 0) {
            binding.viewLine.setVisibility(View.GONE);
        } else {
            binding.viewLine.setVisibility(View.VISIBLE);
        }
        final List<ScanBean> subItems = headerInfos.get(groupPosition).getSubItems();
        final ScanBean scanBean = subItems.get(childPosition);
        ImageLoader.showResourceImage(context, binding.ivIcon, iconRes);
        binding.tvItemName.setText(scanBean.getFile().getName());
        binding.tvGarbageSize.setText(FileSizeFormatter.formatSize(scanBean.getSize()));
        // The check box shows the model state through its selected state, and the click handler
        // reads that state back.
        binding.checkBox.setSelected(scanBean.isSelected());
        // A new listener is set on every bind, so the captured scanBean and groupPosition match
        // the row's current position, not an earlier one.
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The new state is the inverse of what the box shows, which matches the model
                // because each click ends in a full rebind.
                boolean isSelected = !binding.checkBox.isSelected();
                if (isSelected) {
                    binding.checkBox.startAnimation(modalInAnimation);
                }
                scanBean.setSelected(isSelected);
                // The group flag is set only when it was off, so onGroupSelectionChanged fires
                // once per change, not once per item.
                if (isSelected) {
                    if (!headerInfos.get(groupPosition).isSelected) {
                        headerInfos.get(groupPosition).isSelected = true;
                        selectionListener.onGroupSelectionChanged(headerInfos.get(groupPosition).isSelected);
                    }
                } else {
                    // the group stays selected while any of its items is still selected
                    boolean anySelected = false;
                    // The scan does not stop at the first match; any selected item is enough.
                    if (subItems != null && subItems.size() > 0) {
                        for (int i = 0; i < subItems.size(); i++) {
                            if (subItems.get(i).isSelected()) {
                                anySelected = true;
                            }
                        }
                    }
                    // Example: items A and B are both selected. Clearing A leaves B selected, so
                    // the group stays on. Clearing B then finds none, which sets the group off and
                    // reports onGroupSelectionChanged(false).
                    if (!anySelected) {
                        headerInfos.get(groupPosition).isSelected = false;
                        selectionListener.onGroupSelectionChanged(headerInfos.get(groupPosition).isSelected);
                    }
                }
                // 更新checkBox状态
                notifyDataSetChanged();
                // 更新垃圾大小选择统计
                selectionListener.onSelectionChanged(scanBean.isSelected(), scanBean.getSize());
            }
        });
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Gives the number of sub-items, or 0 when the list is null or empty.
        return ((headerInfos.get(groupPosition).getSubItems() != null
                && headerInfos.get(groupPosition).getSubItems().size() > 0)
                ? headerInfos.get(groupPosition).getSubItems().size() : 0);
    }

    @Override
    public Object getGroup(int groupPosition) {
        return headerInfos.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return headerInfos.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Every group id is 0; hasStableIds returns false, so the list does not key views by id.
        return 0;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        if (convertView == null) {
            ItemExpandableLv0Binding binding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.getContext()),
                    R.layout.item_expandable_lv0, parent, false);
            convertView = binding.getRoot();
            holder = new GroupViewHolder(binding);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        final ItemExpandableLv0Binding binding = holder.binding;
        final HeaderInfo headerInfo = headerInfos.get(groupPosition);
        binding.tvItemName.setText(headerInfo.getName());
        // Copies the current expansion into HeaderInfo each time the header is drawn.
        if (isExpanded) {
            binding.ivIcon.setSelected(true);
            headerInfo.setExpanded(true);
        } else {
            binding.ivIcon.setSelected(false);
            headerInfo.setExpanded(false);
        }
        binding.tvGarbageSize.setText(FileSizeFormatter.formatSize(headerInfo.getAllFileSize()));
        binding.checkBox.setSelected(headerInfo.isSelected);
        binding.layoutCheckBox.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only the sizes of items whose state actually flips are summed, so the listener
                // receives a delta. Example: with items of 10, 20 and 30 where 20 is already
                // selected, selecting the header reports (true, 40); clearing it afterward reports
                // (false, 60).
                long extraSize = 0;
                headerInfo.isSelected = !binding.checkBox.isSelected();
                if (headerInfo.isSelected) {
                    binding.checkBox.startAnimation(modalInAnimation);
                }
                // With a null or empty list the header flag still toggles, and the listener
                // receives a size of 0.
                if (headerInfo.getSubItems() != null && headerInfo.getSubItems().size() > 0) {
                    for (int i = 0; i < headerInfo.getSubItems().size(); i++) {
                        if (headerInfo.isSelected) {
                            if (!headerInfo.getSubItems().get(i).isSelected()) {
                                extraSize += headerInfo.getSubItems().get(i).getSize();
                            }
                        } else {
                            if (headerInfo.getSubItems().get(i).isSelected()) {
                                extraSize += headerInfo.getSubItems().get(i).getSize();
                            }
                        }
                        headerInfo.getSubItems().get(i).setSelected(headerInfo.isSelected);
                    }
                }
                // 更新checkBox状态
                notifyDataSetChanged();
                // 更新垃圾大小选择统计
                selectionListener.onSelectionChanged(headerInfo.isSelected, extraSize);
            }
        });
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
