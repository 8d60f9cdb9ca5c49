/*
 * Ranks the platform's decoders for a MIME type by a mode string given at construction, so the
 * player tries the preferred decoder first. getDecoderInfos delegates to getRankedDecoderInfos,
 * which fetches the list from MediaCodecUtil, maps the mode string to an ActiveDecoderPolicy and
 * sorts a copy with a chain of comparators. In that chain each stage only decides ties left by the
 * one before it. The Companion holds name- and Build-based checks, shared by the ranking and by
 * the static isMediatek entry.
 */
package com.norrivan.app.player.playback;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.common.Format;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo;
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector;
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

@UnstableApi
public final class CapabilityAwareMediaCodecSelector implements MediaCodecSelector {
    public static final Companion Companion = new Companion();

    private final Context context;
    /**
     * Matched exactly against "HARDWARE", "SOFTWARE" and "COMPATIBILITY"; any other value,
     * including a lowercase spelling, selects AUTO.
     */
    private final String decoderMode;
    private final String TAG = "CodecSelector";

    public CapabilityAwareMediaCodecSelector(@NonNull Context context, @NonNull String decoderMode) {
        this.context = context;
        this.decoderMode = decoderMode;
    }

    @Override
    @NonNull
    public List<MediaCodecInfo> getDecoderInfos(
            @NonNull String mimeType,
            boolean requiresSecureDecoder,
            boolean requiresTunnelingDecoder)
            throws MediaCodecUtil.DecoderQueryException {
        // Passes no Format, so rankings made through this path write no selection log.
        return getRankedDecoderInfos(mimeType, requiresSecureDecoder, requiresTunnelingDecoder, null);
    }

    @NonNull
    public List<MediaCodecInfo> getRankedDecoderInfos(
            @NonNull String mimeType,
            boolean requiresSecureDecoder,
            boolean requiresTunnelingDecoder,
            @Nullable Format format)
            throws MediaCodecUtil.DecoderQueryException {
        
        List<MediaCodecInfo> decoders = MediaCodecUtil.getDecoderInfos(
                mimeType, requiresSecureDecoder, requiresTunnelingDecoder);

        // An empty query result is returned at once, without building any comparators.
        if (decoders.isEmpty()) {
            return Collections.emptyList();
        }

        final ActiveDecoderPolicy policy;
        switch (this.decoderMode) {
            case "HARDWARE":
                policy = ActiveDecoderPolicy.HARDWARE_PREFERRED;
                break;
            case "SOFTWARE":
                policy = ActiveDecoderPolicy.SOFTWARE_PREFERRED;
                break;
            case "COMPATIBILITY":
                policy = ActiveDecoderPolicy.COMPATIBILITY;
                break;
            default:
                policy = ActiveDecoderPolicy.AUTO;
                break;
        }

        // Sorts a copy, so the list returned by MediaCodecUtil is not reordered.
        List<MediaCodecInfo> sortedDecoders = new ArrayList<>(decoders);

        // Comparator order: App Policy > Vendor Priority > Hardware > Google Priority
        java.util.Comparator<MediaCodecInfo> policyComparator = (d1, d2) -> {
            // A lower rank sorts first. Under HARDWARE_PREFERRED a name matched by isSoftwareCodec
            // ranks 1 and goes last; under SOFTWARE_PREFERRED and COMPATIBILITY it ranks 0 and
            // goes first. AUTO ranks everything 0 and leaves the order to later stages. This stage
            // judges by name prefixes, not by the softwareOnly flag used two stages later.
            int p1 = 0, p2 = 0;
            switch (policy) {
                case AUTO: break;
                case HARDWARE_PREFERRED: p1 = Companion.isSoftwareCodec(d1.name) ? 1 : 0; p2 = Companion.isSoftwareCodec(d2.name) ? 1 : 0; break;
                case SOFTWARE_PREFERRED:
                case COMPATIBILITY: p1 = Companion.isSoftwareCodec(d1.name) ? 0 : 1; p2 = Companion.isSoftwareCodec(d2.name) ? 0 : 1; break;
            }
            return Integer.compare(p1, p2);
        };

        java.util.Comparator<MediaCodecInfo> vendorComparator = (d1, d2) -> {
            int diff = policyComparator.compare(d1, d2);
            if (diff != 0) return diff;

            String n1 = d1.name.toLowerCase(java.util.Locale.ROOT);
            String n2 = d2.name.toLowerCase(java.util.Locale.ROOT);

            // Vendor match is by substring of the lowercased codec name. For example, under AUTO,
            // "c2.mtk.avc.decoder" against "c2.android.avc.decoder" gives v1 true and v2 false, so
            // Boolean.compare(false, true) returns -1 and the MediaTek decoder sorts first.
            boolean a1 = n1.contains("vdec") || (n1.contains("amlogic") && (n1.contains("video") || n1.contains("avc") || n1.contains("hevc")));
            boolean a2 = n2.contains("vdec") || (n2.contains("amlogic") && (n2.contains("video") || n2.contains("avc") || n2.contains("hevc")));
            boolean m1 = n1.contains("mtk") || n1.contains("mediatek");
            boolean m2 = n2.contains("mtk") || n2.contains("mediatek");
            boolean e1 = n1.contains("exynos") || n1.contains("samsung");
            boolean e2 = n2.contains("exynos") || n2.contains("samsung");
            boolean q1 = n1.contains("qcom") || n1.contains("qualcomm");
            boolean q2 = n2.contains("qcom") || n2.contains("qualcomm");

            boolean v1 = a1 || m1 || e1 || q1;
            boolean v2 = a2 || m2 || e2 || q2;

            // Vendor preferred codecs win (1 > 0)
            return Boolean.compare(v2, v1);
        };

        java.util.Comparator<MediaCodecInfo> softwareComparator = (d1, d2) -> {
            int diff = vendorComparator.compare(d1, d2);
            if (diff != 0) return diff;
            // Prefer hardware over software implementation when vendor/policy are equal
            return Boolean.compare(!d2.softwareOnly, !d1.softwareOnly);
        };

        java.util.Comparator<MediaCodecInfo> googleComparator = (d1, d2) -> {
            int diff = softwareComparator.compare(d1, d2);
            if (diff != 0) return diff;
            // Deprioritize Google codecs, but they are still available as fallbacks
            boolean g1 = d1.name.toLowerCase(java.util.Locale.ROOT).contains("google");
            boolean g2 = d2.name.toLowerCase(java.util.Locale.ROOT).contains("google");
            // Names containing "google" compare as true and sort after the rest. Decoders that tie
            // on every stage keep the order MediaCodecUtil returned, because Collections.sort is
            // stable.
            return Boolean.compare(g1, g2);
        };

        java.util.Collections.sort(sortedDecoders, googleComparator);

        String selectedName = sortedDecoders.isEmpty() ? "None" : sortedDecoders.get(0).name;
        // The head of the sorted list is the decoder the player tries first, and HW reports its
        // softwareOnly flag.
        boolean isHardware = !sortedDecoders.isEmpty() && !sortedDecoders.get(0).softwareOnly;

        if (format != null) {
            Log.i(TAG, "Selected Decoder: " + selectedName + " for " + format.width + "x" + format.height
                    + " (HW=" + isHardware + ", Policy=" + policy + ")");
        }

        return sortedDecoders;
    }

