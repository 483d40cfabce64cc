/*
 * Works in two phases over one items list built from the kinds array. First, ScanTask sizes each
 * kind on a worker thread and publishes its index, so the main thread ticks that scanning row and
 * adds to the running total. Then onPostExecute swaps in the result adapter over the same items.
 * Row positions equal kind indices throughout, which is how a tap finds its Kind. A RESULT_OK from
 * the clean screen restarts scan with fresh items, a fresh adapter and a fresh task.
 */
package com.teltevan.superclean.ui.tencent;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lionmobi.km.R;
import com.teltevan.superclean.common.DividerDecoration;
import com.teltevan.superclean.common.MyLinearLayoutManager;
import com.teltevan.superclean.databinding.ActivityWxScanBinding;
import com.teltevan.superclean.model.DataItem;
import com.teltevan.superclean.ui.base.BaseActivity;
import com.teltevan.superclean.ui.quick.adapter.ScanResultAdapter;
import com.teltevan.superclean.ui.quick.adapter.ScanningAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Scan screen of a chat app: sizes up each kind of its files (the subclass's folder table) one
 * after another, then lists the kinds with their sizes; a tap opens the kind's clean screen, and
 * the kinds are scanned again when that screen deleted files.
 */
public abstract class TencentScanActivity extends BaseActivity {
    /**
     * The request code matched in onActivityResult; the clean screen sets RESULT_OK after a delete
     * run.
     */
    private static final int REQUEST_CLEAN = 1;

    private String appName;
    private boolean qq;
    private Kind[] kinds;
    private ActivityWxScanBinding binding;
    /**
     * Rebuilt on every scan, with one DataItem per kind in the same order. The worker writes sizes
     * into it, and the main thread reads them after each progress update.
     */
    private List<DataItem> items;
    private ScanningAdapter scanningAdapter;
    private ScanTask scanTask;

    /**
     * One kind of files: its name, the row's note and icon, how the clean screen shows it
     * (TencentClearActivity.TYPE_*), and its folders relative to external storage.
     */
    protected static class Kind {
        private String name;
        private String details;
        private int iconRes;
        private int type;
        private String[] paths;

        public Kind(String name, String details, int iconRes, int type, String... paths) {
            this.name = name;
            this.details = details;
            this.iconRes = iconRes;
            this.type = type;
            this.paths = paths;
        }
    }

    /**
     * Subclasses pass their fixed table here, before onCreate runs. The qq flag is forwarded to
     * each clean screen, where it picks the bean class.
     */
    protected TencentScanActivity(String appName, boolean qq, Kind... kinds) {
        this.appName = appName;
        this.qq = qq;
        this.kinds = kinds;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_wx_scan);
        initView();
        bindListeners();
        // scan runs last because it writes into the binding and sets the adapter.
        scan();
    }

    @Override
    protected void initView() {
        binding.recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        binding.recyclerView.addItemDecoration(new DividerDecoration(this, 0, 1, ContextCompat.getColor(this, R.color.colorGray_dd)));
    }

    @Override
    protected void bindListeners() {
        binding.layoutBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void scan() {
        items = new ArrayList<>();
        for (Kind kind : kinds) {
            DataItem item = new DataItem();
            item.setName(kind.name);
            item.setDetails(kind.details);
            item.setIconRes(kind.iconRes);
            items.add(item);
        }
        // Resets the header to zero so that a rescan counts up again from nothing.
        CacheFolders.showSize(binding.tvGarbageSize, binding.tvUnit, 0);
        binding.tvScanning.setText("正在扫描" + appName + "文件...");
        scanningAdapter = new ScanningAdapter(context, R.layout.item_scanning, items);
        binding.recyclerView.setAdapter(scanningAdapter);
        scanTask = new ScanTask();
        scanTask.execute();
    }

    private void showResult() {
        binding.tvScanning.setText(appName + "文件扫描完成");
        ScanResultAdapter adapter = new ScanResultAdapter(context, R.layout.item_scan_result, items);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position can index kinds directly because items was built from kinds in the
                // same order.
                Kind kind = kinds[position];
                TencentClearActivity.startForResult(TencentScanActivity.this, kind.name, kind.type,
                        kind.iconRes, kind.paths, qq, REQUEST_CLEAN);
            }
        });
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CLEAN && resultCode == RESULT_OK) {
            // A new scan replaces the items, the adapter and the task. The earlier task has
            // finished by then, since the tap that opened the clean screen only exists after
            // showResult.
            scan();
        }
    }

    @Override
    protected void onDestroy() {
        // onCreate always calls scan, so scanTask exists here. Cancelling stops the loop before
        // the next kind and skips onPostExecute.
        scanTask.cancel(true);
        super.onDestroy();
    }

    private class ScanTask extends AsyncTask<Void, Integer, Void> {
        /**
         * The running total is touched only on the main thread; each progress update adds one
         * kind's size.
         */
        private long total = 0;

        @Override
        protected Void doInBackground(Void... voids) {
            // isCancelled is checked between kinds, so cancelling lets the current folder listing
            // finish but starts no new one.
            for (int i = 0; i < kinds.length && !isCancelled(); i++) {
                // Written on the worker thread, but read only after publishProgress has handed the
                // index to the main thread.
                items.get(i).setAllFileSize(CacheFolders.totalSize(CacheFolders.listFiles(kinds[i].paths)));
                publishProgress(i);
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            DataItem item = items.get(values[0]);
            // Flags this kind as finished and redraws only its row.
            item.isComplete = true;
            scanningAdapter.notifyItemChanged(values[0]);
            // Example: kinds of 5 MB and then 3 MB show 5 MB in the header, then 8 MB.
            total += item.getAllFileSize();
            CacheFolders.showSize(binding.tvGarbageSize, binding.tvUnit, total);
        }

        @Override
        protected void onPostExecute(Void result) {
            // Reached only when the task was not cancelled, so every kind's size is in items by
            // now.
            showResult();
        }
    }
}
