/*
 * Draws folder and file rows from DirChildInfo and opens files by type. bindItem fills the name,
 * description, icon and check box, and registers the child click ids so the owning screen handles
 * taps. Nothing in the adapter ever edits selectedList. Callers change the list returned by
 * getSelectedList and then refresh to redraw the boxes. openFile is the shared action screens call
 * when a file row is tapped.
 */
package com.teltevan.superclean.ui.media.file.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lionmobi.km.R;
import com.teltevan.superclean.common.ToastUtils;
import com.teltevan.superclean.databinding.ItemDirFileBinding;
import com.teltevan.superclean.dialog.OpenFileActionDialog;
import com.teltevan.superclean.media.FileIntentUtils;
import com.teltevan.superclean.media.FileSizeFormatter;
import com.teltevan.superclean.media.ImageLoader;
import com.teltevan.superclean.model.DirChildInfo;
import com.teltevan.superclean.ui.photobrowser.PhotoBrowserActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Lists DirChildInfo rows: folders with their folder and file counts, files with their icon, size
 * and time. Taps on a row and on its check box go to the OnItemChildClickListener; the checked
 * entries are kept in selectedList.
 */
public class FileAdapter extends BaseQuickAdapter<DirChildInfo, FileAdapter.FileViewHolder> {
    private Context context;
    /**
     * Membership is tested with List.contains, so selection follows whatever equality DirChildInfo
     * defines.
     */
    private List<DirChildInfo> selectedList = new ArrayList<>();
    /**
     * Whether rows show their check box.
     */
    private boolean checkable;
    /**
     * One formatter is reused for all rows, giving minute precision in the default locale.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

    public FileAdapter(Context context, int layoutResId, @Nullable List<DirChildInfo> data, boolean checkable) {
        super(layoutResId, data);
        this.context = context;
        this.checkable = checkable;
    }

    public List<DirChildInfo> getSelectedList() {
        return selectedList;
    }

    /**
     * Only rows bound afterwards see the change; callers must refresh the list to show or hide
     * boxes already on screen.
     */
    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
    }

    /**
     * Holds the whole bind and is called from convert for every row.
     */
    protected void bindItem(FileViewHolder holder, DirChildInfo info) {
        ItemDirFileBinding binding = holder.getBinding();
        File file = info.getFile();
        binding.tvFileName.setText(file.getName());
        if (file.isDirectory()) {
            // Example: a folder with no description, 2 subfolders and 5 files reads "2个文件夹  5个文件";
            // a description, when set, comes first followed by two spaces.
            binding.tvFileDesc.setText((info.getDirDesc() == null ? "" : info.getDirDesc() + "  ")
                    + info.getDirCount() + "个文件夹  " + info.getFileCount() + "个文件");
            binding.ivArrow.setVisibility(View.VISIBLE);
        } else {
            // Size and modification time are read from the file itself at bind time, so they
            // reflect the disk when the row is drawn.
            binding.tvFileDesc.setText((info.getFileDesc() == null ? "" : info.getFileDesc() + "  ")
                    + FileSizeFormatter.format(file.length()) + "  " + dateFormat.format(new Date(file.lastModified())));
            binding.ivArrow.setVisibility(View.GONE);
        }
        // The icon is a mipmap id or an app's icon; photos have none and show themselves.
        if (info.getIcon() instanceof Integer) {
            ImageLoader.showResourceImage(context, binding.ivIcon, (Integer) info.getIcon());
        } else if (info.getIcon() instanceof Drawable) {
            ImageLoader.showDrawable(context, binding.ivIcon, (Drawable) info.getIcon());
        } else {
            ImageLoader.showThumbnail(context, binding.ivIcon, file.getPath());
        }
        binding.layoutCheckBox.setVisibility(checkable ? View.VISIBLE : View.GONE);
        binding.checkBox.setSelected(selectedList.contains(info));
        // The label follows the just-set selection state, so box and text always agree.
        binding.checkBox.setText(binding.checkBox.isSelected() ? "已选" : "选择");
        holder.addOnClickListener(R.id.rootLayout);
        holder.addOnClickListener(R.id.layoutCheckBox);
    }

    /**
     * Opens a file by its type: a photo in the photo browser among the list's other photos, a file
     * of unknown type through the open-with dialog, any other in an app for its type.
     */
    public void openFile(AppCompatActivity activity, DirChildInfo info) {
        // The list filter also matches info itself, so indexOf finds its position among photos
        // only. Example: for rows folder, photo A, text, photo B, opening B starts the browser at
        // index 1.
        if ("image/*".equals(info.getFileType())) {
            List<DirChildInfo> photos = new ArrayList<>();
            for (DirChildInfo child : getData()) {
                if ("image/*".equals(child.getFileType())) {
                    photos.add(child);
                }
            }
            PhotoBrowserActivity.start(activity, photos, photos.indexOf(info));
        } else if (info.getFileType() == null) {
            // With no known type, the user is offered the open-with dialog instead of an intent.
            OpenFileActionDialog.show(activity, info.getFile());
        } else {
            // Any failure to start the activity, such as no app handling the intent, is caught and
            // shown as a toast.
            try {
                activity.startActivity(FileIntentUtils.getIntent(activity, info.getFile(), info.getFileType()));
            } catch (Exception e) {
                ToastUtils.show(activity, "没有可打开文件的应用程序");
            }
        }
    }

    @Override
    protected void convert(FileViewHolder helper, DirChildInfo item) {
        bindItem(helper, item);
    }

    @Override
    protected View getItemView(int layoutResId, ViewGroup parent) {
        ViewDataBinding binding = DataBindingUtil.inflate(mLayoutInflater, layoutResId, parent, false);
        View view = binding.getRoot();
        view.setTag(R.id.BaseQuickAdapter_databinding_support, binding);
        return view;
    }

    public static class FileViewHolder extends BaseViewHolder {

        public FileViewHolder(View view) {
            super(view);
        }

        public ItemDirFileBinding getBinding() {
            return (ItemDirFileBinding) itemView.getTag(R.id.BaseQuickAdapter_databinding_support);
        }
    }
}
