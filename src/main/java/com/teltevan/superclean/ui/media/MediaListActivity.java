/*
 * Shared logic for the media list screens: a subclass inflates its layout and passes its views to
 * setViews, which sets up the list and starts the subclass's query. The loader answers in
 * onMediaLoaded, row adapters report each toggle to onSelectionChanged, and the delete task
 * reports back through onFileDeleted and then onCleanFinished or onCleanCancelled. selectedSize is
 * the running byte total behind the clear button, and deleting blocks a second delete.
 */
package com.teltevan.superclean.ui.media;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lionmobi.km.R;
import com.teltevan.superclean.common.AnimationLoader;
import com.teltevan.superclean.common.DividerDecoration;
import com.teltevan.superclean.common.MyLinearLayoutManager;
import com.teltevan.superclean.common.ToastUtils;
import com.teltevan.superclean.databinding.IncludeNoDataBinding;
import com.teltevan.superclean.media.FileSizeFormatter;
import com.teltevan.superclean.media.FileUtils;
import com.teltevan.superclean.media.MediaLoader;
import com.teltevan.superclean.media.listener.AppListListener;
import com.teltevan.superclean.media.listener.CleanCallback;
import com.teltevan.superclean.model.LocalMedia;
import com.teltevan.superclean.ui.base.BaseActivity;
import com.teltevan.superclean.ui.media.image.task.DeleteFilesTask;

import java.io.File;
import java.util.List;

/**
 * A list of files from the media index (audio, video, big files) with their sizes. Writable files
 * can be checked one by one or all at once; the checked ones are deleted through DeleteFilesTask.
 * Each screen hands over its views and says what it loads and how its rows look.
 */
