/*
 * Base adapter for an expandable list of HeaderInfo groups whose ScanBean items are laid out three
 * per child row as thumbnail tiles. Subclasses fill in tile details through bindGridItems. They
 * can use bindFileClick to open a file in another app, or bindPhotoClick to open it in
 * PhotoBrowserActivity. Header clicks set every item of the group and report the size of the items
 * that changed. Tile clicks go through updateChildSelection, which keeps the group flag consistent
 * with its items. Both paths redraw through notifyDataSetChanged and then notify
 * SelectionCallback.
 */
package com.teltevan.superclean.ui.tencent.adapter;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.BaseExpandableListAdapter;

import com.lionmobi.km.R;
import com.teltevan.superclean.common.AnimationLoader;
import com.teltevan.superclean.common.ToastUtils;
import com.teltevan.superclean.databinding.IncludeImageItemBinding;
import com.teltevan.superclean.databinding.ItemExpandableLv0Binding;
import com.teltevan.superclean.databinding.ItemGridviewBinding;
import com.teltevan.superclean.media.FileIntentUtils;
import com.teltevan.superclean.media.FileSizeFormatter;
import com.teltevan.superclean.media.ImageLoader;
import com.teltevan.superclean.media.listener.SelectionCallback;
import com.teltevan.superclean.model.HeaderInfo;
import com.teltevan.superclean.model.ScanBean;
import com.teltevan.superclean.ui.photobrowser.PhotoBrowserActivity;

import java.util.List;

public abstract class GridExpandableAdapter extends BaseExpandableListAdapter {
    /**
     * Loaded once and shared by every tile and header check mark; it plays only when a mark turns
     * on.
     */
    private Animation modalInAnimation;
    /**
     * Kept by reference; selection flags are written straight onto these objects.
     */
    private List<HeaderInfo> headerInfos;
    private SelectionCallback selectionListener;
    private Context context;

    public class GroupViewHolder {
        private ItemExpandableLv0Binding binding;

        public GroupViewHolder(ItemExpandableLv0Binding binding) {
            this.binding = binding;
        }
    }

    public class GridItemViewHolder {
        private ItemGridviewBinding binding;

        public GridItemViewHolder(ItemGridviewBinding binding) {
            this.binding = binding;
        }
    }

    public GridExpandableAdapter(Context context, List<HeaderInfo> headerInfos, SelectionCallback selectionListener) {
        this.context = context;
        this.headerInfos = headerInfos;
        this.selectionListener = selectionListener;
        this.modalInAnimation = AnimationLoader.loadAnimation(context, R.anim.modal_in);
    }

