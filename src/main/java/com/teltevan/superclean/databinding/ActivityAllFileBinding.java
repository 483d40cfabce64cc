/*
 * Holds direct references to the views of the all-file screen and to two included layouts, built
 * once from a root view that carries the expected layout tag. The constructor has mapBindings walk
 * the tree and fill a 17-slot array using the static include table and id-to-slot table, then
 * casts each slot to its field. It has no expressions of its own. The dirty bits only record that
 * the loading or no-data include changed or that everything was invalidated, and executeBindings
 * clears them and forwards the pass to those two children.
 */
package com.teltevan.superclean.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lionmobi.km.R;

public class ActivityAllFileBinding extends ViewDataBinding {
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
    public final LinearLayout layoutBottomAction;
    @NonNull
    public final LinearLayout layoutHeader;
    @NonNull
    public final LinearLayout layoutSort;
    @NonNull
    public final LinearLayout layoutTitle;
    @NonNull
    public final RelativeLayout layoutToolbarAction;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final RelativeLayout layoutContainer;
    /**
     * Dirty bits: 1 means the no-data include changed, 2 the loading include, and 4 a full
     * invalidation. Zero means nothing is pending. The field is read and written only under the
     * lock on this.
     */
    private long mDirtyFlags;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final HorizontalScrollView titleScrollView;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvCopy;
    @NonNull
    public final TextView tvCut;
    @NonNull
    public final TextView tvDelete;
    @NonNull
    public final TextView tvSelectedCount;

    public ActivityAllFileBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 reserves two observed local fields, which reach onFieldChange as ids 0 and 1.
        super(bindingComponent, root, 2);
        // Starts with every bit set so the binding counts as pending, and invalidateAll below then
        // narrows the flags to 4.
        this.mDirtyFlags = -1;
        // Slots 0 and 1 come from tagged views, 2 and 3 from the includes inside slot 1, and 4 to
        // 16 from view ids through sViewsWithIds, so 17 must equal the highest slot plus one.
        Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.includeLoading = (IncludeLoadingBinding) bindings[2];
        // Registers the include as a child so its own rebinding is driven from this binding.
        setContainedBinding(this.includeLoading);
        this.includeNoData = (IncludeNoDataBinding) bindings[3];
        setContainedBinding(this.includeNoData);
        this.layoutBack = (LinearLayout) bindings[5];
        this.layoutBottomAction = (LinearLayout) bindings[13];
        this.layoutHeader = (LinearLayout) bindings[4];
        this.layoutSort = (LinearLayout) bindings[6];
        this.layoutTitle = (LinearLayout) bindings[11];
        this.layoutToolbarAction = (RelativeLayout) bindings[7];
        this.rootLayout = (LinearLayout) bindings[0];
        // Drops the mapping tag the view carried, now that the view is held in a field.
        this.rootLayout.setTag(null);
        this.layoutContainer = (RelativeLayout) bindings[1];
        this.layoutContainer.setTag(null);
        this.recyclerView = (RecyclerView) bindings[12];
        this.titleScrollView = (HorizontalScrollView) bindings[10];
        this.tvCancel = (TextView) bindings[9];
        this.tvCopy = (TextView) bindings[14];
        this.tvCut = (TextView) bindings[15];
        this.tvDelete = (TextView) bindings[16];
        this.tvSelectedCount = (TextView) bindings[8];
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Marks everything dirty, invalidates both includes and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked after the lock is released: with no own bits set, the result depends only on
        // whether either include still has work.
        return this.includeLoading.hasPendingBindings() || this.includeNoData.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores nothing and reports any variable id as accepted.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long j = this.mDirtyFlags;
            // Bits are cleared under the lock before the children run, so a change reported during
            // the pass sets a fresh bit rather than being wiped.
            this.mDirtyFlags = 0;
        }
        // Nothing is bound directly here; the pass only forwards to the two includes, loading
        // first.
        executeBindingsOn(this.includeLoading);
        executeBindingsOn(this.includeNoData);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so earlier include bits 1 and 2 are dropped; 4 alone keeps
            // hasPendingBindings true.
            this.mDirtyFlags = 4;
        }
        this.includeLoading.invalidateAll();
        this.includeNoData.invalidateAll();
        requestRebind();
    }

    @NonNull
    public static ActivityAllFileBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root of this layout carries this tag. A view from any other layout, or one with a
        // null tag, fails the equals check and reaches the exception.
        if ("layout/activity_all_file_0".equals(view.getTag())) {
            return new ActivityAllFileBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 belongs to the no-data include and 1 to the loading include; any other id
        // is ignored.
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
        // Only field id 0, a change of the whole include object, marks this binding dirty.
        // Returning true lets the base class schedule a rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Sets bit 2: flags of 0 become 2 and flags of 1 become 3, so hasPendingBindings then
            // returns true.
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeIncludeNoData(IncludeNoDataBinding includeNoData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Sets bit 1 and leaves the loading bit untouched.
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    static {
        // Sized to the same 17 slots that are passed to mapBindings.
        sIncludes = new IncludedLayouts(17);
        // Declares that the view in slot 1 (layoutContainer) hosts the two includes, whose
        // bindings land in slots 2 and 3; the name, slot and resource arrays match by position.
        sIncludes.setIncludes(1, new String[]{"include_loading", "include_no_data"}, new int[]{2, 3}, new int[]{R.layout.include_loading, R.layout.include_no_data});
        // Maps view ids to slots 4 to 16. Moving a slot here requires the matching index in the
        // constructor to change too.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutHeader, 4);
        sViewsWithIds.put(R.id.layoutBack, 5);
        sViewsWithIds.put(R.id.layoutSort, 6);
        sViewsWithIds.put(R.id.layoutToolbarAction, 7);
        sViewsWithIds.put(R.id.tvSelectedCount, 8);
        sViewsWithIds.put(R.id.tvCancel, 9);
        sViewsWithIds.put(R.id.titleScrollView, 10);
        sViewsWithIds.put(R.id.layoutTitle, 11);
        sViewsWithIds.put(R.id.recyclerView, 12);
        sViewsWithIds.put(R.id.layoutBottomAction, 13);
        sViewsWithIds.put(R.id.tvCopy, 14);
        sViewsWithIds.put(R.id.tvCut, 15);
        sViewsWithIds.put(R.id.tvDelete, 16);
    }
}
