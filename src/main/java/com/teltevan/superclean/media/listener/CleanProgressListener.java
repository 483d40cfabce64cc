/*
 * progress counts toward max, and showCleanDone is the separate end signal.
 */
package com.teltevan.superclean.media.listener;

/**
 * Follows the memory boost: progress as done of max, then the end.
 */
public interface CleanProgressListener {

    void updateProgress(int progress, int max);

    void showCleanDone();
}
