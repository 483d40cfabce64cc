/*
 * Gives direct access to the views of the activity_big_file layout and rebinds its included
 * loading and no-data panels together with it. The static tables fix the slot layout for
 * mapBindings. Slot 0 is the LinearLayout root, slot 1 is the RelativeLayout that contains the
 * includes (slots 2 and 3), and slots 4 to 10 are views picked out by id. The includes report
 * changes through onFieldChange, which records them as bits in mDirtyFlags. executeBindings later
 * clears those bits and rebinds both includes. setVariable accepts any id without storing a value,
 * because the layout defines no variables.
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

public class BigFileBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView checkBox;
    @Nullable
    public final IncludeLoadingBinding includeLoading;
    @Nullable
    public final IncludeNoDataBinding includeNoData;
    @NonNull
    public final LinearLayout layoutBack;
    @NonNull
    public final LinearLayout layoutCheckBox;
    @NonNull
    public final RelativeLayout layoutDataContent;
    @NonNull
    public final LinearLayout layoutHeader;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView tvActionClear;
    // Bit 0: no-data include changed, bit 1: loading include changed, bit 2: full rebind
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final RelativeLayout rootRelativeLayout;

    static {
        // Total slot count of 11 covers both roots, both includes and the seven id-mapped views,
        // and must equal the size passed to mapBindings below.
        IncludedLayouts includedLayouts = new IncludedLayouts(11);
        sIncludes = includedLayouts;
        // The three arrays are matched by position: include_loading goes to slot 2 and
        // include_no_data to slot 3, both under the parent at slot 1.
        includedLayouts.setIncludes(1, new String[]{"include_loading", "include_no_data"}, new int[]{2, 3}, new int[]{R.layout.include_loading, R.layout.include_no_data});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Each entry maps a view id to its slot; the constructor reads the same slot numbers back
        // out of the bindings array.
        sparseIntArray.put(R.id.layoutHeader, 4);
        sViewsWithIds.put(R.id.layoutBack, 5);
        sViewsWithIds.put(R.id.layoutCheckBox, 6);
        sViewsWithIds.put(R.id.checkBox, 7);
        sViewsWithIds.put(R.id.layoutDataContent, 8);
        sViewsWithIds.put(R.id.recyclerView, 9);
        sViewsWithIds.put(R.id.tvActionClear, 10);
    }

    public BigFileBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two local fields are observed, one per include, which is why onFieldChange handles cases
        // 0 and 1.
        super(bindingComponent, root, 2);
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.checkBox = (TextView) bindings[7];
        this.includeLoading = (IncludeLoadingBinding) bindings[2];
        // Makes this binding the container of the include, so the include's rebind requests go
        // through this binding.
        setContainedBinding(this.includeLoading);
        this.includeNoData = (IncludeNoDataBinding) bindings[3];
        setContainedBinding(this.includeNoData);
        this.layoutBack = (LinearLayout) bindings[5];
        this.layoutCheckBox = (LinearLayout) bindings[6];
        this.layoutDataContent = (RelativeLayout) bindings[8];
        this.layoutHeader = (LinearLayout) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        // The inner views lose their layout marker tag once mapped; the root gets this binding as
        // its tag from setRootTag.
        this.rootLayout.setTag(null);
        this.rootRelativeLayout = (RelativeLayout) bindings[1];
        this.rootRelativeLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[9];
        this.tvActionClear = (TextView) bindings[10];
        setRootTag(root);
        // Marks all state dirty and schedules a rebind, so the first pass runs even though nothing
        // has changed yet.
        invalidateAll();
    }

    @NonNull
    public static BigFileBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // bind accepts only a root tagged with this layout's marker; for any other tag, null
        // included, it throws a RuntimeException that shows the tag it found.
        if (!"layout/activity_big_file_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BigFileBinding(bindingComponent, view);
    }

    private boolean onChangeIncludeLoading(IncludeLoadingBinding includeLoadingBinding, int fieldId) {
        // Field id 0 from the loading include sets bit 1 (value 2) and reports the change as
        // handled; other ids are ignored and return false.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIncludeNoData(IncludeNoDataBinding includeNoDataBinding, int fieldId) {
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
            // The snapshot and reset happen under one lock, so a bit set by another thread after
            // the reset is kept for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Each include's pending bindings are run here, after this binding's own flags are
        // cleared.
        executeBindingsOn(this.includeLoading);
        executeBindingsOn(this.includeNoData);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // A nonzero flag short-circuits to true; otherwise either include still having work to
            // do also makes this binding pending.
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
            // Assigning 4 (bit 2) overwrites any bits set earlier; invalidating the includes as
            // well makes the whole tree rebind on the next pass.
            this.mDirtyFlags = 4L;
        }
        this.includeLoading.invalidateAll();
        this.includeNoData.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 of the observed fields is the no-data include and slot 1 the loading include;
        // unknown ids return false.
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
