/*
 * Wraps an inflated header row with a garbage-size text and a unit text. The constructor resolves
 * both views through the id table, marks the root and invalidates. Binding passes only clear the
 * dirty flag, so callers write both texts themselves.
 */
package com.teltevan.superclean.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lionmobi.km.R;

/**
 * Binding for the item_header layout. It holds view references only, with no variables.
 */
public class ItemHeaderBinding extends ViewDataBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes;
  /**
   * Maps tvGarbageSize to slot 1 and tvUnit to slot 2.
   */
  @Nullable
  private static final SparseIntArray viewsWithIds;
  @NonNull
  private final LinearLayout rootLayout;
  @NonNull
  public final TextView tvGarbageSize;
  @NonNull
  public final TextView tvUnit;
  /**
   * Every bit is set at first, so the binding reads as pending before the constructor runs
   * invalidateAll.
   */
  private long mDirtyFlags = -1L;

  static {
    includes = null;
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.tvGarbageSize, 1);
    viewsWithIds.put(R.id.tvUnit, 2);
  }

  public ItemHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // 3 slots: the root at 0 and the two texts at 1 and 2.
    final Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewsWithIds);
    this.tvGarbageSize = (TextView) bindings[1];
    this.tvUnit = (TextView) bindings[2];
    this.rootLayout = (LinearLayout) bindings[0];
    // Drops the plain tag used to match the root during mapping.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @NonNull
  public static ItemHeaderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // The tag must equal this layout's root marker exactly; otherwise a RuntimeException reports
    // the tag it found.
    if (!"layout/item_header_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ItemHeaderBinding(bindingComponent, view);
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // The whole pass is this reset, since no values flow into the views.
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // True from construction until the first executeBindings and again after each invalidateAll.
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
    // Queues the pass instead of binding at once.
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed fields are registered, so this always returns false.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Accepts any variable id and keeps nothing.
    return true;
  }
}
