/*
 * Builds the tab screen: onCreate inflates the binding, fills the pager with three page instances
 * made along with the activity, then links the radio group so each tab id selects one page index.
 */
package com.teltevan.superclean.ui.launcher;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.widget.RadioGroup;

import com.lionmobi.km.R;
import com.teltevan.superclean.databinding.MainTabsBinding;
import com.teltevan.superclean.ui.base.BaseActivity;
import com.teltevan.superclean.ui.launcher.home.CategoryFragment;
import com.teltevan.superclean.ui.launcher.home.DeviceInfoFragment;
import com.teltevan.superclean.ui.launcher.home.HomeFragment;

/**
 * The main screen: home, category and device-info pages, switched by the tab bar (the pages don't
 * swipe).
 */
public class MainActivity extends BaseActivity {
    private MainTabsBinding binding;
    /**
     * The order here sets the index each tab selects: 0 home, 1 category, 2 device info.
     */
    private final Fragment[] pages = {new HomeFragment(), new CategoryFragment(), new DeviceInfoFragment()};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        // The pager gets its adapter before the tab listener is bound, so the listener always has
        // pages to move to.
        initViewPager();
        bindListeners();
    }

    @Override
    protected void initViewPager() {
        // A limit of length minus one (2 here) keeps every page alive offscreen, so switching tabs
        // doesn't destroy and rebuild page views.
        binding.viewPager.setOffscreenPageLimit(pages.length - 1);
        binding.viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });
    }

    @Override
    protected void bindListeners() {
        binding.rgTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rbHome) {
                    // False jumps without the scroll animation, so going from home to device info
                    // doesn't slide through the category page.
                    binding.viewPager.setCurrentItem(0, false);
                } else if (checkedId == R.id.rbBar) {
                    binding.viewPager.setCurrentItem(1, false);
                } else if (checkedId == R.id.rbMy) {
                    binding.viewPager.setCurrentItem(2, false);
                }
            }
        });
    }
}
