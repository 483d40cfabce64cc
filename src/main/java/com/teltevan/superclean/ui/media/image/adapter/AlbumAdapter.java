/*
 * Binds each LocalMediaFolder to an album row that shows a cover thumbnail taken from its first
 * image, the folder name, and the image count with the folder's total size. getItemView inflates
 * rows with data binding and stores the binding as a view tag, which AlbumViewHolder.getBinding
 * reads back in bindFolder. Clicks on the row root are registered through the holder so that the
 * base adapter's child-click listener receives them.
 */
package com.teltevan.superclean.ui.media.image.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lionmobi.km.R;
import com.teltevan.superclean.databinding.ItemAlbumBinding;
import com.teltevan.superclean.media.FileSizeFormatter;
import com.teltevan.superclean.media.ImageLoader;
import com.teltevan.superclean.model.LocalMediaFolder;

import java.util.List;

public class AlbumAdapter extends BaseQuickAdapter<LocalMediaFolder, AlbumAdapter.AlbumViewHolder> {

    private Context context;

    public AlbumAdapter(Context context, int layoutResId, @Nullable List<LocalMediaFolder> data) {
        super(layoutResId, data);
        this.context = context;
    }

    protected void bindFolder(AlbumViewHolder holder, LocalMediaFolder folder) {
        ItemAlbumBinding binding = holder.getBinding();
        // A folder passed here must hold at least one image, because the cover comes from index 0.
        ImageLoader.showThumbnail(context, binding.ivCover, folder.getImages().get(0).getPath());
        binding.tvItemDesc.setText(folder.getName());
        binding.tvItemName.setText(folder.getImages().size() + "张 共" + FileSizeFormatter.format(folder.getAllFileSize()));
        //这里要用holder来添加Click事件
        holder.addOnClickListener(binding.rootLayout.getId());
    }

    @Override
    protected void convert(AlbumViewHolder helper, LocalMediaFolder item) {
        bindFolder(helper, item);
    }


    @Override
    protected View getItemView(int layoutResId, ViewGroup parent) {
        ViewDataBinding binding = DataBindingUtil.inflate(mLayoutInflater, layoutResId, parent,
                false);
        View view = binding.getRoot();
        // Storing the binding under this tag lets getBinding fetch it at each bind without
        // inflating again.
        view.setTag(R.id.BaseQuickAdapter_databinding_support, binding);
        return view;
    }

    public class AlbumViewHolder extends BaseViewHolder {

        public AlbumViewHolder(View view) {
            super(view);
        }

        public ItemAlbumBinding getBinding() {
            // Returns the binding that getItemView stored, cast to the album row type.
            return (ItemAlbumBinding) itemView.getTag(R.id.BaseQuickAdapter_databinding_support);
        }
    }
}
