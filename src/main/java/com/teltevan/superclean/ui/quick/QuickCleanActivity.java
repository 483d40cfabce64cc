/*
 * Scans external storage in three fixed steps with ScanTask: cache folders of installed apps, APK
 * files, and folders under Android/data whose package is not installed. Each step fills one group.
 * While scanning, a progress list counts the found bytes in totalSize. When the scan ends, the
 * results appear in an expandable list, where selection callbacks keep selectedSize current. The
 * clear button hands the selected entries to CleanTask, which deletes them, removes each from a
 * clearing list and adds its size to freedSize.
 */
package com.teltevan.superclean.ui.quick;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import com.lionmobi.km.R;
import com.teltevan.superclean.common.MyLinearLayoutManager;
import com.teltevan.superclean.common.ToastUtils;
import com.teltevan.superclean.databinding.ActivityQuickCleanBinding;
import com.teltevan.superclean.media.ApkInfoLoader;
import com.teltevan.superclean.media.FileSizeFormatter;
import com.teltevan.superclean.media.FileUtils;
import com.teltevan.superclean.media.listener.SelectionCallback;
import com.teltevan.superclean.model.ApkBean;
import com.teltevan.superclean.model.DataItem;
import com.teltevan.superclean.model.DataItemLevel1;
import com.teltevan.superclean.ui.base.BaseActivity;
import com.teltevan.superclean.ui.quick.adapter.ClearingAdapter;
import com.teltevan.superclean.ui.quick.adapter.ExpandableResultAdapter;
import com.teltevan.superclean.ui.quick.adapter.ScanningAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Quick clean: scans external storage for app cache folders, APK files and folders left by
 * uninstalled apps, lets the user choose among them, then deletes the chosen ones.
 */
public class QuickCleanActivity extends BaseActivity implements SelectionCallback {
    private ActivityQuickCleanBinding binding;
    /**
     * The groups are filled from the background scan and then shown by both the scanning adapter
     * and the result adapter.
     */
    private List<DataItem> groups = new ArrayList<>();
    private ScanningAdapter scanningAdapter;
    private ClearingAdapter clearingAdapter;
    /**
     * totalSize is the scanned byte count shown while scanning, selectedSize is the bytes the
     * clear button will delete, and freedSize is the bytes actually removed so far.
     */
    private long totalSize = 0;
    private long selectedSize = 0;
    private long freedSize = 0;

