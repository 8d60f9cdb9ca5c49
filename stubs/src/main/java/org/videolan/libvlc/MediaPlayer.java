/*
 * Stand-in for libvlc-all's org.videolan.libvlc.MediaPlayer, a native libVLC player that cannot
 * load under Robolectric. It renders and decodes nothing: it keeps the media, view, volume, rate,
 * delays and selected tracks the engine sets, and reports the state changes play/pause/stop cause
 * (Playing, Paused, Stopped) to the event listener on the main thread, as libVLC does. It lists
 * no tracks and knows no length, since no demuxer reads the media here.
 */
package org.videolan.libvlc;

import android.os.Handler;
import android.os.Looper;

import org.videolan.libvlc.interfaces.IMedia;
import org.videolan.libvlc.util.DisplayManager;
import org.videolan.libvlc.util.VLCVideoLayout;

public class MediaPlayer {

    public static class Event {
        public static final int Buffering = 0x103;
        public static final int Playing = 0x104;
        public static final int Paused = 0x105;
        public static final int Stopped = 0x106;
        public static final int EndReached = 0x109;
        public static final int EncounteredError = 0x10a;
        public static final int PositionChanged = 0x10c;
        public static final int LengthChanged = 0x111;

        public final int type;
        private final long longValue;
        private final float floatValue;

        protected Event(int type, long longValue, float floatValue) {
            this.type = type;
            this.longValue = longValue;
            this.floatValue = floatValue;
        }

        public float getPositionChanged() {
            return floatValue;
        }

        public long getLengthChanged() {
            return longValue;
        }

        public float getBuffering() {
            return floatValue;
        }
    }

    public interface EventListener {
        void onEvent(Event event);
    }

    public static class TrackDescription {
        public final int id;
        public final String name;

        private TrackDescription(int id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    private final LibVLC libVLC;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private EventListener listener;
    private Media media;
    private VLCVideoLayout videoLayout;
    private boolean playing;
    private boolean released;
    private long time;
    private int volume = 100;
    private float rate = 1f;
    private int audioTrack = -1;
    private int spuTrack = -1;
    private long audioDelayUs;
    private long spuDelayUs;
    private String aspectRatio;
    private float scale;

    public MediaPlayer(LibVLC libVLC) {
        if (libVLC == null || libVLC.isReleased()) {
            throw new IllegalStateException("LibVLC is not initialized or released");
        }
        this.libVLC = libVLC;
    }

    public synchronized void setEventListener(EventListener listener) {
        this.listener = listener;
    }

    private void dispatch(int type) {
        final Event event = new Event(type, 0L, 0f);
        mainHandler.post(() -> {
            EventListener l;
            synchronized (MediaPlayer.this) {
                l = released ? null : listener;
            }
            if (l != null) l.onEvent(event);
        });
    }

    public void setVideoTitleDisplay(int position, int timeout) {
    }

    public void attachViews(VLCVideoLayout layout, DisplayManager displayManager, boolean enableSubtitles, boolean useTextureView) {
        videoLayout = layout;
    }

    public void detachViews() {
        videoLayout = null;
    }

    public synchronized void setMedia(Media media) {
        this.media = media;
        this.time = 0L;
    }

    public synchronized Media getMedia() {
        return media;
    }

    public synchronized void play() {
        if (media == null || playing) return;
        playing = true;
        dispatch(Event.Playing);
    }

    public synchronized void pause() {
        if (!playing) return;
        playing = false;
        dispatch(Event.Paused);
    }

    public synchronized void stop() {
        if (media == null) return;
        playing = false;
        time = 0L;
        dispatch(Event.Stopped);
    }

    public synchronized void release() {
        released = true;
        playing = false;
        media = null;
        videoLayout = null;
    }

    /** 0: no demuxer has read the media's length. */
    public long getLength() {
        return 0L;
    }

    public synchronized long setTime(long time) {
        this.time = time;
        return time;
    }

    public synchronized int setVolume(int volume) {
        this.volume = volume;
        return 0;
    }

    public synchronized void setRate(float rate) {
        this.rate = rate;
    }

    public TrackDescription[] getAudioTracks() {
        return new TrackDescription[0];
    }

    public TrackDescription[] getSpuTracks() {
        return new TrackDescription[0];
    }

    public synchronized int getAudioTrack() {
        return audioTrack;
    }

    public synchronized int getSpuTrack() {
        return spuTrack;
    }

    /** Only -1 (off) exists while no tracks are listed. */
    public synchronized boolean setAudioTrack(int index) {
        if (index != -1) return false;
        audioTrack = index;
        return true;
    }

    public synchronized boolean setSpuTrack(int index) {
        if (index != -1) return false;
        spuTrack = index;
        return true;
    }

    public IMedia.VideoTrack getCurrentVideoTrack() {
        return null;
    }

    public synchronized boolean setAudioDelay(long delayUs) {
        audioDelayUs = delayUs;
        return true;
    }

    public synchronized boolean setSpuDelay(long delayUs) {
        spuDelayUs = delayUs;
        return true;
    }

    public synchronized String getAspectRatio() {
        return aspectRatio;
    }

    public synchronized void setAspectRatio(String aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public synchronized void setScale(float scale) {
        this.scale = scale;
    }
}
