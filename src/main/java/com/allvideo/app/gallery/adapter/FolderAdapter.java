/*
 * Binds image-folder entries to picture_folder_item rows: the name, the count followed by
 * "pictures", and a cover decoded through ImageAdapter.decode. Taps go to the GalleryListener with
 * the folder's path and name, so the screen that owns the listener decides what opening a folder
 * does.
 */
package com.allvideo.app.gallery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sydevo.AllVideoDownloader.R;

import java.util.ArrayList;

/** One row per image folder: cover, name and count; a tap reports the folder to the listener. */
public class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.Holder> {
    private final ArrayList<FolderInfo> folders;
    private final Context context;
    private final GalleryListener listener;

    public FolderAdapter(ArrayList<FolderInfo> folders, Context context, GalleryListener listener) {
        this.folders = folders;
        this.context = context;
        this.listener = listener;
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView cover;
        public final TextView name, count;

        public Holder(View v) {
            super(v);
            cover = v.findViewById(R.id.folderCover);
            name = v.findViewById(R.id.folderName);
            count = v.findViewById(R.id.folderCount);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.picture_folder_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        FolderInfo f = folders.get(position);
        holder.name.setText(f.folderName);
        holder.count.setText(f.imageCount + " pictures");
        // The cover is decoded on the binding thread at every bind, shrunk by powers of two while
        // both sides stay at least 300. decode returns null for a null or unreadable path, which
        // leaves the reused view with no image.
        holder.cover.setImageBitmap(ImageAdapter.decode(f.coverPath, 300, 300));
        // The lambda captures this row's entry and replaces whatever listener a reused holder had.
        holder.itemView.setOnClickListener(v -> listener.onFolderClick(f.folderPath, f.folderName));
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }
}
