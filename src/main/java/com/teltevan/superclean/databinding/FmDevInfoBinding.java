/*
 * Gives typed access to the views of the device-information screen: a header and sixteen text
 * views for brand, model, CPU, screen, memory, storage, release and battery values. The
 * constructor receives a root view tagged as this layout. There, mapBindings fills 18 slots, the
 * root at 0 and the rest by view id through the static table, and each slot is cast to its field.
 * Nothing is observed and no expressions exist, so the dirty bits only record whether an
 * invalidation is waiting for a pass, which clears them.
 */
package com.teltevan.superclean.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lionmobi.km.R;

public class FmDevInfoBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout layoutHeader;
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Bit 1 marks a pending full rebind; 0 means up to date.
     */
    private long mDirtyFlags;
    @NonNull
    public final TextView tvBatteryCapacity;
    @NonNull
    public final TextView tvBatteryChargeState;
    @NonNull
    public final TextView tvBatterySituation;
    @NonNull
    public final TextView tvBatteryState;
    @NonNull
    public final TextView tvBatteryTemperature;
    @NonNull
    public final TextView tvBatteryType;
    @NonNull
    public final TextView tvBatteryVoltage;
    @NonNull
    public final TextView tvBrand;
    @NonNull
    public final TextView tvCPU;
    @NonNull
    public final TextView tvImei;
    @NonNull
    public final TextView tvMemory;
    @NonNull
    public final TextView tvModel;
    @NonNull
    public final TextView tvRelease;
    @NonNull
    public final TextView tvResolvingPower;
    @NonNull
    public final TextView tvScreenSize;
    @NonNull
    public final TextView tvStorageSpace;

    public FmDevInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No observed local fields, so onFieldChange always returns false.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Slot 0 is the tagged root and slots 1 to 17 come from sViewsWithIds, giving 18 slots.
        Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.layoutHeader = (LinearLayout) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // Removes the mapping tag from the root; the binding itself is stored by setRootTag.
        this.rootLayout.setTag(null);
        // Battery views occupy slots 11 to 17 and device views slots 2 to 10, so field order
        // differs from slot order.
        this.tvBatteryCapacity = (TextView) bindings[12];
        this.tvBatteryChargeState = (TextView) bindings[15];
        this.tvBatterySituation = (TextView) bindings[11];
        this.tvBatteryState = (TextView) bindings[14];
        this.tvBatteryTemperature = (TextView) bindings[16];
        this.tvBatteryType = (TextView) bindings[17];
        this.tvBatteryVoltage = (TextView) bindings[13];
        this.tvBrand = (TextView) bindings[2];
        this.tvCPU = (TextView) bindings[5];
        this.tvImei = (TextView) bindings[4];
        this.tvMemory = (TextView) bindings[7];
        this.tvModel = (TextView) bindings[3];
        this.tvRelease = (TextView) bindings[10];
        this.tvResolvingPower = (TextView) bindings[9];
        this.tvScreenSize = (TextView) bindings[6];
        this.tvStorageSpace = (TextView) bindings[8];
        setRootTag(root);
        // Leaves the flags at 1 and requests the first pass.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // There are no includes, so the binding's own bits decide the result alone.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long j = this.mDirtyFlags;
            // Only clears the bits. No view is written here, so texts must be set through the
            // public fields.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the only bit in use and schedules a pass through requestRebind.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @NonNull
    public static FmDevInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root from another layout fails here with a RuntimeException naming the tag it had.
        if ("layout/fm_dev_info_0".equals(view.getTag())) {
            return new FmDevInfoBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        // This layout has no included layouts.
        sIncludes = null;
        // For example, R.id.tvCPU maps to slot 5, which the constructor casts to tvCPU.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutHeader, 1);
        sViewsWithIds.put(R.id.tvBrand, 2);
        sViewsWithIds.put(R.id.tvModel, 3);
        sViewsWithIds.put(R.id.tvImei, 4);
        sViewsWithIds.put(R.id.tvCPU, 5);
        sViewsWithIds.put(R.id.tvScreenSize, 6);
        sViewsWithIds.put(R.id.tvMemory, 7);
        sViewsWithIds.put(R.id.tvStorageSpace, 8);
        sViewsWithIds.put(R.id.tvResolvingPower, 9);
        sViewsWithIds.put(R.id.tvRelease, 10);
        sViewsWithIds.put(R.id.tvBatterySituation, 11);
        sViewsWithIds.put(R.id.tvBatteryCapacity, 12);
        sViewsWithIds.put(R.id.tvBatteryVoltage, 13);
        sViewsWithIds.put(R.id.tvBatteryState, 14);
        sViewsWithIds.put(R.id.tvBatteryChargeState, 15);
        sViewsWithIds.put(R.id.tvBatteryTemperature, 16);
        sViewsWithIds.put(R.id.tvBatteryType, 17);
    }
}
