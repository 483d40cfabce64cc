/*
 * Hosts a swipeable tab screen with three archive categories, each page a ZipFragment built for
 * one file pattern. onCreate inflates the layout through data binding first, because initViewPager
 * and bindListeners both reach the views through the binding field. The tab strip then takes its
 * labels from the pager adapter's page titles.
 */
package com.teltevan.superclean.ui.media.zip;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;

import com.lionmobi.km.R;
import com.teltevan.superclean.databinding.ActivityZipBinding;
import com.teltevan.superclean.ui.base.BaseActivity;

public class ZipActivity extends BaseActivity {

    private ActivityZipBinding binding;

    /**
     * Order must match getItem: index 0 is the ZIP pattern, 1 RAR and 2 7Z. getCount uses this
     * length, so adding a tab means adding both a title and a branch.
     */
    private String[] tabTitles = {"ZIP", "RAR", "7Z"};

    public static void start(Context context) {
        context.startActivity(new Intent(context, ZipActivity.class));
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
        binding.viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {

            @Override
            public int getCount() {
                return tabTitles.length;
            }

            @Override
            public Fragment getItem(int position) {
                // Any position past 1 falls to the last branch, so a fourth title without a new
                // branch would show another 7z page.
                if (position == 0) {
                    return ZipFragment.newInstance("%.zip");
                } else if (position == 1) {
                    return ZipFragment.newInstance("%.rar");
                } else {
                    return ZipFragment.newInstance("%.7z");
                }
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabTitles[position];
            }
        });

        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_zip);
        initViewPager();
        bindListeners();
    }
}