    public static void start(Context context) {
        context.startActivity(new Intent(context, QuickCleanActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_quick_clean);
        initView();
        bindListeners();
    }

    @Override
    protected void initView() {
        // ScanTask fills the groups by index: 0 is app cache, 1 is APKs and 2 is leftovers. The
        // order of these three lines must therefore stay as it is.
        groups.add(newGroup("应用缓存", R.mipmap.icon_dir));
        groups.add(newGroup("安装包", R.mipmap.icon_file_type_apk));
        groups.add(newGroup("卸载残留", R.mipmap.icon_dir));
        binding.tvGarbageSize.setText(FileSizeFormatter.format(0));
        binding.recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        scanningAdapter = new ScanningAdapter(context, R.layout.item_scanning, groups);
        binding.recyclerView.setAdapter(scanningAdapter);
        new ScanTask().execute();
    }

    @Override
    protected void bindListeners() {
        binding.tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.tvActionClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is disabled when nothing is selected, so this toast only shows if the
                // click arrives anyway.
                if (selectedSize > 0) {
                    startClean();
                } else {
                    ToastUtils.show(context, "未选择清理项");
                }
            }
        });
    }

    private static DataItem newGroup(String name, int iconRes) {
        DataItem group = new DataItem();
        group.setName(name);
        group.setIconRes(iconRes);
        group.setSubItems(new ArrayList<DataItemLevel1>());
        return group;
    }

    /**
     * Adds a found entry to a group; entries proposed for cleaning start selected.
     */
    private static void addItem(DataItem group, String name, Object iconRes, File file, int proposal, String state) {
        DataItemLevel1 item = new DataItemLevel1();
        item.setName(name);
        item.setIconRes(iconRes);
        item.setPath(file.getAbsolutePath());
        // The size is computed when the item is found, on the scan thread, so it reflects the file
        // as scanned and not as deleted later.
        item.setAllFileSize(FileUtils.calculateSize(file));
        item.setProposal(proposal);
        item.state = state;
        item.isSelected = proposal == 1;
        group.getSubItems().add(item);
        // The group total grows with each item. For example, items of 2 MB and 3 MB give a 5 MB
        // group, and that is what onProgressUpdate adds to totalSize.
        group.setAllFileSize(group.getAllFileSize() + item.getAllFileSize());
        if (item.isSelected) {
            // One proposed item is enough to mark the group selected; the mark is never cleared
            // here.
            group.isSelected = true;
        }
    }

    private void startClean() {
        final List<DataItemLevel1> cleanList = new ArrayList<>();
        for (DataItem group : groups) {
            for (DataItemLevel1 item : group.getSubItems()) {
                if (item.isSelected) {
                    cleanList.add(item);
                }
            }
        }
        binding.expandableListView.setVisibility(View.GONE);
        binding.tvActionClear.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.VISIBLE);
        binding.tvStatus.setText("正在清理");
        clearingAdapter = new ClearingAdapter(context, R.layout.item_clearing, cleanList);
        binding.recyclerView.setAdapter(clearingAdapter);
        // CleanTask gets its own copy because onProgressUpdate removes items from the adapter's
        // list on the main thread while the background loop is still iterating.
        new CleanTask(new ArrayList<>(cleanList)).execute();
    }

    private void showSelectedSize() {
        if (selectedSize == 0) {
            binding.tvActionClear.setText("未选择清理项");
            binding.tvActionClear.setEnabled(false);
        } else {
            binding.tvActionClear.setText("清理 " + FileSizeFormatter.format(selectedSize));
            binding.tvActionClear.setEnabled(true);
        }
    }

    @Override
    public void onSelectionChanged(boolean isSelected, long size) {
        // The size is added when an item is selected and subtracted when it is unselected. For
        // example, 10 MB selected, then 4 MB unselected, leaves 6 MB on the button.
        selectedSize += isSelected ? size : -size;
        showSelectedSize();
    }

    @Override
    public void onGroupSelectionChanged(boolean isSelected) {
        // The screen has no select-all box; the group's own checkbox is redrawn by the adapter.
    }

    /**
     * Scans one kind after another and publishes each group once it is complete.
     */
    private class ScanTask extends AsyncTask<Void, DataItem, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            PackageManager pm = context.getPackageManager();
            File root = Environment.getExternalStorageDirectory();
            File dataDir = new File(root, "Android/data");
            File[] packageDirs = dataDir.listFiles();
            // listFiles returns null when the folder is missing or unreadable; an empty array lets
            // the two loops below run zero times.
            if (packageDirs == null) {
                packageDirs = new File[0];
            }
            // Cache folders of installed apps; an empty cache folder is no junk.
            for (File dir : packageDirs) {
                File cache = new File(dir, "cache");
                String[] names = cache.list();
                if (names == null || names.length == 0) {
                    continue;
                }
                try {
                    // The folder name is used as the package name. Only a package that resolves
                    // gets a cache entry, with its label and icon.
                    ApplicationInfo info = pm.getApplicationInfo(dir.getName(), 0);
                    addItem(groups.get(0), info.loadLabel(pm).toString(), info.loadIcon(pm), cache, 1, null);
                } catch (PackageManager.NameNotFoundException e) {
                    // Not installed: the whole folder counts as leftover below.
                }
            }
            // Each publishProgress marks one finished group and adds its bytes to the running
            // total on the main thread.
            publishProgress(groups.get(0));
            // APK files anywhere outside the apps' own folders: cleaning is proposed once the
            // package is installed.
            findApks(root, dataDir);
            publishProgress(groups.get(1));
            for (File dir : packageDirs) {
                // Any folder whose package is not installed counts as leftover as a whole, so its
                // cache is not also listed in group 0.
                if (dir.isDirectory() && !ApkInfoLoader.isInstalled(context, dir.getName())) {
                    addItem(groups.get(2), dir.getName(), R.mipmap.icon_dir, dir, 1, null);
                }
            }
            publishProgress(groups.get(2));
            return null;
        }

        private void findApks(File dir, File dataDir) {
            File[] files = dir.listFiles();
            if (files == null) {
                return;
            }
            for (File file : files) {
                if (file.isDirectory()) {
                    // Skipping Android/data keeps the search out of the apps' own folders, which
                    // the other two groups already cover.
                    if (!file.equals(dataDir)) {
                        findApks(file, dataDir);
                    }
                } else if (file.getName().toLowerCase().endsWith(".apk")) {
                    ApkBean bean = ApkInfoLoader.getApkInfo(context, file.getAbsolutePath());
                    // An APK whose package name cannot be read counts as not installed, so it is
                    // listed but not proposed.
                    boolean installed = bean.getPkgName() != null && ApkInfoLoader.isInstalled(context, bean.getPkgName());
                    addItem(groups.get(1), bean.getAppName() != null ? bean.getAppName() : file.getName(),
                            bean.getIcon() != null ? bean.getIcon() : R.mipmap.icon_file_type_apk,
                            file, installed ? 1 : 0, installed ? "已安装" : "未安装");
                }
            }
        }

        @Override
        protected void onProgressUpdate(DataItem... values) {
            values[0].isComplete = true;
            totalSize += values[0].getAllFileSize();
            binding.tvGarbageSize.setText(FileSizeFormatter.format(totalSize));
            scanningAdapter.notifyDataSetChanged();
        }

        @Override
        protected void onPostExecute(Void result) {
            // selectedSize starts from the items that were selected by proposal. Later changes
            // arrive only through onSelectionChanged once the result list is showing.
            for (DataItem group : groups) {
                for (DataItemLevel1 item : group.getSubItems()) {
                    if (item.isSelected) {
                        selectedSize += item.getAllFileSize();
                    }
                }
            }
            binding.tvStatus.setText("扫描完成");
            binding.recyclerView.setVisibility(View.GONE);
            binding.expandableListView.setVisibility(View.VISIBLE);
            binding.expandableListView.setAdapter(new ExpandableResultAdapter(context, QuickCleanActivity.this, groups));
            binding.tvActionClear.setVisibility(View.VISIBLE);
            showSelectedSize();
        }
    }

    /**
     * Deletes the chosen entries one by one; each deleted entry leaves the clearing list and adds
     * its size to the freed total.
     */
    private class CleanTask extends AsyncTask<Void, DataItemLevel1, Void> {
        private final List<DataItemLevel1> items;

        CleanTask(List<DataItemLevel1> items) {
            this.items = items;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            for (DataItemLevel1 item : items) {
                File file = new File(item.getPath());
                FileUtils.deleteRecursively(file);
                // An entry counts as cleaned only if the path is gone afterwards; a partly deleted
                // folder stays in the list and adds nothing to freedSize.
                if (!file.exists()) {
                    publishProgress(item);
                }
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(DataItemLevel1... values) {
            // Items are found by identity in the adapter's data. That data is cleanList, which
            // holds the same objects as the task's copy.
            int position = clearingAdapter.getData().indexOf(values[0]);
            clearingAdapter.getData().remove(position);
            clearingAdapter.notifyItemRemoved(position);
            freedSize += values[0].getAllFileSize();
            binding.tvGarbageSize.setText(FileSizeFormatter.format(freedSize));
        }

        @Override
        protected void onPostExecute(Void result) {
            binding.tvStatus.setText("清理完成，已释放 " + FileSizeFormatter.format(freedSize));
        }
    }
}
