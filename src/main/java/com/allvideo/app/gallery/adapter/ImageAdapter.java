package com.allvideo.app.gallery.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sydevo.AllVideoDownloader.R;

import java.util.ArrayList;

/** The pictures of one folder as thumbnails; a tap reports the picture to the listener. */
public class ImageAdapter extends RecyclerView.Adapter<ImageHolder> {
    private final ArrayList<ImageItem> images;
    private final Context context;
    private final GalleryListener listener;

    public ImageAdapter(ArrayList<ImageItem> images, Context context, GalleryListener listener) {
        this.images = images;
        this.context = context;
        this.listener = listener;
    }

    /** Decodes path, halving the size while it stays at least w x h; null if unreadable. */
    public static Bitmap decode(String path, int w, int h) {
        if (path == null) return null;
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, o);
        if (o.outWidth <= 0 || o.outHeight <= 0) return null;
        int s = 1;
        while (o.outWidth / (s * 2) >= w && o.outHeight / (s * 2) >= h) s *= 2;
        o.inJustDecodeBounds = false;
        o.inSampleSize = s;
        try {
            return BitmapFactory.decodeFile(path, o);
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    @Override
    public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageHolder(LayoutInflater.from(context).inflate(R.layout.picture_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ImageHolder holder, int position) {
        // Holders are reused, so the name is set on every bind; the pager transition needs it.
        holder.image.setTransitionName(position + "_image");
        holder.image.setImageBitmap(decode(images.get(position).path, 200, 200));
        holder.itemView.setOnClickListener(v -> listener.onPictureClick(holder, holder.getAdapterPosition(), images));
    }

    @Override
    public int getItemCount() {
        return images.size();
    }
}
