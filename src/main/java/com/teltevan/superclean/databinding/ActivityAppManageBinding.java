/*
 * Holds direct references to the views of the app-manage screen, found once when the binding is
 * constructed. The static tables give each id'd view, and the included loading layout, a slot in
 * an 8-entry array that mapBindings fills while walking the view tree. The constructor then copies
 * those slots into fields. With no variables, the dirty flag only records whether a rebind pass is
 * pending, and each pass is forwarded to the included loading binding.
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
 * Binding for the activity_app_manage layout. It holds view references only, with no variables.
 */
public class ActivityAppManageBinding extends ViewDataBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes;
  @Nullable
  private static final SparseIntArray viewsWithIds;
  @NonNull
  public final TextView checkBox;
  @Nullable
  public final IncludeLoadingBinding includeLoading;
  @NonNull
  public final LinearLayout layoutBack;
  @NonNull
  public final LinearLayout layoutCheckBox;
  @NonNull
  public final LinearLayout layoutDataContent;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  private final LinearLayout rootLayout;
  @NonNull
  public final TextView tvActionClear;
  /**
   * Starts with every bit set and is reset to 1 by invalidateAll in the constructor. Any nonzero
   * value counts as pending.
   */
  private long mDirtyFlags = -1L;

  static {
    includes = new ViewDataBinding.IncludedLayouts(8);
    // The root in slot 0 has include_loading as a child. mapBindings fills slot 1 with a binding
    // for that layout rather than a plain view.
    includes.setIncludes(0, new String[]{"include_loading"}, new int[]{1}, new int[]{R.layout.include_loading});
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.layoutBack, 2);
    viewsWithIds.put(R.id.layoutCheckBox, 3);
    viewsWithIds.put(R.id.checkBox, 4);
    viewsWithIds.put(R.id.layoutDataContent, 5);
    viewsWithIds.put(R.id.recyclerView, 6);
    viewsWithIds.put(R.id.tvActionClear, 7);
  }

  public ActivityAppManageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // 8 is the slot count: the root, the include and six id'd views. It must match the indices
    // used above.
    final Object[] bindings = mapBindings(bindingComponent, root, 8, includes, viewsWithIds);
    this.includeLoading = (IncludeLoadingBinding) bindings[1];
    setContainedBinding(this.includeLoading);
    this.layoutBack = (LinearLayout) bindings[2];
    this.layoutCheckBox = (LinearLayout) bindings[3];
    this.checkBox = (TextView) bindings[4];
    this.layoutDataContent = (LinearLayout) bindings[5];
    this.recyclerView = (RecyclerView) bindings[6];
    this.tvActionClear = (TextView) bindings[7];
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @NonNull
  public static ActivityAppManageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // A view without this tag throws, including one whose tag is null, so only a view inflated
    // from activity_app_manage can be bound.
    if (!"layout/activity_app_manage_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityAppManageBinding(bindingComponent, view);
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
    executeBindingsOn(includeLoading);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return includeLoading.hasPendingBindings();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1L;
    }
    includeLoading.invalidateAll();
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
