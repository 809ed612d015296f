/*
 * Compares entries of an old and a new folder list one pair at a time. Two entries are the same
 * folder when their bucket ids match, and unchanged when name and count also match. The two sizes
 * bound the positions that the comparison calls receive.
 */
package app.media.player.data;

import app.media.player.model.FolderInfo;

import b.q.b.n;

import java.util.List;
import java.util.Objects;

/** Compares two folder lists for the diff: same item = same bucket id, same contents = same name and count. */
public class FolderDiffCallback extends n.Callback {
    public List<FolderInfo> oldList;
    public List<FolderInfo> newList;

    public FolderDiffCallback(List<FolderInfo> oldList, List<FolderInfo> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldPos, int newPos) {
        // Objects.equals lets two null ids count as the same item without throwing.
        return Objects.equals(oldList.get(oldPos).bucketId, newList.get(newPos).bucketId);
    }

    @Override
    public boolean areContentsTheSame(int oldPos, int newPos) {
        FolderInfo oldFolder = oldList.get(oldPos);
        FolderInfo newFolder = newList.get(newPos);
        // A changed count, for example 1 to 2 videos, marks the same folder as changed.
        return Objects.equals(oldFolder.name, newFolder.name) && oldFolder.count == newFolder.count;
    }
}
