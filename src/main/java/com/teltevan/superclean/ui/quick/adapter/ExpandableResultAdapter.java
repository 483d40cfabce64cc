/*
 * Backs a two-level expandable list of scan results: each DataItem is a group row and its
 * DataItemLevel1 sub items are the child rows. Each row has a size and a checkbox, and child rows
 * also show a keep-or-clean suggestion. Checkbox taps write isSelected straight into the shared
 * model objects and keep a group's flag and its children's flags in step. They then redraw the
 * whole list with notifyDataSetChanged and report a size change to the SelectionCallback. Group
 * rows also copy the list's expanded state into their DataItem each time they are drawn.
 */
package com.teltevan.superclean.ui.quick.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.BaseExpandableListAdapter;

import com.lionmobi.km.R;
import com.teltevan.superclean.common.AnimationLoader;
import com.teltevan.superclean.databinding.ItemExpandableLv0Binding;
import com.teltevan.superclean.databinding.ItemExpandableLv1Binding;
import com.teltevan.superclean.media.FileSizeFormatter;
import com.teltevan.superclean.media.ImageLoader;
import com.teltevan.superclean.media.listener.SelectionCallback;
import com.teltevan.superclean.model.DataItem;
import com.teltevan.superclean.model.DataItemLevel1;

import java.util.List;

public class ExpandableResultAdapter extends BaseExpandableListAdapter {
    private List<DataItem> items;
    private SelectionCallback selectionCallback;
    private Context context;
    /**
     * Loaded once and replayed on whichever checkbox becomes selected, in both group and child
     * rows.
     */
    private Animation modalInAnimation;

