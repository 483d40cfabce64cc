/*
 * Shows the home screen with storage and memory usage gauges from StorageHelper, and entry points
 * to the cleaning activities. The first time the fragment becomes visible, loadData fills the
 * gauges and bindListeners wires the taps; after that, a visibility change reloads only when
 * needsRefresh is set. Tapping the memory layout hides the content, starts cleanProgressView and
 * runs a JunkScanTask with this fragment as its listener. updateProgress then sets the percent
 * title, and showCleanDone brings the content back and rereads memory. The prefs flag isFirstShow,
 * cleared by that tap, decides together with the memory load whether the animated finger hint
 * appears.
 */
package com.teltevan.superclean.ui.launcher.home;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.CycleInterpolator;
import android.view.animation.OvershootInterpolator;

import com.lionmobi.km.R;
import com.teltevan.superclean.common.PrefsHelper;
import com.teltevan.superclean.databinding.FmIndexBinding;
import com.teltevan.superclean.media.FileSizeFormatter;
import com.teltevan.superclean.media.StorageHelper;
import com.teltevan.superclean.media.listener.CleanProgressListener;
import com.teltevan.superclean.model.SDCardInfo;
import com.teltevan.superclean.ui.base.BaseFragment;
import com.teltevan.superclean.ui.launcher.task.JunkScanTask;
import com.teltevan.superclean.ui.media.image.ImageListActivity;
import com.teltevan.superclean.ui.quick.QuickCleanActivity;
import com.teltevan.superclean.ui.shortvideo.ShortVideoActivity;
import com.teltevan.superclean.ui.tencent.QQScanActivity;
import com.teltevan.superclean.ui.tencent.WXScanActivity;

