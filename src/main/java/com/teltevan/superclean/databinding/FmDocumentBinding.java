/*
 * Binds the views of the document screen: a header with a description and a row holding checkBox,
 * a list, a clear action, and loading and no-data includes inside a container. The constructor has
 * mapBindings fill 10 slots. The tagged root and container go to 0 and 1, the two includes to 2
 * and 3, and the remaining views by id to 4 to 9. Each slot is then cast to its field and the
 * includes are registered as children. The dirty bits record only include changes and full
 * invalidation, and each binding pass clears them and forwards to the includes.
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

public class FmDocumentBinding extends ViewDataBinding {
    /**
     * Held as a TextView, so a CheckBox placed under this id also satisfies the cast.
     */
    @NonNull
    public final TextView checkBox;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    public final IncludeLoadingBinding includeLoading;
    @Nullable
    public final IncludeNoDataBinding includeNoData;
    @NonNull
    public final LinearLayout layoutCheckBox;
    @NonNull
    public final LinearLayout layoutHeader;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final RelativeLayout layoutContainer;
    /**
     * Bits: 1 means the no-data include changed, 2 the loading include changed, and 4 a full
     * invalidation.
     */
    private long mDirtyFlags;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView tvActionClear;
    @NonNull
    public final TextView tvDesc;

    public FmDocumentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observed local fields, routed as ids 0 and 1 in onFieldChange.
        super(bindingComponent, root, 2);
        this.mDirtyFlags = -1;
        // 10 slots: 0 root, 1 container, 2 and 3 includes, 4 to 9 by view id.
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.checkBox = (TextView) bindings[7];
        this.includeLoading = (IncludeLoadingBinding) bindings[2];
        // Makes the include a child so invalidations and binding passes reach it.
        setContainedBinding(this.includeLoading);
        this.includeNoData = (IncludeNoDataBinding) bindings[3];
        setContainedBinding(this.includeNoData);
        this.layoutCheckBox = (LinearLayout) bindings[6];
        this.layoutHeader = (LinearLayout) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.layoutContainer = (RelativeLayout) bindings[1];
        // Both tagged views lose their mapping tag once they are held in fields.
        this.layoutContainer.setTag(null);
        this.recyclerView = (RecyclerView) bindings[8];
        this.tvActionClear = (TextView) bindings[9];
        this.tvDesc = (TextView) bindings[5];
        setRootTag(root);
        // Leaves the flags at 4 and invalidates both includes before the first pass.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Evaluated outside the lock; the loading include is asked first, and the no-data include
        // only if the loading one has nothing pending.
        return this.includeLoading.hasPendingBindings() || this.includeNoData.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long j = this.mDirtyFlags;
            // Cleared before forwarding, so a child change arriving during the pass leaves a new
            // bit set.
            this.mDirtyFlags = 0;
        }
        // Runs each include's pending bindings; this layout binds nothing itself.
        executeBindingsOn(this.includeLoading);
        executeBindingsOn(this.includeNoData);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // For example, flags of 3 after both includes changed become 4. The include bits are
            // dropped, but the pending state stays true.
            this.mDirtyFlags = 4;
        }
        this.includeLoading.invalidateAll();
        this.includeNoData.invalidateAll();
        requestRebind();
    }

    @NonNull
    public static FmDocumentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged as this layout passes; otherwise the exception reports the tag that
        // was found.
        if ("layout/fm_document_0".equals(view.getTag())) {
            return new FmDocumentBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeIncludeNoData((IncludeNoDataBinding) object, fieldId);
            case 1:
                return onChangeIncludeLoading((IncludeLoadingBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeIncludeLoading(IncludeLoadingBinding includeLoading, int fieldId) {
        // Changes to any field other than 0 leave the flags alone and return false, so no rebind
        // follows from them.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 2 marks the loading include, and hasPendingBindings returns true while it is
            // set.
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeIncludeNoData(IncludeNoDataBinding includeNoData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 1 marks the no-data include.
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    static {
        sIncludes = new IncludedLayouts(10);
        // Slot 1, the container, holds the includes at slots 2 and 3; the name, slot and resource
        // arrays are matched by position.
        sIncludes.setIncludes(1, new String[]{"include_loading", "include_no_data"}, new int[]{2, 3}, new int[]{R.layout.include_loading, R.layout.include_no_data});
        // Ids for slots 4 to 9, where the recycler view is slot 8 and the clear action is slot 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutHeader, 4);
        sViewsWithIds.put(R.id.tvDesc, 5);
        sViewsWithIds.put(R.id.layoutCheckBox, 6);
        sViewsWithIds.put(R.id.checkBox, 7);
        sViewsWithIds.put(R.id.recyclerView, 8);
        sViewsWithIds.put(R.id.tvActionClear, 9);
    }
}
