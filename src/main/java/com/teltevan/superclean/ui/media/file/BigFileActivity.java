/*
 * Plugs big-file specifics into the shared media-list screen. onCreate hands this layout's views
 * to the base class through setViews. loadMedia asks the MediaLoader for big files, with this
 * activity as the callback. createAdapter wraps the loaded LocalMedia list in a BigFileAdapter
 * that reports check toggles back here.
 */
package com.teltevan.superclean.ui.media.file;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lionmobi.km.R;
import com.teltevan.superclean.databinding.BigFileBinding;
import com.teltevan.superclean.media.MediaLoader;
import com.teltevan.superclean.model.LocalMedia;
import com.teltevan.superclean.ui.media.MediaListActivity;
import com.teltevan.superclean.ui.media.file.adapter.BigFileAdapter;

import java.util.List;

/**
 * Lists the files over 20 MiB in the media index with their type and size.
 */
public class BigFileActivity extends MediaListActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, BigFileActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BigFileBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_big_file);
        setViews(binding.layoutBack, binding.layoutHeader, binding.layoutCheckBox, binding.checkBox,
                binding.layoutDataContent, binding.recyclerView, binding.tvActionClear,
                binding.includeLoading.getRoot(), binding.includeNoData);
    }

    @Override
    protected void loadMedia(MediaLoader loader) {
        loader.loadBigFiles(getSupportLoaderManager(), false, this);
    }

    @Override
    protected BaseQuickAdapter createAdapter(List<LocalMedia> list) {
        // The activity is passed as the AppListListener, so each row's checkbox toggle reaches it
        // together with that file's size.
        return new BigFileAdapter(context, R.layout.item_big_file, list, this);
    }

    @Override
    protected String noDataText() {
        // Text for the empty state when the loader finds no big files.
        return "没有大文件";
    }
}
