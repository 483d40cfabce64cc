/*
 * Runs a path search against the media index and shows the hits as file rows. The search button
 * destroys the previous loader, raises loaderId, shows the loading view and starts a cursor load.
 * onCursorReady then reads the DATA column of every row and turns the paths into DirChildInfo
 * entries sorted by name. It swaps them into the FileAdapter and shows the empty view when nothing
 * matched. Taps on a file row are handed to the adapter's openFile.
 */
package com.teltevan.superclean.ui.media.file;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lionmobi.km.R;
import com.teltevan.superclean.common.MyLinearLayoutManager;
import com.teltevan.superclean.common.ToastUtils;
import com.teltevan.superclean.databinding.ActivitySearchFileBinding;
import com.teltevan.superclean.media.FileUtils;
import com.teltevan.superclean.media.MediaLoader;
import com.teltevan.superclean.media.sort.SortByNameAsc;
import com.teltevan.superclean.model.DirChildInfo;
import com.teltevan.superclean.ui.base.BaseActivity;
import com.teltevan.superclean.ui.media.file.adapter.FileAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches the media index for files whose path under external storage contains the typed text,
 * and lists them; tapping one opens it.
 */
public class SearchFileActivity extends BaseActivity implements MediaLoader.CursorCallback {
    private ActivitySearchFileBinding binding;
    private FileAdapter adapter;
    private MediaLoader mediaLoader;
    /**
     * Each search runs on a new loader id, so it is not answered by the previous search's loader.
     */
    private int loaderId = 0;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SearchFileActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_search_file);
        initView();
        bindListeners();
    }

    @Override
    protected void initView() {
        binding.includeLoading.getRoot().setVisibility(View.GONE);
        binding.includeNoData.getRoot().setVisibility(View.GONE);
        binding.recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        // The adapter starts with no data and with check boxes hidden, since search results are
        // only opened here, never selected.
        adapter = new FileAdapter(context, R.layout.item_dir_file, null, false);
        binding.recyclerView.setAdapter(adapter);
        mediaLoader = new MediaLoader(context, loaderId);
    }

    @Override
    protected void bindListeners() {
        binding.layoutBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Surrounding spaces are trimmed, so input of only spaces counts as empty and gets
                // the prompt instead of a search.
                String key = binding.etSearch.getText().toString().trim();
                if (key.length() == 0) {
                    ToastUtils.show(context, "请输入要搜索的文件名");
                    return;
                }
                // The previous search's loader would answer again whenever the index changes.
                getSupportLoaderManager().destroyLoader(loaderId);
                // Example: the first search destroys id 0 and loads on id 1; the next destroys 1
                // and loads on 2, so only the newest search's loader stays alive.
                loaderId++;
                binding.includeNoData.getRoot().setVisibility(View.GONE);
                binding.includeLoading.getRoot().setVisibility(View.VISIBLE);
                // Clearing the old results first keeps them from showing under the loading view
                // while the new search runs.
                adapter.setNewData(null);
                mediaLoader.loadFilesContainingPath(getSupportLoaderManager(), loaderId, SearchFileActivity.this, key);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter a, View view, int position) {
                // Both the row and its check box are registered as child clicks in FileAdapter, so
                // either tap lands here with the row's position in the current data.
                DirChildInfo info = adapter.getData().get(position);
                // Folders are ignored; only files are opened.
                if (!info.getFile().isDirectory()) {
                    adapter.openFile(SearchFileActivity.this, info);
                }
            }
        });
    }

    @Override
    public void onCursorReady(Cursor cursor, String pathPart) {
        List<String> paths = new ArrayList<>();
        // moveToFirst returns false on an empty cursor, so a search with no hits yields an empty
        // path list and, below, the no-data view.
        for (boolean row = cursor.moveToFirst(); row; row = cursor.moveToNext()) {
            paths.add(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA)));
        }
        List<DirChildInfo> files = FileUtils.listChildrenByPaths(context, paths, new SortByNameAsc(), false);
        binding.includeLoading.getRoot().setVisibility(View.GONE);
        // The loading view is always hidden here, and the no-data view shows only when the sorted
        // list is empty.
        binding.includeNoData.getRoot().setVisibility(files.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.setNewData(files);
    }
}
