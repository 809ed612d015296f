package com.allvideo.app.gallery.adapter;

import java.util.ArrayList;

/** Taps on gallery folders and pictures. */
public interface GalleryListener {
    void onFolderClick(String folderPath, String folderName);

    void onPictureClick(ImageHolder holder, int position, ArrayList<ImageItem> images);
}
