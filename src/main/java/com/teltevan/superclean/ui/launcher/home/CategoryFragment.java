/*
 * Fills the home category grid with per-type counts and sizes and opens the matching screen on
 * tap. The first time the fragment becomes visible, loadData shows storage usage and starts one
 * asynchronous load per category. MediaLoader queries cover images, audio, video, documents,
 * archives and large files, and an ApkLoadTask covers apps. Each load writes its own labels when
 * its callback fires, so the rows fill in independently and in no fixed order. The view and
 * binding are built once and reused.
 */
package com.teltevan.superclean.ui.launcher.home;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lionmobi.km.R;
import com.teltevan.superclean.databinding.FmCategoryBinding;
import com.teltevan.superclean.media.listener.AppListCallback;
import com.teltevan.superclean.media.StorageHelper;
import com.teltevan.superclean.media.FileSizeFormatter;
import com.teltevan.superclean.media.MediaLoader;
import com.teltevan.superclean.model.ApkBean;
import com.teltevan.superclean.model.LocalMedia;
import com.teltevan.superclean.model.LocalMediaFolder;
import com.teltevan.superclean.model.SDCardInfo;
import com.teltevan.superclean.ui.base.BaseFragment;
import com.teltevan.superclean.ui.media.app.AppManageActivity;
import com.teltevan.superclean.ui.media.app.task.ApkLoadTask;
import com.teltevan.superclean.ui.media.audio.AudioActivity;
import com.teltevan.superclean.ui.media.document.DocumentActivity;
import com.teltevan.superclean.ui.media.file.AllFileActivity;
import com.teltevan.superclean.ui.media.file.BigFileActivity;
import com.teltevan.superclean.ui.media.file.SearchFileActivity;
import com.teltevan.superclean.ui.media.image.ImageListActivity;
import com.teltevan.superclean.ui.media.video.VideoActivity;
import com.teltevan.superclean.ui.media.zip.ZipActivity;

import java.util.List;

public class CategoryFragment extends BaseFragment implements AppListCallback {

    /**
     * Created on the first onCreateView and kept along with rootView; every loader callback writes
     * through it.
     */
    private FmCategoryBinding binding;

    private void loadAlbumStats(){
        // Each loader gets a distinct int argument. The folder callback supplies the count and
        // total size shown in the image title and size labels.
        MediaLoader loader = new MediaLoader(context, 1);
        loader.loadImageFolders(getLoaderManager(), new MediaLoader.FolderListCallback() {
            @Override
            public void onFoldersLoaded(List<LocalMediaFolder> folders, int numberOfMedia, long totalSize) {
                binding.tvImageTitle.setText("相册(" + numberOfMedia + ")");
                binding.tvImageSize.setText(FileSizeFormatter.formatSize(totalSize));
            }
        });
    }

    private void loadAudioStats(){
        // The audio, video, document and archive loaders share this shape. The callback's count
        // goes into the title and its formatted total size into the size label; the media list
        // itself is not used.
        MediaLoader loader = new MediaLoader(context, 3);
        loader.loadAudios(getLoaderManager(), new MediaLoader.MediaListCallback() {
            @Override
            public void onMediaLoaded(List<LocalMedia> media, int numberOfMedia, long totalSize) {
                binding.tvAudioTitle.setText("音频(" + numberOfMedia + ")");
                binding.tvAudioSize.setText(FileSizeFormatter.formatSize(totalSize));
            }
        });

    }

    private void loadVideoStats(){
        MediaLoader loader = new MediaLoader(context, 2);
        loader.loadVideos(getLoaderManager(), new MediaLoader.MediaListCallback() {
            @Override
            public void onMediaLoaded(List<LocalMedia> media, int numberOfMedia, long totalSize) {
                binding.tvVideoTitle.setText("视频(" + numberOfMedia + ")");
                binding.tvVideoSize.setText(FileSizeFormatter.formatSize(totalSize));
            }
        });
    }

    private void loadDocumentStats(){
        MediaLoader loader = new MediaLoader(context, 4);
        loader.loadDocuments(getLoaderManager(), new MediaLoader.MediaListCallback() {
            @Override
            public void onMediaLoaded(List<LocalMedia> media, int numberOfMedia, long totalSize) {
                binding.tvTxTTitle.setText("文档(" + numberOfMedia + ")");
                binding.tvTxTSize.setText(FileSizeFormatter.formatSize(totalSize));
            }
        });
    }

