/*
 * Manages selection and deletion over the static images list shared with the caller. The master
 * box and the adapter's per-photo toggles both write the checked flag on the LocalMedia objects,
 * and showSelection then recounts. Delete asks for confirmation, shows a cancellable progress
 * dialog and runs DeleteFilesTask over the same list. Each deleted path goes to the media scanner
 * on the UI thread. Finishing and cancelling both end in afterDelete, which clears the deleting
 * flag, then refreshes the grid or closes the screen when nothing is left.
 */
package com.teltevan.superclean.ui.media.image;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.animation.Animation;

import com.lionmobi.km.R;
import com.teltevan.superclean.common.AnimationLoader;
import com.teltevan.superclean.common.RequestCodes;
import com.teltevan.superclean.common.ToastUtils;
import com.teltevan.superclean.databinding.ImageActionBinding;
import com.teltevan.superclean.media.FileSizeFormatter;
import com.teltevan.superclean.media.FileUtils;
import com.teltevan.superclean.media.listener.CleanCallback;
import com.teltevan.superclean.media.listener.ImageSelectionListener;
import com.teltevan.superclean.model.LocalMedia;
import com.teltevan.superclean.ui.base.BaseActivity;
import com.teltevan.superclean.ui.media.image.adapter.ImageAdapter;
import com.teltevan.superclean.ui.media.image.task.DeleteFilesTask;

import java.util.List;

/**
 * The photos of one folder in a grid: check some or all, delete the checked ones. It sets
 * RESULT_OK once a delete has run, so the album list loads again.
 */
public class ImageActionActivity extends BaseActivity implements ImageSelectionListener, CleanCallback {

    private static final String TITLE = "title";

    /**
     * The folder's photos, set by start. Deleted photos are removed from it.
     */
    public static List<LocalMedia> images;

    private ImageActionBinding binding;

    private ImageAdapter adapter;

    private Animation animation;

    private DeleteFilesTask deleteTask;

    private boolean deleting = false;

    public static void start(Activity activity, String title, List<LocalMedia> images) {
        // The caller's list object itself is kept, not a copy, so flags and removals made here are
        // visible to the caller; the result comes back under RequestCodes.IMAGE_ACTION.
        ImageActionActivity.images = images;
        Intent intent = new Intent(activity, ImageActionActivity.class);
        intent.putExtra(TITLE, title);
        activity.startActivityForResult(intent, RequestCodes.IMAGE_ACTION);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The photo list is handed over in memory: a screen restored after the process ended has
        // none and closes.
        if (images == null) {
            finish();
            return;
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_image_action);
        animation = AnimationLoader.loadAnimation(context, R.anim.modal_in);
        initView();
        bindListeners();
    }

    @Override
    protected void initView() {
        binding.tvTitle.setText(getIntent().getStringExtra(TITLE));
        binding.tvQuickCompress.setVisibility(View.GONE);
        // Photos are shown three per row.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        adapter = new ImageAdapter(context, R.layout.item_image, images, this);
        binding.recyclerView.setAdapter(adapter);
        // Initial counts reflect checked flags already set on the LocalMedia objects before this
        // screen opened.
        showSelection();
    }

    @Override
    protected void bindListeners() {
        binding.layoutBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.layoutCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.checkBox.setSelected(!binding.checkBox.isSelected());
                if (binding.checkBox.isSelected()) {
                    binding.checkBox.startAnimation(animation);
                }
                // Every photo gets the master box's new state, so a tap checks all or clears all
                // rather than inverting each photo.
                for (int i = 0; i < images.size(); i++) {
                    images.get(i).setChecked(binding.checkBox.isSelected());
                }
                // The whole grid rebinds so every tile shows the new flag.
                adapter.notifyDataSetChanged();
                showSelection();
            }
        });
        binding.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int count = countChecked();
                // A delete while one is running is refused, as is a delete with nothing checked.
                if (deleting || count == 0) {
                    ToastUtils.show(context, "未选择照片");
                    return;
                }
                showAlertDialog("提示", "确定删除已选的" + count + "张照片？删除后无法恢复哦！", "取消",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }, "删除", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                showProgressDialog("正在删除...", new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialog) {
                                        // The task is cancelled only while it is running;
                                        // cancel(true) lets AsyncTask interrupt the worker thread.
                                        if (deleteTask != null && deleteTask.getStatus() == AsyncTask.Status.RUNNING) {
                                            deleteTask.cancel(true);
                                        }
                                    }
                                });
                                // The flag is set before execute so a repeat press is blocked from
                                // the moment the task starts.
                                deleting = true;
                                // The task receives the same list object the adapter shows, so
                                // removals it makes change the grid's data.
                                deleteTask = new DeleteFilesTask(ImageActionActivity.this, images);
                                deleteTask.execute();
                            }
                        });
            }
        });
    }

    private int countChecked() {
        int count = 0;
        for (int i = 0; i < images.size(); i++) {
            if (images.get(i).isChecked()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Shows the number and total size of the checked photos; the master box follows whether all
     * are checked.
     */
    private void showSelection() {
        int count = 0;
        long size = 0;
        for (int i = 0; i < images.size(); i++) {
            if (images.get(i).isChecked()) {
                count++;
                size += images.get(i).getSize();
            }
        }
        // Example: 3 of 10 photos checked leave the master box off; all 10 turn it on; an empty
        // list keeps it off because count must be above zero.
        binding.checkBox.setSelected(count > 0 && count == images.size());
        binding.tvSelectedCount.setText("已选" + count + "张");
        binding.tvSelectedState.setText(FileSizeFormatter.format(size));
        // With nothing checked the delete button is disabled.
        binding.tvDelete.setEnabled(count > 0);
    }

    @Override
    public void onSelectionChanged(boolean isSelected) {
        showSelection();
    }

    /**
     * Called on the worker thread.
     */
    @Override
    public void onFileDeleted(long size, final String path) {
        // Each deleted path is posted to the main thread and handed to the media scanner there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FileUtils.notifyMediaScanner(context, path);
            }
        });
    }

    @Override
    public void onCleanFinished() {
        ToastUtils.show(context, "删除完成");
        afterDelete();
    }

    @Override
    public void onCleanCancelled() {
        ToastUtils.show(context, "取消删除");
        afterDelete();
    }

    /**
     * Runs after both completion and cancellation, so a partly done delete still sets the result
     * and redraws over whatever photos remain.
     */
    private void afterDelete() {
        deleting = false;
        dismissProgressDialog();
        setResult(RESULT_OK);
        // When every photo was removed there is nothing left to show, so the screen closes instead
        // of redrawing.
        if (images.isEmpty()) {
            finish();
            return;
        }
        adapter.notifyDataSetChanged();
        showSelection();
    }
}
