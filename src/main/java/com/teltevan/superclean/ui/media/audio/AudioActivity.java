/*
 * Fills in the MediaListActivity hooks for audio: the media loader's audio query, AudioAdapter
 * rows and the empty-list text, with start as the way to open the screen.
 */
package com.teltevan.superclean.ui.media.audio;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lionmobi.km.R;
import com.teltevan.superclean.databinding.AudioBinding;
import com.teltevan.superclean.media.MediaLoader;
import com.teltevan.superclean.model.LocalMedia;
import com.teltevan.superclean.ui.media.MediaListActivity;
import com.teltevan.superclean.ui.media.audio.adapter.AudioAdapter;

import java.util.List;

/**
 * Lists the audio files of the media index with their length and size; a row tap opens the file.
 */
public class AudioActivity extends MediaListActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, AudioActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate sets context first, which setViews needs for its animation and loader.
        super.onCreate(savedInstanceState);
        AudioBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_audio);
        // Must come after setContentView, since setViews starts the audio query and binds
        // listeners on these views.
        setViews(binding.layoutBack, binding.layoutHeader, binding.layoutCheckBox, binding.checkBox,
                binding.layoutDataContent, binding.recyclerView, binding.tvActionClear,
                binding.includeLoading.getRoot(), binding.includeNoData);
    }

    @Override
    protected void loadMedia(MediaLoader loader) {
        // The support loader manager ties the query to this activity, and onMediaLoaded receives
        // the list.
        loader.loadAudios(getSupportLoaderManager(), this);
    }

    @Override
    protected BaseQuickAdapter createAdapter(List<LocalMedia> list) {
        return new AudioAdapter(context, R.layout.item_audio, list, this);
    }

    @Override
    protected String noDataText() {
        return "没有音频文件";
    }
}
