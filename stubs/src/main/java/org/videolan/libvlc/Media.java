/*
 * Stand-in for libvlc-all's org.videolan.libvlc.Media, whose constructor creates a native libVLC
 * media that cannot load under Robolectric. It keeps the location, the per-media options and the
 * decoder flags the engine sets. With no demuxer behind it, it has no statistics.
 */
package org.videolan.libvlc;

import android.net.Uri;

import org.videolan.libvlc.interfaces.IMedia;

import java.util.ArrayList;
import java.util.List;

public class Media {
    private final LibVLC libVLC;
    private final Uri uri;
    private final List<String> options = new ArrayList<>();
    private boolean hwDecoderEnabled;
    private boolean hwDecoderForced;

    public Media(LibVLC libVLC, Uri uri) {
        if (libVLC == null || libVLC.isReleased()) {
            throw new IllegalStateException("LibVLC is not initialized or released");
        }
        this.libVLC = libVLC;
        this.uri = uri;
    }

    public void setHWDecoderEnabled(boolean enabled, boolean force) {
        this.hwDecoderEnabled = enabled;
        this.hwDecoderForced = force;
    }

    public void addOption(String option) {
        options.add(option);
    }

    /** Null: no demuxer reads this media here. */
    public IMedia.Stats getStats() {
        return null;
    }

    /** Drops the caller's reference; a player given this media keeps its own. */
    public void release() {
    }
}
