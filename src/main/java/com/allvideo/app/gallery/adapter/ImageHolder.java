/*
 * Holds the picture view of a picture_item row; ImageAdapter sets its bitmap and transition name,
 * and the holder itself is passed to GalleryListener.onPictureClick.
 */
package com.allvideo.app.gallery.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.sydevo.AllVideoDownloader.R;

/** A picture_item row: the picture view. */
public class ImageHolder extends RecyclerView.ViewHolder {
    public ImageView image;

    public ImageHolder(View itemView) {
        super(itemView);
        image = itemView.findViewById(R.id.picture);
    }
}
