/*
 * bestPosition is an index into localMediaList that defaults to 0, the first photo. Nothing checks
 * it against the list size, so the list and the index must be set to agree.
 */
package com.teltevan.superclean.model;

import java.util.List;

/**
 * One group of similar photos and the index of the best photo in it.
 */
public class LocalMediaGroup {

    private List<LocalMedia> localMediaList;
    private int bestPosition;

    public List<LocalMedia> getLocalMediaList() {
        return localMediaList;
    }

    public void setLocalMediaList(List<LocalMedia> localMediaList) {
        this.localMediaList = localMediaList;
    }

    public int getBestPosition() {
        return bestPosition;
    }

    public void setBestPosition(int bestPosition) {
        this.bestPosition = bestPosition;
    }
}
