/*
 * Holds direct references to the views of the item_document row: the icon, the name and
 * description texts, and the check box with its container. It uses the same five slots as the
 * big-file row but checks a different layout tag. The constructor fills the fields from one walk
 * of the view tree. The dirty flag only records a pending rebind, because nothing is bound.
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

public class ItemDocumentBinding extends ViewDataBinding {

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
  public final LinearLayout rootLayout;
  @NonNull
  public final TextView tvItemDesc;
  @NonNull
  public final TextView tvItemName;
  /**
   * All bits are set at first, so the binding reports pending work before its first
   * executeBindings.
   */
  private long mDirtyFlags = -1L;

  static {
    // Slot 0 is the root, found by tag; ids map to slots 1 to 5 and must agree with the
    // constructor's casts.
    viewsWithIds = new android.util.SparseIntArray();
    viewsWithIds.put(R.id.ivIcon, 1);
    viewsWithIds.put(R.id.tvItemName, 2);
    viewsWithIds.put(R.id.tvItemDesc, 3);
    viewsWithIds.put(R.id.layoutCheckBox, 4);
    viewsWithIds.put(R.id.checkBox, 5);
  }

  public ItemDocumentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // The array size 6 equals the root plus five mapped views.
    final Object[] bindings = mapBindings(bindingComponent, root, 6, includes, viewsWithIds);
    this.checkBox = (TextView) bindings[5];
    this.ivIcon = (ImageView) bindings[1];
    this.layoutCheckBox = (LinearLayout) bindings[4];
    this.rootLayout = (LinearLayout) bindings[0];
    // The layout tag is no longer needed after mapping, and setRootTag then ties the binding to
    // this root.
    this.rootLayout.setTag(null);
    this.tvItemDesc = (TextView) bindings[3];
    this.tvItemName = (TextView) bindings[2];
    setRootTag(root);
    invalidateAll();
  }

  @NonNull
  public static ItemDocumentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Only a view with exactly this tag is accepted; a null tag fails the equals test and throws.
    if (!"layout/item_document_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ItemDocumentBinding(bindingComponent, view);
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
      // Bit 1 marks a full rebind; requestRebind later leads to executeBindings, which clears it.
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
    // Returns true for any id without storing the value.
    return true;
  }
}
