/*
 * Item changes carry a size in bytes for running totals; group changes carry only the group's new
 * check state.
 */
package com.teltevan.superclean.media.listener;

/**
 * Selection changes in a grouped result list: an item's size added or removed, and a group's own
 * check state.
 */
public interface SelectionCallback {

    void onSelectionChanged(boolean isSelected, long size);

    void onGroupSelectionChanged(boolean isSelected);
}
