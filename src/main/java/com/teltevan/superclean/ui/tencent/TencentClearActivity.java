/*
 * Shows one kind's files in date groups and deletes the ones the user picks. initView picks the
 * list or grid adapter from the type extra, binds it to the shared headerInfos list and starts
 * LoadTask. The adapters report checkbox changes through onSelectionChanged, which keeps the
 * running selectedSize shown on the clear button. After the user confirms, DeleteTask removes
 * files off the main thread and prunes the groups on it. The task field always holds the latest
 * task, so onDestroy cancels whichever one is current.
 */
package com.teltevan.superclean.ui.tencent;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseExpandableListAdapter;

import com.lionmobi.km.R;
import com.teltevan.superclean.common.ToastUtils;
import com.teltevan.superclean.databinding.ActivityWxClearBinding;
import com.teltevan.superclean.media.FileSizeFormatter;
import com.teltevan.superclean.media.listener.SelectionCallback;
import com.teltevan.superclean.model.HeaderInfo;
import com.teltevan.superclean.model.QQCacheBean;
import com.teltevan.superclean.model.ScanBean;
import com.teltevan.superclean.model.WxCacheBean;
import com.teltevan.superclean.ui.base.BaseActivity;
import com.teltevan.superclean.ui.tencent.adapter.FileExpandableAdapter;
import com.teltevan.superclean.ui.tencent.adapter.MediaGridAdapter;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Clean screen of one kind of chat-app files: the files of the kind's folders grouped by date,
 * newest first, as a list (files) or a grid (images, videos). The selected files are deleted, and
 * the result is RESULT_OK once something was deleted so that the scan screen scans again.
 */
public class TencentClearActivity extends BaseActivity implements SelectionCallback {
    /**
     * These display types travel in the type extra. Anything other than TYPE_FILE gets the grid,
     * and only TYPE_IMAGE gets photo-browser taps.
     */
    public static final int TYPE_FILE = 0;
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;

    protected static final String EXTRA_TITLE = "title";
    protected static final String EXTRA_TYPE = "type";
    private static final String EXTRA_ICON = "icon";
    private static final String EXTRA_PATHS = "paths";
    private static final String EXTRA_QQ = "qq";

    protected ActivityWxClearBinding binding;
    /**
     * The adapter holds this same list by reference, so it is only filled and pruned in place,
     * each time followed by notifyDataSetChanged.
     */
    private List<HeaderInfo> headerInfos = new ArrayList<>();
    private BaseExpandableListAdapter adapter;
    /**
     * Bytes of the checked files, kept as a running sum of adapter callbacks rather than
     * recomputed from the beans.
     */
    private long selectedSize = 0;
    private AsyncTask<Void, Void, ?> task;

