/*
 * Passes the new checked state with the photo's byte size, so a total can be updated in either
 * direction.
 */
package com.teltevan.superclean.media.listener;

/**
 * Told when a similar photo is checked or unchecked, with its size in bytes.
 */
public interface SelectionListener {

    void onSelectionChanged(boolean isSelected, long size);
}
