/*
 * Lists the images of one folder, named by the folderPath and folderName extras, and opens a pager
 * fragment when one is tapped. onCreate queries MediaStore for image paths containing folderPath,
 * keeps only those whose own folder equals it, reverses the query order and hands the list to
 * ImageAdapter. onPictureClick builds an ImagePagerFragment over that list at the tapped position
 * and adds it into displayContainer on the back stack, with a shared-element transition from the
 * tapped thumbnail.
 */
package com.sydevo.AllVideoDownloader.Videogallary;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.transition.Fade;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import b.b.c.e;
import b.m.a.k;

import com.allvideo.app.ads.AdLoader;
import com.allvideo.app.gallery.adapter.GalleryListener;
import com.allvideo.app.gallery.adapter.ImageAdapter;
import com.allvideo.app.gallery.adapter.ImageHolder;
import com.allvideo.app.gallery.adapter.ImageItem;
import com.allvideo.app.gallery.adapter.RecyclerItemListener;
import com.allvideo.app.gallery.fragment.ImagePagerFragment;

import com.sydevo.AllVideoDownloader.R;

import java.util.ArrayList;
import java.util.Objects;

public class ImageDisplay extends e implements GalleryListener {
    public ProgressBar loader;
    public RecyclerView recyclerView;
    public String folderPath;
    public ArrayList<ImageItem> images;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_display);

        s().c(true);
        s().d(true);
        setTitle(getIntent().getStringExtra("folderName"));

        RelativeLayout adContainer = findViewById(R.id.adMobView11);
        AdLoader adLoader = new AdLoader(this, adContainer);
        adLoader.load();


        // folderPath must end in '/', as the paths MainActivity sends do, because each image below
        // is compared with its path cut just after the last '/'.
        folderPath = getIntent().getStringExtra("folderPath");
        images = new ArrayList<>();

        recyclerView = findViewById(R.id.recycler);
        recyclerView.g(new RecyclerItemListener(this));
        loader = findViewById(R.id.loader);
        if (images.isEmpty()) {
            loader.setVisibility(View.VISIBLE);

            ArrayList<ImageItem> imageModelArrayList;
            imageModelArrayList = new ArrayList<>();
            String[] projection = {MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.DISPLAY_NAME,  MediaStore.Images.ImageColumns.SIZE};

            // LIKE with '%' on both sides matches any DATA containing folderPath anywhere, and a
            // '%' or '_' inside the path acts as a wildcard, so rows whose folder is not folderPath
            // itself are skipped below.
            Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, MediaStore.Images.Media.DATA + " like ? ", new String[]{"%" + folderPath + "%"}, null);
            try {
                // On a null or empty cursor the first read throws, and the catch leaves the list
                // empty. An exception after some rows keeps the rows read so far, in query order.
                cursor.moveToFirst();
                do {
                    ImageItem imageItem = new ImageItem();

                    String img_path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA));
                    // For folderPath "/sdcard/DCIM/", "/sdcard/DCIM/a.jpg" gives "/sdcard/DCIM/"
                    // and is kept, while "/sdcard/DCIM/Camera/b.jpg" gives "/sdcard/DCIM/Camera/"
                    // and is skipped; continue in a do-while still runs moveToNext.
                    if (!folderPath.equals(img_path.substring(0, img_path.lastIndexOf('/') + 1))) continue;
                    imageItem.path=img_path;

                    imageModelArrayList.add(imageItem);
                } while (cursor.moveToNext());
                cursor.close();
                ArrayList<ImageItem> reversed = new ArrayList<>();
                // Copies from last to first, so the adapter shows the rows in the reverse of the
                // order the query returned them, since the query was given no sort order.
                for (int i = imageModelArrayList.size() - 1; i > -1; i--) {
                    reversed.add(imageModelArrayList.get(i));
                }

                imageModelArrayList = reversed;
            } catch (Exception e) {
                e.printStackTrace();
            }
            images = imageModelArrayList;
            recyclerView.setAdapter(new ImageAdapter(images,this,this ));
            loader.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFolderClick(String folderPath, String folderName) {

    }

    @Override
    public void onPictureClick(ImageHolder viewHolder,int position, ArrayList<ImageItem> images) {
        // The fragment gets the same list the adapter shows, together with the tapped position.
        ImagePagerFragment fragment = new ImagePagerFragment(images, position, ImageDisplay.this);
        fragment.b().g = new Fade();
        fragment.b().i = new Fade();

        k fragmentManager = (k) n();
        Objects.requireNonNull(fragmentManager);

        b.m.a.a_2 transaction = new b.m.a.a_2(fragmentManager);

        // register the picture view as shared element for the transition
        View sharedView = viewHolder.image;
        // Position 3 gives "3picture", so each position has its own target name.
        String targetName = position + "picture";
        String transitionName = sharedView.getTransitionName();
        // A shared element needs a transition name on its source view; a thumbnail without one
        // stops here with an exception.
        if (transitionName == null) {
            throw new IllegalArgumentException("Unique transitionNames are required for all sharedElements");
        }
        // The transition name goes into o and the target name into p at the same index; both lists
        // are created together on first use, and a repeat of either name is rejected.
        if (transaction.o == null) {
            transaction.o = new ArrayList<>();
            transaction.p = new ArrayList<>();
        } else {
            if (transaction.p.contains(targetName)) {
                throw new IllegalArgumentException("A shared element with the target name '" + targetName
                        + "' has already been added to the transaction.");
            }
            if (transaction.o.contains(transitionName)) {
                throw new IllegalArgumentException("A shared element with the source name '" + transitionName
                        + "' has already been added to the transaction.");
            }
        }
        transaction.o.add(transitionName);
        transaction.p.add(targetName);
        transaction.c(R.id.displayContainer, fragment, null, 1);

        // add the transaction to the back stack
        if (!transaction.i) {
            throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
        }
        transaction.h = true;
        transaction.j = null;
        transaction.e();
    }

    @Override
    public void onBackPressed() {
        // Back first takes the pager fragment off its back stack, and only then closes the
        // activity.
        g_2.a();
        BackPressHandler.handle();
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
