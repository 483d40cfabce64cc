/*
 * Holds direct references to the views of the item_expandable_lv0 row: an inner content layout,
 * the icon, the name and garbage-size texts, and the check box with its container. The static
 * table sets each view's slot, and the constructor reads six mapped slots plus the root from one
 * view-tree walk. The flag methods only mark whether a rebind is pending, since nothing is bound.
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

public class ItemExpandableLv0Binding extends ViewDataBinding {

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
  public final LinearLayout layoutContent;
  @NonNull
  private final LinearLayout rootLayout;
  @NonNull
  public final TextView tvGarbageSize;
  @NonNull
  public final TextView tvItemName;
  /**
   * Every bit is set initially, so hasPendingBindings reports true until executeBindings clears
   * it.
   */
  private long mDirtyFlags = -1L;

  static {
    // layoutContent takes slot 1 and checkBox slot 6; the constructor's indexes depend on this
    // order.
    viewsWithIds = new android.util.SparseIntArray();
    viewsWithIds.put(R.id.layoutContent, 1);
    viewsWithIds.put(R.id.ivIcon, 2);
    viewsWithIds.put(R.id.tvItemName, 3);
    viewsWithIds.put(R.id.tvGarbageSize, 4);
    viewsWithIds.put(R.id.layoutCheckBox, 5);
    viewsWithIds.put(R.id.checkBox, 6);
  }

  public ItemExpandableLv0Binding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // A count of 7 is the tagged root at slot 0 plus six id-mapped views.
    final Object[] bindings = mapBindings(bindingComponent, root, 7, includes, viewsWithIds);
    this.checkBox = (TextView) bindings[6];
    this.ivIcon = (ImageView) bindings[2];
    this.layoutCheckBox = (LinearLayout) bindings[5];
    this.layoutContent = (LinearLayout) bindings[1];
    this.rootLayout = (LinearLayout) bindings[0];
    // Clears the layout tag once mapping is done; setRootTag below then attaches this binding to
    // the root.
    this.rootLayout.setTag(null);
    this.tvGarbageSize = (TextView) bindings[4];
    this.tvItemName = (TextView) bindings[3];
    setRootTag(root);
    invalidateAll();
  }

  @NonNull
  public static ItemExpandableLv0Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // A view with another tag, or no tag, throws rather than being cast into these fields.
    if (!"layout/item_expandable_lv0_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ItemExpandableLv0Binding(bindingComponent, view);
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // The flags are reset under the lock; with no expressions, the views are left unchanged.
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
      // Sets bit 1 before asking for a rebind, so the rebind has something to clear.
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Zero local fields were given to super, so false is returned for any change.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }
}
