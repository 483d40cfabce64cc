/*
 * A mutable group node for a two-level list: the group row shows icon, name, details and
 * allFileSize, and its DataItemLevel1 children are the rows beneath it. isSelected and isComplete
 * are public fields read and written directly, while the rest go through accessors.
 */
package com.teltevan.superclean.model;

import java.util.List;

/**
 * One group of the quick-clean scan: its icon, name, details text, total size in bytes, child
 * entries, and its selected, expanded and scan-complete flags.
 */
public class DataItem {

    /**
     * Set by the result list when the group's checkbox is toggled.
     */
    public boolean isSelected;
    /**
     * Set once scanning of this group has finished.
     */
    public boolean isComplete;

    /**
     * Anything ImageLoader.showImage accepts, such as a resource id or a Drawable.
     */
    private Object iconRes;
    private String name;
    private String details;
    /**
     * Not summed from the children here, so whoever fills the group has to keep it in step with
     * subItems.
     */
    private long allFileSize;
    private boolean expanded;
    private List<DataItemLevel1> subItems;

    public Object getIconRes() {
        return iconRes;
    }

    public void setIconRes(Object iconRes) {
        this.iconRes = iconRes;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public long getAllFileSize() {
        return allFileSize;
    }

    public void setAllFileSize(long allFileSize) {
        this.allFileSize = allFileSize;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public List<DataItemLevel1> getSubItems() {
        return subItems;
    }

    /**
     * The list is held as given, not copied, so later edits to it show through getSubItems and
     * getSubItem.
     */
    public void setSubItems(List<DataItemLevel1> subItems) {
        this.subItems = subItems;
    }

    /**
     * position must lie within subItems; a list that was never set, or an index out of range,
     * throws.
     */
    public DataItemLevel1 getSubItem(int position) {
        return subItems.get(position);
    }
}