import java.util.concurrent.TimeUnit;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment implements CleanProgressListener {
    private FmIndexBinding binding;
    private PrefsHelper prefs;

    /**
     * When true and the fragment is already loaded, the next visibility change reruns loadData
     * once and clears the flag.
     */
    private boolean needsRefresh = false;

    @Override
    protected void bindListeners() {
        binding.layoutMemory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing isFirstShow means later loadData calls show the finger hint only when
                // memory use is at least 70%; the content stays hidden until showCleanDone brings
                // it back.
                binding.ivFinger.setVisibility(View.GONE);
                prefs.putBoolean("isFirstShow", false);
                binding.layoutContent.setVisibility(View.GONE);

                binding.cleanProgressView.setVisibility(View.VISIBLE);
                binding.cleanProgressView.startAnimation();
                // 开始扫描
                JunkScanTask junkScanTask = new JunkScanTask(context, HomeFragment.this);
                // The task was handed this fragment, a CleanProgressListener, so it can report
                // progress and completion through updateProgress and showCleanDone.
                junkScanTask.execute();
            }
        });
        // The remaining listeners each only open one activity with the fragment's context.
        binding.tvQuickClean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QuickCleanActivity.start(context);
            }
        });
        binding.layoutClearWX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WXScanActivity.start(context);
            }
        });
        binding.layoutClearQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QQScanActivity.start(context);
            }
        });
        binding.layoutClearShortVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShortVideoActivity.start(context);
            }
        });
        binding.layoutAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageListActivity.start(context);
            }
        });
    }

    @Override
    protected void onVisibleChanged(boolean isVisible) {
        // Data is loaded on the first visible change, and bindListeners runs after loadData, so
        // taps are wired only once the gauges are filled. Once isLoaded is true, a change in
        // either direction reloads only if needsRefresh is set.
        if (isVisible && !isLoaded) {
            loadData();
            bindListeners();
            isLoaded = true;
        } else if (needsRefresh) {
            needsRefresh = false;
            loadData();
        }
    }

    @Override
    protected void loadData() {
        // Reads prefs, which is set in onCreateView, so this must run after the view has been
        // created.
        SDCardInfo externalSDCardInfo = StorageHelper.getExternalStorage();
        SDCardInfo internalSDCardInfo = StorageHelper.getInternalStorage();
        long totalSize;
        long availableSize;
        // With an external card present, its figures are added to internal storage; when it is
        // null, only internal storage counts.
        if (externalSDCardInfo != null) {
            availableSize = externalSDCardInfo.free + internalSDCardInfo.free;
            totalSize = externalSDCardInfo.total + internalSDCardInfo.total;
        } else {
            availableSize = internalSDCardInfo.free;
            totalSize = internalSDCardInfo.total;
        }
        // Used percent: 64 GB total with 16 GB free gives (64-16)/64*100 = 75. The int casts below
        // truncate, so 75.9 shows as 75%.
        double spaceProgress = (totalSize - availableSize) / (double) totalSize * 100;
        binding.tvStorageSpace.setText((int) spaceProgress + "%");
        binding.storageSpaceProgress.setProgress((int) spaceProgress);
        binding.tvStorageSpaceDesc.setText(FileSizeFormatter.formatStorage(totalSize - availableSize) + "/" + FileSizeFormatter.formatStorage(totalSize));

        // 显示总内存和可用内存信息
        long avail = StorageHelper.getAvailableMemory(context);
        long total = StorageHelper.getTotalMemory(context);
        // A total of 0 is treated as a failed read: this shows 0% with a failure text and skips
        // both the division and the finger hint.
        if (total == 0) {
            binding.tvMemory.setText("0%");
            binding.tvMemoryDesc.setText("获取失败");
        } else {
            double memoryProgress = (total - avail) / (double) total * 100;
            binding.memoryProgress.setProgress((int) memoryProgress);
            binding.tvMemory.setText((int) memoryProgress + "%");
            binding.tvMemoryDesc.setText(FileSizeFormatter.formatMemory(total - avail) + "/" + FileSizeFormatter.formatMemory(total));
            //第一次进来或者超过70% 显示手指头提示
            if (prefs.getBoolean("isFirstShow", true) || memoryProgress >= 70) {
                PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 0.5f, 1.0f);
                PropertyValuesHolder translationY = PropertyValuesHolder.ofFloat("translationY", -35.0f, 0);
                ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(binding.ivFinger, alpha, translationY);
                // CycleInterpolator(0.5f) traces half a sine wave, 0 up to 1 and back to 0. So in
                // each 1000 ms repeat the finger moves from -35 down to 0 and back, while alpha
                // goes 0.5 to 1 to 0.5.
                objectAnimator.setInterpolator(new CycleInterpolator(0.5f));
                objectAnimator.setDuration(1000);
                objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
                objectAnimator.start();
                binding.ivFinger.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void updateProgress(int progress, int max) {
        // The float cast avoids integer division: progress 3 of max 8 gives 0.375*100 = 37.5,
        // shown as 37%, where int math would give 0.
        int percent = (int) ((float) (progress) / max * 100);
        binding.cleanProgressView.setTitle(percent + "%");
    }

    @Override
    public void showCleanDone() {
        binding.cleanProgressView.setSubTitle("清理完成");
        // The 2000 ms timer fires on the main thread, so the done text stays up for two seconds
        // and the view changes below run on the UI thread.
        Observable.timer(2000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long t) {
                binding.cleanProgressView.stopAnimation();
                binding.cleanProgressView.setVisibility(View.GONE);
                //生成动画
                PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 0, 1.0f);
                PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 0, 1.0f);
                PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 0, 1.0f);
                // The content pops in from scale 0 and alpha 0 to full size, with the overshoot
                // interpolator briefly passing 1.0 before it settles.
                ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(binding.layoutContent, scaleX, scaleY, alpha);
                objectAnimator.setInterpolator(new OvershootInterpolator());
                objectAnimator.setDuration(1000);
                objectAnimator.start();
                binding.layoutContent.setVisibility(View.VISIBLE);

                // 再次展示内存
                // 显示总内存和可用内存信息
                long avail = StorageHelper.getAvailableMemory(context);
                // Memory is reread after the scan with the same zero-total fallback as loadData,
                // but no finger hint is shown here.
                long total = StorageHelper.getTotalMemory(context);
                if (total == 0) {
                    binding.tvMemory.setText("0%");
                    binding.tvMemoryDesc.setText("获取失败");
                } else {
                    double memoryProgress = (total - avail) / (double) total * 100;
                    binding.memoryProgress.setProgress((int) memoryProgress);
                    binding.tvMemory.setText((int) memoryProgress + "%");
                    binding.tvMemoryDesc.setText(FileSizeFormatter.formatMemory(total - avail) + "/" + FileSizeFormatter.formatMemory(total));
                }
            }
        });
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView is kept across calls, so the layout is inflated and binding and prefs are set
        // only once; later calls return the same view.
        if (rootView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fm_index, container, false);
            rootView = binding.getRoot();
            prefs = PrefsHelper.getInstance(context);
        }
        return rootView;
    }
}
