/*
 * Lists the videos whose bucket_id equals the intent's "id" extra, newest first, and uses the
 * "name" extra as the title. Each row from the media store query becomes a VideoInfo with a
 * formatted size, date, path, name and duration, and the list is handed to a VideoAdapter in a
 * vertical list. Back finishes the activity and calls ExitHandler.onExit.
 */
package com.sydevo.AllVideoDownloader.Player_Activity;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.b.c.e;

import app.media.player.adapter.VideoAdapter;
import app.media.player.model.VideoInfo;
import app.media.player.data.VideoRepository;
import com.allvideo.app.ads.AdLoader;

import com.sydevo.AllVideoDownloader.R;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class VideoList_Activity extends e {
    public String folderId;
    public List<VideoInfo> videos;
    public VideoAdapter videoAdapter;

    public VideoRepository videoRepository;
    public RecyclerView recyclerView;

    @Override
    public void onBackPressed() {
        // The activity is finished before ExitHandler.onExit is called.
        finish();
        ExitHandler.onExit();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.video_list2);

        getIntent().getExtras().getInt("poss");
        this.recyclerView = findViewById(R.id.recycleVideoList);
        s().c(true);
        s().d(true);
        setTitle(getIntent().getStringExtra("name"));


        RelativeLayout relativeLayout = findViewById(R.id.adMobView11);
        AdLoader loader = new AdLoader(this,relativeLayout);
        loader.load();
        this.folderId = getIntent().getStringExtra("id");
        VideoRepository repository = new VideoRepository(getApplicationContext());
        this.videoRepository = repository;
        String[] selectionArgs = {this.folderId};
        String[] projection = {"_id", "_size", "date_modified", "_data", "_display_name", "duration"};
        // The columns are read by their index in the projection, 1 through 5. The query and the
        // loop run on this thread while the activity is created.
        Cursor cursor = repository.context.getContentResolver()
                .query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, "bucket_id =?", selectionArgs, "date_modified DESC");
        ArrayList<VideoInfo> list = new ArrayList<>();
        while (cursor.moveToNext()) {
            VideoInfo video = new VideoInfo();
            String sizeText = cursor.getString(1);
            DecimalFormat format = new DecimalFormat("#.##");
            format.setRoundingMode(RoundingMode.FLOOR);
            // Bytes become KB, then MB or GB once a unit reaches 1024, floored to two decimals.
            // For example, 1,536,000 bytes is 1500 KB, which is 1.4648 MB and shows as "1.46 MB".
            double kilobytes = Double.parseDouble(sizeText) / 1024.0;
            StringBuilder builder;
            String unit;
            if (kilobytes < 1024.0) {
                builder = new StringBuilder();
                builder.append(format.format(kilobytes));
                unit = " KB";
            } else {
                double megabytes = kilobytes / 1024.0;
                if (megabytes < 1024.0) {
                    builder = new StringBuilder();
                    builder.append(format.format(megabytes));
                    unit = " MB";
                } else {
                    builder = new StringBuilder();
                    builder.append(format.format(megabytes / 1024.0));
                    unit = " GB";
                }
            }
            video.size = builder.append(unit).toString();
            // date_modified is stored in seconds
            String modified = cursor.getString(2);
            // The seconds value is multiplied by 1000 to get milliseconds, then formatted in the
            // device's default time zone.
            video.date = new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(modified) * 1000L));
            video.path = cursor.getString(3);
            video.name = cursor.getString(4);
            String durationText = cursor.getString(5);
            String duration;
            try {
                // If the duration cannot be parsed, for example because it is null, the exception
                // is caught and the duration text is left empty.
                long millis = Integer.parseInt(durationText);
                TimeUnit timeUnit = TimeUnit.MILLISECONDS;
                long hours = timeUnit.toHours(millis);
                // For 3,725,000 ms this gives 1 hour, 62 - 60 = 2 minutes and 3725 - 3720 = 5
                // seconds, shown as "01:02:05". Below an hour, 65,000 ms shows as "01:05".
                long minutes = timeUnit.toMinutes(millis) - TimeUnit.HOURS.toMinutes(timeUnit.toHours(millis));
                long seconds = timeUnit.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(timeUnit.toMinutes(millis));
                duration = hours >= 1L
                        ? String.format("%02d:%02d:%02d", hours, minutes, seconds)
                        : String.format("%02d:%02d", minutes, seconds);
            } catch (Exception e) {
                e.printStackTrace();
                duration = "";
            }
            video.duration = duration;
            list.add(video);
        }
        cursor.close();
        this.videos = list;
        VideoAdapter adapter = new VideoAdapter(list);
        this.videoAdapter = adapter;
        // The adapter is given this activity after it is constructed.
        adapter.activity = this;
        this.recyclerView.setLayoutManager(new LinearLayoutManager(1, false));
        this.recyclerView.setAdapter(this.videoAdapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only the Up button acts. Every other item is reported as handled without doing anything.
        if (menuItem.getItemId() != android.R.id.home) {
            return true;
        }
        onBackPressed();
        return true;
    }
}
