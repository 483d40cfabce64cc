/*
 * Runs a delete pass over a caller-owned LocalMedia list off the main thread. Checked entries are
 * removed from that same list as their files go, and each one is reported through CleanCallback.
 * Then exactly one of onPostExecute or onCancelled reports the end on the main thread.
 */
package com.teltevan.superclean.ui.media.image.task;

import android.os.AsyncTask;

import com.teltevan.superclean.media.listener.CleanCallback;
import com.teltevan.superclean.model.LocalMedia;

import java.io.File;
import java.util.List;

/**
 * Deletes the checked entries of a media list in the background and removes them from the list.
 * Each deleted file is reported as it goes; the end of the run is reported as done, or as
 * cancelled when the task was cancelled first.
 */
public class DeleteFilesTask extends AsyncTask<Void, Void, Void> {
    private final CleanCallback callback;
    private final List<LocalMedia> medias;

    public DeleteFilesTask(CleanCallback callback, List<LocalMedia> medias) {
        this.callback = callback;
        this.medias = medias;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        // The loop walks from the end so that remove(i) only shifts entries it has already
        // visited. The cancel check runs before each entry, so a cancel stops the loop between
        // files.
        for (int i = medias.size() - 1; i >= 0 && !isCancelled(); i--) {
            LocalMedia media = medias.get(i);
            // If delete fails, the entry stays in the list and is not reported, even though it is
            // checked.
            if (media.isChecked() && new File(media.getPath()).delete()) {
                medias.remove(i);
                callback.onFileDeleted(media.getSize(), media.getPath());
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        callback.onCleanFinished();
    }

    @Override
    protected void onCancelled(Void result) {
        callback.onCleanCancelled();
    }
}
