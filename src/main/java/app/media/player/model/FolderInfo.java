package app.media.player.model;

/** One video folder (MediaStore bucket): its id, name and number of videos. */
public class FolderInfo {
    public String bucketId;
    public String name;
    public int count;

    public FolderInfo() {
    }

    public FolderInfo(String bucketId, String name, int count) {
        this.bucketId = bucketId;
        this.name = name;
        this.count = count;
    }

    @Override
    public String toString() {
        return "FolderInfo{bucketId=" + bucketId + ", name=" + name + ", count=" + count + "}";
    }
}
