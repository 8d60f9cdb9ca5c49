/*
 * Shared, observable state for a single on-screen player: its view mode, the engine bound to it,
 * the resize mode, the preview rectangle, a transform-handoff flag and the render surface type.
 * Each value lives in a private MutableStateFlow and is exposed only through a read-only StateFlow
 * view, so only this class's methods can change it. enterFullScreen and enterPreview bind an
 * engine and switch the mode. hide clears the engine and preview rectangle but leaves the resize
 * mode and surface type as they were. The update and set methods change one value each, and
 * collectors of the matching flow see the new value.
 */
package com.norrivan.app.player;

import android.util.Log;

import kotlinx.coroutines.flow.FlowKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.MutableStateFlow;
import androidx.compose.ui.geometry.Rect;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class GlobalPlayerState {
    public static final int $stable = 8;

    /**
     * Each underscore field is the writable source, and the field of the same name without the
     * underscore is its read-only view created in the constructor; both always refer to the same
     * state.
     */
    private final MutableStateFlow<PlayerEngine> _activeEngine;

    private final MutableStateFlow<PlayerViewMode> _mode;

    private final MutableStateFlow<Rect> _previewBounds;

    private final MutableStateFlow<PlayerSurfaceResizeMode> _resizeMode;

    private final MutableStateFlow<PlayerRenderSurfaceType> _surfaceType;

    private final MutableStateFlow<Boolean> _useTransformHandoff;

    private final StateFlow<PlayerEngine> activeEngine;

    private final StateFlow<PlayerViewMode> mode;

    private final StateFlow<Rect> previewBounds;

    private final StateFlow<PlayerSurfaceResizeMode> resizeMode;

    private final StateFlow<PlayerRenderSurfaceType> surfaceType;

    private final StateFlow<Boolean> useTransformHandoff;

    /**
     * The starting state is hidden with no engine, FIT resizing, no preview bounds, transform
     * handoff on and a SurfaceView surface. A collector that subscribes before any call first
     * receives these values.
     */
    public GlobalPlayerState() {
        MutableStateFlow<PlayerViewMode> modeState = StateFlowKt.MutableStateFlow(PlayerViewMode.HIDDEN);
        this._mode = modeState;
        this.mode = FlowKt.asStateFlow(modeState);
        MutableStateFlow<PlayerEngine> activeEngineState = StateFlowKt.MutableStateFlow(null);
        this._activeEngine = activeEngineState;
        this.activeEngine = FlowKt.asStateFlow(activeEngineState);
        MutableStateFlow<PlayerSurfaceResizeMode> resizeModeState = StateFlowKt.MutableStateFlow(PlayerSurfaceResizeMode.FIT);
        this._resizeMode = resizeModeState;
        this.resizeMode = FlowKt.asStateFlow(resizeModeState);
        MutableStateFlow<Rect> previewBoundsState = StateFlowKt.MutableStateFlow(null);
        this._previewBounds = previewBoundsState;
        this.previewBounds = FlowKt.asStateFlow(previewBoundsState);
        MutableStateFlow<Boolean> useTransformHandoffState = StateFlowKt.MutableStateFlow(true);
        this._useTransformHandoff = useTransformHandoffState;
        this.useTransformHandoff = FlowKt.asStateFlow(useTransformHandoffState);
        MutableStateFlow<PlayerRenderSurfaceType> surfaceTypeState = StateFlowKt.MutableStateFlow(PlayerRenderSurfaceType.SURFACE_VIEW);
        this._surfaceType = surfaceTypeState;
        this.surfaceType = FlowKt.asStateFlow(surfaceTypeState);
    }

    public final StateFlow<PlayerViewMode> getMode() {
        return this.mode;
    }

    public final StateFlow<PlayerEngine> getActiveEngine() {
        return this.activeEngine;
    }

    public final StateFlow<PlayerSurfaceResizeMode> getResizeMode() {
        return this.resizeMode;
    }

    public final StateFlow<Rect> getPreviewBounds() {
        return this.previewBounds;
    }

    public final StateFlow<Boolean> getUseTransformHandoff() {
        return this.useTransformHandoff;
    }

    public final StateFlow<PlayerRenderSurfaceType> getSurfaceType() {
        return this.surfaceType;
    }

    /**
     * Every call ends in setSurfaceType(SURFACE_VIEW), which writes and logs only when the current
     * type differs.
     */
    private final void updateSurfaceForMode(PlayerViewMode mode) {
        setSurfaceType(PlayerRenderSurfaceType.SURFACE_VIEW);
    }

    /**
     * The surface type is written first, then the engine, then the mode. Code that reacts to the
     * mode change can therefore read engine and surface values that are already updated. The
     * engine is stored as given, with no null check.
     */
    public final void enterFullScreen(PlayerEngine engine) {
        Log.d("GlobalPlayerState", "Entering FULLSCREEN mode");
        PlayerViewMode playerViewMode = PlayerViewMode.FULLSCREEN;
        updateSurfaceForMode(playerViewMode);
        this._activeEngine.setValue(engine);
        this._mode.setValue(playerViewMode);
    }

    /**
     * Follows the same order as enterFullScreen. The preview rectangle is not touched here;
     * callers supply it separately through updatePreviewBounds.
     */
    public final void enterPreview(PlayerEngine engine) {
        Log.d("GlobalPlayerState", "Entering PREVIEW mode");
        PlayerViewMode playerViewMode = PlayerViewMode.PREVIEW;
        updateSurfaceForMode(playerViewMode);
        this._activeEngine.setValue(engine);
        this._mode.setValue(playerViewMode);
    }

    /**
     * The mode goes to HIDDEN before the engine is cleared, so mode observers switch away before
     * the engine value becomes null. The bounds are reset so that a later preview does not start
     * from a stale rectangle.
     */
    public final void hide() {
        Log.d("GlobalPlayerState", "Hiding global player");
        this._mode.setValue(PlayerViewMode.HIDDEN);
        this._activeEngine.setValue(null);
        this._previewBounds.setValue(null);
    }

    /**
     * Logs on every call. The flow itself emits only when the value actually changes, because a
     * StateFlow ignores equal values.
     */
    public final void updateResizeMode(PlayerSurfaceResizeMode mode) {
        Log.d("GlobalPlayerState", "Updating resize mode to " + mode);
        this._resizeMode.setValue(mode);
    }

    /**
     * The equality check, which also handles null, skips the log when nothing changed. For
     * example, passing Rect(0,0,100,50) twice logs and stores once. Switching from that rectangle
     * to null logs once.
     */
    public final void updatePreviewBounds(Rect bounds) {
        if (!Intrinsics.areEqual(bounds, this._previewBounds.getValue())) {
            Log.d("TransformDebug", "Preview bounds updated: " + bounds);
            this._previewBounds.setValue(bounds);
        }
    }

    /**
     * Enum values are compared by identity. Calling this again with the current type is a no-op
     * with no log line.
     */
    public final void setSurfaceType(PlayerRenderSurfaceType type) {
        if (this._surfaceType.getValue() != type) {
            Log.i("GlobalPlayerState", "Switching surface type to " + type);
            this._surfaceType.setValue(type);
        }
    }

    public final void updateSurfaceTypeForResolution(int width, int height) {
    }
}
