/*
 * Binds the views of the activity_splash layout: an ImageView from R.id.ivAppImage held in
 * appImage, a TextView from R.id.tvAppName and the root LinearLayout. bind verifies the root's
 * layout tag and constructs the binding. The constructor resolves the views once and queues a
 * first rebind. No variables or observed fields exist, so the binding methods only keep the dirty
 * flag consistent.
 */
package com.teltevan.superclean.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.lionmobi.km.R;

public class ActivitySplashBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewIds;

    static {
        viewIds = new android.util.SparseIntArray();
        viewIds.put(R.id.ivAppImage, 1);
        viewIds.put(R.id.tvAppName, 2);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.ImageView appImage;
    @NonNull
    public final android.widget.TextView tvAppName;
    @NonNull
    private final android.widget.LinearLayout layoutRoot;

    public ActivitySplashBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots: 0 for the root, and 1 and 2 from the id table above.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewIds);
        this.appImage = (android.widget.ImageView) bindings[1];
        this.layoutRoot = (android.widget.LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.tvAppName = (android.widget.TextView) bindings[2];
        setRootTag(root);
        // invalidateAll replaces the initial all-ones flag with the single bit 0x1 and requests a
        // rebind. executeBindings later resets the flag to 0, after which hasPendingBindings
        // returns false.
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
    public static ActivitySplashBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view that is not the root of this layout fails here. For example, a view whose tag is
        // null throws with the message "view tag isn't correct on view:null".
        if (!"layout/activity_splash_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySplashBinding(bindingComponent, view);
    }
}
