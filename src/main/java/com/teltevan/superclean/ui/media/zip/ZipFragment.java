/*
 * Lists archive files matching one pattern, lets the user tick them, and deletes the ticked ones
 * after a confirmation dialog. Setup is lazy: the first time the page becomes visible it
 * configures the list and starts MediaLoader. Its onMediaLoaded callback fills mediaList and
 * builds a DocumentAdapter, which reports ticks back through onSelectionChanged. selectedSize
 * holds the byte total of ticked items and drives the clear button's label and enabled state.
 * Pressing clear runs DeleteFilesTask over mediaList; onFileDeleted, onCleanCancelled and
 * onCleanFinished then bring the total and views up to date, the first two through a main-looper
 * Handler.
 */
package com.teltevan.superclean.ui.media.zip;

import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.lionmobi.km.R;
import com.teltevan.superclean.common.AnimationLoader;
import com.teltevan.superclean.common.DividerDecoration;
import com.teltevan.superclean.common.MyLinearLayoutManager;
import com.teltevan.superclean.common.ToastUtils;
import com.teltevan.superclean.databinding.ZipFragmentBinding;
import com.teltevan.superclean.media.FileSizeFormatter;
import com.teltevan.superclean.media.FileUtils;
import com.teltevan.superclean.media.MediaLoader;
import com.teltevan.superclean.media.listener.AppListListener;
import com.teltevan.superclean.media.listener.CleanCallback;
import com.teltevan.superclean.model.LocalMedia;
import com.teltevan.superclean.ui.base.BaseFragment;
import com.teltevan.superclean.ui.media.document.adapter.DocumentAdapter;
import com.teltevan.superclean.ui.media.image.task.DeleteFilesTask;

import java.io.File;
import java.util.List;

public class ZipFragment extends BaseFragment implements AppListListener, CleanCallback, MediaLoader.MediaListCallback {

    private ZipFragmentBinding binding;

    private DocumentAdapter adapter;

    /**
     * Null until onMediaLoaded runs. The same list object is handed to the adapter and to the
     * delete task, so code that iterates it assumes loading has finished.
     */
    private List<LocalMedia> mediaList;

    /**
     * Running byte total of checked items. It is clamped at zero on deselect and lowered by each
     * deleted file's size.
     */
    private long selectedSize = 0;

    /**
     * True from starting the delete task until its finish or cancel callback; while set, the clear
     * button only shows a toast.
     */
    private boolean deleting = false;
    private DeleteFilesTask deleteTask;
    private Animation anim;
    private Handler handler;

    /**
     * The patterns are stored as the "types" argument and read back in initView when loading
     * starts.
     */
    public static ZipFragment newInstance(String... extensions) {
        ZipFragment fragment = new ZipFragment();
        Bundle args = new Bundle();
        args.putStringArray("types", extensions);
        fragment.setArguments(args);
        return fragment;
    }

