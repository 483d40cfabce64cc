/*
 * Visibility reaches onVisibleChanged from two sides: onViewCreated reports the current hint, and
 * setUserVisibleHint reports later changes only once a view exists, so a page never handles
 * visibility before it can touch its views. The dialog helpers forward to the hosting activity.
 */
package com.teltevan.superclean.ui.base;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * Base of the app's pages. Each page inflates {@code rootView} once; {@link #onVisibleChanged} is
 * called with the page's visible-to-user state once that view exists and on each change after,
 * so pages in a view pager load when first shown ({@code isLoaded} marks that). Dialogs go
 * through the hosting BaseActivity.
 */
public abstract class BaseFragment extends Fragment {
    protected Context context;
    protected View rootView;
    protected boolean isLoaded;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onVisibleChanged(getUserVisibleHint());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The pager may set the hint before the view is created; that early call is skipped here
        // and picked up by onViewCreated. Subclasses must assign rootView for later changes to get
        // through.
        if (rootView != null && getView() != null) {
            onVisibleChanged(isVisibleToUser);
        }
    }

    protected void onVisibleChanged(boolean isVisibleToUser) {
    }

    protected void initView() {
    }

    protected void bindListeners() {
    }

    protected void loadData() {
    }

    /**
     * The host must be a BaseActivity, or the cast fails.
     */
    public void showAlertDialog(String title, String message, String negativeText, DialogInterface.OnClickListener negativeListener, String positiveText, DialogInterface.OnClickListener positiveListener) {
        ((BaseActivity) getActivity()).showAlertDialog(title, message, negativeText, negativeListener, positiveText, positiveListener);
    }

    public void showProgressDialog(String message, DialogInterface.OnCancelListener cancelListener) {
        ((BaseActivity) getActivity()).showProgressDialog(message, cancelListener);
    }

    public void dismissProgressDialog() {
        // Checked for null so a call after the page is detached does nothing.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).dismissProgressDialog();
        }
    }
}
