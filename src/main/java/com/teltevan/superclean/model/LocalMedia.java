/*
 * The constructor sets every indexed value, and none of them has a setter, so only checked and
 * dirChildInfo can change after creation. checked starts false.
 */
package com.teltevan.superclean.model;

/**
 * One file row from the media index: id, path, MIME type, size in bytes, duration, pixel size,
 * checked state, and optionally the DirChildInfo describing its type and icon.
 */
public class LocalMedia {

    private long id;
    private String path;
    /**
     * Playback length as stored by the media index; 0 for files without one.
     */
    private int duration;
    private String mimeType;
    private int width;
    private int height;
    /**
     * Held as a long, so files over 2 GB fit.
     */
    private long size;
    private boolean checked;
    /**
     * Set only by the loaders that resolve a file type; null otherwise.
     */
    private DirChildInfo dirChildInfo;

    /**
     * duration, width and height are all int, so a misplaced argument among them still compiles;
     * keep to this order.
     */
    public LocalMedia(long id, String path, int duration, String mimeType, int width, int height, long size) {
        this.id = id;
        this.path = path;
        this.duration = duration;
        this.mimeType = mimeType;
        this.width = width;
        this.height = height;
        this.size = size;
    }

    public long getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    public int getDuration() {
        return duration;
    }

    public String getMimeType() {
        return mimeType;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public long getSize() {
        return size;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * The only indexed-row state that changes after construction apart from dirChildInfo; it
     * starts false.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public DirChildInfo getDirChildInfo() {
        return dirChildInfo;
    }

    public void setDirChildInfo(DirChildInfo dirChildInfo) {
        this.dirChildInfo = dirChildInfo;
    }
}
