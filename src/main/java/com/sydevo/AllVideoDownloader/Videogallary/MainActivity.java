/*
 * Builds the gallery's folder list from every image MediaStore reports, once read permission is
 * held. onCreate walks the query rows, derives each image's folder path and merges rows that share
 * a path into one FolderInfo with a count and a cover image. The list goes to FolderAdapter, or
 * the empty view is shown when it has no entries. Tapping a folder opens ImageDisplay with that
 * folder's path and name, and back leads to Start_Screen.
 */
package com.sydevo.AllVideoDownloader.Videogallary;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import b.b.c.e;

import com.allvideo.app.ads.AdLoader;
import com.allvideo.app.gallery.adapter.FolderAdapter;
import com.allvideo.app.gallery.adapter.FolderInfo;
import com.allvideo.app.gallery.adapter.GalleryListener;
import com.allvideo.app.gallery.adapter.ImageHolder;
import com.allvideo.app.gallery.adapter.ImageItem;
import com.allvideo.app.gallery.adapter.RecyclerItemListener;

import com.sydevo.AllVideoDownloader.Player_Activity.Start_Screen;
import com.sydevo.AllVideoDownloader.R;

import java.io.File;
import java.util.ArrayList;

public class MainActivity extends e implements GalleryListener {
    public TextView emptyView;
    public RecyclerView folderRecycler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallary);

        RelativeLayout adContainer = findViewById(R.id.adMobView11);
        AdLoader adLoader = new AdLoader(this, adContainer);
        adLoader.load();

        s().c(true);
        s().d(true);
        setTitle("Gallery");
        // The permission request is asynchronous. Until it is granted no query runs, and the screen
        // is opened again on the grant (onRequestPermissionsResult).
        if (b.i.c.a_2.a(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            b(1);
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        }


        emptyView = findViewById(R.id.empty);
        folderRecycler = findViewById(R.id.folderRecycler);
        folderRecycler.g(new RecyclerItemListener(this));
        ArrayList<FolderInfo> folderInfos;
        folderInfos = new ArrayList<>();
        // paths holds each folder path already turned into a FolderInfo, in the same order as
        // folderInfos, so a repeated folder is found by a string lookup.
        ArrayList<String> paths = new ArrayList<>();
        String[] projection = {MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.DISPLAY_NAME, MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, MediaStore.Images.ImageColumns.BUCKET_ID};
        // Without the permission the cursor stays null, nothing is read and the empty view is
        // shown.
        Cursor cursor = b.i.c.a_2.a(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                ? null : getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, null);
        if (cursor != null) {
            try {
                cursor.moveToFirst();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // getCount guards the do-while, whose body would otherwise read a row before any check.
        if (cursor != null && cursor.getCount() > 0) {
            do {
                FolderInfo folderInfo = new FolderInfo();
                String folder = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME));
                String datapath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA));
                // Cuts DATA at the last "<bucket>/" and re-appends it. For example,
                // "/storage/emulated/0/DCIM/Camera/a.jpg" with bucket "Camera" gives
                // "/storage/emulated/0/DCIM/Camera/". A bucket that is null or absent from DATA is
                // replaced by the name of the image's own folder.
                if (!datapath.contains(folder + "/")) folder = new File(datapath).getParentFile().getName();
                String folderPath = datapath.substring(0, datapath.lastIndexOf(folder + "/"));
                folderPath = folderPath + folder + "/";
                // The first image of a folder creates its entry, and each later one adds to
                // imageCount and replaces coverPath, so the cover is the folder's last row in
                // query order. For three rows a, b and c in Camera, the count is raised three
                // times and the cover is c.
                if (!paths.contains(folderPath)) {
                    paths.add(folderPath);
                    folderInfo.folderPath = folderPath;
                    folderInfo.folderName = folder;
                    folderInfo.coverPath = datapath;
                    folderInfo.imageCount++;
                    folderInfos.add(folderInfo);
                } else {
                    // Folder paths are unique in folderInfos, so at most one entry matches; the
                    // loop does not stop at it.
                    for (int i = 0; i < folderInfos.size(); i++) {
                        if (folderInfos.get(i).folderPath.equals(folderPath)) {
                            folderInfos.get(i).coverPath = datapath;
                            folderInfos.get(i).imageCount++;
                        }
                    }
                }
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }

        for (int i = 0; i < folderInfos.size(); i++) {
            Log.d("picture folders", folderInfos.get(i).folderName + " and path = " + folderInfos.get(i).folderPath + " " + folderInfos.get(i).imageCount);
        }

        if (folderInfos.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            folderRecycler.setAdapter(new FolderAdapter(folderInfos,this, this));
        }
        // Clearing the translucent flag and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is what lets
        // setStatusBarColor take effect.
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getApplicationContext().getColor(R.color.black));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked because one permission was requested. recreate reruns
        // onCreate, which now passes the check and runs the query. A denial leaves the empty
        // screen as it is.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            recreate();
        }
    }

    @Override
    public void onFolderClick(String folderPath, String folderName) {
        Intent intent = new Intent(MainActivity.this, ImageDisplay.class);
        intent.putExtra("folderPath", folderPath);
        intent.putExtra("folderName", folderName);
        startActivity(intent);
    }

    @Override
    public void onPictureClick(ImageHolder viewHolder,int position, ArrayList<ImageItem> images) {

    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(MainActivity.this, Start_Screen.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return true;
    }
}
