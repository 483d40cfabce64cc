/*
 * Full-screen pager for browsing images from several list types, with one PhotoFragment per item.
 * start hands the list over through the static photos field, while the starting index travels in
 * the intent. onCreate reads both, sets the "n/total" indicator, and then builds the pager. Each
 * page turn updates currentPosition and the indicator.
 */
package com.teltevan.superclean.ui.photobrowser;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.lionmobi.km.R;
import com.teltevan.superclean.common.RequestCodes;
import com.teltevan.superclean.databinding.ActivityPhotoBrowserBinding;
import com.teltevan.superclean.model.DirChildInfo;
import com.teltevan.superclean.model.LocalMedia;
import com.teltevan.superclean.model.QQCacheBean;
import com.teltevan.superclean.model.ScanBean;
import com.teltevan.superclean.model.VideoCacheBean;
import com.teltevan.superclean.model.WxCacheBean;
import com.teltevan.superclean.ui.base.BaseActivity;

import java.util.List;

public class PhotoBrowserActivity extends BaseActivity {

    private ActivityPhotoBrowserBinding binding;

    private int currentPosition;

    /**
     * Static, so a caller's list is handed over without serialising it. This one list backs
     * getCount, getItem and the indicator, so changes made elsewhere change what the pager shows.
     */
    public static List<?> photos;

    /**
     * The start index is zero-based, matching the pager position.
     */
    public static void start(Context context, List<?> photos, int currentPosition) {
        PhotoBrowserActivity.photos = photos;
        Intent intent = new Intent(context, PhotoBrowserActivity.class);
        //当前Fragment最前端的索引
        intent.putExtra(RequestCodes.POSITION, currentPosition);
        context.startActivity(intent);
    }

    @Override
    protected void bindListeners() {
        binding.layoutBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initViewPager() {
        binding.viewPager.setOffscreenPageLimit(2);

        binding.viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {

            @Override
            public int getCount() {
                return photos.size();
            }

            @Override
            public Fragment getItem(int position) {
                // Maps each supported item type to a file path: the three cache bean types are
                // read as ScanBean files, LocalMedia by its path and DirChildInfo by its file. Any
                // other type gets an empty path.
                Object o = photos.get(position);

                if (o instanceof WxCacheBean || o instanceof VideoCacheBean || o instanceof QQCacheBean)
                    return PhotoFragment.newInstance(((ScanBean) o).getFile().getAbsolutePath());
                else if (o instanceof LocalMedia)
                    return PhotoFragment.newInstance(((LocalMedia) o).getPath());
                else if (o instanceof DirChildInfo)
                    return PhotoFragment.newInstance(((DirChildInfo) o).getFile().getAbsolutePath());
                else
                    return PhotoFragment.newInstance("");
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return "";
            }
        });

        // Called after the adapter is attached, so the pager has pages to move to.
        binding.viewPager.setCurrentItem(currentPosition);
        binding.viewPager.setOffscreenPageLimit(1);

        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;

                binding.viewPager.setCurrentItem(position);
                // The indicator is one-based: position 0 of 8 items reads 1/8.
                binding.tvIndicator.setText((position + 1) + "/" + photos.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The photo list is handed over in memory: a screen restored after the process ended has
        // none and closes.
        if (photos == null) {
            finish();
            return;
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_photo_browser);

        // Falls back to the first page when the extra is missing.
        currentPosition = getIntent().getIntExtra(RequestCodes.POSITION, 0);
        binding.tvIndicator.setText((currentPosition + 1) + "/" + photos.size());

        initViewPager();
        bindListeners();
    }
}
