/*
 * Holds the main tab screen's views, namely an action bar, a RadioGroup with three custom radio
 * buttons and a view pager, for a subclass to use. The subclass finds the views and passes them to
 * the constructor. This class does no view mapping and leaves the binding methods to subclasses.
 */
package com.teltevan.superclean.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.teltevan.superclean.view.CustomRadioButton;
import com.teltevan.superclean.view.IndexViewPager;

/**
 * Base of the main tabs bindings: holds the tab bar, its three buttons and the page holder.
 */
public abstract class MainTabsBase extends ViewDataBinding {
    @NonNull
    public final LinearLayout layoutAction;
    @NonNull
    public final CustomRadioButton rbBar;
    @NonNull
    public final CustomRadioButton rbHome;
    @NonNull
    public final CustomRadioButton rbMy;
    @NonNull
    public final RadioGroup rgTab;
    @NonNull
    public final IndexViewPager viewPager;

    /**
     * Forwards the binding component, root and count of observed fields to the superclass
     * unchanged, then stores each view reference exactly as given.
     */
    protected MainTabsBase(DataBindingComponent bindingComponent, View root, int localFieldCount, LinearLayout layoutAction, CustomRadioButton rbBar, CustomRadioButton rbHome, CustomRadioButton rbMy, RadioGroup rgTab, IndexViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.layoutAction = layoutAction;
        this.rbBar = rbBar;
        this.rbHome = rbHome;
        this.rbMy = rbMy;
        this.rgTab = rgTab;
        this.viewPager = viewPager;
    }
}