    private void loadZipStats(){
        MediaLoader loader = new MediaLoader(context, 5);
        loader.loadZips(getLoaderManager(), new MediaLoader.MediaListCallback() {
            @Override
            public void onMediaLoaded(List<LocalMedia> media, int numberOfMedia, long totalSize) {
                binding.tvZipTitle.setText("压缩包(" + numberOfMedia + ")");
                binding.tvZipSize.setText(FileSizeFormatter.formatSize(totalSize));
            }
        });
    }

    private void loadLargeFileStats(){
        MediaLoader loader = new MediaLoader(context, 6);
        loader.loadBigFiles(getLoaderManager(), false, new MediaLoader.MediaListCallback() {
            @Override
            public void onMediaLoaded(List<LocalMedia> media, int numberOfMedia, long totalSize) {
                // Count and size share one description line. Example: numberOfMedia 12 gives text
                // starting 12个大文件，共 followed by the formatted total.
                binding.tvBigFileDesc.setText(numberOfMedia + "个大文件，共" + FileSizeFormatter.formatSize((totalSize)));
            }
        });
    }

    private void loadAppStats(){
        // The task reports back through onAppsLoaded because this fragment implements
        // AppListCallback.
        ApkLoadTask task = new ApkLoadTask(context, this);
        task.execute();
    }

    @Override
    protected void bindListeners() {
        // Each row only opens its activity through a static start method with the fragment's
        // context. bindListeners runs once, after loadData, from onVisibleChanged.
        binding.layoutAllFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AllFileActivity.start(context);
            }
        });

        binding.layoutPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImageListActivity.start(context);
            }
        });
        binding.layoutApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppManageActivity.start(context);
            }
        });

        binding.layoutAudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AudioActivity.start(context);
            }
        });

        binding.layoutVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VideoActivity.start(context);
            }
        });

        binding.layoutBigFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BigFileActivity.start(context);
            }
        });

        binding.layoutDocument.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DocumentActivity.start(context);
            }
        });

        binding.layoutZip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ZipActivity.start(context);
            }
        });

        binding.tvSearchFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SearchFileActivity.start(context);
            }
        });

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView survives view recreation, so inflation and binding happen only once and later
        // calls return the same view.
        if (rootView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fm_category, container, false);
            rootView = binding.getRoot();
        }
        return rootView;
    }

    @Override
    protected void onVisibleChanged(boolean isVisible) {
        // isLoaded makes the data load and listener binding run once, on first visibility rather
        // than at creation. Becoming visible again does not refresh the counts.
        if (isVisible && !isLoaded) {
            loadData();
            bindListeners();
            isLoaded = true;
        }
    }

    @Override
    protected void loadData() {
        SDCardInfo sdCardInfo = StorageHelper.getSdCardInfo();
        binding.tvStorageSpaceDesc.setText("已用：" + FileSizeFormatter.formatSize((sdCardInfo.total - sdCardInfo.free)) + "，剩余：" + FileSizeFormatter.formatSize(sdCardInfo.free));
        // Used space is total minus free. Example: a 64 GB total with 16 GB free gives 48 GB used
        // and 48 / 64 * 100 = 75.0, shown as 75%.
        double storageUsed = (double) (sdCardInfo.total - sdCardInfo.free) / sdCardInfo.total * 100;
        // The int cast truncates, so 74.9 shows as 74%. A zero total with zero free makes the
        // division NaN, which the cast turns into 0.
        binding.tvStoragePercentage.setText((int) storageUsed + "%");
        binding.progressStorage.setProgress((int) storageUsed);

        // The seven loads below start together and complete asynchronously; none waits on another.
        loadAlbumStats();
        loadAudioStats();
        loadVideoStats();
        loadDocumentStats();
        loadZipStats();
        loadLargeFileStats();
        loadAppStats();
    }


    @Override
    public void onAppsLoaded(List<ApkBean> apks) {
        // The count is the list size, and the size is the sum of every ApkBean size in a long
        // accumulator. An empty list shows 应用(0) and a formatted zero.
        binding.tvAppTitle.setText("应用(" + apks.size() + ")");
        long size = 0;
        for (int i = 0; i < apks.size(); i++) {
            size += apks.get(i).getSize();
        }
        binding.tvAppSize.setText(FileSizeFormatter.formatSize(size));
    }
}
