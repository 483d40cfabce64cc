/*
 * Shows documents on five tabs, one per type, each a DocumentFragment limited to that type's path
 * suffixes. onCreate sets the data-bound layout and then builds the pager and the back button,
 * which both read the binding. Tab titles come from tabTitles, so its order and length must match
 * the branches of getItem.
 */
package com.teltevan.superclean.ui.media.document;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;

import com.lionmobi.km.R;
import com.teltevan.superclean.databinding.DocumentBinding;
import com.teltevan.superclean.ui.base.BaseActivity;

public class DocumentActivity extends BaseActivity {
    private DocumentBinding binding;
    /**
     * Position in this array is the pager position: 0 is DOC, 4 is TXT.
     */
    private String[] tabTitles = {"DOC", "PDF", "XLS", "PPT", "TXT"};

    public static void start(Context context) {
        context.startActivity(new Intent(context, DocumentActivity.class));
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
        // FragmentStatePagerAdapter may destroy off-screen pages and build them again through
        // getItem, keeping only their saved state.
        binding.viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return tabTitles.length;
            }

            @Override
            public Fragment getItem(int position) {
                // Word, Excel and PowerPoint tabs pass both the short and the x-suffixed
                // extension, e.g. position 2 yields "%.xls" and "%.xlsx"; any position above 3
                // falls to the TXT branch.
                if (position == 0) {
                    return DocumentFragment.newInstance("%.doc", "%.docx");
                } else if (position == 1) {
                    return DocumentFragment.newInstance("%.pdf");
                } else if (position == 2) {
                    return DocumentFragment.newInstance("%.xls", "%.xlsx");
                } else if (position == 3) {
                    return DocumentFragment.newInstance("%.ppt", "%.pptx");
                } else {
                    return DocumentFragment.newInstance("%.txt");
                }
            }


            @Override
            public CharSequence getPageTitle(int position) {
                return tabTitles[position];
            }
        });
        // Called after setAdapter so the tabs are built from the adapter's count and page titles.
        binding.tabLayout.setupWithViewPager(binding.viewPager);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initViewPager and bindListeners, because both read it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_document);
        initViewPager();
        bindListeners();
    }
}
