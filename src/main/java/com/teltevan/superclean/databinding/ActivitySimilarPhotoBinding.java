/*
 * Binds the views of the activity_similar_photo layout to typed final fields. Callers can then
 * reach two more LinearLayout containers, a TextView from R.id.checkBox, a RecyclerView and a
 * TextView from R.id.tvActionClear without findViewById. The static bind method checks the root's
 * layout tag and then runs the constructor. The constructor resolves every view once through
 * mapBindings, using the id-to-slot table below. The layout declares no variables and no observed
 * fields, so after construction the dirty flag only moves between one pending bit and zero.
 */
package com.teltevan.superclean.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.lionmobi.km.R;

public class ActivitySimilarPhotoBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewIds;

    static {
        // Each resource id maps to its slot in the array that mapBindings returns. Slot 0 is
        // reserved for the root, so the array size passed below is 7, one more than the highest
        // slot.
        viewIds = new android.util.SparseIntArray();
        viewIds.put(R.id.layoutHeader, 1);
        viewIds.put(R.id.layoutBack, 2);
        viewIds.put(R.id.layoutCheckBox, 3);
        viewIds.put(R.id.checkBox, 4);
        viewIds.put(R.id.recyclerView, 5);
        viewIds.put(R.id.tvActionClear, 6);
    }
    /**
     * Starts with all bits set, so hasPendingBindings reports true even before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.TextView checkBox;
    @NonNull
    public final android.widget.LinearLayout layoutBack;
    @NonNull
    public final android.widget.LinearLayout layoutCheckBox;
    @NonNull
    public final android.widget.LinearLayout layoutHeader;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.TextView tvActionClear;
    @NonNull
    private final android.widget.LinearLayout layoutRoot;

    public ActivitySimilarPhotoBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings walks the tree under root and places each matched view at its slot. For
        // example, the view with R.id.recyclerView lands at index 5 and is cast back from
        // bindings[5].
        final Object[] bindings = mapBindings(bindingComponent, root, 7, includes, viewIds);
        this.checkBox = (android.widget.TextView) bindings[4];
        this.layoutBack = (android.widget.LinearLayout) bindings[2];
        this.layoutCheckBox = (android.widget.LinearLayout) bindings[3];
        this.layoutHeader = (android.widget.LinearLayout) bindings[1];
        this.layoutRoot = (android.widget.LinearLayout) bindings[0];
        // The root carried the layout tag that bind checked, and that tag is cleared once the root
        // is matched. setRootTag then links this binding to the root view.
        this.layoutRoot.setTag(null);
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[5];
        this.tvActionClear = (android.widget.TextView) bindings[6];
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivitySimilarPhotoBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/activity_similar_photo_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySimilarPhotoBinding(bindingComponent, view);
    }
}
