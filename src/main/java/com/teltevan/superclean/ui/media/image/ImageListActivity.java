/*
 * Lists the photo folders that MediaLoader finds and, once they are shown, groups near-duplicate
 * photos in the background. Control runs in a fixed order: loadFolders starts the loader,
 * onFoldersLoaded fills the list, then findSimilarPhotos hashes every photo on the io scheduler,
 * and its result replaces the static groups on the main thread. SimilarPhotoActivity reads that
 * shared list. A row tap passes a folder's images to ImageActionActivity. A RESULT_OK from either
 * child screen starts the whole sequence again, and any earlier hashing run is disposed first.
 */
package com.teltevan.superclean.ui.media.image;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lionmobi.km.R;
import com.teltevan.superclean.common.DividerDecoration;
import com.teltevan.superclean.common.MyLinearLayoutManager;
import com.teltevan.superclean.common.RequestCodes;
import com.teltevan.superclean.databinding.ImageListBinding;
import com.teltevan.superclean.media.MediaLoader;
import com.teltevan.superclean.model.LocalMedia;
import com.teltevan.superclean.model.LocalMediaFolder;
import com.teltevan.superclean.model.LocalMediaGroup;
import com.teltevan.superclean.ui.base.BaseActivity;
import com.teltevan.superclean.ui.media.image.adapter.AlbumAdapter;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * The photo folders with their counts and sizes. In the background the photos are compared by a
 * small difference hash, and the groups that look alike open in SimilarPhotoActivity.
 */
public class ImageListActivity extends BaseActivity implements MediaLoader.FolderListCallback {

    /**
     * The loader is started and destroyed under this id, so each reload makes a fresh query
     * instead of reusing the old cursor.
     */
    private static final int LOADER_ID = 1;

    /**
     * Two photos whose 64-bit hashes differ in at most this many bits count as similar.
     */
    private static final int MAX_DISTANCE = 5;

    /**
     * Similar groups of the last load. SimilarPhotoActivity checks and removes photos in them.
     */
    public static List<LocalMediaGroup> groups = new ArrayList<>();

    private ImageListBinding binding;

    private AlbumAdapter adapter;

