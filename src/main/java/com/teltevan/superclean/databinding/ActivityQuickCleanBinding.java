/*
 * Gives the quick-clean screen typed access to its back control, size and status texts, two list
 * views and clear action, all found once at construction. mapBindings walks the tree into a 7-slot
 * array using the ids in viewsWithIds. The constructor casts each slot to its view type, so a
 * layout whose view under one of these ids has a different type fails here with a
 * ClassCastException. The dirty flag only tracks whether invalidateAll has requested a rebind that
 * executeBindings has not yet run.
 */
package com.teltevan.superclean.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lionmobi.km.R;

/**
 * Binding for the activity_quick_clean layout. It holds view references only, with no variables.
 */
public class ActivityQuickCleanBinding extends ViewDataBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes;
  @Nullable
  private static final SparseIntArray viewsWithIds;
  @NonNull
  public final ExpandableListView expandableListView;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  private final LinearLayout rootLayout;
  @NonNull
  public final TextView tvActionClear;
  @NonNull
  public final TextView tvBack;
  @NonNull
  public final TextView tvGarbageSize;
  @NonNull
  public final TextView tvStatus;
  /**
   * Holds -1 until the constructor's invalidateAll sets it to 1. executeBindings sets it to 0,
   * after which hasPendingBindings reports false.
   */
  private long mDirtyFlags = -1L;

  static {
    includes = null;
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.tvBack, 1);
    viewsWithIds.put(R.id.tvGarbageSize, 2);
    viewsWithIds.put(R.id.tvStatus, 3);
    viewsWithIds.put(R.id.recyclerView, 4);
    viewsWithIds.put(R.id.expandableListView, 5);
    viewsWithIds.put(R.id.tvActionClear, 6);
  }

  public ActivityQuickCleanBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // Seven slots: index 0 for the root and indices 1 to 6 from viewsWithIds, with no includes.
    final Object[] bindings = mapBindings(bindingComponent, root, 7, includes, viewsWithIds);
    this.tvBack = (TextView) bindings[1];
    this.tvGarbageSize = (TextView) bindings[2];
    this.tvStatus = (TextView) bindings[3];
    this.recyclerView = (RecyclerView) bindings[4];
    this.expandableListView = (ExpandableListView) bindings[5];
    this.tvActionClear = (TextView) bindings[6];
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @NonNull
  public static ActivityQuickCleanBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    if (!"layout/activity_quick_clean_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityQuickCleanBinding(bindingComponent, view);
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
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
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable data is held, so field changes never ask for a rebind.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }
}