    /** The Kotlin-style static entry the engine calls (Media3PlayerEngine). */
    public static boolean isMediatek() {
        return Companion.isMediatek();
    }

    public static final class Companion {
        private Companion() {}

        public boolean isAmlogic() {
            // Matches when either Build.HARDWARE or Build.BOARD contains "amlogic", ignoring case.
            String hardware = Build.HARDWARE;
            return hardware.toLowerCase(Locale.ROOT).contains("amlogic")
                    || Build.BOARD.toLowerCase(Locale.ROOT).contains("amlogic");
        }

        public boolean isMediatek() {
            String hardware = Build.HARDWARE;
            String board = Build.BOARD;
            // Matches when Build.HARDWARE or Build.BOARD contains "mt" or "mediatek" in any case;
            // for example, a board named "mt8695" returns true.
            return hardware.toLowerCase(Locale.ROOT).contains("mt")
                    || board.toLowerCase(Locale.ROOT).contains("mt")
                    || hardware.toLowerCase(Locale.ROOT).contains("mediatek")
                    || board.toLowerCase(Locale.ROOT).contains("mediatek");
        }

        public boolean isSoftwareCodec(@NonNull String codecName) {
            String lower = codecName.toLowerCase(Locale.ROOT);
            // Classifies by name only: names starting with "omx.google." or "c2.android.", or
            // containing "ffmpeg" or "avcodec", count as software. For example,
            // "c2.android.hevc.decoder" returns true while "c2.qti.hevc.decoder" returns false.
            return lower.startsWith("omx.google.")
                    || lower.startsWith("c2.android.")
                    || lower.contains("ffmpeg")
                    || lower.contains("avcodec");
        }
    }
}
