/*
 * Shows a device information page: brand, model, CPU cores and frequency, screen size and
 * resolution, memory, storage, Android release, IMEI and live battery details. The first time the
 * fragment becomes visible, it fills the static fields once in loadData. It also registers a
 * battery receiver whose callbacks rewrite the battery labels on each battery broadcast.
 * onCreateView creates the binding and the default Display together, and loadData and the receiver
 * both depend on them. onDestroy unregisters the receiver only if it was registered.
 */
package com.teltevan.superclean.ui.launcher.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.lionmobi.km.R;
import com.teltevan.superclean.databinding.FmDevInfoBinding;
import com.teltevan.superclean.media.StorageHelper;
import com.teltevan.superclean.media.FileSizeFormatter;
import com.teltevan.superclean.media.DisplayUtils;
import com.teltevan.superclean.model.SDCardInfo;
import com.teltevan.superclean.ui.base.BaseFragment;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class DeviceInfoFragment extends BaseFragment {

    private FmDevInfoBinding binding;
    /**
     * Taken from WindowManager in onCreateView; loadData reads the screen size and real metrics
     * from it.
     */
    private Display display;
    /**
     * Reads each extra with a fallback and maps status, health and plug source to labels. It
     * writes these, with level, estimated capacity, voltage, temperature and technology, into the
     * battery views.
     */
    private BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
                String statusStr = "";
                String healthStr = "未知";
                int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);//取得目前电池百分比
                int voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);//取得当前电池电压
                int temp = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);//取得目前电池温度
                String technology = intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);
                int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
                // Any status not listed leaves statusStr empty.
                switch (status) {
                    case BatteryManager.BATTERY_STATUS_UNKNOWN:
                        statusStr = "未知状态";
                        break;
                    case BatteryManager.BATTERY_STATUS_CHARGING:
                        statusStr = "正在充电";
                        break;
                    case BatteryManager.BATTERY_STATUS_DISCHARGING:
                        statusStr = "正在放电";
                        break;
                    case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                        statusStr = "未充电";
                        break;
                    case BatteryManager.BATTERY_STATUS_FULL:
                        statusStr = "已充满";
                        break;
                }
                // Health values not listed keep 未知, the same as the explicit unknown case.
                int iHealth = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_UNKNOWN);
                switch (iHealth) {
                    case BatteryManager.BATTERY_HEALTH_UNKNOWN:
                        healthStr = "未知";
                        break;
                    case BatteryManager.BATTERY_HEALTH_GOOD:
                        healthStr = "非常健康";
                        break;
                    case BatteryManager.BATTERY_HEALTH_OVERHEAT:
                        healthStr = "电池过热";
                        break;
                    case BatteryManager.BATTERY_HEALTH_DEAD:
                        healthStr = "电池没有电";
                        break;
                    case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
                        healthStr = "电池电压过高";
                        break;
                    case BatteryManager.BATTERY_HEALTH_COLD:
                        healthStr = "电池过冷";
                        break;
                }
                // The plug source defaults to -1 when missing. That value, and any value other
                // than AC or USB, keeps the 未充电 label.
                int iPlugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
                String plugged = "未充电";
                switch (iPlugged) {
                    case BatteryManager.BATTERY_PLUGGED_AC:
                        plugged = "交流电充电";
                        break;
                    case BatteryManager.BATTERY_PLUGGED_USB:
                        plugged = "USB充电";
                        break;
                }
                binding.tvBatterySituation.setText(healthStr);
                double battery = StorageHelper.getBatteryCapacity(context);
                // Estimated charge is capacity scaled by level. Example: 4000 mAh at level 80
                // gives 4000 * 0.8 = 3200, shown as 3200mAh / 80%. Dividing by 100.0 keeps the
                // math in doubles; with int division, level / 100 would be 0 for any level below
                // 100.
                int capacity = (int) (battery * (level / 100.0));
                binding.tvBatteryCapacity.setText(capacity + "mAh / " + level + "%");
                // The voltage is in millivolts. Example: 4090 is 4.09 V. Rounding UP to one decimal
                // gives 4.1, because any nonzero remainder rounds up.
                BigDecimal voltageDec = BigDecimal.valueOf(voltage, 3);
                binding.tvBatteryVoltage.setText(voltageDec.setScale(1, RoundingMode.UP).doubleValue() + "V");
                binding.tvBatteryState.setText(statusStr);
                binding.tvBatteryChargeState.setText(plugged);
                // Tenths of a degree. Example: a raw value of 312 shows as 31.2℃.
                binding.tvBatteryTemperature.setText(temp / 10.0 + "℃");
                // A missing technology extra is null and shows as 未知.
                binding.tvBatteryType.setText((technology == null ? "未知" : technology));

            }
        }
    };

    @Override
    protected void onVisibleChanged(boolean isVisible) {
        if (isVisible && !isLoaded) {
            // ACTION_BATTERY_CHANGED is sticky, so the receiver gets the current battery state
            // right after registration. It is registered only once, behind the isLoaded guard, and
            // unregistered in onDestroy.
            context.registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            loadData();
            bindListeners();
            isLoaded = true;
        }
    }

    @Override
    public void onDestroy() {
        if (isLoaded) {
            // Unregistering a receiver that was never registered throws IllegalArgumentException,
            // so this call uses the same isLoaded flag that guarded registration.
            context.unregisterReceiver(batteryReceiver);
        }
        super.onDestroy();
    }

    @Override
    protected void loadData() {
        binding.tvBrand.setText(Build.BRAND);
        binding.tvModel.setText(Build.MODEL);
        String cpuMaxFreq = StorageHelper.getCpuDetail();
        int cpuCoreNum = StorageHelper.getCpuCoreCount();
        long cpuMaxFreqTimes1024 = -1;
        // "0" or an empty string means no value. A parse failure also leaves cpuMaxFreqTimes1024
        // at -1, which is shown as "N/A".
        if (!cpuMaxFreq.equals("0") && !cpuMaxFreq.equals("")) {
            try {
                // The parsed value is multiplied by 1024 before formatting. Example: 1800000
                // becomes 1843200000.
                cpuMaxFreqTimes1024 = Long.parseLong(cpuMaxFreq) * 1024;
            } catch (Exception e) {
            }
        }
        // Zero cores leaves the CPU line empty. Otherwise it shows the core count with either the
        // formatted frequency or N/A.
        if (cpuCoreNum == 0) {
            binding.tvCPU.setText("");
        } else {
            binding.tvCPU.setText(cpuCoreNum + "核 " + (cpuMaxFreq.equals("0") || cpuMaxFreq.equals("") || cpuMaxFreqTimes1024 == -1 ? "N/A" : FileSizeFormatter.formatCpuDetail(cpuMaxFreqTimes1024)));
        }
        binding.tvScreenSize.setText(StorageHelper.getScreenSize(display));

        // A non-positive total is treated as a failed read and shows 获取失败.
        long ram = StorageHelper.getTotalMemory(context);
        if (ram > 0) {
            binding.tvMemory.setText(FileSizeFormatter.formatMemorySize(ram));
        } else {
            binding.tvMemory.setText("获取失败");
        }
        SDCardInfo sdCard = StorageHelper.getSdCardInfo();
        // Only the total storage is shown here, not used or free space.
        binding.tvStorageSpace.setText(FileSizeFormatter.formatStorageSize(sdCard.total));
        // The display metrics below overwrite this text, so the shown resolution comes from the
        // second assignment.
        binding.tvResolvingPower.setText(DisplayUtils.getScreenHeight(context) + "x" + DisplayUtils.getScreenWidth(context));
        DisplayMetrics dm = new DisplayMetrics();
        // getRealMetrics (API 17+) reports the full physical size, including system bars; older
        // versions use getMetrics, which can leave them out. Height comes first in the text, for
        // example 2340x1080.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            display.getRealMetrics(dm);
        } else {
            display.getMetrics(dm);
        }
        binding.tvResolvingPower.setText(dm.heightPixels + "x" + dm.widthPixels);
        binding.tvRelease.setText(Build.VERSION.RELEASE);
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // The device ID is read only when READ_PHONE_STATE is granted, and N/A is shown
            // otherwise. Any exception from the telephony service is swallowed and leaves the IMEI
            // text as it was.
            if (ActivityCompat.checkSelfPermission(context, android.Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                binding.tvImei.setText("N/A");
            } else {
                String imei = tm.getDeviceId();
                binding.tvImei.setText(imei);
            }
        } catch (Exception e) {
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fm_dev_info, container, false);
            rootView = binding.getRoot();
            // Obtained inside the same rootView guard, so it is set once, together with the
            // binding.
            display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        }
        return rootView;
    }
}
