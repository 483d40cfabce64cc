/*
 * Holds references to the photo browser's pager, back area and indicator text, looked up once by
 * the constructor. mapBindings fills a 4-entry array, where slot 0 is the root and slots 1 to 3
 * are the views listed in viewsWithIds. The constructor then clears the root's layout tag and
 * records the binding on the root. The binding binds no data, so executeBindings only clears the
 * dirty flag that invalidateAll set.
 */
package com.teltevan.superclean.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lionmobi.km.R;

/**
 * Binding for the activity_photo_browser layout. It holds view references only, with no variables.
 */
public class ActivityPhotoBrowserBinding extends ViewDataBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes;
  @Nullable
  private static final SparseIntArray viewsWithIds;
  @NonNull
  public final LinearLayout layoutBack;
  @NonNull
  private final RelativeLayout rootLayout;
  @NonNull
  public final TextView tvIndicator;
  @NonNull
  public final ViewPager viewPager;
  private long mDirtyFlags = -1L;

  static {
    // This layout has no include tags, so there is no nested binding to create, invalidate or
    // execute.
    includes = null;
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.viewPager, 1);
    viewsWithIds.put(R.id.layoutBack, 2);
    viewsWithIds.put(R.id.tvIndicator, 3);
  }

  public ActivityPhotoBrowserBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 4, includes, viewsWithIds);
    this.viewPager = (ViewPager) bindings[1];
    this.layoutBack = (LinearLayout) bindings[2];
    this.tvIndicator = (TextView) bindings[3];
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @NonNull
  public static ActivityPhotoBrowserBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // The tag comparison is the only check that the view came from activity_photo_browser. A
    // mismatch throws before any view is looked up.
    if (!"layout/activity_photo_browser_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityPhotoBrowserBinding(bindingComponent, view);
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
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
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Accepts every variable id and stores nothing, so setting a variable never changes what is
    // shown.
    return true;
  }
}
