/*
 * Lists files whose paths match one set of suffixes, lets the user select writable ones and
 * deletes the selection in a background task. Loading is lazy: the first time the page becomes
 * visible, initView starts a MediaLoader query whose result arrives in onMediaLoaded, which builds
 * a DocumentAdapter over the medias list. selectedSize holds the ticked total and is changed by
 * the header select-all box, by onSelectionChanged from the adapter and by onFileDeleted from
 * DeleteFilesTask. Delete callbacks post to a main-looper handler for media-scanner updates and
 * the cancel path, and onCleanFinished refreshes the list and the clear button.
 */
package com.teltevan.superclean.ui.media.document;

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
import com.teltevan.superclean.databinding.FmDocumentBinding;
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

public class DocumentFragment extends BaseFragment implements AppListListener,
        CleanCallback, MediaLoader.MediaListCallback {
    private FmDocumentBinding binding;
    private DocumentAdapter adapter;

    /**
     * Sum of the sizes of ticked items; at 0 the clear button is disabled and reads as nothing
     * selected.
     */
    private long selectedSize = 0;
    /**
     * True from the start of a delete until onCleanFinished or onCleanCancelled; while set, the
     * clear button does not start another task.
     */
    private boolean deleting = false;
    private Handler handler;

    /**
     * Stays null until onMediaLoaded; the same reference is handed to DocumentAdapter and to
     * DeleteFilesTask.
     */
    private List<LocalMedia> medias;
    private Animation animation;
    private DeleteFilesTask deleteTask;

    public static DocumentFragment newInstance(String... suffixes) {
        DocumentFragment fragment = new DocumentFragment();
        // The suffixes are kept in the arguments, so a page restored after the activity is
        // recreated has them too. initView reads them when the page first becomes visible.
        Bundle args = new Bundle();
        args.putStringArray("suffixes", suffixes);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // rootView is kept across calls, so when the pager asks for the view again the same layout
        // and binding are reused instead of inflated anew.
        if (rootView == null) {
            binding =
                    DataBindingUtil.inflate(inflater, R.layout.fm_document, container,
                            false);
            rootView = binding.getRoot();
            animation = AnimationLoader.loadAnimation(context, R.anim.modal_in);
        }
        return rootView;
    }

    private void createHandler() {
        // Bound to the main looper so handleMessage runs on the UI thread whichever thread sends
        // the message.
        handler = new Handler(Looper.getMainLooper()) {


            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // cleanup was cancelled
                    case 999:
                        ToastUtils.show(context, "取消清理");
                        dismissProgressDialog();
                        adapter.notifyDataSetChanged();
                        // The button is rebuilt from what remains of selectedSize after
                        // onFileDeleted subtracted deleted files, e.g. 5 MB selected and 2 MB
                        // deleted before cancelling leaves it at 3 MB.
                        if (selectedSize > 0) {
                            binding.tvActionClear.setEnabled(true);
                            binding.tvActionClear.setText(
                                    "清理 " + FileSizeFormatter.format(selectedSize));
                        } else {
                            binding.tvActionClear.setEnabled(false);
                            binding.tvActionClear.setText("未选择清理项");
                        }
                        break;
                    // a file was deleted; obj holds its path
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
                // A tap while deleting, or with nothing selected, only shows the nothing-selected
                // toast.
                if (!deleting && selectedSize > 0) {
                    showAlertDialog("提示", "确定删除已选文件？删除后文件无法恢复哦！",
                            "取消",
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
                                            // Cancelling the progress dialog stops the task only
                                            // while it is running; cancel(true) may also interrupt
                                            // its thread.
                                            if (deleteTask != null && deleteTask
                                                    .getStatus() == AsyncTask.Status.RUNNING) {
                                                deleteTask.cancel(true);
                                            }
                                        }
                                    });
                                    // Set before execute so that further taps are ignored until
                                    // onCleanFinished or onCleanCancelled clears it.
                                    deleting = true;
                                    deleteTask = new DeleteFilesTask(
                                            DocumentFragment.this, medias);
                                    deleteTask.execute();
                                }
                            });
                } else {
                    ToastUtils.show(context, "未选择清理项");
                }
            }
        });
        binding.layoutCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Select-all ticks only writable files and recomputes selectedSize from zero, e.g.
                // files of 1, 2 and 4 MB with the 2 MB one read-only give 5 MB.
                binding.checkBox.setSelected(!binding.checkBox.isSelected());
                if (binding.checkBox.isSelected()) {
                    binding.checkBox.startAnimation(animation);
                    selectedSize = 0;
                    for (int i = 0; i < medias.size(); i++) {
                        if (new File(medias.get(i).getPath()).canWrite()) {
                            medias.get(i).setChecked(true);
                            selectedSize += medias.get(i).getSize();
                        }
                    }
                } else {
                    // Clearing unticks every item, writable or not, and resets the total.
                    for (int i = 0; i < medias.size(); i++) {
                        medias.get(i).setChecked(false);
                    }
                    selectedSize = 0;
                }
                // Rows are redrawn so each checkbox picks up the new model state.
                adapter.notifyDataSetChanged();
                if (selectedSize == 0) {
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
    protected void initView() {
        MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(context);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.addItemDecoration(new DividerDecoration(context, 0, 1, ContextCompat
                .getColor(context, R.color.colorGray_dd)));
        MediaLoader mediaLoader = new MediaLoader(context,
                4);
        // The suffixes come from the arguments set in newInstance; the result is delivered later
        // to onMediaLoaded through the loader manager.
        mediaLoader.loadFilesByPathSuffixes(getLoaderManager(),
                this, getArguments().getStringArray("suffixes"));
    }


    @Override
    protected void onVisibleChanged(boolean visible) {

        // isLoaded makes this setup run once; later visibility changes do nothing. The handler is
        // created here, before any delete can start, because onFileDeleted and onCleanCancelled
        // post to it.
        if (visible && !isLoaded) {
            initView();
            bindListeners();
            createHandler();
            isLoaded = true;
        }
    }

    @Override
    public void onSelectionChanged(boolean select, long size) {
        // The newly ticked size is added, and the header box is ticked only when every item in
        // medias is checked.
        if (select) {
            selectedSize += size;
            boolean allSelected = true;
            for (int i = 0; i < medias.size(); i++) {
                if (!medias.get(i).isChecked()) {
                    allSelected = false;
                    break;
                }
            }
            if (allSelected) {
                binding.checkBox.setSelected(true);
            }
        } else {
            // Unticking any row clears the header box; the total is clamped at 0 so it cannot show
            // a negative size.
            if (binding.checkBox.isSelected()) {
                binding.checkBox.setSelected(false);
            }
            selectedSize -= size;
            if (selectedSize < 0) {
                selectedSize = 0;
            }
        }
        if (selectedSize == 0) {
            binding.tvActionClear.setText("未选择清理项");
            binding.tvActionClear.setEnabled(false);
        } else {
            binding.tvActionClear.setText("清理 " + FileSizeFormatter.format(selectedSize));
            binding.tvActionClear.setEnabled(true);
        }
    }

    @Override
    public void onFileDeleted(long size, String path) {
        // Called for each deleted file: lowers the total by its size and passes the path to the
        // handler as message 998 for the media scanner.
        selectedSize -= size;
        Message msg = handler.obtainMessage(998, path);
        handler.sendMessage(msg);

    }

    @Override
    public void onCleanFinished() {
        // deleting is cleared first so the clear button works again, then the rows and button are
        // refreshed from what is left of selectedSize.
        deleting = false;
        ToastUtils.show(context, "清理完成");
        dismissProgressDialog();
        adapter.notifyDataSetChanged();
        if (selectedSize == 0) {
            binding.tvActionClear.setText("未选择清理项");
            binding.tvActionClear.setEnabled(false);
        } else {
            binding.tvActionClear.setText("清理 " + FileSizeFormatter.format(selectedSize));
            binding.tvActionClear.setEnabled(true);
        }
        // If the list is now empty, the page switches to the same no-data view as an empty load.
        if (medias.size() == 0) {
            binding.includeNoData.tvNoData.setText("没有该类型文档");
            binding.includeLoading.getRoot().setVisibility(View.GONE);
            binding.tvActionClear.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.GONE);
            binding.layoutHeader.setVisibility(View.GONE);
            binding.includeNoData.getRoot().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCleanCancelled() {
        // Only the flag is cleared here; the toast, the dialog and the button reset run through
        // message 999 on the handler.
        deleting = false;
        Message msg = handler.obtainMessage(999);
        handler.sendMessage(msg);
    }

    @Override
    public void onMediaLoaded(List<LocalMedia> list, int count, long totalSize) {
        medias = list;
        // count and totalSize are shown as the loader gave them, even when the list is null or
        // empty.
        binding.tvDesc.setText("共" + count + "份文档，" + FileSizeFormatter.format(totalSize));
        if (list != null && list.size() > 0) {
            binding.includeLoading.getRoot().setVisibility(View.GONE);
            binding.tvActionClear.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.layoutHeader.setVisibility(View.VISIBLE);
            // A new adapter is built for each load over the same list kept in medias, with this
            // fragment as its selection listener.
            adapter = new DocumentAdapter(context, R.layout.item_document, list, this);
            binding.recyclerView.setAdapter(adapter);
        } else {
            binding.includeNoData.tvNoData.setText("没有该类型文档");
            binding.includeLoading.getRoot().setVisibility(View.GONE);
            binding.tvActionClear.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.GONE);
            binding.layoutHeader.setVisibility(View.GONE);
            binding.includeNoData.getRoot().setVisibility(View.VISIBLE);
        }
    }


}
