/*
 * Binds the activity_image_list layout: a header with a back button, a similar-photo row with a
 * count, a RecyclerView, and two included panels for loading and no data. mapBindings fills nine
 * slots. Slot 0 is the LinearLayout root and slot 1 is the RelativeLayout that holds the includes
 * (slots 2 and 3). The id-mapped views take slots 4 to 8. Changes from the includes come in
 * through onFieldChange and set bits in mDirtyFlags. executeBindings clears those bits and then
 * rebinds each include. No variables exist, so setVariable stores nothing.
 */
package com.teltevan.superclean.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lionmobi.km.R;

public class ImageListBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    public final IncludeLoadingBinding includeLoading;
    @Nullable
    public final IncludeNoDataBinding includeNoData;
    @NonNull
    public final LinearLayout layoutBack;
    @NonNull
    public final LinearLayout layoutHeader;
    @NonNull
    public final LinearLayout layoutSimilarPhoto;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView tvSimilarCount;
    // Bit 0: no-data include changed, bit 1: loading include changed, bit 2: full rebind
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final RelativeLayout rootRelativeLayout;

    static {
        // Nine slots: roots at 0 and 1, includes at 2 and 3, and five id-mapped views at 4 to 8;
        // this must equal the count passed to mapBindings.
        IncludedLayouts includedLayouts = new IncludedLayouts(9);
        sIncludes = includedLayouts;
        // The arrays line up by position, placing include_loading in slot 2 and include_no_data in
        // slot 3, both inside the view at slot 1.
        includedLayouts.setIncludes(1, new String[]{"include_loading", "include_no_data"}, new int[]{2, 3}, new int[]{R.layout.include_loading, R.layout.include_no_data});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // View ids mapped to slot numbers; the constructor casts the same slots to the public
        // fields.
        sparseIntArray.put(R.id.layoutHeader, 4);
        sViewsWithIds.put(R.id.layoutBack, 5);
        sViewsWithIds.put(R.id.layoutSimilarPhoto, 6);
        sViewsWithIds.put(R.id.tvSimilarCount, 7);
        sViewsWithIds.put(R.id.recyclerView, 8);
    }

    public ImageListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observed local fields, one for each include, which are the two cases in
        // onFieldChange.
        super(bindingComponent, root, 2);
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.includeLoading = (IncludeLoadingBinding) bindings[2];
        // Registers the include under this binding, so the include's rebind requests are passed up
        // to it.
        setContainedBinding(this.includeLoading);
        this.includeNoData = (IncludeNoDataBinding) bindings[3];
        setContainedBinding(this.includeNoData);
        this.layoutBack = (LinearLayout) bindings[5];
        this.layoutHeader = (LinearLayout) bindings[4];
        this.layoutSimilarPhoto = (LinearLayout) bindings[6];
        this.rootLayout = (LinearLayout) bindings[0];
        // The layout marker tags on the two mapped roots are cleared; setRootTag then stores this
        // binding on the root view.
        this.rootLayout.setTag(null);
        this.rootRelativeLayout = (RelativeLayout) bindings[1];
        this.rootRelativeLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[8];
        this.tvSimilarCount = (TextView) bindings[7];
        setRootTag(root);
        // Sets the full-rebind bit and schedules a pass, which also rebinds both includes.
        invalidateAll();
    }

    @NonNull
    public static ImageListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root without this layout's marker tag is rejected with a RuntimeException that shows
        // the tag found.
        if (!"layout/activity_image_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ImageListBinding(bindingComponent, view);
    }

    private boolean onChangeIncludeLoading(IncludeLoadingBinding includeLoadingBinding, int fieldId) {
        // Only field id 0 sets bit 1 (value 2) and returns true; other ids return false and change
        // nothing.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIncludeNoData(IncludeNoDataBinding includeNoDataBinding, int fieldId) {
        // Bit 0 (value 1) records a change in the no-data include, under the same lock every other
        // writer of mDirtyFlags uses.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and zeroing the flags in one locked step keeps a bit set by another thread
            // after this point for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // After this binding's flags are cleared, each include runs its own pending bindings.
        executeBindingsOn(this.includeLoading);
        executeBindingsOn(this.includeNoData);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending if any local bit is set; if none is, the result falls to whether either
            // include is still pending.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (!this.includeLoading.hasPendingBindings() && !this.includeNoData.hasPendingBindings()) {
            return false;
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Writing 4 (bit 2) replaces earlier bits; both includes are also invalidated so the
            // whole set rebinds together.
            this.mDirtyFlags = 4L;
        }
        this.includeLoading.invalidateAll();
        this.includeNoData.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the no-data include and 1 the loading include; anything else is
        // unobserved and returns false.
        switch (localFieldId) {
            case 0:
                return onChangeIncludeNoData((IncludeNoDataBinding) object, fieldId);
            case 1:
                return onChangeIncludeLoading((IncludeLoadingBinding) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
