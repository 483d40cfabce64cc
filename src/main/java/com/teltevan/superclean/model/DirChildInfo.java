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
    private String dirDesc;
    private String fileDesc;
    /**
     * Number of sub-directories, not bytes.
     */
    private int dirSize;
    /**
     * Number of files, not bytes.
     */
    private int fileSize;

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

    public int getDirSize() {
        return dirSize;
    }

    public void setDirSize(int dirSize) {
        this.dirSize = dirSize;
    }

    public int getFileSize() {
        return fileSize;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }
}