    /**
     * This holds the running hashing job. A reload or onDestroy disposes it, so an older run
     * cannot overwrite groups or touch views later.
     */
    private Disposable disposable;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ImageListActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_image_list);
        initView();
        bindListeners();
    }

    @Override
    protected void initView() {
        binding.recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        binding.recyclerView.addItemDecoration(new DividerDecoration(this, 0, 1, ContextCompat.getColor(this, R.color.colorGray_dd)));
        loadFolders();
    }

    private void loadFolders() {
        binding.includeLoading.getRoot().setVisibility(View.VISIBLE);
        binding.includeNoData.getRoot().setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.GONE);
        // The similar-photo entry stays hidden until the new hashing run reports back, so the user
        // cannot open SimilarPhotoActivity on groups from before a deletion.
        binding.layoutSimilarPhoto.setVisibility(View.GONE);
        new MediaLoader(context, LOADER_ID).loadImageFolders(getSupportLoaderManager(), this);
    }

    @Override
    protected void bindListeners() {
        binding.layoutBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.layoutSimilarPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SimilarPhotoActivity.start(ImageListActivity.this);
            }
        });
    }

    @Override
    public void onFoldersLoaded(final List<LocalMediaFolder> folders, int count, long size) {
        // The rows are copied out, so the loader is dropped: a restarted screen would otherwise
        // get the old cursor again, and the next load makes a fresh query.
        getSupportLoaderManager().destroyLoader(LOADER_ID);
        binding.includeLoading.getRoot().setVisibility(View.GONE);
        if (folders.isEmpty()) {
            binding.includeNoData.tvNoData.setText("没有照片");
            binding.includeNoData.getRoot().setVisibility(View.VISIBLE);
            return;
        }
        binding.recyclerView.setVisibility(View.VISIBLE);
        adapter = new AlbumAdapter(context, R.layout.item_album, folders);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the same folders list the adapter was built from, so the
                // row and the folder match.
                LocalMediaFolder folder = folders.get(position);
                ImageActionActivity.start(ImageListActivity.this, folder.getName(), folder.getImages());
            }
        });
        binding.recyclerView.setAdapter(adapter);
        // Hashing starts only once the list is on screen, so the folders appear without waiting
        // for every photo to decode.
        findSimilarPhotos(folders);
    }

    /**
     * Hashes every photo on the io scheduler and shows the number of groups when done.
     */
    private void findSimilarPhotos(final List<LocalMediaFolder> folders) {
        // Disposing the previous run matters on a reload: its emitter then reports disposed, and
        // its loop stops at the next photo.
        if (disposable != null) {
            disposable.dispose();
        }
        disposable = Observable.create(new ObservableOnSubscribe<List<LocalMediaGroup>>() {
            @Override
            public void subscribe(ObservableEmitter<List<LocalMediaGroup>> emitter) {
                List<LocalMedia> images = new ArrayList<>();
                List<Long> hashes = new ArrayList<>();
                for (LocalMediaFolder folder : folders) {
                    for (LocalMedia image : folder.getImages()) {
                        // The check runs once per photo, so a dispose takes effect within one
                        // decode rather than after the whole library.
                        if (emitter.isDisposed()) {
                            return;
                        }
                        Long hash = hashOf(image.getPath());
                        // a file that does not decode takes no part
                        if (hash != null) {
                            // The images and hashes lists grow together, so index k in one always
                            // matches index k in the other, as groupSimilar requires.
                            images.add(image);
                            hashes.add(hash);
                        }
                    }
                }
                emitter.onNext(groupSimilar(images, hashes));
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<LocalMediaGroup>>() {
                    @Override
                    public void accept(List<LocalMediaGroup> result) {
                        // The adapter rows are untouched here. Only the shared groups list, the
                        // count text and the entry's visibility change, and the entry is hidden
                        // when there are no groups.
                        groups = result;
                        binding.tvSimilarCount.setText(result.size() + "组");
                        binding.layoutSimilarPhoto.setVisibility(result.isEmpty() ? View.GONE : View.VISIBLE);
                    }
                });
    }

    /**
     * Difference hash: the photo shrunk to 9x8 grey cells, one bit per cell that is brighter than
     * its right neighbour. Null when the file does not decode.
     */
    private static Long hashOf(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only outWidth and outHeight are filled. If the file cannot
        // be read they are not positive, so the loop below does not run.
        BitmapFactory.decodeFile(path, options);
        // decode large photos subsampled, keeping at least 64 pixels on each side
        options.inSampleSize = 1;
        // For a 4000x3000 photo the size doubles while both sides halved stay at least 64: 2, 4,
        // 8, 16, then 32, where 4000/64 = 62 stops it. The photo decodes at about 125x93, which is
        // enough for the 72x64 scale below.
        while (options.outWidth / (options.inSampleSize * 2) >= 64 && options.outHeight / (options.inSampleSize * 2) >= 64) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        // 72x64 pixels, then each cell is the sum of an 8x8 block
        Bitmap small = Bitmap.createScaledBitmap(bitmap, 72, 64, true);
        // The scaled bitmap and the original are recycled as soon as the pixels are copied out,
        // because this runs once per photo in a loop.
        int[] pixels = new int[72 * 64];
        small.getPixels(pixels, 0, 72, 0, 0, 72, 64);
        small.recycle();
        bitmap.recycle();
        int[] cells = new int[9 * 8];
        for (int i = 0; i < pixels.length; i++) {
            int color = pixels[i];
            // Pixel i lies at row i/72 and column i%72, and its cell is (row/8)*9 + column/8. For
            // example, i = 80 is row 1, column 8, which is cell 1. The luma uses weights of 299,
            // 587 and 114 per thousand. One cell sums at most 64 * 255 * 1000 = 16,320,000, so an
            // int does not overflow.
            cells[i / 72 / 8 * 9 + i % 72 / 8] += Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114;
        }
        long hash = 0;
        for (int row = 0; row < 8; row++) {
            for (int col = 0; col < 8; col++) {
                // Bits go in row by row, so the comparison of cell 0 with cell 1 ends up in the
                // top bit after 64 shifts. Each of the 8 rows gives 8 bits, because column 8 only
                // serves as the right neighbour.
                hash <<= 1;
                if (cells[row * 9 + col] > cells[row * 9 + col + 1]) {
                    hash |= 1;
                }
            }
        }
        return hash;
    }

    /**
     * Each photo joins the group of the first earlier photo it is close to; groups of one are
     * dropped.
     */
    private static List<LocalMediaGroup> groupSimilar(List<LocalMedia> images, List<Long> hashes) {
        List<LocalMediaGroup> result = new ArrayList<>();
        boolean[] grouped = new boolean[images.size()];
        for (int i = 0; i < images.size(); i++) {
            if (grouped[i]) {
                continue;
            }
            List<LocalMedia> similar = new ArrayList<>();
            similar.add(images.get(i));
            for (int j = i + 1; j < images.size(); j++) {
                // Each photo is compared only with the anchor i, not with the photos already
                // added. So A~B and B~C do not put C in A's group unless A~C. A hash that differs
                // from the anchor in 5 bits joins; one that differs in 6 does not.
                if (!grouped[j] && Long.bitCount(hashes.get(i) ^ hashes.get(j)) <= MAX_DISTANCE) {
                    // A photo that joins a group is skipped as a later anchor. Every photo
                    // therefore belongs to at most one group.
                    grouped[j] = true;
                    similar.add(images.get(j));
                }
            }
            if (similar.size() > 1) {
                LocalMediaGroup group = new LocalMediaGroup();
                group.setLocalMediaList(similar);
                group.setBestPosition(bestPosition(similar));
                result.add(group);
            }
        }
        return result;
    }

    /**
     * The photo to keep: the most pixels, then the largest file.
     */
    private static int bestPosition(List<LocalMedia> images) {
        int best = 0;
        for (int i = 1; i < images.size(); i++) {
            LocalMedia image = images.get(i);
            LocalMedia kept = images.get(best);
            // The widths are widened to long before multiplying, so a very large width times
            // height cannot overflow an int.
            long pixels = (long) image.getWidth() * image.getHeight();
            long keptPixels = (long) kept.getWidth() * kept.getHeight();
            // Suppose 4000x3000 and 3000x4000 both give 12,000,000 pixels; then the larger file
            // wins. If both pixels and size are equal, the earlier photo stays best.
            if (pixels > keptPixels || pixels == keptPixels && image.getSize() > kept.getSize()) {
                best = i;
            }
        }
        return best;
    }

    /**
     * Photos were deleted on the similar-photo screen or in a folder: list them again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only these two request codes with RESULT_OK trigger a reload; the reload also reruns the
        // similar-photo search.
        if ((requestCode == RequestCodes.SIMILAR_PHOTO || requestCode == RequestCodes.IMAGE_ACTION)
                && resultCode == RESULT_OK) {
            loadFolders();
        }
    }

    @Override
    protected void onDestroy() {
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }
}
