/*
 * Binds the views of the activity_wx_clear layout, including one included item_header layout that
 * carries its own ItemHeaderBinding. The constructor maps eight slots, registers the header
 * binding as a contained child and queues a first rebind. A change reported by the header reaches
 * onChangeItemHeader through onFieldChange, sets bit 0x1 and schedules a rebind. executeBindings
 * clears the flags and then runs the header's pending bindings. hasPendingBindings and
 * invalidateAll also forward to the header, so both levels report and refresh together.
 */
package com.teltevan.superclean.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.lionmobi.km.R;

public class ActivityWxClearBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final android.util.SparseIntArray viewIds;

    static {
        // The header include sits inside the view at slot 1, layoutContent, and its binding is
        // stored at slot 2. Ids from the table fill slots 3 to 7.
        includes = new android.databinding.ViewDataBinding.IncludedLayouts(8);
        includes.setIncludes(1,
            new String[] {"item_header"},
            new int[] {2},
            new int[] {R.layout.item_header});
        viewIds = new android.util.SparseIntArray();
        viewIds.put(R.id.layoutToolBar, 3);
        viewIds.put(R.id.layoutBack, 4);
        viewIds.put(R.id.tvTitle, 5);
        viewIds.put(R.id.expandableListView, 6);
        viewIds.put(R.id.tvActionClear, 7);
    }
    /**
     * Bit 0x1 marks a header change and 0x2 a full invalidation. The initial -1 sets every bit
     * until invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.ExpandableListView expandableListView;
    @Nullable
    public final ItemHeaderBinding itemHeaderBinding;
    @NonNull
    public final android.widget.LinearLayout layoutBack;
    @NonNull
    public final android.widget.RelativeLayout layoutContent;
    @NonNull
    public final android.widget.LinearLayout layoutToolBar;
    @NonNull
    public final android.widget.TextView tvActionClear;
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    private final android.widget.LinearLayout layoutRoot;

    public ActivityWxClearBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed local field, id 0, which is the item header binding.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, includes, viewIds);
        this.expandableListView = (android.widget.ExpandableListView) bindings[6];
        this.itemHeaderBinding = (ItemHeaderBinding) bindings[2];
        setContainedBinding(this.itemHeaderBinding);
        this.layoutBack = (android.widget.LinearLayout) bindings[4];
        this.layoutContent = (android.widget.RelativeLayout) bindings[1];
        // layoutContent has no entry in the id table, so it is matched at slot 1 through its tag.
        // That tag is cleared once the view has been resolved.
        this.layoutContent.setTag(null);
        this.layoutToolBar = (android.widget.LinearLayout) bindings[3];
        this.layoutRoot = (android.widget.LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.tvActionClear = (android.widget.TextView) bindings[7];
        this.tvTitle = (android.widget.TextView) bindings[5];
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
        // Pending work in the header alone is enough to report the whole binding as pending.
        if (itemHeaderBinding.hasPendingBindings()) {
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
                mDirtyFlags = 0x2L;
        }
        itemHeaderBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemHeader((ItemHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemHeader(ItemHeaderBinding ItemHeader, int fieldId) {
        // field id 0 stands for any change of the included binding
        if (fieldId == 0) {
            synchronized(this) {
                    // A header change sets only 0x1. After invalidateAll and then a header change,
                    // the flags read 0x2 | 0x1 = 0x3.
                    mDirtyFlags |= 0x1L;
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
        // Running the header's bindings here keeps it refreshed in the same pass as this binding.
        executeBindingsOn(itemHeaderBinding);
    }

    @NonNull
    public static ActivityWxClearBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/activity_wx_clear_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityWxClearBinding(bindingComponent, view);
    }
}
