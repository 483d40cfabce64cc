/*
 * Binds the activity_image_action layout: a header with back button, title and select-all toggle,
 * a RecyclerView, and a bottom bar with selected count, state, delete and quick-compress actions.
 * The layout has no includes and no variables. The static id map sends each view to a slot from 1
 * to 12, with the root at 0, and the constructor casts each slot to its field. mDirtyFlags is a
 * single pending-rebind marker: invalidateAll sets it, executeBindings clears it, and
 * hasPendingBindings reports it.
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
import android.widget.TextView;

import com.lionmobi.km.R;

public class ImageActionBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView checkBox;
    @NonNull
    public final LinearLayout layoutBack;
    @NonNull
    public final LinearLayout layoutBottom;
    @NonNull
    public final LinearLayout layoutCheckBox;
    @NonNull
    public final LinearLayout layoutHeader;
    @NonNull
    public final LinearLayout layoutSelectedSize;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView tvDelete;
    @NonNull
    public final TextView tvQuickCompress;
    @NonNull
    public final TextView tvSelectedCount;
    @NonNull
    public final TextView tvSelectedState;
    @NonNull
    public final TextView tvTitle;
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;

    static {
        // No included layouts, so the 13 slots come only from the root and the id map.
        sIncludes = null;
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Each view id maps to the slot the constructor reads it from; changing a number here
        // means changing the matching cast below.
        sparseIntArray.put(R.id.layoutHeader, 1);
        sViewsWithIds.put(R.id.layoutBack, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.layoutCheckBox, 4);
        sViewsWithIds.put(R.id.checkBox, 5);
        sViewsWithIds.put(R.id.recyclerView, 6);
        sViewsWithIds.put(R.id.layoutBottom, 7);
        sViewsWithIds.put(R.id.layoutSelectedSize, 8);
        sViewsWithIds.put(R.id.tvSelectedCount, 9);
        sViewsWithIds.put(R.id.tvSelectedState, 10);
        sViewsWithIds.put(R.id.tvDelete, 11);
        sViewsWithIds.put(R.id.tvQuickCompress, 12);
    }

    public ImageActionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable local fields, so no change events reach onFieldChange.
        super(bindingComponent, root, 0);
        // 13 is one root plus the twelve id-mapped views, and must cover the highest slot used
        // (12).
        Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.checkBox = (TextView) bindings[5];
        this.layoutBack = (LinearLayout) bindings[2];
        this.layoutBottom = (LinearLayout) bindings[7];
        this.layoutCheckBox = (LinearLayout) bindings[4];
        this.layoutHeader = (LinearLayout) bindings[1];
        this.layoutSelectedSize = (LinearLayout) bindings[8];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's layout marker tag is cleared once it is mapped; setRootTag below stores this
        // binding on it instead.
        this.rootLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[6];
        this.tvDelete = (TextView) bindings[11];
        this.tvQuickCompress = (TextView) bindings[12];
        this.tvSelectedCount = (TextView) bindings[9];
        this.tvSelectedState = (TextView) bindings[10];
        this.tvTitle = (TextView) bindings[3];
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass.
        invalidateAll();
    }

    @NonNull
    public static ImageActionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's marker as its tag; otherwise a RuntimeException
        // reports the tag found, which may be null.
        if (!"layout/activity_image_action_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ImageActionBinding(bindingComponent, view);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resetting the flag under the lock is the whole pass, since no view here is driven by
            // an expression.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first pass runs, and again after each
            // invalidateAll.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the single flag bit; there are no includes to invalidate, so only this binding
            // is scheduled.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
