/*
 * Holds direct references to the icon and name text of the item_clearing row, with the root layout
 * kept private. A static table assigns slots, the constructor fills them by walking the view tree
 * once, and the flag methods only record whether a rebind is pending, because nothing is bound.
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

public class ItemClearingBinding extends ViewDataBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;
  @Nullable
  private static final android.util.SparseIntArray viewsWithIds;
  @NonNull
  public final ImageView ivIcon;
  @NonNull
  private final LinearLayout rootLayout;
  @NonNull
  public final TextView tvItemName;
  private long mDirtyFlags = -1L;

  static {
    // Slots 1 and 2 match the bindings indexes read in the constructor; slot 0 is the tagged root.
    viewsWithIds = new android.util.SparseIntArray();
    viewsWithIds.put(R.id.ivIcon, 1);
    viewsWithIds.put(R.id.tvItemName, 2);
  }

  public ItemClearingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // A count of 3 means slots 0 to 2: the root, the icon and the name.
    final Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewsWithIds);
    this.ivIcon = (ImageView) bindings[1];
    this.rootLayout = (LinearLayout) bindings[0];
    // Removes the layout tag after mapping has used it, before setRootTag attaches this binding to
    // the view.
    this.rootLayout.setTag(null);
    this.tvItemName = (TextView) bindings[2];
    setRootTag(root);
    invalidateAll();
  }

  @NonNull
  public static ItemClearingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Any other tag, including none, throws before a constructor could cast the wrong views.
    if (!"layout/item_clearing_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ItemClearingBinding(bindingComponent, view);
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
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
    // The flag is set under the lock before the rebind is requested, so a scheduled
    // executeBindings sees it and clears it.
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Every id is reported as accepted, while the value is neither stored nor applied to any view.
    return true;
  }
}
