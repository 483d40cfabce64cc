/*
 * Holds direct references to the views of the item_dir_file row: a divider line, the icon, the
 * name and description texts, an arrow, and the check box with its container. A static id table
 * maps each view to a slot. The constructor reads all eight slots from one pass over the view
 * tree. The flag methods track only whether a rebind is pending, since no variables or fields are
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

public class ItemDirFileBinding extends ViewDataBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;
  @Nullable
  private static final android.util.SparseIntArray viewsWithIds;
  @NonNull
  public final TextView checkBox;
  @NonNull
  public final ImageView ivArrow;
  @NonNull
  public final ImageView ivIcon;
  @NonNull
  public final LinearLayout layoutCheckBox;
  @NonNull
  public final LinearLayout rootLayout;
  @NonNull
  public final TextView tvFileDesc;
  @NonNull
  public final TextView tvFileName;
  @NonNull
  public final View viewLine;
  /**
   * Starts as all bits set, so hasPendingBindings is true until executeBindings first runs;
   * invalidateAll later sets only bit 1.
   */
  private long mDirtyFlags = -1L;

  static {
    // Slots run from 1 to 7 in layout order; each must match the index cast in the constructor, or
    // a view lands in the wrong field.
    viewsWithIds = new android.util.SparseIntArray();
    viewsWithIds.put(R.id.viewLine, 1);
    viewsWithIds.put(R.id.ivIcon, 2);
    viewsWithIds.put(R.id.tvFileName, 3);
    viewsWithIds.put(R.id.tvFileDesc, 4);
    viewsWithIds.put(R.id.ivArrow, 5);
    viewsWithIds.put(R.id.layoutCheckBox, 6);
    viewsWithIds.put(R.id.checkBox, 7);
  }

  public ItemDirFileBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // A count of 8 is the tagged root at slot 0 plus the seven id-mapped views.
    final Object[] bindings = mapBindings(bindingComponent, root, 8, includes, viewsWithIds);
    this.checkBox = (TextView) bindings[7];
    this.ivArrow = (ImageView) bindings[5];
    this.ivIcon = (ImageView) bindings[2];
    this.layoutCheckBox = (LinearLayout) bindings[6];
    this.rootLayout = (LinearLayout) bindings[0];
    // Mapping has already used the layout tag, so it is cleared and setRootTag attaches this
    // binding instead.
    this.rootLayout.setTag(null);
    this.tvFileDesc = (TextView) bindings[4];
    this.tvFileName = (TextView) bindings[3];
    this.viewLine = (View) bindings[1];
    setRootTag(root);
    invalidateAll();
  }

  @NonNull
  public static ItemDirFileBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // A missing or different tag throws here, for example "view tag isn't correct on view:null".
    if (!"layout/item_dir_file_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ItemDirFileBinding(bindingComponent, view);
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Swaps the flags for zero under the lock; nothing is applied to the views afterward.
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
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The super constructor was given zero local fields, so no change notification is handled and
    // false is always returned.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }
}
