/*
 * Holds direct references to the icon, name and garbage-size text of the item_expandable_lv2 row,
 * with the root layout kept private. A static table assigns slots, and the constructor fills them
 * from one walk of the view tree. The remaining methods only manage a dirty flag, since nothing is
 * bound.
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

public class ItemExpandableLv2Binding extends ViewDataBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;
  @Nullable
  private static final android.util.SparseIntArray viewsWithIds;
  @NonNull
  public final ImageView ivIcon;
  @NonNull
  private final LinearLayout rootLayout;
  @NonNull
  public final TextView tvGarbageSize;
  @NonNull
  public final TextView tvItemName;
  /**
   * All bits are set at first, so hasPendingBindings is true until executeBindings resets it.
   */
  private long mDirtyFlags = -1L;

  static {
    // Slots 1 to 3 must agree with the indexes cast in the constructor; slot 0 is the root.
    viewsWithIds = new android.util.SparseIntArray();
    viewsWithIds.put(R.id.ivIcon, 1);
    viewsWithIds.put(R.id.tvItemName, 2);
    viewsWithIds.put(R.id.tvGarbageSize, 3);
  }

  public ItemExpandableLv2Binding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // A count of 4 is the root plus three mapped views; a mismatched widget type throws
    // ClassCastException.
    final Object[] bindings = mapBindings(bindingComponent, root, 4, includes, viewsWithIds);
    this.ivIcon = (ImageView) bindings[1];
    this.rootLayout = (LinearLayout) bindings[0];
    // The layout tag is dropped after mapping, and setRootTag then attaches this binding to the
    // root.
    this.rootLayout.setTag(null);
    this.tvGarbageSize = (TextView) bindings[3];
    this.tvItemName = (TextView) bindings[2];
    setRootTag(root);
    invalidateAll();
  }

  @NonNull
  public static ItemExpandableLv2Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // A missing tag fails the equals check too, producing the message "view tag isn't correct on
    // view:null".
    if (!"layout/item_expandable_lv2_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ItemExpandableLv2Binding(bindingComponent, view);
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      // Resets the flags under the lock, which makes hasPendingBindings return false.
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
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns true for every id, and the value is discarded.
    return true;
  }
}
