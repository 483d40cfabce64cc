/*
 * Binds the views of the dialog_create_dir layout: three TextViews, an EditText from
 * R.id.tvDirName held in dirNameInput, and the root LinearLayout. bind confirms the root's layout
 * tag and constructs the binding. The constructor resolves each view once and queues a first
 * rebind. The layout has no variables or observed fields, so the binding pass only resets the
 * dirty flag.
 */
package com.teltevan.superclean.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.lionmobi.km.R;

public class DialogCreateDirBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewIds;

    static {
        // Ids take slots 1 to 4 and the root takes slot 0, which gives the array size of 5 used
        // below.
        viewIds = new android.util.SparseIntArray();
        viewIds.put(R.id.tvTitle, 1);
        viewIds.put(R.id.tvDirName, 2);
        viewIds.put(R.id.tvCancel, 3);
        viewIds.put(R.id.tvCreate, 4);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.TextView tvCancel;
    @NonNull
    public final android.widget.TextView tvCreate;
    @NonNull
    public final android.widget.EditText dirNameInput;
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    private final android.widget.LinearLayout layoutRoot;

    public DialogCreateDirBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, includes, viewIds);
        this.layoutRoot = (android.widget.LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.tvCancel = (android.widget.TextView) bindings[3];
        this.tvCreate = (android.widget.TextView) bindings[4];
        // Slot 2 comes from R.id.tvDirName, so that view must be an EditText for this cast to
        // succeed.
        this.dirNameInput = (android.widget.EditText) bindings[2];
        this.tvTitle = (android.widget.TextView) bindings[1];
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
                // Sets the single pending bit; hasPendingBindings stays true until executeBindings
                // clears it.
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
    public static DialogCreateDirBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only the root inflated from this layout carries the expected tag. Passing a child view,
        // such as the one at slot 4, throws with that view's tag in the message.
        if (!"layout/dialog_create_dir_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogCreateDirBinding(bindingComponent, view);
    }
}
