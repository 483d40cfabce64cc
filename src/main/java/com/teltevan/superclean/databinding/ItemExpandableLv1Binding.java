/*
 * Holds direct references to the views of the item_expandable_lv1 row: a divider line, the icon,
 * the name, proposal and garbage-size texts, and the check box with its container. The static
 * table gives each view a slot, and the constructor fills all eight slots in one pass over the
 * view tree. The dirty flag only tracks a pending rebind, because no variables or fields are
 * bound.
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

public class ItemExpandableLv1Binding extends ViewDataBinding {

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
  private final LinearLayout rootLayout;
  @NonNull
  public final TextView tvGarbageSize;
  @NonNull
  public final TextView tvItemName;
  @NonNull
  public final TextView tvProposal;
  @NonNull
  public final View viewLine;
  /**
   * All bits start set, so the binding is pending from creation until executeBindings first runs.
   */
  private long mDirtyFlags = -1L;

  static {
    // The slots follow layout order from viewLine at 1 to checkBox at 7, and must match the casts
    // below.
    viewsWithIds = new android.util.SparseIntArray();
    viewsWithIds.put(R.id.viewLine, 1);
    viewsWithIds.put(R.id.ivIcon, 2);
    viewsWithIds.put(R.id.tvItemName, 3);
    viewsWithIds.put(R.id.tvProposal, 4);
    viewsWithIds.put(R.id.tvGarbageSize, 5);
    viewsWithIds.put(R.id.layoutCheckBox, 6);
    viewsWithIds.put(R.id.checkBox, 7);
  }

  public ItemExpandableLv1Binding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // A count of 8 covers the tagged root at slot 0 plus seven mapped views.
    final Object[] bindings = mapBindings(bindingComponent, root, 8, includes, viewsWithIds);
    this.checkBox = (TextView) bindings[7];
    this.ivIcon = (ImageView) bindings[2];
    this.layoutCheckBox = (LinearLayout) bindings[6];
    this.rootLayout = (LinearLayout) bindings[0];
    // The root's layout tag is cleared after mapping; setRootTag then attaches this binding to the
    // view.
    this.rootLayout.setTag(null);
    this.tvGarbageSize = (TextView) bindings[5];
    this.tvItemName = (TextView) bindings[3];
    this.tvProposal = (TextView) bindings[4];
    this.viewLine = (View) bindings[1];
    setRootTag(root);
    invalidateAll();
  }

  @NonNull
  public static ItemExpandableLv1Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // A tag other than this one, including null, throws with the actual tag in the message.
    if (!"layout/item_expandable_lv1_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ItemExpandableLv1Binding(bindingComponent, view);
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Clearing the flags here is the whole effect; no view is updated.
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
      mDirtyFlags = 1L;
    }
    // The flag is set before requestRebind so that the scheduled pass sees pending work.
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Any id is reported as accepted, but the value is not kept.
    return true;
  }
}
