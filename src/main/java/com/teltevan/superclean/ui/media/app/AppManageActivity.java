/*
 * Lists the apps loaded by ApkLoadTask and uninstalls the selected ones one after another.
 * onAppsLoaded sorts the list and hands that same list object to AppManageAdapter; selection
 * changes arrive through onSelectionChanged. selectedSize holds the summed size of the selected
 * items and drives the clear button's text and enabled state. The clear button calls
 * uninstallNext, which finds the next selected item from selectedIndex and opens the system
 * uninstall screen for a result. onActivityResult removes the item if its package is gone,
 * otherwise steps past it, and then calls uninstallNext again until no selected item remains.
 */
package com.teltevan.superclean.ui.media.app;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.animation.Animation;

import com.lionmobi.km.R;
import com.teltevan.superclean.common.AnimationLoader;
import com.teltevan.superclean.common.DividerDecoration;
import com.teltevan.superclean.common.MyLinearLayoutManager;
import com.teltevan.superclean.common.RequestCodes;
import com.teltevan.superclean.common.ToastUtils;
import com.teltevan.superclean.databinding.ActivityAppManageBinding;
import com.teltevan.superclean.media.ApkInfoLoader;
import com.teltevan.superclean.media.FileSizeFormatter;
import com.teltevan.superclean.media.comparator.ApkComparator;
import com.teltevan.superclean.media.listener.AppListCallback;
import com.teltevan.superclean.media.listener.AppListListener;
import com.teltevan.superclean.model.ApkBean;
import com.teltevan.superclean.ui.base.BaseActivity;
import com.teltevan.superclean.ui.media.app.task.ApkLoadTask;
import com.teltevan.superclean.ui.media.app.adapter.AppManageAdapter;

import java.util.Collections;
import java.util.List;

public class AppManageActivity extends BaseActivity implements AppListListener, AppListCallback {
    private ActivityAppManageBinding binding;
    /**
     * Null until onAppsLoaded. It is the same list the adapter shows, so removals here change what
     * the adapter displays.
     */
    private List<ApkBean> apkList;
    private ApkLoadTask loadTask;
    private Animation modalInAnim;
    private AppManageAdapter adapter;
    /**
     * Sum of getSize() over the selected items; a value of 0 disables the clear button.
     */
    private long selectedSize = 0;
    /**
     * Where the search for the next selected item starts, and the item that an uninstall result
     * refers to; it is reset to 0 when a run ends.
     */
    private int selectedIndex = 0;

    public static void start(Context context) {
        context.startActivity(new Intent(context, AppManageActivity.class));
    }

    @Override
    protected void initView() {
        // The action, content and select-all views stay hidden until onAppsLoaded, so nothing that
        // reads apkList is shown before apkList is set.
        binding.tvActionClear.setVisibility(View.GONE);
        binding.layoutDataContent.setVisibility(View.GONE);
        binding.layoutCheckBox.setVisibility(View.GONE);
        MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(this);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.addItemDecoration(new DividerDecoration(this, 0, 1, ContextCompat.getColor(this, R.color.colorGray_dd)));
        loadTask = new ApkLoadTask(context, AppManageActivity.this);
        loadTask.execute();
    }

