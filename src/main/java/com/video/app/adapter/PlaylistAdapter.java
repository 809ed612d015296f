/*
 * Lists each video's name in a playlist_item TextView. On a tap it builds a media source for that
 * video's path and hands it, with the row's position, to the shared player's playItem. The adapter
 * neither creates nor releases the player; it only forwards selections to it.
 */
package com.video.app.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.media.player.model.VideoInfo;

import c.e.b.a.g2.p;
import c.e.b.a.l2.c0;
import c.e.b.a.t1;

import com.sydevo.AllVideoDownloader.R;

import java.util.List;

/** The playlist sheet's rows: the titles; a tap plays that video in the player as that item. */
public class PlaylistAdapter extends RecyclerView.Adapter<PlaylistAdapter.Holder> {
    private final Context context;
    private final List<VideoInfo> videos;
    private final t1 player;

    public PlaylistAdapter(Context context, List<VideoInfo> videos, t1 player) {
        this.context = context;
        this.videos = videos;
        this.player = player;
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final TextView title;

        Holder(TextView view) {
            super(view);
            title = view;
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The cast requires the root view of playlist_item to be a TextView.
        return new Holder((TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.playlist_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.title.setText(videos.get(position).name);
        holder.itemView.setOnClickListener(v -> {
            // A new factory is built on every tap from the context and a string derived from the
            // app name, so nothing is cached between taps.
            p.b_2 factory = new p.b_2(new c.e.b.a.k2.q(context, c0.v(context, context.getString(R.string.app_name))));
            factory.b(new c.e.b.a.d2.f());
            // The same position picks both the shown title and the played path, so the played
            // entry matches the tapped row.
            player.playItem(position, factory.a(Uri.parse(videos.get(position).path)));
        });
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }
}
