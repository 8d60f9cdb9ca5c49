package unnamed;

import com.norrivan.app.R;

/** The player diagnostics labels: the R.string ids of their texts, under the names PlayerOverlays uses. */
public final class AppStrings {
    public static final int diagnosticsTitle = R.string.diagnostics_title;
    public static final int resolution = R.string.resolution;
    public static final int videoCodec = R.string.video_codec;
    public static final int audioCodec = R.string.audio_codec;
    public static final int videoBitrate = R.string.video_bitrate;
    public static final int droppedFrames = R.string.dropped_frames;
    public static final int bufferedDuration = R.string.buffered_duration;
    public static final int videoDecoder = R.string.video_decoder;
    public static final int audioDecoder = R.string.audio_decoder;

    private AppStrings() {
    }
}
