/*
 * Binds the activity_document layout, which has a header with a back button, a TabLayout and a
 * ViewPager, and has no included layouts and no variables. mapBindings fills five slots: the root
 * LinearLayout at 0 and the id-mapped views at 1 to 4. mDirtyFlags only records whether a rebind
 * is pending: invalidateAll sets it and executeBindings clears it, since no view expressions need
 * updating.
 */
package com.teltevan.superclean.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.lionmobi.km.R;

public class DocumentBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout layoutBack;
    @NonNull
    public final LinearLayout layoutHeader;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ViewPager viewPager;
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;

    static {
        // With no included layouts, mapBindings gets null here and uses only the id map.
        sIncludes = null;
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slot numbers here are the indices the constructor casts from; the root takes slot 0.
        sparseIntArray.put(R.id.layoutHeader, 1);
        sViewsWithIds.put(R.id.layoutBack, 2);
        sViewsWithIds.put(R.id.tabLayout, 3);
        sViewsWithIds.put(R.id.viewPager, 4);
    }

    public DocumentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No local fields are observed, which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.layoutBack = (LinearLayout) bindings[2];
        this.layoutHeader = (LinearLayout) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // The layout marker tag is removed from the root; setRootTag then stores this binding on
        // the root view.
        this.rootLayout.setTag(null);
        this.tabLayout = (TabLayout) bindings[3];
        this.viewPager = (ViewPager) bindings[4];
        setRootTag(root);
        // Sets the dirty flag and schedules a pass, so hasPendingBindings answers true until that
        // pass runs.
        invalidateAll();
    }

    @NonNull
    public static DocumentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's marker is accepted; any other tag, or none, throws
        // a RuntimeException that shows the tag found.
        if (!"layout/activity_document_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DocumentBinding(bindingComponent, view);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Clearing under the lock is all a pass does here, because the layout has no
            // expressions to evaluate.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Value 1 is the only bit this binding uses; it replaces whatever was there before.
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
