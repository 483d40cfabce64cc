/*
 * Reverses only the extension order, so a .zip file comes before a .txt one; folders and ties
 * still go by name from A to Z.
 */
package com.teltevan.superclean.media.sort;

import com.teltevan.superclean.model.DirChildInfo;

import java.util.Comparator;

/**
 * Folders first (by name), then files by extension from Z to A, ignoring case; equal
 * extensions by name.
 */
public class SortByTypeDesc implements Comparator<DirChildInfo> {

    @Override
    public int compare(DirChildInfo lhs, DirChildInfo rhs) {
        boolean lhsDir = lhs.getFile().isDirectory();
        if (lhsDir != rhs.getFile().isDirectory()) {
            return lhsDir ? -1 : 1;
        }
        // A file with no extension gives "", which now sorts after every extension.
        int byType = lhsDir ? 0 : SortByTypeAsc.extension(rhs).compareToIgnoreCase(SortByTypeAsc.extension(lhs));
        return byType != 0 ? byType : lhs.getFile().getName().compareToIgnoreCase(rhs.getFile().getName());
    }
}
