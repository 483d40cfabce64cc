/*
 * Gives typed access to the views of the index screen. These are a content area with a circular
 * storage progress and its texts, a memory section with another circular progress, a finger image,
 * a quick-clean text, a custom progress view and four shortcut rows. Construction takes a root
 * tagged as this layout, lets mapBindings fill 19 slots from the tagged root and the static id
 * table, and casts each slot to a field. With no includes and no observed fields, one dirty bit
 * tracks only whether an invalidation is waiting for a pass, and the pass merely clears it.
 */
package com.teltevan.superclean.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ethanco.circleprogresslibrary.CircleProgress;
import com.lionmobi.km.R;
import com.teltevan.superclean.view.clearview.MyProgressView;

public class FmIndexBinding extends ViewDataBinding {
    /**
     * Its slot comes from the id StorageSpaceProgress, which differs in case from the field name;
     * the table at the bottom ties the two together.
     */
    @NonNull
    public final CircleProgress storageSpaceProgress;
    @NonNull
    public final MyProgressView cleanProgressView;
    @NonNull
    public final ImageView ivFinger;
    @NonNull
    public final LinearLayout layoutAlbum;
    @NonNull
    public final LinearLayout layoutClearQQ;
    @NonNull
    public final LinearLayout layoutClearShortVideo;
    @NonNull
    public final LinearLayout layoutClearWX;
    @NonNull
    public final LinearLayout layoutContent;
    @NonNull
    public final RelativeLayout layoutMemory;
    @NonNull
    private final LinearLayout rootLayout;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 means a rebind is pending, and executeBindings clears it.
     */
    private long mDirtyFlags;
    @NonNull
    public final CircleProgress memoryProgress;
    /**
     * Plain View references mapped from refer_view and refer_view1, at slots 3 and 8.
     */
    @NonNull
    public final View referView;
    @NonNull
    public final View referView1;
    @NonNull
    public final TextView tvMemory;
    @NonNull
    public final TextView tvMemoryDesc;
    @NonNull
    public final TextView tvMemoryTitle;
    @NonNull
    public final TextView tvQuickClean;
    @NonNull
    public final TextView tvStorageSpace;
    @NonNull
    public final TextView tvStorageSpaceDesc;

    public FmIndexBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No observed fields, so onFieldChange has nothing to handle.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // 19 slots: the tagged root at 0 and ids at 1 to 18.
        Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.storageSpaceProgress = (CircleProgress) bindings[2];
        // Cast to the custom progress view type; a different view under that id would throw
        // ClassCastException here.
        this.cleanProgressView = (MyProgressView) bindings[14];
        this.ivFinger = (ImageView) bindings[12];
        this.layoutAlbum = (LinearLayout) bindings[18];
        this.layoutClearQQ = (LinearLayout) bindings[16];
        this.layoutClearShortVideo = (LinearLayout) bindings[17];
        this.layoutClearWX = (LinearLayout) bindings[15];
        this.layoutContent = (LinearLayout) bindings[1];
        this.layoutMemory = (RelativeLayout) bindings[6];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's mapping tag now that the root is held in a field.
        this.rootLayout.setTag(null);
        this.memoryProgress = (CircleProgress) bindings[7];
        this.referView = (View) bindings[3];
        this.referView1 = (View) bindings[8];
        this.tvMemory = (TextView) bindings[9];
        this.tvMemoryDesc = (TextView) bindings[10];
        this.tvMemoryTitle = (TextView) bindings[11];
        this.tvQuickClean = (TextView) bindings[13];
        this.tvStorageSpace = (TextView) bindings[4];
        this.tvStorageSpaceDesc = (TextView) bindings[5];
        setRootTag(root);
        // Sets the flags to 1 and asks for the first pass.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Non-zero only between an invalidation and the pass that follows it.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are stored, and any id is answered true.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long j = this.mDirtyFlags;
            // Only resets the flags; progress values and texts are set through the public fields.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only one used, so assigning it replaces the -1 set at construction.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @NonNull
    public static FmIndexBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Other tags, including null, lead to the exception.
        if ("layout/fm_index_0".equals(view.getTag())) {
            return new FmIndexBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so changes never dirty this binding.
        return false;
    }

    static {
        // This layout has no included layouts.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // For example, R.id.memoryProgress is slot 7, and the constructor reads bindings[7] as
        // memoryProgress.
        sViewsWithIds.put(R.id.layoutContent, 1);
        sViewsWithIds.put(R.id.StorageSpaceProgress, 2);
        sViewsWithIds.put(R.id.refer_view, 3);
        sViewsWithIds.put(R.id.tvStorageSpace, 4);
        sViewsWithIds.put(R.id.tvStorageSpaceDesc, 5);
        sViewsWithIds.put(R.id.layoutMemory, 6);
        sViewsWithIds.put(R.id.memoryProgress, 7);
        sViewsWithIds.put(R.id.refer_view1, 8);
        sViewsWithIds.put(R.id.tvMemory, 9);
        sViewsWithIds.put(R.id.tvMemoryDesc, 10);
        sViewsWithIds.put(R.id.tvMemoryTitle, 11);
        sViewsWithIds.put(R.id.ivFinger, 12);
        sViewsWithIds.put(R.id.tvQuickClean, 13);
        sViewsWithIds.put(R.id.cleanProgressView, 14);
        sViewsWithIds.put(R.id.layoutClearWX, 15);
        sViewsWithIds.put(R.id.layoutClearQQ, 16);
        sViewsWithIds.put(R.id.layoutClearShortVideo, 17);
        sViewsWithIds.put(R.id.layoutAlbum, 18);
    }
}
