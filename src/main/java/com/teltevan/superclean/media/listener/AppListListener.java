/*
 * The size lets a listener add or subtract the row's bytes in a running selected total.
 */
package com.teltevan.superclean.media.listener;

/**
 * Told when a list row is checked or unchecked, with the row's size in bytes.
 */
public interface AppListListener {

    void onSelectionChanged(boolean isSelected, long size);
}
