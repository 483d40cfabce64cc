/*
 * Drives a file browser from the external storage root: loadDir lists a folder on an io thread and
 * redraws the path bar and action bars, and every file operation runs through runFileTask, which
 * reloads the current folder when done. Selection lives in the adapter's selected list and is
 * dropped on each folder change, while pasteFiles holds copied or cut files across folder changes
 * until paste or cancel. refreshActionBar reads both to decide which bars and labels show.
 */
package com.teltevan.superclean.ui.media.file;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lionmobi.km.R;
import com.teltevan.superclean.common.MyLinearLayoutManager;
import com.teltevan.superclean.common.ToastUtils;
import com.teltevan.superclean.databinding.ActivityAllFileBinding;
import com.teltevan.superclean.dialog.CreateDirDialog;
import com.teltevan.superclean.dialog.SortFileDialog;
import com.teltevan.superclean.media.FileUtils;
import com.teltevan.superclean.media.sort.SortByNameAsc;
import com.teltevan.superclean.model.DirChildInfo;
import com.teltevan.superclean.ui.base.BaseActivity;
import com.teltevan.superclean.ui.media.file.adapter.FileAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * File manager over external storage: browses folders (the path shows as tappable segments),
 * sorts, opens files, and copies, cuts or deletes the checked entries. After copy or cut the
 * bottom bar offers paste and a new folder in whatever folder the user has moved to.
 */
