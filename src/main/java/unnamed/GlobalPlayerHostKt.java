/*
 * Hosts the shared video player inside a composable that either fills the screen or shrinks onto a
 * preview rectangle. GlobalPlayerHostContent collects five flows from GlobalPlayerState: mode,
 * active engine, resize mode, preview bounds and surface type. It also measures its own container
 * through an onPositioned callback and works out target scale and translation values. These values
 * are animated and applied in a graphicsLayer by applyPlayerTransform. The same node carries a
 * click handler that enters full screen and renders PlayerRenderViewContent. The remaining static
 * methods are the restart lambdas and typed readers over the collected states.
 */
package unnamed;

import android.util.Log;

import com.norrivan.app.player.GlobalPlayerState;
import com.norrivan.app.player.PlayerEngine;
import com.norrivan.app.player.PlayerRenderSurfaceType;
import com.norrivan.app.player.PlayerSurfaceResizeMode;
import com.norrivan.app.player.PlayerViewMode;

public abstract class GlobalPlayerHostKt {
    /**
     * Click handler. It reads the engine at click time rather than at composition time, so it
     * passes whatever engine engineState holds at that moment.
     */
    public static Unit enterFullScreenAction(GlobalPlayerState playerState, CategoryListState engineState) {
        PlayerEngine engine = activeEngine(engineState);
        playerState.enterFullScreen(engine);
        return Unit.INSTANCE;
    }

