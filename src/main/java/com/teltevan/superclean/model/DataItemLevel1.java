/*
 * A mutable child row of a DataItem: isSelected, allFileSize and state are public fields and the
 * rest use accessors. path names what a clean removes, and proposal decides which action the row
 * suggests.
 */
package com.teltevan.superclean.model;

/**
 * One child entry of a DataItem: its icon, name, size in bytes, clean proposal, optional state
 * text, selected flag and the file or folder it stands for.
 */
public class DataItemLevel1 {

    public boolean isSelected;
    /**
     * Also reached through getAllFileSize and setAllFileSize, which read and write this same
     * field.
     */
    public long allFileSize;
    /**
     * Extra text shown after the proposal label, or null for none.
     */
    public String state;

    /**
     * Anything ImageLoader.showImage accepts, such as a resource id or a Drawable; null when there
     * is no icon.
     */
    private Object iconRes;
    private String name;
    /**
     * 1 proposes cleaning the entry; any other value proposes keeping it.
     */
    private int proposal;
    /**
     * The file or folder that cleaning this entry deletes.
     */
    private String path;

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

    public long getAllFileSize() {
        return allFileSize;
    }

    public void setAllFileSize(long allFileSize) {
        this.allFileSize = allFileSize;
    }

    public int getProposal() {
        return proposal;
    }

    /**
     * A new entry holds 0 until this is called, so by default it proposes keeping.
     */
    public void setProposal(int proposal) {
        this.proposal = proposal;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
