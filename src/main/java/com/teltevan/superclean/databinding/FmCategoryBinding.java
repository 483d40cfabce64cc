/*
 * Keeps typed references to the views of the category screen: a header with a search entry,
 * per-type rows with title and size texts, a storage progress bar with its texts, and all-file and
 * big-file rows. It is built from a root view tagged as this layout. The constructor lets
 * mapBindings fill 27 slots, taking slot 0 from the tagged root and 1 to 26 from the static
 * view-id table, and casts each slot into a field. There are no included layouts and no observed
 * fields, so the single dirty bit only tracks whether a full invalidation is still waiting, and a
 * binding pass just clears it.
 */
package com.teltevan.superclean.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lionmobi.km.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class FmCategoryBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout layoutAllFile;
    @NonNull
    public final LinearLayout layoutApp;
    @NonNull
    public final LinearLayout layoutAudio;
    @NonNull
    public final LinearLayout layoutBigFile;
    @NonNull
    public final LinearLayout layoutDocument;
    @NonNull
    public final LinearLayout layoutHeader;
    @NonNull
    public final LinearLayout layoutPhoto;
    @NonNull
    public final LinearLayout layoutVideo;
    @NonNull
    public final LinearLayout layoutZip;
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Bit 1 is the only meaningful bit and is set by invalidateAll; 0 means no pass is pending.
     */
    private long mDirtyFlags;
    @NonNull
    public final MaterialProgressBar progressStorage;
    @NonNull
    public final TextView tvAppSize;
    @NonNull
    public final TextView tvAppTitle;
    @NonNull
    public final TextView tvAudioSize;
    @NonNull
    public final TextView tvAudioTitle;
    @NonNull
    public final TextView tvBigFileDesc;
    @NonNull
    public final TextView tvImageSize;
    @NonNull
    public final TextView tvImageTitle;
    @NonNull
    public final TextView tvSearchFile;
    @NonNull
    public final TextView tvStoragePercentage;
    @NonNull
    public final TextView tvStorageSpaceDesc;
    @NonNull
    public final TextView tvTxTSize;
    @NonNull
    public final TextView tvTxTTitle;
    @NonNull
    public final TextView tvVideoSize;
    @NonNull
    public final TextView tvVideoTitle;
    @NonNull
    public final TextView tvZipSize;
    @NonNull
    public final TextView tvZipTitle;

    public FmCategoryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed local fields, which is why onFieldChange has nothing to route.
        super(bindingComponent, root, 0);
        // All bits are set until invalidateAll below replaces them with 1.
        this.mDirtyFlags = -1;
        // 27 is the slot count: the root at 0 plus ids at 1 to 26. sIncludes is null, so no
        // include is looked for.
        Object[] bindings = mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds);
        // Slots follow the table at the bottom, not field order: the all-file row is slot 21 even
        // though it is the first field.
        this.layoutAllFile = (LinearLayout) bindings[21];
        this.layoutApp = (LinearLayout) bindings[18];
        this.layoutAudio = (LinearLayout) bindings[6];
        this.layoutBigFile = (LinearLayout) bindings[25];
        this.layoutDocument = (LinearLayout) bindings[12];
        this.layoutHeader = (LinearLayout) bindings[1];
        this.layoutPhoto = (LinearLayout) bindings[3];
        this.layoutVideo = (LinearLayout) bindings[9];
        this.layoutZip = (LinearLayout) bindings[15];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the plain tag that identified the root during mapping; the binding is attached
        // separately by setRootTag.
        this.rootLayout.setTag(null);
        // Typed as a progress bar from a library; if the layout puts another view type under this
        // id, the cast throws at construction.
        this.progressStorage = (MaterialProgressBar) bindings[22];
        this.tvAppSize = (TextView) bindings[20];
        this.tvAppTitle = (TextView) bindings[19];
        this.tvAudioSize = (TextView) bindings[8];
        this.tvAudioTitle = (TextView) bindings[7];
        this.tvBigFileDesc = (TextView) bindings[26];
        this.tvImageSize = (TextView) bindings[5];
        this.tvImageTitle = (TextView) bindings[4];
        this.tvSearchFile = (TextView) bindings[2];
        this.tvStoragePercentage = (TextView) bindings[23];
        this.tvStorageSpaceDesc = (TextView) bindings[24];
        this.tvTxTSize = (TextView) bindings[14];
        this.tvTxTTitle = (TextView) bindings[13];
        this.tvVideoSize = (TextView) bindings[11];
        this.tvVideoTitle = (TextView) bindings[10];
        this.tvZipSize = (TextView) bindings[17];
        this.tvZipTitle = (TextView) bindings[16];
        setRootTag(root);
        // Sets bit 1 and schedules a pass, which only clears it again.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true from construction until the first pass, and again after each
            // invalidateAll until the next pass.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Holds no variables; every id is answered true and the value is discarded.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long j = this.mDirtyFlags;
            // Nothing is bound to views, so resetting the flags to 0 is the whole pass.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, since 1 is the only bit this binding uses.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @NonNull
    public static FmCategoryBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any other tag, including none, ends in the exception below, which carries the tag that
        // was found.
        if ("layout/fm_category_0".equals(view.getTag())) {
            return new FmCategoryBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change can ever dirty this binding.
        return false;
    }

    static {
        // Null because this layout includes no other binding layouts.
        sIncludes = null;
        // Assigns slots 1 to 26 by view id. Each row's container comes before its title and size:
        // for example, the photo row is 3, its title 4 and its size 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutHeader, 1);
        sViewsWithIds.put(R.id.tvSearchFile, 2);
        sViewsWithIds.put(R.id.layoutPhoto, 3);
        sViewsWithIds.put(R.id.tvImageTitle, 4);
        sViewsWithIds.put(R.id.tvImageSize, 5);
        sViewsWithIds.put(R.id.layoutAudio, 6);
        sViewsWithIds.put(R.id.tvAudioTitle, 7);
        sViewsWithIds.put(R.id.tvAudioSize, 8);
        sViewsWithIds.put(R.id.layoutVideo, 9);
        sViewsWithIds.put(R.id.tvVideoTitle, 10);
        sViewsWithIds.put(R.id.tvVideoSize, 11);
        sViewsWithIds.put(R.id.layoutDocument, 12);
        sViewsWithIds.put(R.id.tvTxTTitle, 13);
        sViewsWithIds.put(R.id.tvTxTSize, 14);
        sViewsWithIds.put(R.id.layoutZip, 15);
        sViewsWithIds.put(R.id.tvZipTitle, 16);
        sViewsWithIds.put(R.id.tvZipSize, 17);
        sViewsWithIds.put(R.id.layoutApp, 18);
        sViewsWithIds.put(R.id.tvAppTitle, 19);
        sViewsWithIds.put(R.id.tvAppSize, 20);
        sViewsWithIds.put(R.id.layoutAllFile, 21);
        sViewsWithIds.put(R.id.progressStorage, 22);
        sViewsWithIds.put(R.id.tvStoragePercentage, 23);
        sViewsWithIds.put(R.id.tvStorageSpaceDesc, 24);
        sViewsWithIds.put(R.id.layoutBigFile, 25);
        sViewsWithIds.put(R.id.tvBigFileDesc, 26);
    }
}
