/*
 * Queries the external video collection for only the bucket id and display name, and folds the
 * rows into per-bucket counts keyed by bucket id. getFolders runs the query on the calling thread
 * and builds a new list on each call.
 */
package app.media.player.data;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import app.media.player.model.FolderInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Reads the device's videos from MediaStore. */
public class VideoRepository {
    public Context context;

    public VideoRepository(Context context) {
        this.context = context;
    }

    /**
     * One FolderInfo per bucket that holds videos, in the order the buckets first appear in the
     * query, with the number of videos in each. Never null.
     */
    public List<FolderInfo> getFolders() {
        String[] projection = {"bucket_id", "bucket_display_name"};
        // LinkedHashMap keeps buckets in first-seen order while grouping rows by id.
        Map<String, FolderInfo> buckets = new LinkedHashMap<>();
        Cursor cursor = context.getContentResolver()
                .query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null, null);
        // query may return null, and then the result is an empty list.
        if (cursor != null) {
            try {
                int idColumn = cursor.getColumnIndexOrThrow("bucket_id");
                int nameColumn = cursor.getColumnIndexOrThrow("bucket_display_name");
                while (cursor.moveToNext()) {
                    String bucketId = cursor.getString(idColumn);
                    // Rows without a bucket id are skipped rather than grouped under null.
                    if (bucketId == null) {
                        continue;
                    }
                    FolderInfo folder = buckets.get(bucketId);
                    if (folder == null) {
                        // The name comes from the bucket's first row, and later rows only add to
                        // the count; rows in buckets 1, 2, 1 give bucket 1 with 2 and bucket 2
                        // with 1.
                        folder = new FolderInfo(bucketId, cursor.getString(nameColumn), 0);
                        buckets.put(bucketId, folder);
                    }
                    folder.count++;
                }
            } finally {
                // The close sits in finally, so a missing column, which getColumnIndexOrThrow
                // reports by throwing, still closes the cursor.
                cursor.close();
            }
        }
        return new ArrayList<>(buckets.values());
    }
}
