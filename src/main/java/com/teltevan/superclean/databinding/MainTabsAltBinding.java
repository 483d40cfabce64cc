/*
 * Binds a tabbed main screen: a RelativeLayout root with an IndexViewPager, an action row and a
 * RadioGroup of three CustomRadioButtons. The views are found by id and passed to MainTabsBase,
 * which holds them as fields. The public constructor maps the seven slots and hands the array to a
 * private constructor, which casts each slot into the superclass constructor. mDirtyFlags only
 * marks a pending pass, because the layout has no includes, variables or expressions.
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

public class MainTabsAltBinding extends MainTabsBase {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout rootLayout;

    static {
        // With no includes, the seven slots are the root at 0 and the six id-mapped views at 1 to
        // 6.
        sIncludes = null;
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.viewPager, 1);
        sViewsWithIds.put(R.id.layoutAction, 2);
        sViewsWithIds.put(R.id.rg_tab, 3);
        sViewsWithIds.put(R.id.rbHome, 4);
        sViewsWithIds.put(R.id.rbBar, 5);
        sViewsWithIds.put(R.id.rbMy, 6);
    }

    public MainTabsAltBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings runs as an argument to this(...) because Java allows no statements before a
        // constructor call, and the mapped views are needed by the MainTabsBase constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private MainTabsAltBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order of arguments follows MainTabsBase's parameters, not slot order: the slot-5 button
        // (rbBar) is passed before the slot-4 one (rbHome), so any change to either list must keep
        // them aligned.
        super(bindingComponent, root, 0, (LinearLayout) bindings[2], (CustomRadioButton) bindings[5], (CustomRadioButton) bindings[4], (CustomRadioButton) bindings[6], (RadioGroup) bindings[3], (IndexViewPager) bindings[1]);
        this.rootLayout = (RelativeLayout) bindings[0];
        // The root's layout marker tag is cleared; setRootTag then stores this binding on the root
        // view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Clearing the flag under the lock is all a pass does, since nothing here is bound to
            // data.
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
            // Sets the single flag bit and schedules a pass; there are no includes to invalidate.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so every change report is declined.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
