/*
 * Hosts a player engine's render view inside a Compose AndroidView and binds or unbinds it as the
 * player's mode changes. PlayerRenderViewContent collects the global mode, the engine's video
 * format and the engine type, then remembers four callbacks and hands them to AndroidView:
 * createRenderView builds the view through the engine, updateRenderView binds or unbinds it, and
 * resetRenderView and releaseRenderView unbind it. Engine type and effective surface type key a
 * movable group, so a change in either replaces the view. PlayerRenderView is the restart entry
 * that reruns the content with the same arguments.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.View;

import androidx.compose.foundation.FocusableKt;
import androidx.compose.foundation.layout.AspectRatioKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.viewinterop.AndroidView_androidKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.FlowExtKt;
import androidx.media3.ui.PlayerView;

import com.norrivan.app.domain.model.VideoFormat;
import com.norrivan.app.player.GlobalPlayerState;
import com.norrivan.app.player.PlayerEngine;
import com.norrivan.app.player.PlayerRenderSurfaceType;
import com.norrivan.app.player.PlayerSurfaceResizeMode;
import com.norrivan.app.player.PlayerType;
import com.norrivan.app.player.PlayerViewMode;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.StateFlow;

public abstract class PlayerRenderBindingKt {
    /**
     * Unchecked cast of the State's current value; callers pass the State collected from
     * playerEngine.getVideoFormat().
     */
    public static final VideoFormat collectedVideoFormat(State categoryListState) {
        return (VideoFormat) categoryListState.getValue();
    }

    /**
     * Same cast for the State collected from playerEngine.getEngineType(); it feeds the VLC check,
     * the movable-group key and the factory's log line.
     */
    public static final PlayerType collectedEngineType(State categoryListState) {
        return (PlayerType) categoryListState.getValue();
    }

    /**
     * Restart entry registered through updateScope: reruns the content with the originally passed
     * i and i2, OR-ing bit 0 into i so the rerun hands shouldExecute a flags value with i3 & 1
     * set.
     */
    public static Unit PlayerRenderView(PlayerEngine playerEngine, GlobalPlayerState globalPlayerState, boolean z, PlayerSurfaceResizeMode playerSurfaceResizeMode, PlayerRenderSurfaceType playerRenderSurfaceType, Modifier modifier, int i, int i2, Composer composer, int i3) {
        PlayerRenderViewContent(playerEngine, globalPlayerState, z, playerSurfaceResizeMode, playerRenderSurfaceType, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1), i2);
        return Unit.INSTANCE;
    }

    /**
     * AndroidView factory: logs its inputs, then has the engine build the view for the resize mode
     * and surface type. On SDK 35 or newer a PlayerView result gets setRequestedFrameRate(0.0f);
     * any exception from that is swallowed so the view is still returned.
     */
    public static View createRenderView(final boolean z, final PlayerRenderSurfaceType playerRenderSurfaceType, final PlayerEngine playerEngine, final PlayerSurfaceResizeMode playerSurfaceResizeMode, final State categoryListState, final Context context) {
        // getClass() acts as a null check: a null context throws NullPointerException before
        // anything is logged.
        context.getClass();
        Log.d("PlayerBinding", "AndroidView.factory: isGlobalHost=" + z + " | effectiveSurfaceType=" + playerRenderSurfaceType + " | engine=" + collectedEngineType(categoryListState));
        View viewCreateRenderView = playerEngine.createRenderView(context, playerSurfaceResizeMode, playerRenderSurfaceType);
        if (Build.VERSION.SDK_INT >= 35) {
            try {
                PlayerView playerView = viewCreateRenderView instanceof PlayerView ? (PlayerView) viewCreateRenderView : null;
                if (playerView != null) {
                    playerView.setRequestedFrameRate(0.0f);
                }
            } catch (Exception unused) {
            }
        }
        return viewCreateRenderView;
    }

    /**
     * Body of the SideEffect in PlayerRenderViewContent, so it logs after every composition that
     * runs the content, not only when its captured values change.
     */
    public static Unit logRecomposition(boolean z, PlayerSurfaceResizeMode playerSurfaceResizeMode, PlayerRenderSurfaceType playerRenderSurfaceType) {
        Log.v("PlayerBinding", "Recomposing PlayerRenderView: isGlobalHost=" + z + " | resizeMode=" + playerSurfaceResizeMode + " | surfaceType=" + playerRenderSurfaceType);
        return Unit.INSTANCE;
    }

    /**
     * onReset callback: an exception from unbinding is logged instead of thrown, so a failed
     * unbind does not abort the reset.
     */
    public static Unit resetRenderView(PlayerEngine playerEngine, View view) {
        view.getClass();
        try {
            playerEngine.unbindRenderView(view);
        } catch (Exception e) {
            Log.e("PlayerBinding", "Error in AndroidView.onReset", e);
        }
        return Unit.INSTANCE;
    }

    /**
     * update callback: the handoff flag is false when there is no global state or no flow;
     * shouldBind is chosen from host role, mode and that flag, then the view is bound with the
     * resize mode or unbound. Exceptions here are not caught, unlike in reset and release.
     */
    public static Unit updateRenderView(GlobalPlayerState globalPlayerState, boolean z, PlayerViewMode playerViewMode, PlayerEngine playerEngine, PlayerSurfaceResizeMode playerSurfaceResizeMode, View view) {
        view.getClass();
        boolean z3 = false;
        StateFlow<Boolean> useTransformHandoff;
        boolean zBooleanValue;
        if (globalPlayerState != null && (useTransformHandoff = globalPlayerState.getUseTransformHandoff()) != null) {
            zBooleanValue = (Boolean) useTransformHandoff.getValue();
        } else {
            zBooleanValue = false;
        }
        // The global host binds in fullscreen (and in preview during a transform handoff);
        // other hosts bind only outside fullscreen while no handoff is active.
        if (z) {
            if (zBooleanValue) {
                if (playerViewMode == PlayerViewMode.FULLSCREEN || playerViewMode == PlayerViewMode.PREVIEW) {
                    z3 = true;
                }
            } else {
                z3 = playerViewMode == PlayerViewMode.FULLSCREEN;
            }
        } else {
            // With a handoff active a non-global host never binds.
            z3 = !zBooleanValue && playerViewMode != PlayerViewMode.FULLSCREEN;
        }
        Log.d("PlayerBinding", "AndroidView.update: isGlobalHost=" + z + " | mode=" + playerViewMode + " | useTransform=" + zBooleanValue + " | shouldBind=" + z3);
        // Example: with no handoff a non-global host binds in PREVIEW and HIDDEN but unbinds in
        // FULLSCREEN, while a global host binds only in FULLSCREEN.
        if (z3) {
            playerEngine.bindRenderView(view, playerSurfaceResizeMode);
        } else {
            playerEngine.unbindRenderView(view);
        }
        return Unit.INSTANCE;
    }

    /**
     * onRelease callback: the same guarded unbind as reset, logged under its own message, run when
     * AndroidView releases the view.
     */
    public static Unit releaseRenderView(PlayerEngine playerEngine, View view) {
        view.getClass();
        try {
            playerEngine.unbindRenderView(view);
        } catch (Exception e) {
            Log.e("PlayerBinding", "Error in AndroidView.onRelease", e);
        }
        return Unit.INSTANCE;
    }

    /**
     * Composable body. i carries the caller's change flags, three bits per argument starting at
     * bit 1, and i2 marks defaulted arguments: bits 1 to 5 select null state, false, FIT,
     * SURFACE_VIEW and Modifier.Companion, while playerEngine has no default.
     */
    public static final void PlayerRenderViewContent(final PlayerEngine playerEngine, GlobalPlayerState globalPlayerState, boolean z, PlayerSurfaceResizeMode playerSurfaceResizeMode, PlayerRenderSurfaceType playerRenderSurfaceType, Modifier modifier, Composer composer, final int i, final int i2) {
        playerEngine.getClass();
        Composer composerH = composer.startRestartGroup(1411493246);
        // Record which arguments changed; bits in i2 mark arguments left at their defaults.
        int i3 = (i & 6) == 0 ? (((i & 8) == 0 ? composerH.changed(playerEngine) : composerH.changedInstance(playerEngine)) ? 4 : 2) | i : i;
        // A defaulted argument sets both low bits of its slot (48 here); otherwise, when the
        // caller left the slot at zero, changed() picks 32 for changed or 16 for same.
        int i8 = i2 & 2;
        if (i8 != 0) {
            i3 |= 48;
        } else if ((i & 48) == 0) {
            i3 |= composerH.changedInstance(globalPlayerState) ? 32 : 16;
        }
        int i4 = i2 & 4;
        if (i4 != 0) {
            i3 |= 384;
        } else if ((i & 384) == 0) {
            i3 |= composerH.changed(z) ? 256 : 128;
        }
        int i5 = i2 & 8;
        if (i5 != 0) {
            i3 |= 3072;
        } else if ((i & 3072) == 0) {
            i3 |= composerH.changed(playerSurfaceResizeMode == null ? -1 : playerSurfaceResizeMode.ordinal()) ? 2048 : 1024;
        }
        int i6 = i2 & 16;
        if (i6 != 0) {
            i3 |= 24576;
        } else if ((i & 24576) == 0) {
            i3 |= composerH.changed(playerRenderSurfaceType == null ? -1 : playerRenderSurfaceType.ordinal()) ? 16384 : 8192;
        }
        int i7 = i2 & 32;
        if (i7 != 0) {
            i3 |= 196608;
        } else if ((i & 196608) == 0) {
            i3 |= composerH.changed(modifier) ? 131072 : 65536;
        }
        // These copies start as the passed arguments and get defaults only when the body runs, so
        // the restart lambda captures the values actually used, or the raw arguments after a skip.
        GlobalPlayerState globalPlayerState2 = globalPlayerState;
        boolean z2 = z;
        PlayerSurfaceResizeMode playerSurfaceResizeMode2 = playerSurfaceResizeMode;
        PlayerRenderSurfaceType playerRenderSurfaceType2 = playerRenderSurfaceType;
        Modifier modifier2 = modifier;
        // Skips only when every slot has its low bit set and bit 0 is clear. Example: i3 =
        // 2+16+128+1024+8192+65536 = 74898, so 74899 & i3 == 74898 and the group is skipped; one
        // changed argument, such as 32 in place of 16, breaks the match and the body runs.
        if (composerH.shouldExecute((74899 & i3) != 74898, i3 & 1)) {
            if (i8 != 0) {
                globalPlayerState2 = null;
            }
            if (i4 != 0) {
                z2 = false;
            }
            if (i5 != 0) {
                playerSurfaceResizeMode2 = PlayerSurfaceResizeMode.FIT;
            }
            if (i6 != 0) {
                playerRenderSurfaceType2 = PlayerRenderSurfaceType.SURFACE_VIEW;
            }
            if (i7 != 0) {
                modifier2 = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1411493246, i3, -1, "com.norrivan.app.ui.components.PlayerRenderView (PlayerRenderView.kt:22)");
            }
            final boolean isGlobalHost = z2;
            final PlayerSurfaceResizeMode resizeMode = playerSurfaceResizeMode2;
            final PlayerRenderSurfaceType surfaceType = playerRenderSurfaceType2;
            final GlobalPlayerState playerState = globalPlayerState2;
            int i9 = i3 & 896;
            int i10 = i3 & 7168;
            Object objD = composerH.rememberedValue();
            if ((i9 == 256 | i10 == 2048 | (i3 & 57344) == 16384) || objD == Composer.Companion.getEmpty()) {
                // Rebuilt only when the host flag, resize mode or surface type slot reports a
                // change (256, 2048, 16384), or on first composition.
                objD = (Function0<Unit>) () -> logRecomposition(isGlobalHost, resizeMode, surfaceType);
                composerH.updateRememberedValue(objD);
            }
            EffectsKt.SideEffect((Function0<Unit>) objD, composerH, 0);
            StateFlow<PlayerViewMode> modeStream = playerState != null ? playerState.getMode() : null;
            State jrCollectAsState;
            // The two branches use different replace-group keys, so the slot table stays
            // consistent when the global state appears or disappears between compositions.
            if (modeStream == null) {
                composerH.startReplaceGroup(2066148134);
                composerH.endReplaceGroup();
                jrCollectAsState = null;
            } else {
                composerH.startReplaceGroup(-764634053);
                jrCollectAsState = FlowExtKt.collectAsStateWithLifecycle(modeStream, (LifecycleOwner) null, null, null, composerH, 0, 7);
                composerH.endReplaceGroup();
            }
            PlayerViewMode playerViewModeValue;
            // No global state, or a null mode, falls back to HIDDEN; with no handoff that makes a
            // non-global host bind and a global host unbind.
            if (jrCollectAsState == null || (playerViewModeValue = (PlayerViewMode) jrCollectAsState.getValue()) == null) {
                playerViewModeValue = PlayerViewMode.HIDDEN;
            }
            final PlayerViewMode viewMode = playerViewModeValue;
            // Both flows are collected on each run whatever the host role; the trailing 7 leaves
            // lifecycle owner, minimum state and context at their defaults.
            State jrCollectAsState2 = FlowExtKt.collectAsStateWithLifecycle(playerEngine.getVideoFormat(), (LifecycleOwner) null, null, null, composerH, 0, 7);
            final State jrCollectAsState3 = FlowExtKt.collectAsStateWithLifecycle(playerEngine.getEngineType(), (LifecycleOwner) null, null, null, composerH, 0, 7);
            // VLC always renders into a SurfaceView.
            final PlayerRenderSurfaceType playerRenderSurfaceType3 = collectedEngineType(jrCollectAsState3) == PlayerType.VLC ? PlayerRenderSurfaceType.SURFACE_VIEW : surfaceType;
            // Aspect ratio applies only for a non-global host in FIT mode with positive width and
            // height; e.g. 1920x1080 gives 1920f / 1080, about 1.78. The positive checks keep the
            // division away from a zero height.
            Modifier modifierC = (isGlobalHost || collectedVideoFormat(jrCollectAsState2).getWidth() <= 0 || collectedVideoFormat(jrCollectAsState2).getHeight() <= 0 || resizeMode != PlayerSurfaceResizeMode.FIT) ? Modifier.Companion : AspectRatioKt.aspectRatio(Modifier.Companion, (float) collectedVideoFormat(jrCollectAsState2).getWidth() / collectedVideoFormat(jrCollectAsState2).getHeight(), false);
            // A change in engine type or effective surface type gives a new key, so Compose drops
            // the previous AndroidView and the factory builds a new view.
            composerH.startMovableGroup(-764584828, composerH.joinKey(collectedEngineType(jrCollectAsState3), playerRenderSurfaceType3));
            // The caller's modifier comes first, then the aspect-ratio constraint;
            // focusable(false) keeps the host out of Compose focus.
            Modifier modifier3 = FocusableKt.focusable(modifier2.then(modifierC), false, null);
            // i11 is playerEngine's slot: 4 means changed, and bit 3 (8) asks for a runtime
            // changedInstance check.
            int i11 = i3 & 14;
            // Non-short-circuit | makes changed(ordinal) and changed(state) run on each
            // composition, which keeps the slots they read in a fixed order.
            boolean factoryChanged = i9 == 256 | composerH.changed(playerRenderSurfaceType3.ordinal()) | composerH.changed(jrCollectAsState3) | (i11 == 4 || (i3 & 8) != 0 && composerH.changedInstance(playerEngine)) | i10 == 2048;
            Object objD2 = composerH.rememberedValue();
            if (factoryChanged || objD2 == Composer.Companion.getEmpty()) {
                objD2 = (Function1<Context, View>) obj -> createRenderView(isGlobalHost, playerRenderSurfaceType3, playerEngine, resizeMode, jrCollectAsState3, (Context) obj);
                composerH.updateRememberedValue(objD2);
            }
            Function1<Context, View> valueCallback = (Function1<Context, View>) objD2;
            // Reset and release capture only playerEngine, so they are rebuilt only when the
            // engine changes.
            boolean resetChanged = i11 == 4 || (i3 & 8) != 0 && composerH.changedInstance(playerEngine);
            Object objD3 = composerH.rememberedValue();
            if (resetChanged || objD3 == Composer.Companion.getEmpty()) {
                objD3 = (Function1<View, Unit>) obj -> resetRenderView(playerEngine, (View) obj);
                composerH.updateRememberedValue(objD3);
            }
            Function1<View, Unit> valueCallback2 = (Function1<View, Unit>) objD3;
            boolean releaseChanged = i11 == 4 || (i3 & 8) != 0 && composerH.changedInstance(playerEngine);
            Object objD4 = composerH.rememberedValue();
            if (releaseChanged || objD4 == Composer.Companion.getEmpty()) {
                objD4 = (Function1<View, Unit>) obj -> releaseRenderView(playerEngine, (View) obj);
                composerH.updateRememberedValue(objD4);
            }
            Function1<View, Unit> valueCallback3 = (Function1<View, Unit>) objD4;
            // The update key also covers the global state instance and the mode ordinal, so a mode
            // change yields a new update lambda that AndroidView runs to rebind or unbind.
            boolean updateChanged = i9 == 256 | composerH.changedInstance(playerState) | composerH.changed(viewMode.ordinal()) | (i11 == 4 || (i3 & 8) != 0 && composerH.changedInstance(playerEngine)) | i10 == 2048;
            Object objD5 = composerH.rememberedValue();
            if (updateChanged || objD5 == Composer.Companion.getEmpty()) {
                objD5 = (Function1<View, Unit>) obj -> updateRenderView(playerState, isGlobalHost, viewMode, playerEngine, resizeMode, (View) obj);
                composerH.updateRememberedValue(objD5);
            }
            // Arguments follow AndroidView's factory, modifier, onReset, onRelease, update order.
            AndroidView_androidKt.AndroidView(valueCallback, modifier3, valueCallback2, valueCallback3, (Function1<View, Unit>) objD5, composerH, 0, 0);
            composerH.endMovableGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // On a skip the earlier content, including the view and its callbacks, is kept as is.
            composerH.skipToGroupEnd();
        }
        // A non-null scope means this group can be restarted; Compose then reruns it through
        // PlayerRenderView with the same engine and flags.
        ScopeUpdateScope scopeUpdateScopeK = composerH.endRestartGroup();
        if (scopeUpdateScopeK != null) {
            // i2 still marks the defaulted arguments, so the rerun substitutes the same defaults
            // over these resolved values.
            final GlobalPlayerState restartState = globalPlayerState2;
            final boolean restartGlobalHost = z2;
            final PlayerSurfaceResizeMode restartResizeMode = playerSurfaceResizeMode2;
            final PlayerRenderSurfaceType restartSurfaceType = playerRenderSurfaceType2;
            final Modifier restartModifier = modifier2;
            scopeUpdateScopeK.updateScope((obj, obj2) -> PlayerRenderView(playerEngine, restartState, restartGlobalHost, restartResizeMode, restartSurfaceType, restartModifier, i, i2, (Composer) obj, (Integer) obj2));
        }
    }
}
