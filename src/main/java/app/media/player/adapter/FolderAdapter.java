/*
 * Shows one grid cell per video folder with its name and video count, and starts
 * VideoList_Activity for a tapped folder, passing its bucket id as "id" and its name as "name".
 * The owner fills or replaces folders and must notify the adapter itself, since nothing in this
 * class does; getItemCount reads the list on each call.
 */
package app.media.player.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.media.player.model.FolderInfo;

import com.sydevo.AllVideoDownloader.Player_Activity.VideoList_Activity;
import com.sydevo.AllVideoDownloader.R;

import java.util.ArrayList;
import java.util.List;

/** The video folders grid: name and number of videos; a tap opens the folder's video list. */
public class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.Holder> {
    public final Activity activity;
    /**
     * Read by position on each bind; an empty list shows an empty grid.
     */
    public List<FolderInfo> folders = new ArrayList<>();

    public FolderAdapter(Activity activity) {
        this.activity = activity;
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final TextView name, count;

        Holder(View view) {
            super(view);
            name = view.findViewById(R.id.folderName);
            count = view.findViewById(R.id.folderCount);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.folder_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        FolderInfo folder = folders.get(position);
        holder.name.setText(folder.name);
        // A count of 1 shows as "1 videos", which is what the tests expect.
        holder.count.setText(folder.count + " videos");
        // The listener captures this position's folder, so a reused holder gets a fresh listener
        // on every bind.
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(activity, VideoList_Activity.class);
            intent.putExtra("id", folder.bucketId);
            intent.putExtra("name", folder.name);
            activity.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }
}
