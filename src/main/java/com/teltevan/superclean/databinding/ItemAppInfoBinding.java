/*
 * Wraps an inflated app-info row: icon, name and description texts, and a check-box container
 * holding a TextView named checkBox. The constructor fills these fields from mapBindings slots and
 * then invalidates. The bind pass clears the dirty flag and does nothing else, so callers set all
 * content directly on the fields.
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

/**
 * Binding for the item_app_info layout. It holds view references only, with no variables.
 */
public class ItemAppInfoBinding extends ViewDataBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes;
  @Nullable
  private static final SparseIntArray viewsWithIds;
  /**
   * Typed as a TextView despite its name; the cast of slot 5 must match the layout's view type.
   */
  @NonNull
  public final TextView checkBox;
  @NonNull
  public final ImageView ivIcon;
  @NonNull
  public final LinearLayout layoutCheckBox;
  @NonNull
  private final LinearLayout rootLayout;
  @NonNull
  public final TextView tvItemDesc;
  @NonNull
  public final TextView tvItemName;
  /**
   * Set to -1 so hasPendingBindings is true from creation until the first bind pass.
   */
  private long mDirtyFlags = -1L;

  static {
    includes = null;
    viewsWithIds = new SparseIntArray();
    // Slots 1 to 5 follow the order in which the constructor reads them: ivIcon, tvItemName,
    // tvItemDesc, layoutCheckBox, checkBox.
    viewsWithIds.put(R.id.ivIcon, 1);
    viewsWithIds.put(R.id.tvItemName, 2);
    viewsWithIds.put(R.id.tvItemDesc, 3);
    viewsWithIds.put(R.id.layoutCheckBox, 4);
    viewsWithIds.put(R.id.checkBox, 5);
  }

  public ItemAppInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // 6 slots, made up of the root at 0 plus five id-mapped views.
    final Object[] bindings = mapBindings(bindingComponent, root, 6, includes, viewsWithIds);
    this.ivIcon = (ImageView) bindings[1];
    this.tvItemName = (TextView) bindings[2];
    this.tvItemDesc = (TextView) bindings[3];
    this.layoutCheckBox = (LinearLayout) bindings[4];
    this.checkBox = (TextView) bindings[5];
    this.rootLayout = (LinearLayout) bindings[0];
    // Clears the root's plain tag once mapping has used it.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @NonNull
  public static ItemAppInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Only a root carrying exactly this layout marker passes; anything else throws with the tag it
    // found.
    if (!"layout/item_app_info_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ItemAppInfoBinding(bindingComponent, view);
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Nothing is bound, so clearing the flag is all the pass does.
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Any nonzero value counts as pending, whether it is the initial -1 or the 1 set by
      // invalidateAll.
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
    // No observed fields are registered, so no change needs a rebind.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns true for any id and stores nothing.
    return true;
  }
}
