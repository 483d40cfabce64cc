package com.teltevan.superclean.model;

import java.util.List;

/**
 * One group of similar photos and the index of the best photo in it.
 */
public class LocalMediaGroup {

    private List<LocalMedia> localMediaList;
    private int wellPosition;

    public List<LocalMedia> getLocalMediaList() {
        return localMediaList;
    }

    public void setLocalMediaList(List<LocalMedia> localMediaList) {
        this.localMediaList = localMediaList;
    }

    public int getWellPosition() {
        return wellPosition;
    }

    public void setWellPosition(int wellPosition) {
        this.wellPosition = wellPosition;
    }
}