    public ExpandableResultAdapter(Context context,SelectionCallback selectionCallback, List<DataItem> items) {
        this.items = items;
        this.selectionCallback = selectionCallback;
        this.context=context;
        modalInAnimation = AnimationLoader.loadAnimation(context, R.anim.modal_in);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return items.get(groupPosition).getSubItems().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Every child and group reports id 0, which fits hasStableIds returning false.
        return 0;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ChildViewHolder viewHolder;
        if (convertView == null) {
            ItemExpandableLv1Binding b = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_expandable_lv1, parent, false);
            convertView = b.getRoot();
            viewHolder = new ChildViewHolder(b);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ChildViewHolder) convertView.getTag();
        }
        final ItemExpandableLv1Binding binding = viewHolder.binding;

        // Only the first child of a group hides its divider line. Both branches run because
        // recycled rows keep their previous visibility.
        if (childPosition == 0){
            binding.viewLine.setVisibility(View.GONE);
        }else {
            binding.viewLine.setVisibility(View.VISIBLE);
        }

        final DataItemLevel1 level1Item = items.get(groupPosition).getSubItem(childPosition);
        if (level1Item.getName() != null && !level1Item.getName().isEmpty()) {
            binding.tvItemName.setText(level1Item.getName());
        } else {
            binding.tvItemName.setText("未知文件名");
        }
        if (level1Item.getIconRes() != null) {
            ImageLoader.showImage(context, binding.ivIcon, level1Item.getIconRes());
        } else {
            ImageLoader.showResourceImage(context, binding.ivIcon, R.mipmap.icon_file);
        }
        // The click handler toggles from the checkbox view's own selected state, so that state
        // must be copied from the model here on every bind.
        binding.checkBox.setSelected(level1Item.isSelected);
        binding.layoutCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The new state is the opposite of what the checkbox shows, which matches the
                // model flag set during binding.
                level1Item.isSelected = !binding.checkBox.isSelected();
                if (level1Item.isSelected) {
                    binding.checkBox.startAnimation(modalInAnimation);
                }
                DataItem item = items.get(groupPosition);
                // Selecting any child always marks its group selected, even while other children
                // stay unselected.
                if (level1Item.isSelected) {
                    //二级条目被选中
                    item.isSelected = true;//开1级条目checkbox
                    selectionCallback.onGroupSelectionChanged(item.isSelected);
                } else {
                    //取消选中
                    //判断当前1级条目的选中状态
                    boolean isSelected = false;
                    List<DataItemLevel1> subItems = item.getSubItems();
                    if (subItems != null && subItems.size() > 0) {
                        for (int i = 0; i < subItems.size(); i++) {
                            if (subItems.get(i).isSelected) {
                                //仍有子条目被选中，父条目保持选中状态
                                isSelected = true;
                                break;
                            }
                        }
                    }
                    if (!isSelected) {
                        //二级条目所有未被选中过，则将一级条目改变选中状态
                        item.isSelected = false;//关1级条目checkbox
                        selectionCallback.onGroupSelectionChanged(item.isSelected);
                    }
                }
                // Redraws every row so the group checkbox picks up the flag changed above.
                notifyDataSetChanged();
                // Reports only this child's own size, as added or removed depending on its new
                // state.
                selectionCallback.onSelectionChanged(level1Item.isSelected, level1Item.allFileSize);
            }
        });

        binding.tvGarbageSize.setText(FileSizeFormatter.formatSize(level1Item.getAllFileSize()));
        // A proposal value of 1 picks the clean-up suggestion and any other value picks the keep
        // suggestion. A non-null state is appended after a space.
        if (level1Item.getProposal() == 1) {
            binding.tvProposal.setText(level1Item.state==null?"建议清理":("建议清理 "+level1Item.state));
        } else {
            binding.tvProposal.setText(level1Item.state==null?"建议保留":("建议保留 "+level1Item.state));
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null sub item list counts as zero children.
        return items.get(groupPosition).getSubItems() != null ? items.get(groupPosition).getSubItems().size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return items.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return items.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder viewHolder;
        if (convertView == null) {
            ItemExpandableLv0Binding b = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_expandable_lv0, parent, false);
            convertView = b.getRoot();
            viewHolder = new GroupViewHolder(b);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GroupViewHolder) convertView.getTag();
        }
        final ItemExpandableLv0Binding binding = viewHolder.binding;
        final DataItem item = items.get(groupPosition);
        binding.tvItemName.setText(item.getName());
        // Writes the list's current expanded state back into the model each time the group row is
        // drawn, so the DataItem flag follows the view.
        if (isExpanded) {
            binding.ivIcon.setSelected(true);
            item.setExpanded(true);
        } else {
            binding.ivIcon.setSelected(false);
            item.setExpanded(false);
        }
        binding.tvGarbageSize.setText(FileSizeFormatter.formatSize(item.getAllFileSize()));
        binding.checkBox.setSelected(item.isSelected);
        binding.layoutCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                item.isSelected = !binding.checkBox.isSelected();
                if (item.isSelected) {
                    binding.checkBox.startAnimation(modalInAnimation);
                }
                //统计选中状态发生变化的子条目大小
                long changedSize = 0;
                if (item.getSubItems() != null && item.getSubItems().size() > 0) {
                    for (int i = 0; i < item.getSubItems().size(); i++) {
                        if (item.isSelected) {
                            if (!item.getSubItems().get(i).isSelected)
                                changedSize += item.getSubItems().get(i).allFileSize;
                        } else {
                            if (item.getSubItems().get(i).isSelected)
                                changedSize += item.getSubItems().get(i).allFileSize;
                        }
                        // Each child is forced to the group's new state after its size has been
                        // counted, so the count sees the old state.
                        item.getSubItems().get(i).isSelected = item.isSelected;
                    }

                }
                notifyDataSetChanged();
                // Unlike the child handler, no separate group callback is sent here; the size
                // change alone carries the update.
                selectionCallback.onSelectionChanged(item.isSelected, changedSize);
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
        // Child rows are not selectable by the list; taps on their checkbox layout go through the
        // listener set in getChildView.
        return false;
    }

    /**
     * Stored in the row view's tag so recycled group rows skip inflation and reuse their binding.
     */
    public class GroupViewHolder {
        private ItemExpandableLv0Binding binding;

        public GroupViewHolder(ItemExpandableLv0Binding binding) {
            this.binding = binding;
        }
    }

    public class ChildViewHolder {
        private ItemExpandableLv1Binding binding;

        public ChildViewHolder(ItemExpandableLv1Binding binding) {
            this.binding = binding;
        }
    }
}