    protected void bindFileClick(IncludeImageItemBinding imageItem, final ScanBean scanBean) {
        imageItem.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    context.startActivity(FileIntentUtils.getOpenFileIntent(context, scanBean.getFile()));
                }catch (Exception e){
                    try {
                        // The fallback URI is built from the file's absolute path.
                        Uri data = Uri.parse("file://" + scanBean.getFile().getAbsolutePath());
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(data, "video/*");
                        context.startActivity(intent);
                    }catch (Exception ee){
                        ToastUtils.show(context, "没有可打开文件的应用程序");
                    }
                }
            }
        });
    }

    /**
     * Passes the whole list and the tapped index so the browser can open at that photo.
     */
    protected void bindPhotoClick(IncludeImageItemBinding imageItem, final List<ScanBean> photos, final int index) {
        imageItem.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhotoBrowserActivity.start(context, photos, index);
            }
        });
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        GridItemViewHolder holder;
        // Inflates only when no recycled view is given; otherwise the tag is cast back to the
        // holder created here.
        if (convertView == null) {
            final ItemGridviewBinding binding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.getContext()),
                    R.layout.item_gridview, parent, false);
            convertView = binding.getRoot();
            holder = new GridItemViewHolder(binding);
            convertView.setTag(holder);
        } else {
            holder = (GridItemViewHolder) convertView.getTag();
        }
        final ItemGridviewBinding binding = holder.binding;
        // The divider is hidden on the first row of a group and shown on the others; the else
        // branch restores it on recycled views.
        if (childPosition == 0) {
            binding.viewLine1.setVisibility(View.GONE);
        } else {
            binding.viewLine1.setVisibility(View.VISIBLE);
        }
        // each child row shows up to three items
        final int secondIndex = (childPosition + 1) * 3;

        // Not null-checked here; getChildrenCount returns 0 for a null list, so no child row is
        // requested in that case.
        final List<ScanBean> subItems = headerInfos.get(groupPosition).getSubItems();

        // A slot is bound only if its index exists. Unused slots are set to INVISIBLE rather than
        // GONE, so they keep their space and the tiles stay in their columns. Example: with 7
        // items, row 2 covers indices 6 to 8, so only the first slot shows.
        if (secondIndex - 3 < subItems.size()) {
            final ScanBean scanBean = subItems.get(secondIndex - 3);
            // Runs before the shared thumbnail, selection mark and size text are set, so those
            // later calls override anything the subclass sets on the same views.
            bindGridItems(subItems, secondIndex - 3, binding.imageItem1);
            binding.imageItem1.rootLayout.setVisibility(View.VISIBLE);

            ImageLoader.showThumbnail(context, binding.imageItem1.ivImg, scanBean.getFile().getAbsolutePath());
            // tvDuration carries the tile's selection mark through its selected state; the click
            // handler reads it back to derive the new state.
            binding.imageItem1.tvDuration.setSelected(scanBean.isSelected());
            binding.imageItem1.tvFileSize.setText(FileSizeFormatter.formatShortSize(scanBean.getSize()));
            // A new listener is set on every bind, so the captured scanBean matches the item now
            // in this slot.
            binding.imageItem1.layoutCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean isSelected = !binding.imageItem1.tvDuration.isSelected();
                    if (isSelected) {
                        binding.imageItem1.tvDuration.startAnimation(modalInAnimation);
                    }
                    updateChildSelection(groupPosition, subItems, scanBean, isSelected);
                }
            });
        } else {
            binding.imageItem1.rootLayout.setVisibility(View.INVISIBLE);
        }

        // The middle slot uses index secondIndex - 2 and follows the same rules as the first.
        if (secondIndex - 2 < subItems.size()) {
            final ScanBean scanBean = subItems.get(secondIndex - 2);
            bindGridItems(subItems, secondIndex - 2, binding.imageItem2);
            binding.imageItem2.rootLayout.setVisibility(View.VISIBLE);

            ImageLoader.showThumbnail(context, binding.imageItem2.ivImg, scanBean.getFile().getAbsolutePath());
            binding.imageItem2.tvDuration.setSelected(scanBean.isSelected());
            binding.imageItem2.tvFileSize.setText(FileSizeFormatter.formatShortSize(scanBean.getSize()));
            binding.imageItem2.layoutCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean isSelected = !binding.imageItem2.tvDuration.isSelected();
                    if (isSelected) {
                        binding.imageItem2.tvDuration.startAnimation(modalInAnimation);
                    }
                    updateChildSelection(groupPosition, subItems, scanBean, isSelected);
                }
            });
        } else {
            binding.imageItem2.rootLayout.setVisibility(View.INVISIBLE);
        }

        // The last slot uses index secondIndex - 1; it is the slot most often hidden on a group's
        // final row.
        if (secondIndex - 1 < subItems.size()) {
            final ScanBean scanBean = subItems.get(secondIndex - 1);
            bindGridItems(subItems, secondIndex - 1, binding.imageItem3);
            binding.imageItem3.rootLayout.setVisibility(View.VISIBLE);

            ImageLoader.showThumbnail(context, binding.imageItem3.ivImg, scanBean.getFile().getAbsolutePath());
            binding.imageItem3.tvDuration.setSelected(scanBean.isSelected());
            binding.imageItem3.tvFileSize.setText(FileSizeFormatter.formatShortSize(scanBean.getSize()));
            binding.imageItem3.layoutCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean isSelected = !binding.imageItem3.tvDuration.isSelected();
                    if (isSelected) {
                        binding.imageItem3.tvDuration.startAnimation(modalInAnimation);
                    }
                    updateChildSelection(groupPosition, subItems, scanBean, isSelected);
                }
            });
        } else {
            binding.imageItem3.rootLayout.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    /**
     * Called for each visible tile with the group's full list and the tile's index, before the
     * shared fields are bound. This lets a subclass add type-specific content or a click action.
     */
    protected abstract void bindGridItems(List<ScanBean> subItems, int index, IncludeImageItemBinding binding);

    @Override
    public int getChildrenCount(int groupPosition) {
        // Row count is the item count divided by three, rounded up: 6 items give 2 rows and 7 give
        // 3. A null or empty list gives 0.
        return (headerInfos.get(groupPosition).getSubItems() != null
                && headerInfos.get(groupPosition).getSubItems().size() > 0) ?
                (headerInfos.get(groupPosition).getSubItems().size() % 3 == 0 ?
                        headerInfos.get(groupPosition).getSubItems().size() / 3 : headerInfos.get(groupPosition).getSubItems().size() / 3 + 1)
                :
                0;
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
        // Every group id is 0; hasStableIds returns false, so ids are not used to match views.
        return 0;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {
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
                // Sums only the sizes of items whose state flips, giving the delta for the
                // listener. Example: with items of 5, 15 and 25 where 5 is selected, selecting the
                // header reports (true, 40).
                long extraSize = 0;
                headerInfo.isSelected = !binding.checkBox.isSelected();
                if (headerInfo.isSelected) {
                    binding.checkBox.startAnimation(modalInAnimation);
                }
                // With a null or empty list the header still toggles, and the listener receives a
                // size of 0.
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

    /**
     * Shared by the three tile handlers. It sets the item's state, then turns the group on at the
     * first selection in it. When an item is cleared, it checks the whole list and turns the group
     * off only if nothing is left selected. Each group change fires onGroupSelectionChanged once.
     * It then redraws and reports this single item's size with its new state.
     */
    private void updateChildSelection(final int groupPosition, final List<ScanBean> subItems, ScanBean scanBean, boolean isSelected) {
        scanBean.setSelected(isSelected);
        if (isSelected) {
            if (!headerInfos.get(groupPosition).isSelected) {
                headerInfos.get(groupPosition).isSelected = true;
                selectionListener.onGroupSelectionChanged(headerInfos.get(groupPosition).isSelected);
            }
        } else {
            // the group stays selected while any of its items is still selected
            boolean anySelected = false;
            // Checks every item without stopping early; any selected item keeps the group on.
            if (subItems != null && subItems.size() > 0) {
                for (int i = 0; i < subItems.size(); i++) {
                    if (subItems.get(i).isSelected()) {
                        anySelected = true;
                    }
                }
            }
            // Example: a group of three tiles where only one is selected. Clearing that tile finds
            // no selected item, so the group flag drops and the listener receives false.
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
}
