/*
 * Serializable, so whole lists of these can be serialized with their paths.
 */
package com.allvideo.app.gallery.adapter;

import java.io.Serializable;

/** One image file. */
public class ImageItem implements Serializable {
    public String path;
}
