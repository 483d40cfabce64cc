/*
 * Mutable holder for one scan result; the two subclasses add nothing, so the file, its byte size
 * and the selected flag all live here and change only through the setters.
 */
package com.teltevan.superclean.model;

import java.io.File;

/**
 * One file found by a cache scan: the file, its size in bytes and its selected state.
 */
public class ScanBean {

    private File file;
    /**
     * Kept as set by setSize rather than read from the file, so it can differ from the file's
     * length once the file changes.
     */
    private long size;
    private boolean selected;

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