    /**
     * The paths go in as a String array and are read back with getStringArrayExtra in loadGroups.
     * The qq flag chooses the bean class in newBean.
     */
    public static void startForResult(Activity activity, String title, int type, int iconRes, String[] paths,
                                      boolean qq, int requestCode) {
        Intent intent = new Intent(activity, TencentClearActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_ICON, iconRes);
        intent.putExtra(EXTRA_PATHS, paths);
        intent.putExtra(EXTRA_QQ, qq);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_wx_clear);
        initView();
        bindListeners();
    }

    @Override
    protected void initView() {
        binding.tvTitle.setText(getIntent().getStringExtra(EXTRA_TITLE));
        int type = getIntent().getIntExtra(EXTRA_TYPE, TYPE_FILE);
        if (type == TYPE_FILE) {
            adapter = new FileExpandableAdapter(context, headerInfos,
                    getIntent().getIntExtra(EXTRA_ICON, R.mipmap.icon_file), this);
        } else {
            adapter = new MediaGridAdapter(context, headerInfos, this, type == TYPE_IMAGE);
        }
        binding.expandableListView.setAdapter(adapter);
        // Called before loading so the header shows zero and the button starts disabled; LoadTask
        // calls showTotal again once the groups arrive.
        showTotal();
        showSelection();
        task = new LoadTask().execute();
    }

    @Override
    protected void bindListeners() {
        binding.layoutBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.tvActionClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selection is judged by bytes, so if only empty files are checked this branch is
                // skipped.
                if (selectedSize > 0) {
                    showAlertDialog("提示", "确定删除已选文件？删除后文件无法恢复哦！", "取消",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }, "删除", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    showProgressDialog("正在删除...", null);
                                    // Storing the new task in the field lets onDestroy cancel the
                                    // delete rather than the finished load.
                                    task = new DeleteTask().execute();
                                }
                            });
                }
            }
        });
    }

    /**
     * Runs on a worker thread. Groups the files of the kind's folders by the day they were last
     * changed.
     */
    protected List<HeaderInfo> loadGroups() {
        // The newest-first sort matters twice: items inside a group come out newest first, and
        // since LinkedHashMap keeps first-insertion order, the groups also come out by date,
        // newest first.
        List<File> files = CacheFolders.listFiles(getIntent().getStringArrayExtra(EXTRA_PATHS));
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File f1, File f2) {
                // Passing f2 before f1 sorts in descending order. Long.compare avoids the overflow
                // that a subtraction cast to int could give.
                return Long.compare(f2.lastModified(), f1.lastModified());
            }
        });
        // The formatter is created per call because SimpleDateFormat is not thread-safe and this
        // runs on a worker. The day is taken in the default time zone, so files changed at 23:50
        // and at 00:10 land in different groups even though they are only twenty minutes apart.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Map<String, List<File>> byDate = new LinkedHashMap<>();
        for (File file : files) {
            String date = format.format(new Date(file.lastModified()));
            if (!byDate.containsKey(date)) {
                byDate.put(date, new ArrayList<File>());
            }
            byDate.get(date).add(file);
        }
        List<HeaderInfo> groups = new ArrayList<>();
        for (Map.Entry<String, List<File>> entry : byDate.entrySet()) {
            groups.add(newGroup(entry.getKey(), entry.getValue()));
        }
        return groups;
    }

    protected HeaderInfo newGroup(String name, List<File> files) {
        HeaderInfo group = new HeaderInfo();
        group.setName(name);
        List<ScanBean> beans = new ArrayList<>();
        for (File file : files) {
            ScanBean bean = newBean();
            bean.setFile(file);
            // The size is read once, at load time. DeleteTask later subtracts these stored sizes,
            // not the files' current lengths.
            bean.setSize(file.length());
            beans.add(bean);
        }
        group.setSubItems(beans);
        group.setAllFileSize(CacheFolders.totalSize(files));
        return group;
    }

    protected ScanBean newBean() {
        // The flag is read from the intent on each call; a false or missing extra gives a
        // WxCacheBean.
        return getIntent().getBooleanExtra(EXTRA_QQ, false) ? new QQCacheBean() : new WxCacheBean();
    }

    private void expandAll() {
        for (int i = 0; i < headerInfos.size(); i++) {
            binding.expandableListView.expandGroup(i);
        }
    }

    private void showTotal() {
        long total = 0;
        for (HeaderInfo group : headerInfos) {
            total += group.getAllFileSize();
        }
        // This is the sum of the group totals, so it falls as DeleteTask lowers each group's size
        // and drops emptied groups.
        CacheFolders.showSize(binding.itemHeaderBinding.tvGarbageSize, binding.itemHeaderBinding.tvUnit, total);
    }

    private void showSelection() {
        if (selectedSize > 0) {
            binding.tvActionClear.setEnabled(true);
            binding.tvActionClear.setText("清理 " + FileSizeFormatter.format(selectedSize));
        } else {
            binding.tvActionClear.setEnabled(false);
            binding.tvActionClear.setText("未选择清理项");
        }
    }

    @Override
    public void onSelectionChanged(boolean isSelected, long size) {
        // The adapter reports each change with the item's size, and deselecting subtracts it.
        // Example: checking files of 3 MB and 2 MB and then unchecking the first leaves 2 MB.
        selectedSize += isSelected ? size : -size;
        showSelection();
    }

    @Override
    public void onGroupSelectionChanged(boolean isSelected) {
    }

    @Override
    protected void onDestroy() {
        // initView always sets task before the activity can be destroyed, so it is not null here.
        // A cancelled AsyncTask gets onCancelled instead of onPostExecute, so the lists are not
        // touched afterwards.
        task.cancel(true);
        super.onDestroy();
    }

    private class LoadTask extends AsyncTask<Void, Void, List<HeaderInfo>> {
        @Override
        protected List<HeaderInfo> doInBackground(Void... voids) {
            return loadGroups();
        }

        @Override
        protected void onPostExecute(List<HeaderInfo> groups) {
            // The worker built a separate list; the shared one is touched only here, on the main
            // thread.
            headerInfos.addAll(groups);
            adapter.notifyDataSetChanged();
            // Expanding runs after notifyDataSetChanged so the list already knows the new group
            // count; every date group starts open.
            expandAll();
            showTotal();
        }
    }

    /**
     * Deletes the selected files on a worker thread; the lists are changed afterwards on the main
     * thread. A file that could not be deleted stays listed and selected.
     */
    private class DeleteTask extends AsyncTask<Void, Void, Set<ScanBean>> {
        @Override
        protected Set<ScanBean> doInBackground(Void... voids) {
            Set<ScanBean> deleted = new HashSet<>();
            for (HeaderInfo group : headerInfos) {
                for (ScanBean bean : group.getSubItems()) {
                    // Only selected files are attempted. A bean is recorded only when File.delete
                    // returned true, so later steps neither remove it nor count its bytes.
                    if (bean.isSelected() && bean.getFile().delete()) {
                        deleted.add(bean);
                    }
                }
            }
            return deleted;
        }

        @Override
        protected void onPostExecute(Set<ScanBean> deleted) {
            long cleaned = 0;
            // Collapsed before groups go: the adapters give every group the id 0, so the list
            // would carry a removed group's expanded state over to a remaining one.
            for (int i = 0; i < headerInfos.size(); i++) {
                binding.expandableListView.collapseGroup(i);
            }
            // Both levels use Iterator.remove because removing from the lists inside a for-each
            // loop would throw ConcurrentModificationException.
            for (Iterator<HeaderInfo> groups = headerInfos.iterator(); groups.hasNext(); ) {
                HeaderInfo group = groups.next();
                // The group check state is recomputed here: it ends true only if a surviving item
                // is still selected.
                group.isSelected = false;
                for (Iterator<ScanBean> beans = group.getSubItems().iterator(); beans.hasNext(); ) {
                    ScanBean bean = beans.next();
                    if (deleted.contains(bean)) {
                        beans.remove();
                        // Example: a 10 MB group that loses a 4 MB file drops to 6 MB, and cleaned
                        // grows by 4 MB.
                        group.setAllFileSize(group.getAllFileSize() - bean.getSize());
                        cleaned += bean.getSize();
                    } else if (bean.isSelected()) {
                        group.isSelected = true;
                    }
                }
                // Emptied groups are removed so no bare date header remains, and showTotal then
                // stops counting them.
                if (group.getSubItems().isEmpty()) {
                    groups.remove();
                }
            }
            // Only deleted bytes leave the selection, so files that failed to delete keep the
            // button enabled for another try.
            selectedSize -= cleaned;
            dismissProgressDialog();
            adapter.notifyDataSetChanged();
            expandAll();
            showTotal();
            showSelection();
            // This is set whenever a delete run finishes, even with an empty deleted set, so the
            // scan screen rescans after any attempt.
            setResult(RESULT_OK);
            ToastUtils.show(context, "已清理 " + FileSizeFormatter.format(cleaned));
        }
    }
}