    private void initHandler() {
        // Bound to the main looper, so handling runs on the UI thread whichever thread sends the
        // message. What 999 carries the cancel follow-up; what 998 carries a deleted path for the
        // media scanner.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 999:
                        ToastUtils.show(context, "取消清理");
                        dismissProgressDialog();
                        adapter.notifyDataSetChanged();

                        // selectedSize has already been lowered by every onFileDeleted so far, so
                        // the label shows what is still ticked. For example, 30 MB selected with
                        // one 10 MB file deleted reads 20 MB.
                        if (selectedSize > 0L) {
                            binding.tvActionClear.setEnabled(true);
                            binding.tvActionClear.setText("清理 " + FileSizeFormatter.format(selectedSize));
                        } else {
                            binding.tvActionClear.setEnabled(false);
                            binding.tvActionClear.setText("未选择清理项");
                        }
                        break;
                    case 998:
                        FileUtils.notifyMediaScanner(context, (String) msg.obj);
                        break;
                }
            }
        };
    }

    @Override
    protected void bindListeners() {
        binding.tvActionClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refuses a second run while one is in progress, and refuses an empty selection.
                if (deleting || selectedSize <= 0L) {
                    ToastUtils.show(context, "未选择清理项");
                    return;
                }

                showAlertDialog("提示", "确定删除已选文件？删除后文件无法恢复哦！", "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }, "删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                        // Cancelling the progress dialog asks the task to stop. The status check
                        // skips a task that has already finished or has not started.
                        showProgressDialog("正在删除...", new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                if (deleteTask != null && deleteTask.getStatus() == AsyncTask.Status.RUNNING) {
                                    deleteTask.cancel(true);
                                }
                            }
                        });

                        // The flag is set before execute, so a tap that arrives during the task is
                        // refused.
                        deleting = true;
                        deleteTask = new DeleteFilesTask(ZipFragment.this, mediaList);
                        deleteTask.execute();
                    }
                });
            }
        });

        binding.layoutCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header check toggles select-all. Its selected state is flipped first, and
                // the new state then decides which branch runs.
                binding.tvTitle.setSelected(!binding.tvTitle.isSelected());
                if (binding.tvTitle.isSelected()) {
                    binding.tvTitle.startAnimation(anim);
                    // The total is recounted from zero rather than added to, so items already
                    // ticked are not counted twice. Files that cannot be written are left unticked
                    // and uncounted.
                    selectedSize = 0L;
                    for (int j = 0; j < mediaList.size(); j++) {
                        if (new File(mediaList.get(j).getPath()).canWrite()) {
                            mediaList.get(j).setChecked(true);
                            selectedSize += mediaList.get(j).getSize();
                        }
                    }
                } else {
                    for (int j = 0; j < mediaList.size(); j++) {
                        mediaList.get(j).setChecked(false);
                    }
                    selectedSize = 0L;
                }

                adapter.notifyDataSetChanged();

                if (selectedSize == 0L) {
                    binding.tvActionClear.setText("未选择清理项");
                    binding.tvActionClear.setEnabled(false);
                } else {
                    binding.tvActionClear.setText("清理 " + FileSizeFormatter.format(selectedSize));
                    binding.tvActionClear.setEnabled(true);
                }
            }
        });
    }

    @Override
    public void onFileDeleted(long size, String path) {
        // Only the size bookkeeping happens here. The scanner notification is posted to the
        // handler as message 998 with the path.
        selectedSize -= size;
        Message msg = handler.obtainMessage(998, path);
        handler.sendMessage(msg);
    }

    @Override
    public void onMediaLoaded(List<LocalMedia> medias, int totalFiles, long totalSize) {
        // Keeps the loader's list itself, so the adapter, select-all and the delete task all work
        // on one list.
        this.mediaList = medias;
        // The header counts come from the loader totals (e.g. 3 files totalling 12 MB), whichever
        // branch below runs.
        binding.tvDesc.setText("共" + totalFiles + "个压缩文件，" + FileSizeFormatter.format(totalSize));

        // A null or empty result shows the no-data view and hides the button, list and header.
        if (medias != null && medias.size() > 0) {
            binding.includeLoading.getRoot().setVisibility(View.GONE);
            binding.tvActionClear.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.layoutHeader.setVisibility(View.VISIBLE);

            adapter = new DocumentAdapter(context, R.layout.item_document, medias, this);
            binding.recyclerView.setAdapter(adapter);

        } else {
            binding.includeNoData.tvNoData.setText("没有该类型压缩文件");

            binding.includeLoading.getRoot().setVisibility(View.GONE);
            binding.tvActionClear.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.GONE);
            binding.layoutHeader.setVisibility(View.GONE);
            binding.includeNoData.getRoot().setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void onVisibleChanged(boolean isVisibleToUser) {

        // Runs setup once per fragment instance; isLoaded stops repeats when the page is shown
        // again. initView only starts an asynchronous load, so wiring the listeners and handler
        // after it is enough.
        if (isVisibleToUser && !isLoaded) {
            initView();
            bindListeners();
            initHandler();
            isLoaded = true;
        }
    }

    @Override
    public void onSelectionChanged(boolean isChecked, long size) {
        if (isChecked) {
            selectedSize += size;
            // The header is ticked only when this tick completes the list; the first unchecked
            // item ends the scan early.
            boolean isAllChecked = true;
            for (int i = 0; i < mediaList.size(); i++) {
                if (!mediaList.get(i).isChecked()) {
                    isAllChecked = false;
                    break;
                }
            }

            if (isAllChecked) {
                binding.tvTitle.setSelected(true);
            }
        } else {
            // Any untick clears the select-all header.
            if (binding.tvTitle.isSelected()) {
                binding.tvTitle.setSelected(false);
            }
            selectedSize -= size;

            // The clamp keeps the label from ever showing a negative size if adapter sizes and
            // this total disagree.
            if (selectedSize < 0L) {
                selectedSize = 0L;
            }
        }

        if (selectedSize == 0L) {
            binding.tvActionClear.setText("未选择清理项");
            binding.tvActionClear.setEnabled(false);
        } else {
            binding.tvActionClear.setText("清理 " + FileSizeFormatter.format(selectedSize));
            binding.tvActionClear.setEnabled(true);
        }
    }

    @Override
    protected void initView() {
        MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(context);
        binding.recyclerView.setLayoutManager(layoutManager);

        DividerDecoration dividerDecoration = new DividerDecoration(context, 0, 1, ContextCompat.getColor(context, R.color.colorGray_dd));
        binding.recyclerView.addItemDecoration(dividerDecoration);

        // Loading runs through the loader manager with this fragment as the callback, and results
        // arrive in onMediaLoaded. The patterns come from newInstance.
        new MediaLoader(context, 4).loadFilesByExtensions(getLoaderManager(), this, getArguments().getStringArray("types"));
    }

    @Override
    public void onCleanCancelled() {
        deleting = false;
        Message msg = handler.obtainMessage(999);
        handler.sendMessage(msg);

    }

    @Override
    public void onCleanFinished() {
        // Unlike cancel, this callback updates the views directly rather than through the handler.
        deleting = false;

        ToastUtils.show(context, "清理完成");
        dismissProgressDialog();
        adapter.notifyDataSetChanged();

        if (selectedSize == 0L) {
            binding.tvActionClear.setText("未选择清理项");
            binding.tvActionClear.setEnabled(false);
        } else {
            binding.tvActionClear.setText("清理 " + FileSizeFormatter.format(selectedSize));
            binding.tvActionClear.setEnabled(true);
        }

        // Once mediaList is empty, switches to the same no-data view that an empty load shows.
        if (mediaList.size() == 0) {
            binding.includeNoData.tvNoData.setText("没有该类型压缩文件");

            binding.includeLoading.getRoot().setVisibility(View.GONE);
            binding.tvActionClear.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.GONE);
            binding.layoutHeader.setVisibility(View.GONE);
            binding.includeNoData.getRoot().setVisibility(View.VISIBLE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding and view are built once and reused when the view is requested again, which
        // keeps the list and the selection.
        if (rootView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fm_zip, container, false);
            rootView = binding.getRoot();

            anim = AnimationLoader.loadAnimation(context, R.anim.modal_in);
        }

        return rootView;
    }
}
