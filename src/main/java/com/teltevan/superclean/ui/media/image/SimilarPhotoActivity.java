/*
 * Lets the user delete redundant photos from groups of similar images held in the static
 * ImageListActivity.groups list. On creation every photo except each group's best one is checked
 * and its size is summed into selectedSize. SimilarGridViewAdapter hands this activity to every
 * SimilarImageAdapter it builds, so each checkbox toggle comes back through onSelectionChanged and
 * keeps the total and the clean button label current. The clean button deletes checked files on an
 * io thread through an RxJava Observable, removes those photos from their groups, rescans their
 * paths on the main thread and finishes. finish returns RESULT_OK once a clean has been
 * subscribed; otherwise it unchecks every photo so the shared groups keep no leftover selection.
 */
package com.teltevan.superclean.ui.media.image;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;

import com.lionmobi.km.R;
import com.teltevan.superclean.common.AnimationLoader;
import com.teltevan.superclean.common.MyLinearLayoutManager;
import com.teltevan.superclean.common.RequestCodes;
import com.teltevan.superclean.common.ToastUtils;
import com.teltevan.superclean.databinding.ActivitySimilarPhotoBinding;
import com.teltevan.superclean.media.FileSizeFormatter;
import com.teltevan.superclean.media.FileUtils;
import com.teltevan.superclean.media.listener.SelectionListener;
import com.teltevan.superclean.model.LocalMedia;
import com.teltevan.superclean.model.LocalMediaGroup;
import com.teltevan.superclean.ui.base.BaseActivity;
import com.teltevan.superclean.ui.media.image.adapter.SimilarGridViewAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SimilarPhotoActivity extends BaseActivity implements SelectionListener {

    private ActivitySimilarPhotoBinding binding;

    private SimilarGridViewAdapter adapter;

    /**
     * Bytes currently checked across all groups. selectAllRedundant and resetSelection set it
     * outright, and onSelectionChanged adjusts it per toggle; the clean button is enabled only
     * while it is above zero.
     */
    private long selectedSize = 0;

    /**
     * Bytes actually deleted during a clean. It is added to from the io thread, then read and set
     * back to 0 in onComplete.
     */
    private long savedSize = 0;

    /**
     * Pop-in animation played on the select-all box each time it becomes selected.
     */
    private Animation animation;

    /**
     * Blocks a second clean while one is running. onError, onComplete and a cancel clear it.
     */
    private boolean cleaning = false;

    /**
     * Set in onSubscribe when a clean begins and never cleared, so finish reports RESULT_OK even
     * when that clean is cancelled.
     */
    private boolean cleanStarted = false;

    /**
     * Opens this screen for a result under RequestCodes.SIMILAR_PHOTO, so the caller sees
     * RESULT_OK in onActivityResult only after a clean has started.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, SimilarPhotoActivity.class);
        activity.startActivityForResult(intent, RequestCodes.SIMILAR_PHOTO);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_similar_photo);
        animation = AnimationLoader.loadAnimation(context, R.anim.modal_in);
        // initView runs before bindListeners, so the adapter exists before any handler can call
        // notifyDataSetChanged on it.
        initView();
        bindListeners();
    }

    @Override
    protected void initView() {
        // The select-all box starts selected to match the preselection that selectAllRedundant
        // makes just below.
        binding.checkBox.setSelected(true);
        MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(this);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        // Checks are set before the adapter is built, so the first bind already shows the
        // preselected photos.
        selectAllRedundant();
        // The adapter reads the same groups list that the clean step changes, so a later
        // notifyDataSetChanged shows the removed photos as gone.
        adapter = new SimilarGridViewAdapter(context, R.layout.item_similar_gridview, ImageListActivity.groups, this);
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * Unchecks every photo in every group, zeroes the total and disables the clean button; the
     * caller refreshes the list afterwards.
     */
    private void resetSelection() {
        for (int j = 0; j < ImageListActivity.groups.size(); j++) {
            LocalMediaGroup group = ImageListActivity.groups.get(j);
            for (int k = 0; k < group.getLocalMediaList().size(); k++) {
                group.getLocalMediaList().get(k).setChecked(false);
            }
        }
        selectedSize = 0;
        binding.tvActionClear.setEnabled(false);
        binding.tvActionClear.setText("未选择清理项");
    }

    /**
     * Recomputes the total from scratch. A group of 2, 3 and 4 MB photos with bestPosition 1
     * checks the 2 and 4 MB ones and adds 6 MB. With no groups the total stays 0 and the button is
     * disabled.
     */
    private void selectAllRedundant() {
        selectedSize = 0;
        // check every photo except the best one of each group
        for (int j = 0; j < ImageListActivity.groups.size(); j++) {
            LocalMediaGroup group = ImageListActivity.groups.get(j);
            for (int k = 0; k < group.getLocalMediaList().size(); k++) {
                if (group.getBestPosition() != k) {
                    group.getLocalMediaList().get(k).setChecked(true);
                    selectedSize += group.getLocalMediaList().get(k).getSize();
                } else {
                    group.getLocalMediaList().get(k).setChecked(false);
                }
            }
        }
        // Same label rule as onSelectionChanged: enabled and showing the formatted size when
        // positive, disabled with the no-selection label otherwise.
        if (selectedSize > 0) {
            binding.tvActionClear.setEnabled(true);
            binding.tvActionClear.setText("清理 " + FileSizeFormatter.formatSize(selectedSize));
        } else {
            binding.tvActionClear.setEnabled(false);
            binding.tvActionClear.setText("未选择清理项");
        }
    }

    @Override
    protected void bindListeners() {
        binding.layoutCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selecting the box reruns the preselection from scratch, which discards any
                // manual toggles; deselecting it clears every check.
                binding.checkBox.setSelected(!binding.checkBox.isSelected());
                if (binding.checkBox.isSelected()) {
                    binding.checkBox.startAnimation(animation);
                    selectAllRedundant();
                } else {
                    resetSelection();
                }
                // Rebinding every group row builds a new SimilarImageAdapter per row, so the grids
                // show the new check states.
                adapter.notifyDataSetChanged();
            }
        });
        binding.tvActionClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!cleaning) {
                    cleaning = true;
                    // Deletion runs on an io thread, and the results and UI updates are observed
                    // on the main thread.
                    Observable.create(new ObservableOnSubscribe<List<LocalMedia>>() {
                        @Override
                        public void subscribe(ObservableEmitter<List<LocalMedia>> emitter) {
                            try {
                                List<LocalMedia> images = new ArrayList<>();
                                // A cancelled clean stops before the next photo.
                                for (int j = 0; j < ImageListActivity.groups.size() && !emitter.isDisposed(); j++) {
                                    LocalMediaGroup group = ImageListActivity.groups.get(j);
                                    // walk backwards so removing items keeps the indices valid
                                    for (int k = group.getLocalMediaList().size() - 1; k >= 0 && !emitter.isDisposed(); k--) {
                                        if (group.getLocalMediaList().get(k).isChecked()) {
                                            // Only files that still exist add to savedSize. A
                                            // checked photo whose file is already gone is still
                                            // removed from its group and reported; one whose file
                                            // cannot be deleted stays.
                                            File file = new File(group.getLocalMediaList().get(k).getPath());
                                            if (file != null && file.exists()) {
                                                if (!file.delete()) {
                                                    continue;
                                                }
                                                savedSize += group.getLocalMediaList().get(k).getSize();
                                            }
                                            // The photo is recorded before it is removed so that
                                            // onNext can rescan its path.
                                            images.add(group.getLocalMediaList().get(k));
                                            group.getLocalMediaList().remove(k);
                                        }
                                    }
                                }
                                // A single list of all removed photos is emitted once the loop
                                // ends, so media rescans happen in one batch.
                                emitter.onNext(images);
                            } catch (Exception e) {
                                emitter.onError(e);
                            }
                            emitter.onComplete();
                        }
                    }).subscribeOn(Schedulers.io())
                            .unsubscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<List<LocalMedia>>() {

                                @Override
                                public void onSubscribe(final Disposable disposable) {
                                    // Set before the dialog appears, so finish returns RESULT_OK
                                    // from this point on.
                                    cleanStarted = true;
                                    // Cancelling the progress dialog disposes the subscription, so
                                    // the clean stops and later results are no longer delivered to
                                    // this observer; the list shows what was removed so far.
                                    showProgressDialog("正在清理...", new DialogInterface.OnCancelListener() {
                                        @Override
                                        public void onCancel(DialogInterface dialog) {
                                            if (!disposable.isDisposed()) {
                                                disposable.dispose();
                                            }
                                            // Clearing the flag here lets the user start another
                                            // clean after cancelling, because a disposed
                                            // subscription delivers no onComplete or onError to
                                            // reset it.
                                            cleaning = false;
                                            adapter.notifyDataSetChanged();
                                        }
                                    });
                                }

                                @Override
                                public void onNext(List<LocalMedia> images) {
                                    // Each removed photo's path goes to
                                    // FileUtils.notifyMediaScanner, including photos whose file
                                    // was already missing.
                                    for (int i = 0; i < images.size(); i++) {
                                        FileUtils.notifyMediaScanner(context, images.get(i).getPath());
                                    }
                                }

                                @Override
                                public void onError(Throwable throwable) {
                                    cleaning = false;
                                    // The groups keep whatever removals happened before the
                                    // failure, and the screen stays open.
                                    ToastUtils.show(context, throwable.getMessage());
                                    dismissProgressDialog();
                                }

                                @Override
                                public void onComplete() {
                                    cleaning = false;
                                    dismissProgressDialog();
                                    adapter.notifyDataSetChanged();
                                    // savedSize counts only files that existed and were deleted,
                                    // so it can be less than the selected total: with 6 MB checked
                                    // and one 2 MB file already missing, the toast reports 4 MB.
                                    ToastUtils.show(context, "清理完成，为您节省" + FileSizeFormatter.format(savedSize));
                                    savedSize = 0;
                                    // cleanStarted is already true here, so finish sets RESULT_OK.
                                    finish();

                                }
                            });
                }
            }
        });
        // The back button goes through the overridden finish, which clears the checks when no
        // clean has started.
        binding.layoutBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @Override
    public void onSelectionChanged(boolean add, long size) {
        if (add) {
            selectedSize += size;
        } else {
            selectedSize -= size;
        }
        if (selectedSize > 0) {
            binding.tvActionClear.setEnabled(true);
            binding.tvActionClear.setText("清理 " + FileSizeFormatter.formatSize(selectedSize));
        } else {
            binding.tvActionClear.setEnabled(false);
            binding.tvActionClear.setText("未选择清理项");
        }
    }


    @Override
    public void finish() {
        if (cleanStarted) {
            setResult(RESULT_OK);
        } else {
            for (int i = 0; i < ImageListActivity.groups.size(); i++) {
                LocalMediaGroup group = ImageListActivity.groups.get(i);
                for (int j = 0; j < group.getLocalMediaList().size(); j++) {
                    group.getLocalMediaList().get(j).setChecked(false);
                }
            }
        }
        super.finish();
    }
}