    /**
     * Restart entry registered when no engine is active. Setting bit 1 in the changed flags makes
     * the re-run recompose instead of skipping.
     */
    public static Unit restartHostWithoutEngine(GlobalPlayerState playerState, Modifier modifier, int changed, int defaults, Composer composer, int ignored) {
        GlobalPlayerHostContent(playerState, modifier, composer, RecompositionUtilsKt.changedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for the normal path. It receives the modifier resolved in the previous run.
     */
    public static Unit restartHost(GlobalPlayerState playerState, Modifier modifier, int changed, int defaults, Composer composer, int ignored) {
        GlobalPlayerHostContent(playerState, modifier, composer, RecompositionUtilsKt.changedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Stores each measured layout size into the remembered state. That state change invalidates
     * the composition so the scales are recomputed against the new container.
     */
    public static Unit updateContainerSize(BooleanState containerSizeState, PlacedLayout layout) {
        setContainerSize(containerSizeState, layout.size());
        return Unit.INSTANCE;
    }

    /**
     * Runs inside the graphics layer, so the animated values are read there and not in
     * composition.
     */
    public static Unit applyPlayerTransform(boolean isHidden, CategoryListState scaleXState, CategoryListState scaleYState, CategoryListState transXState, CategoryListState transYState, LayerTransformScope layer) {
        // With the origin at the top-left corner, scaling shrinks the content toward that corner.
        // Translating by the preview's left and top then lands it exactly on the preview
        // rectangle.
        layer.setTransformOrigin(TransformOrigins.of(0.0F, 0.0F));
        layer.setScaleX(scaleX(scaleXState));
        layer.setScaleY(scaleY(scaleYState));
        layer.setTranslationX(translationX(transXState));
        layer.setTranslationY(translationY(transYState));
        // Hidden mode keeps the player laid out and scaled to 1 but fully transparent.
        layer.setAlpha(!isHidden ? 1.0F : 0.0F);
        layer.setClip(true);
        // Logs only while the player is visibly shrunk below full width.
        if (scaleX(scaleXState) < 0.99F && !isHidden) {
            Log.d("TransformDebug",
                    "Applied: Scale=(" + layer.getScaleX() + ", " + layer.getScaleY() + ") Trans=(" + layer.getTranslationX() + ", " + layer.getTranslationY() + ") Origin="
                    + TransformOriginValue.describe(layer.getTransformOrigin()));
        }
        return Unit.INSTANCE;
    }

    /**
     * The low bit of changed forces execution. Bits 1–3 describe playerState: 4 means changed and
     * 2 means unchanged. Bits 4–6 describe modifier: 32 means changed, 16 means unchanged, and 48
     * is set when the caller left it defaulted (defaults bit 2).
     */
    public static final void GlobalPlayerHostContent(GlobalPlayerState playerState, Modifier modifier, Composer composer, int changed, int defaults) {
        int dirty = changed;
        Composer restartComposer = composer.startRestartGroup(-1551972556);
        // Compares playerState only when the caller did not already report its state.
        if ((changed & 6) == 0) {
            dirty = (restartComposer.changedInstance(playerState) ? 4 : 2) | changed;
        }
        int modifierDefault = defaults & 2;
        Modifier currentModifier;
        if (modifierDefault != 0) {
            dirty |= 48;
            currentModifier = modifier;
        } else if ((changed & 112) == 0) {
            currentModifier = modifier;
            dirty |= restartComposer.changed(modifier) ? 32 : 16;
        } else {
            currentModifier = modifier;
        }
        // Masking with 19 keeps bit 1 plus the two 'unchanged' bits. The body may be skipped only
        // when the result is exactly 18, meaning both parameters are reported unchanged and no
        // force bit is set.
        if (restartComposer.shouldExecute((dirty & 19) != 18, dirty & 1)) {
            // A defaulted modifier is replaced with the empty Modifier.Companion.
            Modifier hostModifier = modifierDefault != 0 ? Modifier.Companion : currentModifier;
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-1551972556, dirty, -1, "com.norrivan.app.ui.components.GlobalPlayerHost (GlobalPlayerHost.kt:28)");
            }
            ValueFlow mode = playerState.getMode();
            // Each flow becomes a state, so a new emission recomposes this function.
            CategoryListState modeState = StateCollectorKt.collectAsState(mode, null, null, null, restartComposer, 0, 7);
            CategoryListState engineState = StateCollectorKt.collectAsState(playerState.getActiveEngine(), null, null, null, restartComposer, 0, 7);
            CategoryListState resizeModeState = StateCollectorKt.collectAsState(playerState.getResizeMode(), null, null, null, restartComposer, 0, 7);
            CategoryListState previewBoundsState = StateCollectorKt.collectAsState(playerState.getPreviewBounds(), null, null, null, restartComposer, 0, 7);
            CategoryListState surfaceTypeState = StateCollectorKt.collectAsState(playerState.getSurfaceType(), null, null, null, restartComposer, 0, 7);
            Object remembered = restartComposer.rememberedValue();
            Composer.Companion composerCompanion = Composer.Companion;
            // The container size is remembered across recompositions and starts at zero. Until the
            // first onPositioned report, the width and height checks below fail and the scales
            // stay at 1.
            if (remembered == composerCompanion.empty()) {
                remembered = MutableStateFactory.mutableStateOf(PackedSize.of(PackedSize.Companion.zero()), null, 2, null);
                restartComposer.updateRememberedValue(remembered);
            }
            BooleanState containerSizeState = (BooleanState) remembered;
            // With no engine, nothing is emitted. The restart group is closed early, and the
            // restart lambda is registered so the host reappears once an engine arrives.
            if (activeEngine(engineState) == null) {
                if (ComposerTracing.isTraceInProgress()) {
                    ComposerTracing.traceEventEnd();
                }
                ScopeUpdateScope scope = restartComposer.endRestartGroup();
                if (scope != null) {
                    scope.updateScope((nextComposer, force) -> restartHostWithoutEngine(playerState, hostModifier, changed, defaults, (Composer) nextComposer, (Integer) force));
                    return;
                }
                return;
            }
            boolean isFullScreen = viewMode(modeState) == PlayerViewMode.FULLSCREEN;
            boolean isHiddenMode = viewMode(modeState) == PlayerViewMode.HIDDEN;
            // The container width is packed in the high 32 bits, the height in the low 32 bits.
            float targetScaleX;
            // Scaling applies only in the preview state: neither full screen nor hidden, bounds
            // present, and a non-zero container width. The zero-width check guards the division.
            if (!isFullScreen && !isHiddenMode && previewBounds(previewBoundsState) != null && (int) (containerSize(containerSizeState) >> 32) != 0) {
                BoundsRect bounds = previewBounds(previewBoundsState);
                // The scale is the preview width divided by the container width, floored at 0.01.
                // A zero-width preview therefore gives 0.01, not 0.
                targetScaleX = RangeMath.atLeast((bounds.right() - bounds.left()) / (int) (containerSize(containerSizeState) >> 32), 0.01F);
            } else {
                targetScaleX = 1.0F;
            }
            float targetScaleY;
            // Same rule for height, using the low 32 bits of the packed size.
            if (!isFullScreen && !isHiddenMode && previewBounds(previewBoundsState) != null && (int) (containerSize(containerSizeState) & 0xffffffffL) != 0) {
                BoundsRect bounds = previewBounds(previewBoundsState);
                targetScaleY = RangeMath.atLeast((bounds.bottom() - bounds.top()) / (int) (containerSize(containerSizeState) & 0xffffffffL), 0.01F);
            } else {
                targetScaleY = 1.0F;
            }
            float targetTransX;
            // Translation moves the scaled content to the preview's top-left corner. In full
            // screen or hidden mode it resets to 0.
            if (!isFullScreen && !isHiddenMode && previewBounds(previewBoundsState) != null) {
                BoundsRect bounds = previewBounds(previewBoundsState);
                targetTransX = bounds.left();
            } else {
                targetTransX = 0.0F;
            }
            float targetTransY;
            if (!isFullScreen && !isHiddenMode && previewBounds(previewBoundsState) != null) {
                BoundsRect bounds = previewBounds(previewBoundsState);
                targetTransY = bounds.top();
            } else {
                targetTransY = 0.0F;
            }
            // The LITE performance tier snaps straight to targets. Other tiers animate with
            // tween(250). All four animations share this spec so they stay in step.
            MotionSpec spec = restartComposer.consume(PerformanceLocals.localPerformanceTier()) == PerformanceTier.LITE ? MotionSpecs.snap(0, 1, null) : MotionSpecs.tween(250, 0, null, 6, null);
            CategoryListState playerScaleX = FloatAnimations.animateFloat(targetScaleX, spec, 0.0F, "playerScaleX", null, restartComposer, 3072, 20);
            CategoryListState playerScaleY = FloatAnimations.animateFloat(targetScaleY, spec, 0.0F, "playerScaleY", null, restartComposer, 3072, 20);
            CategoryListState playerTransX = FloatAnimations.animateFloat(targetTransX, spec, 0.0F, "playerTransX", null, restartComposer, 3072, 20);
            CategoryListState playerTransY = FloatAnimations.animateFloat(targetTransY, spec, 0.0F, "playerTransY", null, restartComposer, 3072, 20);
            // The container fills the available space. Its measured size is the denominator of the
            // scale.
            Modifier sizedModifier = SizeModifiers.fillMaxSize(hostModifier, 0.0F, 1, null);
            Object sizeCallback = restartComposer.rememberedValue();
            // The size callback captures only the remembered size state, so it is created once and
            // reused.
            if (sizeCallback == composerCompanion.empty()) {
                sizeCallback = (ValueCallback) layout -> updateContainerSize(containerSizeState, (PlacedLayout) layout);
                restartComposer.updateRememberedValue(sizeCallback);
            }
            Modifier measuredModifier = PlacementModifiers.onPositioned(sizedModifier, (ValueCallback) sizeCallback);
            // The non-short-circuit | makes every changed call run, so each remembered comparison
            // slot is updated even when an earlier one already reported a change.
            boolean transformChanged = restartComposer.changed(playerScaleX) | restartComposer.changed(playerScaleY) | restartComposer.changed(playerTransX) | restartComposer.changed(playerTransY) | restartComposer.changedFlag(isHiddenMode);
            Object transformCallback = restartComposer.rememberedValue();
            // The transform lambda is rebuilt when any animated state object or the hidden flag
            // changes. Otherwise the cached one is reused.
            if (transformChanged || transformCallback == composerCompanion.empty()) {
                transformCallback = (ValueCallback) layer -> applyPlayerTransform(isHiddenMode, playerScaleX, playerScaleY, playerTransX, playerTransY, (LayerTransformScope) layer);
                restartComposer.updateRememberedValue(transformCallback);
            }
            Modifier layeredModifier = LayerModifiers.graphicsLayer(measuredModifier, (ValueCallback) transformCallback);
            Color.Companion colors = Color.Companion;
            // Black fills the screen behind the video in full screen. In the other modes the
            // background is transparent.
            Modifier backgroundModifier = BackgroundFactory.background(layeredModifier, isFullScreen ? colors.black() : colors.transparent(), null, 2, null);
            // Clicks only work on the preview. In full screen and hidden modes the click handler
            // is disabled.
            boolean clickEnabled = !isFullScreen && !isHiddenMode;
            Object rememberedSource = restartComposer.rememberedValue();
            // One interaction source is remembered for the lifetime of this call site.
            if (rememberedSource == composerCompanion.empty()) {
                rememberedSource = InteractionSources.create();
                restartComposer.updateRememberedValue(rememberedSource);
            }
            InteractionTracker interactionSource = (InteractionTracker) rememberedSource;
            boolean clickChanged = restartComposer.changedInstance(playerState) | restartComposer.changed(engineState);
            Object clickAction = restartComposer.rememberedValue();
            // The click action is rebuilt when playerState or the engine state object changes, so
            // it never holds stale references.
            if (clickChanged || clickAction == composerCompanion.empty()) {
                clickAction = (ActionCallback) () -> enterFullScreenAction(playerState, engineState);
                restartComposer.updateRememberedValue(clickAction);
            }
            Modifier clickModifier = ClickModifiers.clickable(backgroundModifier, interactionSource, null, clickEnabled, null, null, (ActionCallback) clickAction, 24, null);
            // A top-start box policy stacks the player surface in the container's corner. The
            // false argument is passed as given.
            LayoutPolicy policy = ColumnPolicy.measurePolicy(Alignment.Companion.topStart(), false);
            int keyHash = Long.hashCode(CurrentValueReader.compositeKeyHash(restartComposer, 0));
            LocalValueMap locals = restartComposer.currentLocals();
            Modifier materialized = ComposedModifier.materialize(restartComposer, clickModifier);
            ComposeEmitters.Companion emitters = ComposeEmitters.Companion;
            ActionCallback nodeFactory = emitters.nodeFactory();
            // A missing applier is reported before any node work starts.
            if (restartComposer.applier() == null) {
                CurrentValueReader.invalidApplier();
            }
            restartComposer.startReusableNode();
            // A new node is created on first insertion. On later compositions the existing node is
            // reused.
            if (restartComposer.inserting()) {
                restartComposer.createNode(nodeFactory);
            } else {
                restartComposer.useNode();
            }
            // The updater writes the measure policy, locals, key hash and modifier onto the node,
            // and runs the init step at its position in the sequence.
            Composer updater = ComposerUpdater.of(restartComposer);
            ComposerUpdater.set(updater, policy, emitters.setPolicy());
            ComposerUpdater.set(updater, locals, emitters.setLocals());
            ComposerUpdater.setHash(updater, keyHash, emitters.setKeyHash());
            ComposerUpdater.init(updater, emitters.nodeInit());
            ComposerUpdater.set(updater, materialized, emitters.setModifier());
            TextDefaults textDefaults = TextDefaults.INSTANCE;
            PlayerEngine engine = activeEngine(engineState);
            PlayerSurfaceResizeMode selectedResizeMode = resizeMode(resizeModeState);
            PlayerRenderSurfaceType selectedSurfaceType = surfaceType(surfaceTypeState);
            Modifier surfaceModifier = SizeModifiers.fillMaxSize(Modifier.Companion, 0.0F, 1, null);
            // Stores the resolved modifier so the restart lambda below passes it to the next run.
            currentModifier = hostModifier;
            // The child's flags keep fixed bits and shift playerState's bits 1–3 left by three
            // into the child's second-parameter slot (mask 0x70), because playerState is the
            // child's second argument.
            PlayerRenderBindingKt.PlayerRenderViewContent(engine, playerState, true, selectedResizeMode, selectedSurfaceType, surfaceModifier, restartComposer, 0x30180 | dirty << 3 & 0x70, 0);
            restartComposer.endNode();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            // When skipping, the composer jumps over the group body and keeps what it emitted last
            // time.
            restartComposer.skipToGroupEnd();
        }
        // A scope is returned only when this group read state. The lambda lets that state re-run
        // the host alone.
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            Modifier finalModifier = currentModifier;
            scope.updateScope((nextComposer, force) -> restartHost(playerState, finalModifier, changed, defaults, (Composer) nextComposer, (Integer) force));
        }
    }

    /**
     * The state accessors below cast each collected value to its expected type, so a flow emitting
     * another type fails here at read time.
     */
    public static final PlayerViewMode viewMode(CategoryListState state) {
        return (PlayerViewMode) state.getValue();
    }

    public static final PlayerEngine activeEngine(CategoryListState state) {
        return (PlayerEngine) state.getValue();
    }

    public static final float scaleY(CategoryListState state) {
        return ((Number) state.getValue()).floatValue();
    }

    public static final float translationX(CategoryListState state) {
        return ((Number) state.getValue()).floatValue();
    }

    public static final float translationY(CategoryListState state) {
        return ((Number) state.getValue()).floatValue();
    }

    public static final PlayerSurfaceResizeMode resizeMode(CategoryListState state) {
        return (PlayerSurfaceResizeMode) state.getValue();
    }

    public static final BoundsRect previewBounds(CategoryListState state) {
        return (BoundsRect) state.getValue();
    }

    public static final PlayerRenderSurfaceType surfaceType(CategoryListState state) {
        return (PlayerRenderSurfaceType) state.getValue();
    }

    /**
     * The width and height are packed into one long, and the callers split it with >> 32 and &
     * 0xffffffffL.
     */
    public static final long containerSize(BooleanState state) {
        return ((PackedSize) state.getValue()).packed();
    }

    public static final void setContainerSize(BooleanState state, long size) {
        state.setValue(PackedSize.of(size));
    }

    public static final float scaleX(CategoryListState state) {
        return ((Number) state.getValue()).floatValue();
    }
}
