package com.teltevan.superclean.ui.media.audio;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.animation.Animation;

import com.lionmobi.km.R;
import com.teltevan.superclean.common.AnimationLoader;
import com.teltevan.superclean.common.DividerDecoration;
import com.teltevan.superclean.common.MyLinearLayoutManager;
import com.teltevan.superclean.common.ToastUtils;
import com.teltevan.superclean.databinding.AudioBinding;
import com.teltevan.superclean.media.FileSizeFormatter;
import com.teltevan.superclean.media.FileUtils;
import com.teltevan.superclean.media.MediaLoader;
import com.teltevan.superclean.media.listener.AppListListener;
import com.teltevan.superclean.media.listener.CleanCallback;
import com.teltevan.superclean.model.LocalMedia;
import com.teltevan.superclean.ui.base.BaseActivity;
import com.teltevan.superclean.ui.media.audio.adapter.AudioAdapter;
import com.teltevan.superclean.ui.media.image.task.DeleteFilesTask;

import java.io.File;
import java.util.List;

/**
 * Lists the audio files of the media index with their length and size. Writable files can be
 * checked one by one or all at once; the checked ones are deleted through DeleteFilesTask, and a
 * row tap opens the file.
 */
public class AudioActivity extends BaseActivity implements AppListListener, CleanCallback,
        MediaLoader.MediaListCallback {
    private AudioBinding binding;
    private AudioAdapter adapter;
    private List<LocalMedia> medias;
    private long selectedSize = 0;
    private boolean deleting = false;
    private DeleteFilesTask deleteTask;
    private Animation animation;

    public static void start(Context context) {
        context.startActivity(new Intent(context, AudioActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_audio);
        animation = AnimationLoader.loadAnimation(context, R.anim.modal_in);
        initView();
        bindListeners();
    }

    @Override
    protected void initView() {
        binding.recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        binding.recyclerView.addItemDecoration(new DividerDecoration(this, 0, 1,
                ContextCompat.getColor(this, R.color.colorGray_dd)));
        new MediaLoader(context, 2).loadAudios(getSupportLoaderManager(), this);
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
                if (deleting || selectedSize <= 0) {
                    ToastUtils.show(context, "未选择清理项");
                    return;
                }
                showAlertDialog("提示", "确定删除已选文件？删除后文件无法恢复哦！", "取消", null,
                        "删除", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                showProgressDialog("正在删除...", new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialog) {
                                        if (deleteTask.getStatus() == AsyncTask.Status.RUNNING) {
                                            deleteTask.cancel(true);
                                        }
                                    }
                                });
                                deleting = true;
                                deleteTask = new DeleteFilesTask(AudioActivity.this, medias);
                                deleteTask.execute();
                            }
                        });
            }
        });
        binding.layoutCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Select-all checks the writable files only; read-only rows have no checkbox.
                binding.checkBox.setSelected(!binding.checkBox.isSelected());
                selectedSize = 0;
                if (binding.checkBox.isSelected()) {
                    binding.checkBox.startAnimation(animation);
                }
                for (LocalMedia media : medias) {
                    media.setChecked(binding.checkBox.isSelected() && new File(media.getPath()).canWrite());
                    if (media.isChecked()) {
                        selectedSize += media.getSize();
                    }
                }
                adapter.notifyDataSetChanged();
                showSelectedSize();
            }
        });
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

    private void showNoData() {
        binding.includeLoading.getRoot().setVisibility(View.GONE);
        binding.layoutHeader.setVisibility(View.GONE);
        binding.layoutDataContent.setVisibility(View.GONE);
        binding.includeNoData.tvNoData.setText("没有音频文件");
        binding.includeNoData.getRoot().setVisibility(View.VISIBLE);
    }

    @Override
    public void onMediaLoaded(List<LocalMedia> list, int count, long size) {
        // The loader delivers a fresh, unchecked list again each time the screen comes back.
        medias = list;
        selectedSize = 0;
        binding.checkBox.setSelected(false);
        if (list.isEmpty()) {
            showNoData();
            return;
        }
        binding.includeLoading.getRoot().setVisibility(View.GONE);
        binding.layoutHeader.setVisibility(View.VISIBLE);
        binding.layoutDataContent.setVisibility(View.VISIBLE);
        adapter = new AudioAdapter(context, R.layout.item_audio, list, this);
        binding.recyclerView.setAdapter(adapter);
        showSelectedSize();
    }

    @Override
    public void onSelectionChanged(boolean isSelected, long size) {
        if (isSelected) {
            selectedSize += size;
            boolean allSelected = true;
            for (LocalMedia media : medias) {
                allSelected &= media.isChecked();
            }
            binding.checkBox.setSelected(allSelected);
        } else {
            binding.checkBox.setSelected(false);
            selectedSize -= size;
        }
        showSelectedSize();
    }

    @Override
    public void onFileDeleted(long size, String path) {
        selectedSize -= size;
        FileUtils.notifyMediaScanner(context, path);
    }

    @Override
    public void onCleanFinished() {
        deleting = false;
        ToastUtils.show(context, "清理完成");
        dismissProgressDialog();
        adapter.notifyDataSetChanged();
        showSelectedSize();
        if (medias.isEmpty()) {
            showNoData();
        }
    }

    @Override
    public void onDeleteFinished() {
        deleting = false;
        ToastUtils.show(context, "取消清理");
        dismissProgressDialog();
        adapter.notifyDataSetChanged();
        showSelectedSize();
    }
}
