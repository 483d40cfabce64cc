/*
 * Specialises the grouped grid for media. The base class lays out the groups and cells, and this
 * subclass only decides what tapping a cell does, based on the flag fixed at construction.
 */
package com.teltevan.superclean.ui.tencent.adapter;

import android.content.Context;

import com.teltevan.superclean.databinding.IncludeImageItemBinding;
import com.teltevan.superclean.media.listener.SelectionCallback;
import com.teltevan.superclean.model.HeaderInfo;
import com.teltevan.superclean.model.ScanBean;

import java.util.List;

/**
 * Grid of images, a tap opening the photo browser on the item's group, or of videos, a tap
 * opening the video.
 */
public class MediaGridAdapter extends GridExpandableAdapter {
    private boolean photos;

    public MediaGridAdapter(Context context, List<HeaderInfo> headerInfos, SelectionCallback selectionListener,
                            boolean photos) {
        super(context, headerInfos, selectionListener);
        this.photos = photos;
    }

    @Override
    protected void bindGridItems(List<ScanBean> subItems, int index, IncludeImageItemBinding binding) {
        // Photos get the whole item list and the index so the browser can page through the group;
        // a video needs only its own bean.
        if (photos) {
            bindPhotoClick(binding, subItems, index);
        } else {
            bindFileClick(binding, subItems.get(index));
        }
    }
}
