/*
 * Binds a grid row made of two linear layouts, three divider lines, and three included image-item
 * layouts that each have their own binding. The include table and the id table map every part to
 * one of eight slots. The constructor reads those slots and registers each child binding. The
 * parent keeps one dirty bit per child plus one bit for a full rebind. Pending checks,
 * invalidation and execution are passed on to all three children, so the row and its images
 * refresh together.
 */
package com.teltevan.superclean.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.lionmobi.km.R;

public class ItemGridviewBinding extends ViewDataBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(8);
  @Nullable
  private static final android.util.SparseIntArray viewsWithIds;
  @Nullable
  public final IncludeImageItemBinding imageItem1;
  @Nullable
  public final IncludeImageItemBinding imageItem2;
  @Nullable
  public final IncludeImageItemBinding imageItem3;
  @NonNull
  private final LinearLayout layoutRow1;
  @NonNull
  private final LinearLayout layoutRow2;
  @NonNull
  public final View viewLine1;
  @NonNull
  public final View viewLine2;
  @NonNull
  public final View viewLine3;
  /**
   * Bits 0x1, 0x2 and 0x4 mark the three included items and 0x8 marks a full rebind; -1 sets every
   * bit until the first executeBindings.
   */
  private long mDirtyFlags = -1L;

  static {
    // The three includes sit inside the view at slot 1 (layoutRow2) and are bound into slots 2, 3
    // and 4, each from the include_image_item layout.
    includes.setIncludes(1, 
        new String[] {"include_image_item", "include_image_item", "include_image_item"},
        new int[] {2, 3, 4},
        new int[] {R.layout.include_image_item,
            R.layout.include_image_item,
            R.layout.include_image_item});
    // The divider lines take slots 5 to 7, after the root at 0, the second row at 1, and the
    // includes at 2 to 4.
    viewsWithIds = new android.util.SparseIntArray();
    viewsWithIds.put(R.id.viewLine1, 5);
    viewsWithIds.put(R.id.viewLine2, 6);
    viewsWithIds.put(R.id.viewLine3, 7);
  }

  public ItemGridviewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // A local field count of 3 gives one change slot to each included binding, numbered 0 to 2 in
    // onFieldChange.
    super(bindingComponent, root, 3);
    final Object[] bindings = mapBindings(bindingComponent, root, 8, includes, viewsWithIds);
    this.imageItem1 = (IncludeImageItemBinding) bindings[2];
    // Registers this binding as the container of the child, so the child's rebind requests go
    // through this binding.
    setContainedBinding(this.imageItem1);
    this.imageItem2 = (IncludeImageItemBinding) bindings[3];
    setContainedBinding(this.imageItem2);
    this.imageItem3 = (IncludeImageItemBinding) bindings[4];
    setContainedBinding(this.imageItem3);
    this.layoutRow1 = (LinearLayout) bindings[0];
    // Both rows carry layout tags that mapping has already read, so each is cleared.
    this.layoutRow1.setTag(null);
    this.layoutRow2 = (LinearLayout) bindings[1];
    this.layoutRow2.setTag(null);
    this.viewLine1 = (View) bindings[5];
    this.viewLine2 = (View) bindings[6];
    this.viewLine3 = (View) bindings[7];
    setRootTag(root);
    invalidateAll();
  }

  @NonNull
  public static ItemGridviewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    if (!"layout/item_gridview_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ItemGridviewBinding(bindingComponent, view);
  }

  // field id 0 stands for a change of all fields of the included binding
  private boolean onChangeImageItem1(IncludeImageItemBinding ImageItem1, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  /**
   * Same rule as the first item, using bit 0x2: a change report with field id 0 moves flags from 0
   * to 0x2 and returns true; any other id leaves the flags unchanged.
   */
  private boolean onChangeImageItem2(IncludeImageItemBinding ImageItem2, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  /**
   * Marks bit 0x4 for the third item when field id is 0; other ids return false.
   */
  private boolean onChangeImageItem3(IncludeImageItemBinding ImageItem3, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The children are run after the parent's flags are cleared, so each applies its own pending
    // bindings in the same pass.
    executeBindingsOn(imageItem1);
    executeBindingsOn(imageItem2);
    executeBindingsOn(imageItem3);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // The parent's own flags are checked first under the lock; only when they are zero are the
      // children checked, in order, stopping at the first one with pending work.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (imageItem1.hasPendingBindings()) {
      return true;
    }
    if (imageItem2.hasPendingBindings()) {
      return true;
    }
    if (imageItem3.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x8 replaces any per-child bits, because every child is invalidated below anyway.
      mDirtyFlags = 0x8L;
    }
    // Each child is invalidated before requestRebind, so the parent pass triggered next finds all
    // three pending.
    imageItem1.invalidateAll();
    imageItem2.invalidateAll();
    imageItem3.invalidateAll();
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local ids 0, 1 and 2 go to the first, second and third item; any other id returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeImageItem1((IncludeImageItemBinding) object, fieldId);
      case 1 :
        return onChangeImageItem2((IncludeImageItemBinding) object, fieldId);
      case 2 :
        return onChangeImageItem3((IncludeImageItemBinding) object, fieldId);
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Reports every id as accepted without storing the value; the included bindings receive
    // nothing from it.
    return true;
  }
}
