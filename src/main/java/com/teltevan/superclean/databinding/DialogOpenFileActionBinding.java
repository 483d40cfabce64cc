/*
 * Binds the views of the dialog_open_file_action layout to typed fields. These are five TextViews,
 * from R.id.tvTitle, tvTxt, tvAudio, tvVideo and tvApk, plus the root LinearLayout. bind checks
 * the root's layout tag and builds the binding. The constructor resolves each view once into a
 * final field and queues a first rebind. No variables or observed fields exist, so the binding
 * pass only resets the dirty flag.
 */
package com.teltevan.superclean.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.lionmobi.km.R;

public class DialogOpenFileActionBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewIds;

    static {
        // Slots follow the id order, from R.id.tvTitle at 1 to R.id.tvApk at 5, with 0 for the
        // root, so mapBindings is asked for 6 entries.
        viewIds = new android.util.SparseIntArray();
        viewIds.put(R.id.tvTitle, 1);
        viewIds.put(R.id.tvTxt, 2);
        viewIds.put(R.id.tvAudio, 3);
        viewIds.put(R.id.tvVideo, 4);
        viewIds.put(R.id.tvApk, 5);
    }
    /**
     * All bits start set, so the binding reports pending work before its first pass.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.TextView tvApk;
    @NonNull
    public final android.widget.TextView tvAudio;
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final android.widget.TextView tvTxt;
    @NonNull
    public final android.widget.TextView tvVideo;
    @NonNull
    private final android.widget.LinearLayout layoutRoot;

    public DialogOpenFileActionBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // No observed local fields, so onFieldChange has nothing to route and returns false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, includes, viewIds);
        this.layoutRoot = (android.widget.LinearLayout) bindings[0];
        // The root's layout tag has served bind's check and is cleared. setRootTag then links this
        // binding to the root.
        this.layoutRoot.setTag(null);
        this.tvApk = (android.widget.TextView) bindings[5];
        this.tvAudio = (android.widget.TextView) bindings[3];
        this.tvTitle = (android.widget.TextView) bindings[1];
        this.tvTxt = (android.widget.TextView) bindings[2];
        this.tvVideo = (android.widget.TextView) bindings[4];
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
            // Resetting the flags to 0 here is what lets hasPendingBindings return false after the
            // first pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static DialogOpenFileActionBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/dialog_open_file_action_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogOpenFileActionBinding(bindingComponent, view);
    }
}
