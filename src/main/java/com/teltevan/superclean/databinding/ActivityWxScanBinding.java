/*
 * Binds the views of the activity_wx_scan layout to typed fields: four LinearLayouts including the
 * root, three TextViews and a RecyclerView. The static bind checks the root's layout tag before
 * constructing the binding. The constructor resolves all eight slots in one mapBindings pass and
 * queues a first rebind. No variables or observed fields are declared, so the dirty flag only
 * moves between one pending bit and zero.
 */
package com.teltevan.superclean.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.lionmobi.km.R;

public class ActivityWxScanBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewIds;

    static {
        // Ids map to slots 1 through 7 and slot 0 is the root, so the array passed to mapBindings
        // has 8 entries.
        viewIds = new android.util.SparseIntArray();
        viewIds.put(R.id.layoutHeader, 1);
        viewIds.put(R.id.layoutBack, 2);
        viewIds.put(R.id.tvGarbageSize, 3);
        viewIds.put(R.id.tvUnit, 4);
        viewIds.put(R.id.layoutScanning, 5);
        viewIds.put(R.id.tvScanning, 6);
        viewIds.put(R.id.recyclerView, 7);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.LinearLayout layoutBack;
    @NonNull
    public final android.widget.LinearLayout layoutHeader;
    @NonNull
    public final android.widget.LinearLayout layoutScanning;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.TextView tvGarbageSize;
    @NonNull
    public final android.widget.TextView tvScanning;
    @NonNull
    public final android.widget.TextView tvUnit;
    @NonNull
    private final android.widget.LinearLayout layoutRoot;

    public ActivityWxScanBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed local fields, which is why onFieldChange returns false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, includes, viewIds);
        this.layoutBack = (android.widget.LinearLayout) bindings[2];
        this.layoutHeader = (android.widget.LinearLayout) bindings[1];
        this.layoutScanning = (android.widget.LinearLayout) bindings[5];
        this.layoutRoot = (android.widget.LinearLayout) bindings[0];
        // The root is matched at slot 0 by its layout tag. The tag is cleared before setRootTag
        // attaches this binding to the view.
        this.layoutRoot.setTag(null);
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[7];
        this.tvGarbageSize = (android.widget.TextView) bindings[3];
        this.tvScanning = (android.widget.TextView) bindings[6];
        this.tvUnit = (android.widget.TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking the flags to 0 makes hasPendingBindings return false until the next
        // invalidateAll.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityWxScanBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // bind accepts only the root view inflated from this layout. Any other tag, null included,
        // ends in a RuntimeException naming the tag it found.
        if (!"layout/activity_wx_scan_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityWxScanBinding(bindingComponent, view);
    }
}
