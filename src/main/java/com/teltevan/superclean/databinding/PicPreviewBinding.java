/*
 * Wraps the inflated fm_pic layout, a FrameLayout root around one ImageView. The constructor maps
 * the image to slot 1, clears the root's plain tag, registers itself and invalidates. Binding
 * passes clear the dirty flag and set nothing.
 */
package com.teltevan.superclean.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lionmobi.km.R;

/**
 * Binding for the fm_pic layout. It holds view references only, with no variables.
 */
public class PicPreviewBinding extends ViewDataBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes;
  /**
   * Maps photoView to slot 1; the root takes slot 0.
   */
  @Nullable
  private static final SparseIntArray viewsWithIds;
  @NonNull
  public final ImageView photoView;
  @NonNull
  private final FrameLayout rootLayout;
  /**
   * Fully set at -1 so the binding reads as pending until its first pass.
   */
  private long mDirtyFlags = -1L;

  static {
    includes = null;
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.photoView, 1);
  }

  public PicPreviewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // 2 slots: the FrameLayout root and the image.
    final Object[] bindings = mapBindings(bindingComponent, root, 2, includes, viewsWithIds);
    this.photoView = (ImageView) bindings[1];
    // Throws ClassCastException if the layout's root is not a FrameLayout.
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @NonNull
  public static PicPreviewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Matches the fm_pic root marker exactly; a null tag or any other tag throws.
    if (!"layout/fm_pic_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new PicPreviewBinding(bindingComponent, view);
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // With no expressions, resetting the flag completes the pass.
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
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
    // Schedules the pass after the flag is raised.
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed, so this returns false.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns true for any id and keeps nothing.
    return true;
  }
}
