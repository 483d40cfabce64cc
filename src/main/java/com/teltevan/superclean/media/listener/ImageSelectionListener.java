/*
 * Carries only the new checked state, with no size or position.
 */
package com.teltevan.superclean.media.listener;

/**
 * Told when a photo in a grid is checked or unchecked.
 */
public interface ImageSelectionListener {

    void onSelectionChanged(boolean isSelected);
}
