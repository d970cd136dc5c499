/*
 * Binds a list of image entries to grid items and loads each into an ImageView with Picasso,
 * showing a placeholder until the image arrives. Entries that look like local storage paths are
 * read as files, and all others are appended to the icon base URL. Both kinds go through a
 * transformation that scales each bitmap to a fixed width.
 */
package com.meltafen.mos.main.print;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.meltafen.hs_network_library.RetrofitClient;
import com.meltafen.mos.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.io.File;
import java.util.List;

//显示图片的recyclerview的adpter
public class ImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    Transformation transformation = new Transformation() {
        @Override
        public Bitmap transform(Bitmap source) {
            // Scales to the width of the x60 dimension and keeps the aspect ratio, e.g. 200x100
            // with a 60 px target gives 60x30.
            int targetWidth = (int) getContext().getResources().getDimension(R.dimen.x60);
            // Guards the height-to-width division against a zero width.
            if (source.getWidth() == 0) {
                return source;
            }
            //按目标宽度等比缩放
            {
                int targetHeight = new Double(targetWidth * ((double)source.getHeight() / (double)source.getWidth())).intValue();
                if (targetHeight != 0 && targetWidth != 0) {
                    Bitmap result = Bitmap.createScaledBitmap(source, targetWidth, targetHeight, false);
                    // Picasso expects a transformation to recycle its input when it returns a new
                    // bitmap; createScaledBitmap can hand back the same object when the size
                    // already matches, and that one must not be recycled.
                    if (result != source) {
                        source.recycle();
                    }
                    return result;
                }
                return source;
            }
        }

        @Override
        public String key() {
            // Picasso folds this key into its cache key, so results cached under it are reused for
            // every request that uses this transformation.
            return "transformation desiredWidth";
        }
    };

    public ImageAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView imageView = helper.getView(R.id.id_item_icon_imageView);
        // Any entry containing "/storage" is treated as a local file path; any other entry as a
        // path relative to the icon URL.
        if (item.contains("/storage")) {
            File file = new File(item);
            Picasso.get().load(file).transform(transformation).placeholder(R.mipmap.ic_tupian).into(imageView);
        } else {
            Picasso.get().load(RetrofitClient.getInstance().getIconUrl() + item).transform(transformation).placeholder(R.mipmap.ic_tupian).into(imageView);
        }
    }
}