public abstract class MediaListActivity extends BaseActivity implements AppListListener, CleanCallback,
        MediaLoader.MediaListCallback {
    private View layoutBack;
    private View layoutHeader;
    private View layoutCheckBox;
    private TextView checkBox;
    private View layoutDataContent;
    private RecyclerView recyclerView;
    private TextView tvActionClear;
    private View loadingView;
    private IncludeNoDataBinding noData;
    private BaseQuickAdapter adapter;
    private List<LocalMedia> medias;
    /**
     * Sum of checked file sizes in bytes; it drives the clear button's label and enabled state.
     */
    private long selectedSize = 0;
    /**
     * True from starting a delete until the task reports finished or cancelled.
     */
    private boolean deleting = false;
    private DeleteFilesTask deleteTask;
    private Animation animation;

    /**
     * Starts the media query into {@link #onMediaLoaded}.
     */
    protected abstract void loadMedia(MediaLoader loader);

    protected abstract BaseQuickAdapter createAdapter(List<LocalMedia> list);

    protected abstract String noDataText();

    /**
     * Called by each screen's onCreate with its binding's views; sets the screen up.
     */
    protected void setViews(View layoutBack, View layoutHeader, View layoutCheckBox, TextView checkBox,
                            View layoutDataContent, RecyclerView recyclerView, TextView tvActionClear,
                            View loadingView, IncludeNoDataBinding noData) {
        this.layoutBack = layoutBack;
        this.layoutHeader = layoutHeader;
        this.layoutCheckBox = layoutCheckBox;
        this.checkBox = checkBox;
        this.layoutDataContent = layoutDataContent;
        this.recyclerView = recyclerView;
        this.tvActionClear = tvActionClear;
        this.loadingView = loadingView;
        this.noData = noData;
        animation = AnimationLoader.loadAnimation(context, R.anim.modal_in);
        // Setup must follow the assignments above: initView needs the list view and starts the
        // load, and bindListeners reads the other views.
        initView();
        bindListeners();
    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerDecoration(this, 0, 1,
                ContextCompat.getColor(this, R.color.colorGray_dd)));
        // The query starts right away; its result arrives later in onMediaLoaded, so the adapter
        // doesn't exist until then.
        loadMedia(new MediaLoader(context, 2));
    }

    @Override
    protected void bindListeners() {
        layoutBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvActionClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Also refused while a delete runs, so only one task works on the list at a time.
                if (deleting || selectedSize <= 0) {
                    ToastUtils.show(context, "未选择清理项");
                    return;
                }
                showAlertDialog("提示", "确定删除已选文件？删除后文件无法恢复哦！", "取消", null,
                        "删除", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Backing out of the progress dialog stops the task only while it
                                // is still running.
                                showProgressDialog("正在删除...", new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialog) {
                                        if (deleteTask.getStatus() == AsyncTask.Status.RUNNING) {
                                            deleteTask.cancel(true);
                                        }
                                    }
                                });
                                // Set before execute so a second tap during the delete is refused.
                                deleting = true;
                                deleteTask = new DeleteFilesTask(MediaListActivity.this, medias);
                                deleteTask.execute();
                            }
                        });
            }
        });
        layoutCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Select-all checks the writable files only; read-only rows have no checkbox.
                checkBox.setSelected(!checkBox.isSelected());
                // The total is rebuilt from zero rather than adjusted, so it matches the rows
                // exactly: with a writable 3 MB file and a read-only 2 MB file, select-all gives 3
                // MB and unselect gives 0.
                selectedSize = 0;
                if (checkBox.isSelected()) {
                    checkBox.startAnimation(animation);
                }
                for (LocalMedia media : medias) {
                    media.setChecked(checkBox.isSelected() && new File(media.getPath()).canWrite());
                    if (media.isChecked()) {
                        selectedSize += media.getSize();
                    }
                }
                // Every row's checkbox may have changed, so the whole list redraws.
                adapter.notifyDataSetChanged();
                showSelectedSize();
            }
        });
    }

    private void showSelectedSize() {
        // Zero means nothing is checked, so the button is disabled as well as relabelled.
        if (selectedSize == 0) {
            tvActionClear.setText("未选择清理项");
            tvActionClear.setEnabled(false);
        } else {
            tvActionClear.setText("清理 " + FileSizeFormatter.format(selectedSize));
            tvActionClear.setEnabled(true);
        }
    }

    /**
     * Hides the header and list as well as the spinner, leaving only the empty view with the
     * subclass's text.
     */
    private void showNoData() {
        loadingView.setVisibility(View.GONE);
        layoutHeader.setVisibility(View.GONE);
        layoutDataContent.setVisibility(View.GONE);
        noData.tvNoData.setText(noDataText());
        noData.getRoot().setVisibility(View.VISIBLE);
    }

    @Override
    public void onMediaLoaded(List<LocalMedia> list, int count, long size) {
        // The loader delivers a fresh, unchecked list again each time the screen comes back.
        medias = list;
        // The total and the header box reset to match a list with nothing checked.
        selectedSize = 0;
        checkBox.setSelected(false);
        if (list.isEmpty()) {
            showNoData();
            // No adapter is created for an empty list.
            return;
        }
        loadingView.setVisibility(View.GONE);
        layoutHeader.setVisibility(View.VISIBLE);
        layoutDataContent.setVisibility(View.VISIBLE);
        adapter = createAdapter(list);
        recyclerView.setAdapter(adapter);
        showSelectedSize();
    }

    @Override
    public void onSelectionChanged(boolean isSelected, long size) {
        // A toggle moves the total by that one file's size: checking 2 MB on top of 5 MB gives 7
        // MB.
        if (isSelected) {
            selectedSize += size;
            boolean allSelected = true;
            for (LocalMedia media : medias) {
                // The header box lights only when every row in the list is checked.
                allSelected &= media.isChecked();
            }
            checkBox.setSelected(allSelected);
        } else {
            // Any uncheck clears the header box.
            checkBox.setSelected(false);
            selectedSize -= size;
        }
        showSelectedSize();
    }

    @Override
    public void onFileDeleted(long size, String path) {
        // Each deleted file comes off the total, e.g. 7 MB checked minus a deleted 2 MB file
        // leaves 5 MB, so after a cancel the button shows only what was not yet deleted.
        selectedSize -= size;
        // The media scanner is told about the path so the media index can catch up with the
        // deletion.
        FileUtils.notifyMediaScanner(context, path);
    }

    @Override
    public void onCleanFinished() {
        deleting = false;
        ToastUtils.show(context, "清理完成");
        dismissProgressDialog();
        adapter.notifyDataSetChanged();
        showSelectedSize();
        // When no rows are left the screen switches to the empty view.
        if (medias.isEmpty()) {
            showNoData();
        }
    }

    @Override
    public void onCleanCancelled() {
        deleting = false;
        ToastUtils.show(context, "取消清理");
        dismissProgressDialog();
        // The list redraws and the button shows the total left after the files already deleted.
        adapter.notifyDataSetChanged();
        showSelectedSize();
    }
}
