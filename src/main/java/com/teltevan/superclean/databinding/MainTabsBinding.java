/*
 * Binds a tabbed main screen made of a RelativeLayout root, an IndexViewPager, an action row, and
 * a RadioGroup holding three CustomRadioButtons. These views are stored by the superclass
 * MainTabsBase. Construction happens in two steps: the public constructor maps the seven slots by
 * id, then a private constructor casts them into the superclass constructor's arguments.
 * mDirtyFlags serves only as a pending-pass marker, because the layout has no includes, no
 * variables and no expressions.
 */
package com.teltevan.superclean.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.lionmobi.km.R;
import com.teltevan.superclean.view.CustomRadioButton;
import com.teltevan.superclean.view.IndexViewPager;

public class MainTabsBinding extends MainTabsBase {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout rootLayout;

    static {
        // No included layouts; slot 0 is the root and slots 1 to 6 come from the id map below.
        sIncludes = null;
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Each id maps to the slot the private constructor casts from.
        sparseIntArray.put(R.id.viewPager, 1);
        sViewsWithIds.put(R.id.layoutAction, 2);
        sViewsWithIds.put(R.id.rg_tab, 3);
        sViewsWithIds.put(R.id.rbHome, 4);
        sViewsWithIds.put(R.id.rbBar, 5);
        sViewsWithIds.put(R.id.rbMy, 6);
    }

    public MainTabsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Mapping happens inside the this(...) call because no statement may precede it, and the
        // views must be ready for the superclass constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private MainTabsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are in MainTabsBase's parameter order, which differs from slot order: slot 5
        // (rbBar) comes before slot 4 (rbHome), and slot 3, the RadioGroup, comes after all three
        // buttons.
        super(bindingComponent, root, 0, (LinearLayout) bindings[2], (CustomRadioButton) bindings[5], (CustomRadioButton) bindings[4], (CustomRadioButton) bindings[6], (RadioGroup) bindings[3], (IndexViewPager) bindings[1]);
        this.rootLayout = (RelativeLayout) bindings[0];
        // The root loses its layout marker tag once mapped, and setRootTag stores this binding in
        // its place.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the flag and schedules the first pass, so hasPendingBindings is true until it runs.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Resetting under the lock is the whole pass, since the layout binds no values.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Value 1 is the only bit used, and it overwrites any earlier value.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so any field change is declined.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
