/*
 * Shows one image page. newInstance stores the file path as an argument, and the first
 * onCreateView inflates the preview layout and hands the path to ImageLoader with a placeholder.
 */
package com.teltevan.superclean.ui.photobrowser;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lionmobi.km.R;
import com.teltevan.superclean.databinding.PicPreviewBinding;
import com.teltevan.superclean.media.ImageLoader;
import com.teltevan.superclean.ui.base.BaseFragment;

public class PhotoFragment extends BaseFragment {

    private PicPreviewBinding binding;

    public static PhotoFragment newInstance(String path) {
        PhotoFragment fragment = new PhotoFragment();
        Bundle args = new Bundle();
        args.putString("path", path);
        fragment.setArguments(args);
        return fragment;
    }

    @Override

    protected void initView() {
        // Reads the path set by newInstance. This must run after the binding is inflated, since it
        // draws into binding.photoView.
        ImageLoader.showImageWithPlaceholder(context, binding.photoView, getArguments().getString("path"));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflation and image loading happen only for the first view; later calls return the
        // cached root.
        if (rootView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fm_pic, container, false);
            rootView = binding.getRoot();
            initView();
            bindListeners();
        }

        return rootView;
    }
}
