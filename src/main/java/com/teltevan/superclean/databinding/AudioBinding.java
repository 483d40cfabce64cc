/*
 * Holds typed references to the views of the activity_audio layout and keeps its two included
 * panels, loading and no-data, rebinding in step with it. The static block tells mapBindings where
 * each view goes. Slot 0 is the outer LinearLayout, slot 1 is the RelativeLayout that holds both
 * includes (slots 2 and 3), and slots 4 to 10 are views found by id. A change in an include
 * reaches onFieldChange, sets a bit in mDirtyFlags and makes executeBindings run, which clears the
 * flags and pushes the rebind into both includes. The layout declares no variables, so setVariable
 * stores nothing.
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

public class AudioBinding extends ViewDataBinding {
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
        // Eleven slots in all: two roots, two includes and seven id-mapped views; this count must
        // match the 11 handed to mapBindings in the constructor.
        IncludedLayouts includedLayouts = new IncludedLayouts(11);
        sIncludes = includedLayouts;
        // Both includes sit inside the view at slot 1, and the name, slot and layout arrays are
        // read position by position, so include_loading lands in slot 2 and include_no_data in
        // slot 3.
        includedLayouts.setIncludes(1, new String[]{"include_loading", "include_no_data"}, new int[]{2, 3}, new int[]{R.layout.include_loading, R.layout.include_no_data});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Keys are view ids and values are indices into the bindings array; a view missing from
        // this map gets no field.
        sparseIntArray.put(R.id.layoutHeader, 4);
        sViewsWithIds.put(R.id.layoutBack, 5);
        sViewsWithIds.put(R.id.layoutCheckBox, 6);
        sViewsWithIds.put(R.id.checkBox, 7);
        sViewsWithIds.put(R.id.layoutDataContent, 8);
        sViewsWithIds.put(R.id.recyclerView, 9);
        sViewsWithIds.put(R.id.tvActionClear, 10);
    }

    public AudioBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the count of observable local fields, matching the two cases handled in
        // onFieldChange.
        super(bindingComponent, root, 2);
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.checkBox = (TextView) bindings[7];
        this.includeLoading = (IncludeLoadingBinding) bindings[2];
        // Registers the include as a child of this binding, so a rebind the include requests is
        // forwarded here.
        setContainedBinding(this.includeLoading);
        this.includeNoData = (IncludeNoDataBinding) bindings[3];
        setContainedBinding(this.includeNoData);
        this.layoutBack = (LinearLayout) bindings[5];
        this.layoutCheckBox = (LinearLayout) bindings[6];
        this.layoutDataContent = (RelativeLayout) bindings[8];
        this.layoutHeader = (LinearLayout) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        // The layout marker tag that mapBindings used to find this view is cleared; setRootTag
        // below then stores this binding on the root view.
        this.rootLayout.setTag(null);
        this.rootRelativeLayout = (RelativeLayout) bindings[1];
        this.rootRelativeLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[9];
        this.tvActionClear = (TextView) bindings[10];
        setRootTag(root);
        // Starts with every bit dirty and schedules the first rebind, so the includes get bound
        // without any change being reported.
        invalidateAll();
    }

    @NonNull
    public static AudioBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root carries the layout marker as its tag; a view from any other layout, or with no
        // tag, fails here with a RuntimeException that shows the tag found.
        if (!"layout/activity_audio_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AudioBinding(bindingComponent, view);
    }

    /**
     * Only field id 0 counts as a change: it sets bit 1 (value 2) so hasPendingBindings answers
     * true until the next executeBindings; any other id returns false and leaves the flags alone.
     */
    private boolean onChangeIncludeLoading(IncludeLoadingBinding includeLoadingBinding, int fieldId) {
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
            // Reading and clearing under the lock means a bit set by another thread after this
            // point survives into the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // The includes are rebound after this binding's flags are cleared; each include's own
        // dirty state decides how much it redoes.
        executeBindingsOn(this.includeLoading);
        executeBindingsOn(this.includeNoData);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This binding's own flags are checked first under the lock; only when they are all
            // zero does the answer depend on the two includes.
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
            // Value 4 (bit 2) replaces any earlier bits rather than adding to them, and both
            // includes are invalidated too, so all three rebind on the next pass.
            this.mDirtyFlags = 4L;
        }
        this.includeLoading.invalidateAll();
        this.includeNoData.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the no-data include and 1 is the loading include; any other id is not
        // observed and yields false.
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
