/*
 * A mutable record filled in steps: the file comes first, then FileUtils.resolveFileType sets
 * fileType, and the other fields are set separately. The sort comparators read only the file, so
 * every entry must have one before it is sorted.
 */
package com.teltevan.superclean.model;

import java.io.File;

/**
 * One entry of a directory listing: the file, its icon, MIME type, labels, and for a directory
 * the counts of its visible sub-directories and files.
 */
public class DirChildInfo {

    private File file;
    /**
     * A mipmap resource id or an app icon Drawable.
     */
    private Object icon;
    private String fileType;
    /**
     * dirDesc and fileDesc are separate labels; nothing here derives them from the counts.
     */
    private String dirDesc;
    private String fileDesc;
    /**
     * Number of sub-directories, not bytes.
     */
    private int dirCount;
    /**
     * Number of files, not bytes.
     */
    private int fileCount;

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public Object getIcon() {
        return icon;
    }

    public void setIcon(Object icon) {
        this.icon = icon;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getDirDesc() {
        return dirDesc;
    }

    public void setDirDesc(String dirDesc) {
        this.dirDesc = dirDesc;
    }

    public String getFileDesc() {
        return fileDesc;
    }

    public void setFileDesc(String fileDesc) {
        this.fileDesc = fileDesc;
    }

    public int getDirCount() {
        return dirCount;
    }

    public void setDirCount(int dirCount) {
        this.dirCount = dirCount;
    }

    public int getFileCount() {
        return fileCount;
    }

    public void setFileCount(int fileCount) {
        this.fileCount = fileCount;
    }
}
