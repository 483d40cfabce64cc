/*
 * Has the same shape as DataItem but holds ScanBean entries, with no icon, details, completion
 * flag or indexed child getter. It holds state only: nothing here recomputes allFileSize or
 * isSelected when subItems change, so code that edits the entries has to update them.
 */
package com.teltevan.superclean.model;

import java.util.List;

/**
 * One group of a chat-app scan result: its name, total size in bytes, the ScanBean entries in
 * it, and its selected and expanded flags.
 */
public class HeaderInfo {

    /**
     * Set while at least one entry of the group is selected.
     */
    public boolean isSelected;

    private String name;
    private long allFileSize;
    private boolean expanded;
    private List<ScanBean> subItems;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public List<ScanBean> getSubItems() {
        return subItems;
    }

    public void setSubItems(List<ScanBean> subItems) {
        this.subItems = subItems;
    }
}
