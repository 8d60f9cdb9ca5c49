/*
 * Builds a Media3 MediaSource for one stream, picking the source kind from a ResolvedStreamType
 * that the caller has already worked out. The constructor builds two closed-caption formats once
 * and keeps them for every later call. create wraps the stream URL and name in a MediaItem, then
 * picks an extractor factory, then dispatches on the type. The injected DataSource.Factory and the
 * caller's LoadErrorHandlingPolicy feed every branch except RTSP.
 */
package com.norrivan.app.player.playback;

import android.content.Context;
import android.net.Uri;

import androidx.media3.common.Format;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.datasource.DataSource;
import androidx.media3.exoplayer.dash.DashMediaSource;
import androidx.media3.exoplayer.hls.HlsMediaSource;
import androidx.media3.exoplayer.rtsp.RtspMediaSource;
import androidx.media3.exoplayer.smoothstreaming.SsMediaSource;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;
import androidx.media3.extractor.DefaultExtractorsFactory;

import com.norrivan.app.domain.model.StreamInfo;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class PlayerMediaSourceFactory {
    public static final int $stable = 8;
    private final Context context;
    private final DataSource.Factory dataSourceFactory;
    /**
     * Built once per factory and passed only to the TS extractor used for MPEG_TS_LIVE, so closed
     * captions in live TS streams show up as subtitle tracks.
     */
    private final List<Format> TS_SUBTITLE_FORMATS;

    public PlayerMediaSourceFactory(Context context, DataSource.Factory dataSourceFactory) {
        // getClass makes a null argument fail at once with a NullPointerException instead of
        // failing later inside create.
        context.getClass();
        dataSourceFactory.getClass();
        this.context = context;
        this.dataSourceFactory = dataSourceFactory;
        // The CEA-608 format sets only its MIME type, while the CEA-708 one also sets codecs and
        // accessibility channel 1.
        Format format = new Format.Builder().setSampleMimeType("application/cea-608").build();
        format.getClass();
        Format format2 = new Format.Builder()
                .setSampleMimeType("application/cea-708")
                .setCodecs("cea-708")
                .setAccessibilityChannel(1)
                .build();
        format2.getClass();
        this.TS_SUBTITLE_FORMATS = CollectionsKt.listOf(new Format[]{format, format2});
    }

    /**
     * PROGRESSIVE, MPEG_TS_LIVE and UNKNOWN all reach the default branch. For example, UNKNOWN
     * yields a progressive source with plain default extractors, and only MPEG_TS_LIVE gets the
     * tuned ones.
     */
    public final MediaSource create(StreamInfo streamInfo, ResolvedStreamType resolvedType, LoadErrorHandlingPolicy loadErrorHandlingPolicy) {
        MediaSource mediaSource;
        ProgressiveMediaSource progressiveMediaSource;
        MediaSource mediaSource2;
        MediaSource mediaSource3;
        MediaSource mediaSource4;
        streamInfo.getClass();
        resolvedType.getClass();
        loadErrorHandlingPolicy.getClass();
        // The URL string goes through Uri.parse unchecked, and the stream name becomes the title
        // in the item metadata.
        MediaItem build = new MediaItem.Builder().setUri(Uri.parse(streamInfo.getUrl())).setMediaMetadata(new MediaMetadata.Builder().setTitle(streamInfo.getName()).build()).build();
        build.getClass();
        // Live MPEG-TS streams get tuned TS extraction with closed-caption subtitle tracks
        DefaultExtractorsFactory defaultExtractorsFactory = resolvedType == ResolvedStreamType.MPEG_TS_LIVE ? new DefaultExtractorsFactory().setTsExtractorMode(1).setTsExtractorFlags(81).setTsExtractorTimestampSearchBytes(451200).setTsSubtitleFormats(this.TS_SUBTITLE_FORMATS) : new DefaultExtractorsFactory();
        defaultExtractorsFactory.getClass();
        switch (resolvedType) {
            case HLS:
                // Chunkless preparation lets HLS prepare from playlist data without first loading
                // media segments.
                mediaSource = new HlsMediaSource.Factory(this.dataSourceFactory).setAllowChunklessPreparation(true).setLoadErrorHandlingPolicy(loadErrorHandlingPolicy).createMediaSource(build);
                mediaSource.getClass();
                return mediaSource;
            case DASH:
                mediaSource2 = new DashMediaSource.Factory(this.dataSourceFactory).setLoadErrorHandlingPolicy(loadErrorHandlingPolicy).createMediaSource(build);
                mediaSource2.getClass();
                return mediaSource2;
            case SMOOTH_STREAMING:
                mediaSource3 = new SsMediaSource.Factory(this.dataSourceFactory).setLoadErrorHandlingPolicy(loadErrorHandlingPolicy).createMediaSource(build);
                mediaSource3.getClass();
                return mediaSource3;
            case RTSP:
                // RTSP is built without the shared data source factory or the load error policy,
                // so neither one affects it.
                mediaSource4 = new RtspMediaSource.Factory().createMediaSource(build);
                mediaSource4.getClass();
                return mediaSource4;
            default:
                progressiveMediaSource = new ProgressiveMediaSource.Factory(this.dataSourceFactory, defaultExtractorsFactory).setLoadErrorHandlingPolicy(loadErrorHandlingPolicy).createMediaSource(build);
                progressiveMediaSource.getClass();
                return progressiveMediaSource;
        }
    }
}
