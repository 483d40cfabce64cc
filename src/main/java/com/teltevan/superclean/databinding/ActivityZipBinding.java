/*
 * Binds the views of the activity_zip layout to typed fields: two LinearLayout containers, a
 * TabLayout, a ViewPager and the root LinearLayout. bind checks the root's layout tag, then the
 * constructor resolves the five slots once and queues a first rebind. With no variables or
 * observed fields, the later binding pass only clears the dirty flag.
 */
package com.teltevan.superclean.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.lionmobi.km.R;

public class ActivityZipBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewIds;

    static {
        // Slot numbers here must match the casts in the constructor. For example, R.id.tabLayout
        // at 3 is read back as bindings[3] and cast to TabLayout, so a mismatch fails with a
        // ClassCastException at construction.
        viewIds = new android.util.SparseIntArray();
        viewIds.put(R.id.layoutHeader, 1);
        viewIds.put(R.id.layoutBack, 2);
        viewIds.put(R.id.tabLayout, 3);
        viewIds.put(R.id.viewPager, 4);
    }
    /**
     * The initial -1 marks everything pending. The constructor's invalidateAll lowers it to 0x1,
     * and executeBindings lowers it to 0.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.LinearLayout layoutBack;
    @NonNull
    public final android.widget.LinearLayout layoutHeader;
    @NonNull
    public final android.support.design.widget.TabLayout tabLayout;
    @NonNull
    public final android.support.v4.view.ViewPager viewPager;
    @NonNull
    private final android.widget.LinearLayout layoutRoot;

    public ActivityZipBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The array length of 5 is one past the highest slot, which is 4 for viewPager.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, includes, viewIds);
        this.layoutBack = (android.widget.LinearLayout) bindings[2];
        this.layoutHeader = (android.widget.LinearLayout) bindings[1];
        this.layoutRoot = (android.widget.LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.tabLayout = (android.support.design.widget.TabLayout) bindings[3];
        this.viewPager = (android.support.v4.view.ViewPager) bindings[4];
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
    public static ActivityZipBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The expected tag names this layout with the suffix _0. A view with any other tag is
        // rejected before any field is read.
        if (!"layout/activity_zip_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityZipBinding(bindingComponent, view);
    }
}
