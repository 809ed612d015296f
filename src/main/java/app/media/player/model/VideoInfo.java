package app.media.player.model;

import java.io.Serializable;

/** One video of a folder, as listed and passed between the list, the player and the popup. */
public class VideoInfo implements Serializable {
    public String name;
    public String path;
    public String size;
    public String date;
    public String duration;
}
