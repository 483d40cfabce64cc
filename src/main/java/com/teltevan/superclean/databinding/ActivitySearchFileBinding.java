/*
 * Binds the file-search screen: its search box and button, back area, result list, and two
 * included layouts for the loading and no-data states. mapBindings fills a 7-slot array in which
 * slots 1 and 2 hold bindings created for include_loading and include_no_data, and
 * setContainedBinding links each one to this binding. Rebind requests travel down: invalidateAll
 * marks both included bindings, and executeBindings runs them after clearing its own flag.
 * hasPendingBindings reports true while any of the three still has work.
 */
package com.teltevan.superclean.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lionmobi.km.R;

/**
 * Binding for the activity_search_file layout. It holds view references only, with no variables.
 */
public class ActivitySearchFileBinding extends ViewDataBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes;
  @Nullable
  private static final SparseIntArray viewsWithIds;
  @NonNull
  public final EditText etSearch;
  @Nullable
  public final IncludeLoadingBinding includeLoading;
  @Nullable
  public final IncludeNoDataBinding includeNoData;
  @NonNull
  public final LinearLayout layoutBack;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  private final LinearLayout rootLayout;
  @NonNull
  public final TextView tvSearch;
  private long mDirtyFlags = -1L;

  static {
    includes = new ViewDataBinding.IncludedLayouts(7);
    // The parallel arrays pair each include tag with its slot and layout. include_loading goes to
    // slot 1 and include_no_data to slot 2, both as children of the root in slot 0.
    includes.setIncludes(0, new String[]{"include_loading", "include_no_data"}, new int[]{1, 2}, new int[]{R.layout.include_loading, R.layout.include_no_data});
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.layoutBack, 3);
    viewsWithIds.put(R.id.etSearch, 4);
    viewsWithIds.put(R.id.tvSearch, 5);
    viewsWithIds.put(R.id.recyclerView, 6);
  }

  public ActivitySearchFileBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 7, includes, viewsWithIds);
    this.includeLoading = (IncludeLoadingBinding) bindings[1];
    setContainedBinding(this.includeLoading);
    this.includeNoData = (IncludeNoDataBinding) bindings[2];
    setContainedBinding(this.includeNoData);
    this.layoutBack = (LinearLayout) bindings[3];
    this.etSearch = (EditText) bindings[4];
    this.tvSearch = (TextView) bindings[5];
    this.recyclerView = (RecyclerView) bindings[6];
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @NonNull
  public static ActivitySearchFileBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    if (!"layout/activity_search_file_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivitySearchFileBinding(bindingComponent, view);
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
    // The included bindings run after this binding's flag is cleared. This binding has nothing of
    // its own to apply.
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
    // Short-circuits: once the loading binding reports pending work, the no-data binding is not
    // asked.
    return includeLoading.hasPendingBindings() || includeNoData.hasPendingBindings();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1L;
    }
    includeLoading.invalidateAll();
    // Both included bindings are invalidated before this one requests a rebind, so the pass it
    // schedules finds them marked too.
    includeNoData.invalidateAll();
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }
}
