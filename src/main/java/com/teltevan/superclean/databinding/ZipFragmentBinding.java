/*
 * Wraps the inflated fm_zip screen: a header with title, description and check-box container, a
 * RecyclerView, a clear action and two included layouts. The included layouts come back as their
 * own binding objects, not views. Those two bindings are attached as children, and every pass,
 * pending check and invalidation runs on this binding first and then on them in order.
 */
package com.teltevan.superclean.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lionmobi.km.R;

/**
 * Binding for the fm_zip layout. It holds view references only, with no variables.
 */
public class ZipFragmentBinding extends ViewDataBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes;
  @Nullable
  private static final SparseIntArray viewsWithIds;
  /**
   * Holds the binding object that mapBindings created for the include_loading tag in slot 1.
   */
  @Nullable
  public final IncludeLoadingBinding includeLoading;
  @Nullable
  public final IncludeNoDataBinding includeNoData;
  @NonNull
  public final LinearLayout layoutCheckBox;
  @NonNull
  public final LinearLayout layoutHeader;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  private final LinearLayout rootLayout;
  @NonNull
  public final TextView tvActionClear;
  @NonNull
  public final TextView tvDesc;
  @NonNull
  public final TextView tvTitle;
  /**
   * -1 keeps this binding pending until its first pass; the children keep their own flags.
   */
  private long mDirtyFlags = -1L;

  static {
    // Sized to 9 to match the slot count given to mapBindings.
    includes = new ViewDataBinding.IncludedLayouts(9);
    // Within the root (index 0), the include tags for the loading and no-data layouts go to slots
    // 1 and 2. mapBindings binds each one to its layout and stores the resulting binding object in
    // that slot.
    includes.setIncludes(0, new String[]{"include_loading", "include_no_data"}, new int[]{1, 2}, new int[]{R.layout.include_loading, R.layout.include_no_data});
    viewsWithIds = new SparseIntArray();
    // The plain views take the remaining slots 3 to 8, after the two includes.
    viewsWithIds.put(R.id.layoutHeader, 3);
    viewsWithIds.put(R.id.tvDesc, 4);
    viewsWithIds.put(R.id.layoutCheckBox, 5);
    viewsWithIds.put(R.id.tvTitle, 6);
    viewsWithIds.put(R.id.recyclerView, 7);
    viewsWithIds.put(R.id.tvActionClear, 8);
  }

  public ZipFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // 9 slots: the root at 0, two includes at 1 and 2, and six id-mapped views at 3 to 8.
    final Object[] bindings = mapBindings(bindingComponent, root, 9, includes, viewsWithIds);
    this.includeLoading = (IncludeLoadingBinding) bindings[1];
    // Links the child to this binding, so the child's rebind requests are routed through this one.
    setContainedBinding(this.includeLoading);
    this.includeNoData = (IncludeNoDataBinding) bindings[2];
    setContainedBinding(this.includeNoData);
    this.layoutHeader = (LinearLayout) bindings[3];
    this.tvDesc = (TextView) bindings[4];
    this.layoutCheckBox = (LinearLayout) bindings[5];
    this.tvTitle = (TextView) bindings[6];
    this.recyclerView = (RecyclerView) bindings[7];
    this.tvActionClear = (TextView) bindings[8];
    this.rootLayout = (LinearLayout) bindings[0];
    // Clears the root's plain tag, then records this binding on the root.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @NonNull
  public static ZipFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Accepts only the fm_zip root marker; any other tag, or none, throws.
    if (!"layout/fm_zip_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ZipFragmentBinding(bindingComponent, view);
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // The own flag is cleared first, then each child runs its own pass in declaration order.
      mDirtyFlags = 0;
    }
    executeBindingsOn(includeLoading);
    executeBindingsOn(includeNoData);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Checks the own flag first, then the children with short-circuit OR; if the loading child is
    // pending, the no-data child is not queried.
    return includeLoading.hasPendingBindings() || includeNoData.hasPendingBindings();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1L;
    }
    // Both children are invalidated before this binding's own requestRebind, so one call here
    // marks all three bindings dirty.
    includeLoading.invalidateAll();
    includeNoData.invalidateAll();
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false because this binding observes no fields of its own.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Accepts any id and passes nothing to the included bindings.
    return true;
  }
}