    @Override
    protected void bindListeners() {
        binding.layoutBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.tvActionClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A run starts from the current selectedIndex, which is 0 after every finished
                // run.
                if (selectedSize > 0) {
                    uninstallNext();
                } else {
                    ToastUtils.show(context, "未选择卸载项");
                }
            }
        });
        binding.layoutCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.checkBox.setSelected(!binding.checkBox.isSelected());
                if (binding.checkBox.isSelected()) {
                    binding.checkBox.startAnimation(modalInAnim);
                    // Reset before summing so that repeated select-all taps don't count sizes
                    // twice; for example, items of 10 MB and 5 MB give 15 MB in the label.
                    selectedSize = 0;
                    //全选
                    for (int i = 0; i < apkList.size(); i++) {
                        apkList.get(i).setSelected(true);
                        selectedSize += apkList.get(i).getSize();
                    }
                } else {
                    //全不选
                    for (int i = 0; i < apkList.size(); i++) {
                        apkList.get(i).setSelected(false);
                    }
                    selectedSize = 0;
                }
                adapter.notifyDataSetChanged();
                if (selectedSize == 0) {
                    binding.tvActionClear.setText("未选择卸载项");
                    binding.tvActionClear.setEnabled(false);
                } else {
                    binding.tvActionClear.setText("卸载 " + FileSizeFormatter.format(selectedSize));
                    binding.tvActionClear.setEnabled(true);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // cancel(true) asks the loading task to stop, interrupting it if it is running.
        loadTask.cancel(true);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // The result code is not read; whether the uninstall happened is judged only by
            // checking whether the package is still installed.
            if (requestCode == RequestCodes.UNINSTALL_REQUEST && apkList != null) {
                final ApkBean bean = apkList.get(selectedIndex);
                final boolean isInstalled = ApkInfoLoader.isInstalled(context, bean.getPkgName());
                if (!isInstalled) { // success
                    // After a removal, the next item slides into selectedIndex, so the index is
                    // not advanced; the range change rebinds the shifted rows. For example, with
                    // items 2 and 5 selected, removing 2 moves the old 5 to position 4, and
                    // uninstallNext searching from 2 finds it.
                    apkList.remove(selectedIndex); // notify list
                    adapter.notifyItemRemoved(selectedIndex);
                    adapter.notifyItemRangeChanged(selectedIndex,
                            adapter.getItemCount());
                    selectedSize -= bean.getSize();
                    if (selectedSize == 0) {
                        binding.tvActionClear.setText("未选择卸载项");
                        binding.tvActionClear.setEnabled(false);
                    } else {
                        binding.tvActionClear.setText("卸载 " + FileSizeFormatter.format(selectedSize));
                        binding.tvActionClear.setEnabled(true);
                    }
                } else {
                    // If the package is still installed, for example because the user cancelled,
                    // the item keeps its selection and its size stays in selectedSize; the search
                    // moves past it.
                    selectedIndex++;
                }
                uninstallNext();
            }
        } catch (Exception e) {
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding must be set before initView and bindListeners touch it, and modalInAnim is
        // loaded before the select-all tap can use it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_app_manage);
        modalInAnim = AnimationLoader.loadAnimation(context, R.anim.modal_in);
        initView();
        bindListeners();
    }

    private void uninstallNext() {
        try {
            // Each call launches at most one uninstall; the loop continues through
            // onActivityResult. When no selected item is found at or after selectedIndex, the run
            // ends and the index returns to 0.
            if (selectedIndex < apkList.size()) {
                ApkBean bean = null;
                for (int i = selectedIndex; i < apkList.size(); i++) {
                    if (apkList.get(i).isSelected()) {
                        selectedIndex = i;
                        bean = apkList.get(i);
                        break;
                    }
                }
                if (bean != null) {
                    startActivityForResult(buildUninstallIntent(bean.getPkgName(), false), RequestCodes.UNINSTALL_REQUEST);
                } else {
                    selectedIndex = 0;
                    refreshSelectAll();
                }
            } else {
                selectedIndex = 0;
                refreshSelectAll();
            }
        } catch (Exception e) {
        }
    }

    private void refreshSelectAll() {
        boolean anySelected = false;
        // Called with selectedIndex already 0, so this scans the whole list and unticks select-all
        // only when nothing is selected any more; any selected item left, such as a cancelled one,
        // leaves it as is.
        for (int i = selectedIndex; i < apkList.size(); i++) {
            if (apkList.get(i).isSelected()) {
                anySelected = true;
                break;
            }
        }
        if (!anySelected) {
            binding.checkBox.setSelected(false);
        }
    }

    /**
     * Builds an ACTION_DELETE intent with a package: URI. The only caller passes false, so no
     * NEW_TASK flag is added and the result returns to this activity.
     */
    private static Intent buildUninstallIntent(String packageName, boolean isCurrentInTask) {
        final Intent intent = new Intent(Intent.ACTION_DELETE);
        intent.setData(Uri.parse("package:" + packageName));
        if (isCurrentInTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @Override
    public void onAppsLoaded(List<ApkBean> apps) {
        // Sorted in place with ApkComparator before the adapter gets the list, so list positions
        // and adapter positions match.
        Collections.sort(apps, new ApkComparator());
        this.apkList = apps;
        binding.includeLoading.getRoot().setVisibility(View.GONE);
        binding.tvActionClear.setVisibility(View.VISIBLE);
        binding.layoutDataContent.setVisibility(View.VISIBLE);
        binding.layoutCheckBox.setVisibility(View.VISIBLE);
        this.adapter = new AppManageAdapter(context, R.layout.item_app_info, apps, AppManageActivity.this);
        binding.recyclerView.setAdapter(this.adapter);
    }

    @Override
    public void onSelectionChanged(boolean isSelect, long size) {
        // The loop reads each bean's isSelected, so the changed item's own flag must already be
        // updated when this is called for the all-selected check to see it.
        if (isSelect) {
            selectedSize += size;
            //单选 查看是不是已经全部选中
            boolean isSelectAll = true;
            for (int i = 0; i < apkList.size(); i++) {
                if (!apkList.get(i).isSelected()) {
                    isSelectAll = false;
                    break;
                }
            }
            if (isSelectAll) {
                binding.checkBox.setSelected(true);
            }
        } else {
            // Any deselection means not everything is selected, so select-all is unticked.
            if (binding.checkBox.isSelected()) {
                binding.checkBox.setSelected(false);
            }
            selectedSize -= size;
        }
        if (selectedSize == 0) {
            binding.tvActionClear.setText("未选择卸载项");
            binding.tvActionClear.setEnabled(false);
        } else {
            binding.tvActionClear.setText("卸载 " + FileSizeFormatter.format(selectedSize));
            binding.tvActionClear.setEnabled(true);
        }
    }
}
