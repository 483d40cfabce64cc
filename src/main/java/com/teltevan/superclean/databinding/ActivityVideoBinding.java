/*
 * Binds the views of the activity_video layout, which also holds two included layouts,
 * include_loading and include_no_data, each with its own child binding. The constructor maps all
 * eleven slots, registers both children as contained bindings and queues a first rebind. A change
 * reported by a child arrives through onFieldChange, sets a per-child bit in mDirtyFlags and
 * requests a rebind. executeBindings then clears the flags and runs any pending work in both
 * children. hasPendingBindings and invalidateAll likewise reach down into the children, so the
 * parent and its includes stay in step.
 */
package com.teltevan.superclean.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.lionmobi.km.R;

public class ActivityVideoBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final android.util.SparseIntArray viewIds;

    static {
        // The includes sit inside the view at slot 1, layoutOverlay. Their bindings go to slots 2
        // and 3, in the same order as the layout names and resource ids.
        includes = new android.databinding.ViewDataBinding.IncludedLayouts(11);
        includes.setIncludes(1,
            new String[] {"include_loading", "include_no_data"},
            new int[] {2, 3},
            new int[] {R.layout.include_loading,
                R.layout.include_no_data});
        viewIds = new android.util.SparseIntArray();
        viewIds.put(R.id.layoutHeader, 4);
        viewIds.put(R.id.layoutBack, 5);
        viewIds.put(R.id.layoutCheckBox, 6);
        viewIds.put(R.id.checkBox, 7);
        viewIds.put(R.id.layoutDataContent, 8);
        viewIds.put(R.id.recyclerView, 9);
        viewIds.put(R.id.tvActionClear, 10);
    }
    /**
     * Bit 0x1 marks a change in the no-data include, 0x2 a change in the loading include, and 0x4
     * a full invalidation. The initial -1 sets every bit until the constructor's invalidateAll
     * narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.TextView checkBox;
    @Nullable
    public final IncludeLoadingBinding loadingBinding;
    @Nullable
    public final IncludeNoDataBinding noDataBinding;
    @NonNull
    public final android.widget.LinearLayout layoutBack;
    @NonNull
    public final android.widget.LinearLayout layoutCheckBox;
    @NonNull
    public final android.widget.RelativeLayout layoutDataContent;
    @NonNull
    public final android.widget.LinearLayout layoutHeader;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.TextView tvActionClear;
    @NonNull
    private final android.widget.LinearLayout layoutRoot;
    @NonNull
    private final android.widget.RelativeLayout layoutOverlay;

    public ActivityVideoBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the number of observed local fields. Field 0 is noDataBinding and field 1 is
        // loadingBinding, matching the cases in onFieldChange.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 11, includes, viewIds);
        this.checkBox = (android.widget.TextView) bindings[7];
        this.loadingBinding = (IncludeLoadingBinding) bindings[2];
        // Registering the child as contained makes this binding its parent, so the child's own
        // rebind requests are routed through this binding.
        setContainedBinding(this.loadingBinding);
        this.noDataBinding = (IncludeNoDataBinding) bindings[3];
        setContainedBinding(this.noDataBinding);
        this.layoutBack = (android.widget.LinearLayout) bindings[5];
        this.layoutCheckBox = (android.widget.LinearLayout) bindings[6];
        this.layoutDataContent = (android.widget.RelativeLayout) bindings[8];
        this.layoutHeader = (android.widget.LinearLayout) bindings[4];
        this.layoutRoot = (android.widget.LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.layoutOverlay = (android.widget.RelativeLayout) bindings[1];
        this.layoutOverlay.setTag(null);
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[9];
        this.tvActionClear = (android.widget.TextView) bindings[10];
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
        // The parent counts as pending whenever either include still has work, even if its own
        // flags are 0.
        if (loadingBinding.hasPendingBindings()) {
            return true;
        }
        if (noDataBinding.hasPendingBindings()) {
            return true;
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
                mDirtyFlags = 0x4L;
        }
        // Invalidating this binding also invalidates both includes, so the next pass re-runs their
        // bindings as well.
        loadingBinding.invalidateAll();
        noDataBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeNoData((IncludeNoDataBinding) object, fieldId);
            case 1 :
                return onChangeLoading((IncludeLoadingBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNoData(IncludeNoDataBinding NoData, int fieldId) {
        // field id 0 stands for any change of the included binding
        if (fieldId == 0) {
            synchronized(this) {
                    // After a no-data change followed by a loading change, the flags read 0x1 |
                    // 0x2 = 0x3 until executeBindings clears them.
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells the base class that the change affects this binding, and the
            // base class then schedules a rebind.
            return true;
        }
        return false;
    }
    private boolean onChangeLoading(IncludeLoadingBinding Loading, int fieldId) {
        // field id 0 stands for any change of the included binding
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the children's pending bindings within this same pass, loading first and then
        // no-data.
        executeBindingsOn(loadingBinding);
        executeBindingsOn(noDataBinding);
    }

    @NonNull
    public static ActivityVideoBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/activity_video_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityVideoBinding(bindingComponent, view);
    }
}
