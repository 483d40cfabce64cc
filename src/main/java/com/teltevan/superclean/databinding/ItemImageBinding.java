/*
 * Wraps an inflated image grid cell with a RelativeLayout root holding an image, a file-size text
 * and a check-box container. Views are taken from mapBindings slots once in the constructor, which
 * then marks the binding dirty. Bind passes have no expressions and only reset the flag.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lionmobi.km.R;

/**
 * Binding for the item_image layout. It holds view references only, with no variables.
 */
public class ItemImageBinding extends ViewDataBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes;
  /**
   * Maps ivImg, tvFileSize, layoutCheckBox and checkBox to slots 1 to 4 in that order.
   */
  @Nullable
  private static final SparseIntArray viewsWithIds;
  /**
   * Held as a TextView; slot 4 must contain one for the constructor's cast to succeed.
   */
  @NonNull
  public final TextView checkBox;
  @NonNull
  public final ImageView ivImg;
  @NonNull
  public final LinearLayout layoutCheckBox;
  @NonNull
  private final RelativeLayout rootLayout;
  @NonNull
  public final TextView tvFileSize;
  /**
   * Starts at -1, meaning all bits are dirty; only executeBindings brings it to 0.
   */
  private long mDirtyFlags = -1L;

  static {
    includes = null;
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.ivImg, 1);
    viewsWithIds.put(R.id.tvFileSize, 2);
    viewsWithIds.put(R.id.layoutCheckBox, 3);
    viewsWithIds.put(R.id.checkBox, 4);
  }

  public ItemImageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // 5 slots cover the root plus four id-mapped views.
    final Object[] bindings = mapBindings(bindingComponent, root, 5, includes, viewsWithIds);
    this.ivImg = (ImageView) bindings[1];
    this.tvFileSize = (TextView) bindings[2];
    this.layoutCheckBox = (LinearLayout) bindings[3];
    this.checkBox = (TextView) bindings[4];
    // The root here is a RelativeLayout; a layout whose root is any other type fails this cast
    // with ClassCastException.
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Records this binding on the root after the plain tag is cleared.
    setRootTag(root);
    invalidateAll();
  }

  @NonNull
  public static ItemImageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Throws unless the view is the root of this exact layout.
    if (!"layout/item_image_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ItemImageBinding(bindingComponent, view);
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Nothing to bind, so the flag reset ends the pass.
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Checked under the lock that guards every write of the flag.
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
    // Returns false because no fields are observed and nothing needs rebinding.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Reports success for every id while ignoring the value.
    return true;
  }
}