public class AllFileActivity extends BaseActivity implements SortFileDialog.OnSortSelectedListener,
        CreateDirDialog.OnDirCreatedListener {
    private ActivityAllFileBinding binding;
    private FileAdapter adapter;
    /**
     * Top of browsing; back and the path bar both stop here.
     */
    private File rootDir;
    /**
     * The folder shown or being loaded; set before the listing starts so late results can be
     * matched against it.
     */
    private File currentDir;
    /**
     * Kept across loads, so a sort choice also applies to every folder opened later.
     */
    private Comparator comparator = new SortByNameAsc();
    /**
     * The files copied or cut and waiting to be pasted; null when nothing waits.
     */
    private List<File> pasteFiles;
    /**
     * Only meaningful while pasteFiles is non-null; it picks copy or move at paste time.
     */
    private boolean isCut;

    public static void start(Context context) {
        context.startActivity(new Intent(context, AllFileActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_all_file);
        initView();
        bindListeners();
    }

    @Override
    protected void initView() {
        binding.recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        adapter = new FileAdapter(context, R.layout.item_dir_file, null, true);
        binding.recyclerView.setAdapter(adapter);
        rootDir = Environment.getExternalStorageDirectory();
        loadDir(rootDir);
    }

    @Override
    protected void bindListeners() {
        binding.layoutBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.layoutSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SortFileDialog.show(AllFileActivity.this, AllFileActivity.this);
            }
        });
        binding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel clears both a waiting paste and the checked entries, returning the bars
                // to the header.
                pasteFiles = null;
                adapter.getSelectedList().clear();
                refreshActionBar();
                adapter.notifyDataSetChanged();
            }
        });
        binding.tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The copy button doubles as paste while files wait, and the cut button as new
                // folder.
                if (pasteFiles == null) {
                    startPaste(false);
                } else {
                    paste();
                }
            }
        });
        binding.tvCut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pasteFiles == null) {
                    startPaste(true);
                } else {
                    CreateDirDialog.show(AllFileActivity.this, currentDir, AllFileActivity.this);
                }
            }
        });
        binding.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAlertDialog("提示", "确定删除已选文件？删除后文件无法恢复哦！", "取消", null,
                        "删除", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Snapshot taken because the adapter's list can change while the
                                // background delete runs.
                                final List<DirChildInfo> selected = new ArrayList<>(adapter.getSelectedList());
                                // Filled on the io thread and read only after the task completes
                                // on the main thread.
                                final List<String> paths = new ArrayList<>();
                                runFileTask("正在删除...", paths, new Action() {
                                    @Override
                                    public void run() {
                                        for (DirChildInfo info : selected) {
                                            FileUtils.deleteRecursively(info.getFile());
                                            paths.add(info.getFile().getPath());
                                        }
                                    }
                                });
                            }
                        });
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter a, View view, int position) {
                DirChildInfo info = adapter.getData().get(position);
                if (view.getId() == R.id.layoutCheckBox) {
                    // remove returns false when the entry wasn't checked, so one call toggles:
                    // absent entries get added, present ones dropped.
                    if (!adapter.getSelectedList().remove(info)) {
                        adapter.getSelectedList().add(info);
                    }
                    // Only this row redraws; the bar is refreshed for the new count.
                    adapter.notifyItemChanged(position);
                    refreshActionBar();
                } else if (info.getFile().isDirectory()) {
                    loadDir(info.getFile());
                } else {
                    adapter.openFile(AllFileActivity.this, info);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back goes up one folder, and leaves the screen from the storage root.
        if (currentDir.equals(rootDir)) {
            super.onBackPressed();
        } else {
            // Only folders at or under the root reach loadDir, so the parent here exists.
            loadDir(currentDir.getParentFile());
        }
    }

    /**
     * Lists dir off the main thread. Entering a folder drops the selection; a waiting paste stays.
     */
    private void loadDir(final File dir) {
        currentDir = dir;
        // A checked entry belongs to the folder it was in, so the selection is cleared on every
        // move.
        adapter.getSelectedList().clear();
        refreshActionBar();
        refreshTitle();
        binding.includeNoData.getRoot().setVisibility(View.GONE);
        binding.includeLoading.getRoot().setVisibility(View.VISIBLE);
        // The old folder's rows are cleared while the new listing loads.
        adapter.setNewData(null);
        // Well-known top-level folders get their display names.
        final boolean atRoot = dir.equals(rootDir);
        // Listing runs on the io scheduler and the result is delivered on the main thread, where
        // the views may be touched.
        Observable.fromCallable(new Callable<List<DirChildInfo>>() {
            @Override
            public List<DirChildInfo> call() {
                return FileUtils.listChildren(context, dir, comparator, atRoot);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<DirChildInfo>>() {
                    @Override
                    public void accept(List<DirChildInfo> list) {
                        // A listing that arrives after the user moved on is dropped.
                        if (dir.equals(currentDir)) {
                            binding.includeLoading.getRoot().setVisibility(View.GONE);
                            binding.includeNoData.getRoot().setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                            adapter.setNewData(list);
                        }
                    }
                });
    }

    /**
     * One segment per folder from the storage root to the current one; tapping a segment goes
     * there.
     */
    private void refreshTitle() {
        binding.layoutTitle.removeAllViews();
        List<File> dirs = new ArrayList<>();
        // Walks up from the current folder, inserting each at the front, so the list runs
        // root-first; it stops only at rootDir, which currentDir must lie at or under.
        for (File dir = currentDir; !dir.equals(rootDir); dir = dir.getParentFile()) {
            dirs.add(0, dir);
        }
        // Example: with root R and current folder R/DCIM/Camera the list becomes [R, DCIM,
        // Camera], shown as the storage label with a separator, then 'DCIM > ', then 'Camera'.
        dirs.add(0, rootDir);
        for (int i = 0; i < dirs.size(); i++) {
            final File dir = dirs.get(i);
            TextView segment = new TextView(context);
            segment.setPadding(0, 12, 0, 12);
            // The first segment always gets the fixed storage label instead of the root's folder
            // name, and every segment but the last gets a separator.
            segment.setText((i == 0 ? "内部存储" : dir.getName()) + (i < dirs.size() - 1 ? " > " : ""));
            segment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadDir(dir);
                }
            });
            binding.layoutTitle.addView(segment);
        }
        // Posted so the scroll runs after the new segments are laid out, keeping the deepest
        // folder in view.
        binding.titleScrollView.post(new Runnable() {
            @Override
            public void run() {
                binding.titleScrollView.fullScroll(View.FOCUS_RIGHT);
            }
        });
    }

    /**
     * The header shows when nothing is checked or waiting; otherwise the count bar and the bottom
     * actions: copy, cut and delete for checked entries, paste and new folder while pasting.
     */
    private void refreshActionBar() {
        int count = adapter.getSelectedList().size();
        boolean pasting = pasteFiles != null;
        // Checking is turned off while a paste waits; startPaste has already cleared the
        // selection.
        adapter.setCheckable(!pasting);
        // With 3 entries checked and nothing waiting, the header hides and both action bars show
        // copy, cut and delete; with 0 checked and nothing waiting, only the header shows.
        binding.layoutHeader.setVisibility(pasting || count > 0 ? View.GONE : View.VISIBLE);
        binding.layoutToolbarAction.setVisibility(pasting || count > 0 ? View.VISIBLE : View.GONE);
        binding.layoutBottomAction.setVisibility(pasting || count > 0 ? View.VISIBLE : View.GONE);
        // Delete is hidden while pasting because the bottom buttons then mean paste and new
        // folder.
        binding.tvDelete.setVisibility(pasting ? View.GONE : View.VISIBLE);
        if (pasting) {
            binding.tvSelectedCount.setText((isCut ? "已剪切 " : "已复制 ") + pasteFiles.size() + " 项");
            binding.tvCopy.setText("粘贴");
            binding.tvCut.setText("新建文件夹");
        } else {
            binding.tvSelectedCount.setText("已选择 " + count + " 项");
            binding.tvCopy.setText("复制");
            binding.tvCut.setText("剪切");
        }
    }

    private void startPaste(boolean cut) {
        // A new list of the files, so later selection changes don't alter what will be pasted.
        pasteFiles = new ArrayList<>();
        for (DirChildInfo info : adapter.getSelectedList()) {
            pasteFiles.add(info.getFile());
        }
        isCut = cut;
        // Selection is cleared before the bar redraws, so the bar switches to paste mode.
        adapter.getSelectedList().clear();
        refreshActionBar();
        adapter.notifyDataSetChanged();
    }

    /**
     * Copies the waiting files into the current folder, deleting the originals after a cut. A file
     * can't be pasted into its own folder, nor a folder into itself.
     */
    private void paste() {
        final File target = currentDir;
        for (File file : pasteFiles) {
            // The added slash keeps sibling names apart: pasting /s/A into /s/A/B is refused since
            // '/s/A/B/' starts with '/s/A/', but /s/AB is allowed since '/s/AB/' doesn't.
            if (target.equals(file.getParentFile()) || (target.getPath() + "/").startsWith(file.getPath() + "/")) {
                ToastUtils.show(context, "不能粘贴到原位置");
                // One bad file refuses the whole paste, and pasteFiles stays so the user can move
                // elsewhere and try again.
                return;
            }
        }
        final List<File> files = pasteFiles;
        final boolean cut = isCut;
        // Cleared before the task starts so the reload at the end shows the normal bar; the locals
        // keep the list and mode for the background work.
        pasteFiles = null;
        final List<String> paths = new ArrayList<>();
        runFileTask("正在粘贴...", paths, new Action() {
            @Override
            public void run() {
                for (File file : files) {
                    FileUtils.copyRecursively(file, target);
                    // The new path under target and, after a cut, the old path are both passed to
                    // the media scanner afterwards.
                    paths.add(new File(target, file.getName()).getPath());
                    if (cut) {
                        // The original is deleted only after the copy call for it returns.
                        FileUtils.deleteRecursively(file);
                        paths.add(file.getPath());
                    }
                }
            }
        });
    }

    /**
     * Runs the file work off the main thread behind a progress dialog, then tells the media
     * scanner about the changed paths and lists the current folder again.
     */
    private void runFileTask(String message, final List<String> paths, Action task) {
        // No cancel listener, so backing out closes the dialog without stopping the work.
        showProgressDialog(message, null);
        Completable.fromAction(task).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        for (String path : paths) {
                            FileUtils.notifyMediaScanner(context, path);
                        }
                        // Reloads whatever folder is shown when the work ends, which may differ
                        // from where it started.
                        loadDir(currentDir);
                    }
                });
    }

    @Override
    public void onSortSelected(Comparator comparator) {
        this.comparator = comparator;
        // The rows shown are sorted in place and redrawn, with no new listing.
        Collections.sort(adapter.getData(), comparator);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDirCreated(DirChildInfo dirChildInfo) {
        // The new folder is added locally and sorted into place instead of listing the folder
        // again.
        adapter.getData().add(dirChildInfo);
        Collections.sort(adapter.getData(), comparator);
        adapter.notifyDataSetChanged();
        // The list now has at least one row, so the empty view is hidden.
        binding.includeNoData.getRoot().setVisibility(View.GONE);
    }
}
