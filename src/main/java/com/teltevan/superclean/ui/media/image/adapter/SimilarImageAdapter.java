/*
 * Feeds one group's photos to a grid view through the standard BaseAdapter recycling pattern.
 * getView inflates a data-bound cell only when no recycled view is given, and it keeps the binding
 * in a holder stored as the view's tag. On every call getView sets the badge and the checkbox from
 * the photo and replaces the click handlers. A checkbox toggle updates the photo and tells the
 * listener the new state, and a thumbnail tap opens PhotoBrowserActivity on this group at the
 * tapped position.
 */
package com.teltevan.superclean.ui.media.image.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.BaseAdapter;

import com.lionmobi.km.R;
import com.teltevan.superclean.common.AnimationLoader;
import com.teltevan.superclean.databinding.ItemSimilarImageBinding;
import com.teltevan.superclean.media.ImageLoader;
import com.teltevan.superclean.media.listener.SelectionListener;
import com.teltevan.superclean.model.LocalMedia;
import com.teltevan.superclean.ui.photobrowser.PhotoBrowserActivity;

import java.util.List;

/**
 * Adapter for the photos of one similar group. It marks the photo at bestPosition and reports
 * each toggle with that photo's byte size.
 */
public class SimilarImageAdapter extends BaseAdapter {

    private Context context;
    private List<LocalMedia> images;
    /**
     * -1 matches no index, so no cell would get the badge; the constructor always overwrites it
     * with the caller's value.
     */
    private int bestPosition = -1;
    private SelectionListener listener;
    private Animation animation;

    public SimilarImageAdapter(Context context, int position, List<LocalMedia> images, SelectionListener listener) {
        this.context = context;
        this.images = images;
        this.bestPosition = position;
        this.listener = listener;
        animation = AnimationLoader.loadAnimation(context, R.anim.modal_in);
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are not used here, and every item returns 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SimilarImageHolder holder;
        // A null convertView means there is no recycled cell. Otherwise the holder stored at
        // creation is reused and no new inflate happens.
        if (convertView == null) {
            ItemSimilarImageBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_similar_image, parent,
                    false);
            holder = new SimilarImageHolder(binding);
            convertView = binding.getRoot();
            convertView.setTag(holder);
        } else {
            holder = (SimilarImageHolder) convertView.getTag();
        }
        final ItemSimilarImageBinding binding = holder.binding;
        // Both branches are needed because a recycled cell may still show the badge from a
        // position it held earlier.
        if (position == bestPosition) {
            binding.ivWell.setVisibility(View.VISIBLE);
        } else {
            binding.ivWell.setVisibility(View.GONE);
        }
        final LocalMedia image = images.get(position);
        binding.checkBox.setSelected(image.isChecked());
        ImageLoader.showThumbnail(context, binding.ivImg, image.getPath());
        binding.layoutCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The next state comes from the view's selection rather than the photo's flag; the
                // two agree because each getView sets the view from the flag.
                binding.checkBox.setSelected(!binding.checkBox.isSelected());
                if (binding.checkBox.isSelected()) {
                    binding.checkBox.startAnimation(animation);
                }
                image.setChecked(binding.checkBox.isSelected());
                // The activity adds or subtracts this size from its total, so turning off a 3 MB
                // photo removes 3 MB.
                listener.onSelectionChanged(binding.checkBox.isSelected(), image.getSize());
            }
        });
        binding.ivImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The final position captured here matches this cell's current item, because
                // getView replaces the handler each time it binds.
                PhotoBrowserActivity.start(context, images, position);

            }
        });
        return convertView;
    }

    private class SimilarImageHolder {
        ItemSimilarImageBinding binding;

        public SimilarImageHolder(ItemSimilarImageBinding binding) {
            this.binding = binding;
        }
    }
}
