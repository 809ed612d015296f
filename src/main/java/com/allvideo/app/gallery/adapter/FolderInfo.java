package com.allvideo.app.gallery.adapter;

/** One image folder: its path, name, cover image and image count. */
public class FolderInfo {
    public String folderPath, folderName, coverPath;
    public int imageCount;
}
