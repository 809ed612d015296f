/*
 * Binds each video's preformatted name, size, date and duration strings to a row. On a tap it
 * starts VideoPlayer_Activity with the whole list under "list" and the tapped index under
 * "position". The constructor does not set the activity field, so the owner must assign it before
 * the first tap, because the click listener uses it to build and start the intent.
 */
package app.media.player.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.media.player.model.VideoInfo;

import com.sydevo.AllVideoDownloader.Player_Activity.VideoPlayer_Activity;
import com.sydevo.AllVideoDownloader.R;

import java.io.Serializable;
import java.util.List;

/** The rows of a folder's videos; a tap plays the list from that row. */
public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.Holder> {
    public final List<VideoInfo> videos;
    public Activity activity;

    public VideoAdapter(List<VideoInfo> videos) {
        this.videos = videos;
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final TextView name, size, date, duration;

        Holder(View view) {
            super(view);
            name = view.findViewById(R.id.videoName);
            size = view.findViewById(R.id.videoSize);
            date = view.findViewById(R.id.videoDate);
            duration = view.findViewById(R.id.videoDuration);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.video_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        VideoInfo video = videos.get(position);
        holder.name.setText(video.name);
        // Size, date and duration are shown as stored; no formatting happens here.
        holder.size.setText(video.size);
        holder.date.setText(video.date);
        holder.duration.setText(video.duration);
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(activity, VideoPlayer_Activity.class);
            // The cast succeeds only if the list's own class implements Serializable; the elements
            // qualify because VideoInfo does.
            intent.putExtra("list", (Serializable) videos);
            // position is captured at bind time, so the player starts from the row that was bound
            // at that place.
            intent.putExtra("position", position);
            activity.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }
}
