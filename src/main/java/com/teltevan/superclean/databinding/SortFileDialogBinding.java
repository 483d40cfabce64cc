/*
 * Holds the views of the sort-file dialog layout for data binding. The constructor maps the
 * inflated layout into an array of view slots and copies each slot into a typed field. bind()
 * accepts only a root view carrying the expected layout tag. The layout declares no variables or
 * observed fields, so a binding pass only clears the dirty flag that invalidateAll sets.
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

public class SortFileDialogBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIds;
    /**
     * Starts with every bit set, so hasPendingBindings reports true from construction until the
     * first executeBindings.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView fileTypeAscView;
    @NonNull
    public final TextView fileTypeDescView;
    @NonNull
    public final TextView sortAzView;
    @NonNull
    public final TextView sortZaView;
    @NonNull
    public final TextView timeAscView;
    @NonNull
    public final TextView timeDescView;
    @NonNull
    public final TextView titleView;

    // Maps each view id to its index in the bindings array
    static {
        SparseIntArray ids = new SparseIntArray();
        viewIds = ids;
        ids.put(R.id.tvTitle, 1);
        viewIds.put(R.id.tvFileTypeAsc, 2);
        viewIds.put(R.id.tvFileTypeDesc, 3);
        viewIds.put(R.id.tvSortAZ, 4);
        viewIds.put(R.id.tvSortZA, 5);
        viewIds.put(R.id.tvTimeAsc, 6);
        viewIds.put(R.id.tvTimeDesc, 7);
    }

    public SortFileDialogBinding(@NonNull DataBindingComponent component, @NonNull View root) {
        super(component, root, 0);
        // Eight slots: slot 0 is the root LinearLayout, and slots 1 to 7 come from the ids in
        // viewIds. The casts below must use the same indices; for example, titleView is slot 1
        // because R.id.tvTitle was put at 1.
        Object[] bindings = mapBindings(component, root, 8, includedLayouts, viewIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The layout tag that bind() checked is removed from the root, and setRootTag then ties
        // this binding to that root.
        this.mboundView0.setTag(null);
        this.fileTypeAscView = (TextView) bindings[2];
        this.fileTypeDescView = (TextView) bindings[3];
        this.sortAzView = (TextView) bindings[4];
        this.sortZaView = (TextView) bindings[5];
        this.timeAscView = (TextView) bindings[6];
        this.timeDescView = (TextView) bindings[7];
        this.titleView = (TextView) bindings[1];
        this.setRootTag(root);
        // Sets the dirty flag and asks for a rebind, so a first binding pass is scheduled right
        // after construction.
        this.invalidateAll();
    }

    @NonNull
    public static SortFileDialogBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Any other tag, including null, ends in a RuntimeException rather than a binding.
        if ("layout/dialog_sort_file_0".equals(view.getTag())) {
            return new SortFileDialogBinding(component, view);
        } else {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Reading and resetting under the lock makes hasPendingBindings return false after
            // this pass.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is bound, so no change is ever handled.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
