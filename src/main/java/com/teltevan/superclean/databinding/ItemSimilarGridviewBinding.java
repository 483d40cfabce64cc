/*
 * Wraps an inflated row that holds a single GridView under a LinearLayout root. The constructor
 * maps the grid to slot 1, clears the root's plain tag, registers the binding on the root and
 * invalidates. The scheduled pass only clears the dirty flag.
 */
package com.teltevan.superclean.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.lionmobi.km.R;

/**
 * Binding for the item_similar_gridview layout. It holds view references only, with no variables.
 */
public class ItemSimilarGridviewBinding extends ViewDataBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes;
  /**
   * Holds a single entry, gridView mapped to slot 1.
   */
  @Nullable
  private static final SparseIntArray viewsWithIds;
  @NonNull
  public final GridView gridView;
  @NonNull
  private final LinearLayout rootLayout;
  /**
   * Starts fully set at -1; the constructor moves it to 1 and each pass moves it to 0.
   */
  private long mDirtyFlags = -1L;

  static {
    includes = null;
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.gridView, 1);
  }

  public ItemSimilarGridviewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // 2 slots: the root and the grid.
    final Object[] bindings = mapBindings(bindingComponent, root, 2, includes, viewsWithIds);
    this.gridView = (GridView) bindings[1];
    this.rootLayout = (LinearLayout) bindings[0];
    // Drops the root's plain tag once it has been matched.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @NonNull
  public static ItemSimilarGridviewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Throws unless the tag matches this layout's root marker, so a null tag throws too.
    if (!"layout/item_similar_gridview_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ItemSimilarGridviewBinding(bindingComponent, view);
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Only clears the flag, since nothing in the layout is bound to data.
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Reads under the lock that guards all writes of the flag.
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
    // Defers the pass instead of running it immediately.
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false because this binding observes no fields.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns true whatever the id and keeps nothing.
    return true;
  }
}
