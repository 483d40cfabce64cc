/*
 * A mutable folder summary built by accumulation: images is a live list returned as is, and
 * allFileSize only grows through addFileSize. imageNum is stored apart from images.size(), so
 * whoever adds images keeps the two in step.
 */
package com.teltevan.superclean.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One image folder: display name, path, first image path, its images with their count, and their
 * total size in bytes.
 */
public class LocalMediaFolder {

    private String name;
    private String path;
    private String firstImagePath;
    private int imageNum;
    private long allFileSize;
    /**
     * Starts empty, so loaders can add to it straight away.
     */
    private List<LocalMedia> images = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setFirstImagePath(String firstImagePath) {
        this.firstImagePath = firstImagePath;
    }

    public int getImageNum() {
        return imageNum;
    }

    public void setImageNum(int imageNum) {
        this.imageNum = imageNum;
    }

    public long getAllFileSize() {
        return allFileSize;
    }

    public void addFileSize(long size) {
        // Adds and never replaces: calls with 100 and then 250 leave 350, and there is no way to
        // subtract or reset.
        this.allFileSize += size;
    }

    public List<LocalMedia> getImages() {
        return images;
    }
}
