/*
 * Only the name comparison is reversed; folders still come before files, not after them.
 */
package com.teltevan.superclean.media.sort;

import com.teltevan.superclean.model.DirChildInfo;

import java.util.Comparator;

/**
 * Folders first, then by name from Z to A, ignoring case.
 */
public class SortByNameDesc implements Comparator<DirChildInfo> {

    @Override
    public int compare(DirChildInfo lhs, DirChildInfo rhs) {
        boolean lhsDir = lhs.getFile().isDirectory();
        if (lhsDir != rhs.getFile().isDirectory()) {
            return lhsDir ? -1 : 1;
        }
        // Swapping rhs and lhs reverses the order, so b.txt now sorts before a.txt.
        return rhs.getFile().getName().compareToIgnoreCase(lhs.getFile().getName());
    }
}
