/*
 * File.lastModified returns 0 for a file that is gone or unreadable, so such entries sort first
 * among the files.
 */
package com.teltevan.superclean.media.sort;

import com.teltevan.superclean.model.DirChildInfo;

import java.util.Comparator;

/**
 * Folders first, then by last-modified time, oldest first.
 */
public class SortByTimeAsc implements Comparator<DirChildInfo> {

    @Override
    public int compare(DirChildInfo lhs, DirChildInfo rhs) {
        boolean lhsDir = lhs.getFile().isDirectory();
        if (lhsDir != rhs.getFile().isDirectory()) {
            return lhsDir ? -1 : 1;
        }
        // Long.compare avoids the overflow that subtracting two timestamps could cause.
        return Long.compare(lhs.getFile().lastModified(), rhs.getFile().lastModified());
    }
}
