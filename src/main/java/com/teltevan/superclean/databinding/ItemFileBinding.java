/*
 * Holds direct references to the views of the item_file row: a divider line, the icon, the name
 * and garbage-size texts, and the check box with its container. A static id table assigns slots,
 * and the constructor reads them after one pass over the view tree. The root layout is private,
 * and the dirty-flag methods only report whether a rebind is pending, because no variables or
 * fields are bound.
 */
package com.teltevan.superclean.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lionmobi.km.R;

public class ItemFileBinding extends ViewDataBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;
  @Nullable
  private static final android.util.SparseIntArray viewsWithIds;
  @NonNull
  public final TextView checkBox;
  @NonNull
  public final ImageView ivIcon;
  @NonNull
  public final LinearLayout layoutCheckBox;
  @NonNull
  private final LinearLayout rootLayout;
  @NonNull
  public final TextView tvGarbageSize;
  @NonNull
  public final TextView tvItemName;
  @NonNull
  public final View viewLine;
  /**
   * Starts with every bit set, so the binding reports pending work until the first
   * executeBindings.
   */
  private long mDirtyFlags = -1L;

  static {
    // Slots 1 to 6 follow layout order from viewLine to checkBox; the constructor's casts use the
    // same numbers.
    viewsWithIds = new android.util.SparseIntArray();
    viewsWithIds.put(R.id.viewLine, 1);
    viewsWithIds.put(R.id.ivIcon, 2);
    viewsWithIds.put(R.id.tvItemName, 3);
    viewsWithIds.put(R.id.tvGarbageSize, 4);
    viewsWithIds.put(R.id.layoutCheckBox, 5);
    viewsWithIds.put(R.id.checkBox, 6);
  }

  public ItemFileBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // A count of 7 is the tagged root at slot 0 plus six id-mapped views.
    final Object[] bindings = mapBindings(bindingComponent, root, 7, includes, viewsWithIds);
    this.checkBox = (TextView) bindings[6];
    this.ivIcon = (ImageView) bindings[2];
    this.layoutCheckBox = (LinearLayout) bindings[5];
    this.rootLayout = (LinearLayout) bindings[0];
    // Mapping has used the layout tag by now, so it is cleared before setRootTag attaches this
    // binding.
    this.rootLayout.setTag(null);
    this.tvGarbageSize = (TextView) bindings[4];
    this.tvItemName = (TextView) bindings[3];
    this.viewLine = (View) bindings[1];
    setRootTag(root);
    invalidateAll();
  }

  @NonNull
  public static ItemFileBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Any other tag, or none, throws instead of binding the wrong layout.
    if (!"layout/item_file_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ItemFileBinding(bindingComponent, view);
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      // Takes and clears the flags under the lock; no view is touched afterward.
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1L;
    }
    // Requested after bit 1 is set, so the scheduled executeBindings clears a nonzero flag.
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Super was given zero local fields, so no change is ever handled here.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }
}
