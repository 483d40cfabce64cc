package com.teltevan.superclean.media.listener;

/**
 * Reports a file deletion run: each deleted file, then either the end of the run or its
 * cancellation.
 */
public interface CleanCallback {

    /**
     * One file was deleted; size is its length in bytes. Called on the worker thread.
     */
    void onFileDeleted(long size, String path);

    /**
     * All checked files were handled.
     */
    void onCleanFinished();

    /**
     * The run was cancelled before it ended.
     */
    void onCleanCancelled();
}
