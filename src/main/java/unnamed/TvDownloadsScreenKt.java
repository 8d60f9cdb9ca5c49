/*
 * Builds the TV downloads screen in Compose. TvDownloadsScreen takes or resolves a
 * DownloadsViewModel, collects its UI state, installs a back handler and opens a scaffold. The
 * scaffold's column shows an upper-cased title over a surface holding either an empty-state
 * message or a four-column grid. buildGridItems deduplicates the items by id and gives each one to
 * DownloadItemContent, which reaches TvDownloadItemCard. Each card remembers a selected flag, set
 * from its visibility callback, that drives its text colors and whether a remove button appears.
 * The restartable composables register a re-run of themselves with bit 1 set.
 */
package unnamed;

import androidx.lifecycle.y;

import com.norrivan.app.domain.model.DownloadItem;
import com.norrivan.app.domain.model.DownloadStatus;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;

public abstract class TvDownloadsScreenKt {
    /**
     * Bits of i hold per-parameter change state in slots 6 (onBack), 48 (onItemClick) and 384
     * (viewModel). Bit 4 of i2 means viewModel is resolved from the current ViewModelStoreOwner
     * instead of taken from the argument. i3 is i with any zero slots filled in from the composer.
     */
    public static final void TvDownloadsScreen(final ActionCallback onBack, final ValueCallback onItemClick, DownloadsViewModel viewModel, Composer composer, final int i, final int i2) {
        int i3 = i;
        Composer composerStartRestartGroup = composer.startRestartGroup(-1696372498);
        // The caller left this slot at zero, so the composer is asked: 4 if onBack is a different
        // instance from the remembered one, 2 if it is the same.
        if ((i & 6) == 0) {
            i3 = (composerStartRestartGroup.changedInstance(onBack) ? 4 : 2) | i;
        }
        if ((i & 48) == 0) {
            i3 |= composerStartRestartGroup.changedInstance(onItemClick) ? 32 : 16;
        }
        DownloadsViewModel viewModel2;
        // A defaulted viewModel is ignored as an argument, so its slot is marked unchanged (128)
        // without asking the composer; otherwise the slot gets 256 or 128 from changedInstance.
        if ((i & 384) == 0) {
            int i4;
            if ((i2 & 4) == 0) {
                viewModel2 = viewModel;
                if (composerStartRestartGroup.changedInstance(viewModel)) {
                    i4 = 256;
                } else {
                    i4 = 128;
                }
            } else {
                viewModel2 = viewModel;
                i4 = 128;
            }
            i3 |= i4;
        } else {
            viewModel2 = viewModel;
        }
        // The body is skipped only when the masked flags equal 146: onBack 2, onItemClick 16 and
        // viewModel 128 all unchanged, and bit 1 clear. For example, 2 | 16 | 128 = 146.
        if (composerStartRestartGroup.shouldExecute((i3 & 147) != 146, i3 & 1)) {
            // Everything between startDefaults and endDefaults is the default-argument block,
            // which may resolve the view model.
            composerStartRestartGroup.startDefaults();
            // With bit 1 set and valid defaults, the default block is skipped and the passed view
            // model is kept, which on a restart is the one captured earlier; its slot bits are
            // still cleared when it is defaulted.
            if ((i & 1) != 0 && !composerStartRestartGroup.getDefaultsInvalid()) {
                composerStartRestartGroup.skipToGroupEnd();
                if ((i2 & 4) != 0) {
                    i3 &= ~896;
                }
            } else if ((i2 & 4) != 0) {
                // Default view model resolved from the current ViewModelStoreOwner
                composerStartRestartGroup.startGroup(1890788296);
                // The owner is read from the composition local registered under
                // LocalViewModelStores.key.
                ViewModelStoreOwner viewModelStoreOwner = LocalViewModelStores.INSTANCE.current(composerStartRestartGroup, LocalViewModelStores.key);
                // Without an owner there is nothing to resolve from, so illegalState is reported
                // and the method returns at once.
                if (viewModelStoreOwner == null) {
                    AnimatedVisibilityModifier2.illegalState("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                    return;
                }
                y.c cVarProvideDefault = ViewModelFactories.factory(viewModelStoreOwner, composerStartRestartGroup, 0);
                composerStartRestartGroup.startGroup(1729797275);
                // Extras are taken from the owner only when it is an instance of
                // androidx.lifecycle.e; any other owner gets CreationExtras.Empty.
                CreationExtras creationExtras = viewModelStoreOwner instanceof androidx.lifecycle.e ? ((androidx.lifecycle.e) viewModelStoreOwner).p() : CreationExtras.Empty.INSTANCE;
                // Resolves a DownloadsViewModel for this owner with the factory and extras above;
                // the ViewModelBase result is cast back below.
                ViewModelBase viewModelBase = ViewModelResolvers.viewModel(DownloadsViewModel.class, viewModelStoreOwner, null, cVarProvideDefault, creationExtras, composerStartRestartGroup, 36936, 0);
                composerStartRestartGroup.endGroup();
                composerStartRestartGroup.endGroup();
                viewModel2 = (DownloadsViewModel) viewModelBase;
                // 896 covers bits 128, 256 and 512, so this clears the whole viewModel slot,
                // because the value came from the default block rather than the caller.
                i3 &= ~896;
            }
            composerStartRestartGroup.endDefaults();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-1696372498, i3, -1, "com.norrivan.app.ui.tv.screens.TvDownloadsScreen (TvDownloadsScreen.kt:42)");
            }
            // The lambdas below capture the state object rather than a snapshot, so each reads the
            // latest value through getDownloadItems when it runs.
            final ReadableState uiState = StateCollectorKt.collectAsState(viewModel2.getUiState(), null, null, null, composerStartRestartGroup, 0, 7);
            // isExpanded is read once per pass; its negation is the second argument to scaffold.
            boolean isExpanded = ScreenInfo.INSTANCE.isExpanded();
            // Mask 14 covers bits 2, 4 and 8, so only a slot value of exactly 4 (onBack changed)
            // counts. For example, 4 passes, while 2 or 12 do not.
            boolean zChanged = (i3 & 14) == 4;
            Object objRememberedValue = composerStartRestartGroup.rememberedValue();
            // The back wrapper is rebuilt only when onBack changed or nothing is remembered yet.
            if (zChanged || objRememberedValue == Composer.Companion.getEmpty()) {
                objRememberedValue = new ActionCallback() {
                    @Override
                    public final Object invoke() {
                        return TvDownloadsScreenKt.TvDownloadsScreen$lambda$2(onBack);
                    }
                };
                composerStartRestartGroup.updateRememberedValue(objRememberedValue);
            }
            // The remembered wrapper calls onBack and returns Unit.
            BackHandlers.backHandler(false, (ActionCallback) objRememberedValue, composerStartRestartGroup, 0, 1);
            final DownloadsViewModel downloadsViewModel = viewModel2;
            // The column lambda key -572158215 equals the trace key of TvDownloadsColumn. The
            // lambda captures the state, onItemClick and the resolved view model.
            SurfaceHost.scaffold(null, !isExpanded, ComposableLambdas.composableLambda(-572158215, true, (TriCallback) (column, composer2, changed) -> TvDownloadsColumn(uiState, onItemClick, downloadsViewModel, (ColumnScope) column, (Composer) composer2, (Integer) changed), composerStartRestartGroup, 54), composerStartRestartGroup, 384, 1);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composerStartRestartGroup.skipToGroupEnd();
        }
        // endRestartGroup may return null, in which case no restart callback is registered.
        ScopeUpdateScope endRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart lambda captures viewModel2, so a view model resolved from defaults is
            // passed back in on re-run instead of being resolved again.
            final DownloadsViewModel downloadsViewModel = viewModel2;
            endRestartGroup.updateScope(new DialogStateCallback() {
                @Override
                public final Object invoke(Object obj, Object obj2) {
                    return TvDownloadsScreenKt.TvDownloadsScreen$lambda$3(onBack, onItemClick, downloadsViewModel, i, i2, (Composer) obj, ((Integer) obj2).intValue());
                }
            });
        }
    }

    /**
     * Adapter that runs onBack for the back handler and returns UnitResult.
     */
    public static UnitResult TvDownloadsScreen$lambda$2(ActionCallback actionCallback) {
        actionCallback.invoke();
        return UnitResult.INSTANCE;
    }

    /**
     * Restart entry: it sets bit 1 in i before passing it through updateChangedFlags, which sends
     * the re-run down the defaults-skip path; i2 is passed on unchanged.
     */
    public static UnitResult TvDownloadsScreen$lambda$3(ActionCallback actionCallback, ValueCallback valueCallback, DownloadsViewModel downloadsViewModel, int i, int i2, Composer composer, int i3) {
        TvDownloadsScreen(actionCallback, valueCallback, downloadsViewModel, composer, ZeroChangeFlags.updateChangedFlags(i | 1), i2);
        return UnitResult.INSTANCE;
    }

    /**
     * Surface content from TvDownloadsColumn, choosing between the empty-state column and the grid
     * from the current state value. With mask 17 it is skipped only when the slot shows 16 and bit
     * 1 is clear.
     */
    public static UnitResult TvDownloadsScreen$lambda$8(final ReadableState uiState, final ValueCallback onItemClick, final DownloadsViewModel downloadsViewModel, GridScope LazyVerticalGrid, Composer composer, int i2) {
        if (composer.shouldExecute((i2 & 17) != 16, i2 & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-628232238, i2, -1, "com.norrivan.app.ui.tv.screens.TvDownloadsScreen.<anonymous>.<anonymous>.<anonymous> (TvDownloadsScreen.kt:61)");
            }
            // The empty state needs both an empty list and no loading. An empty list while loading
            // falls through to the grid, which then gets zero items.
            if (getDownloadItems(uiState).getItems().isEmpty() && !getDownloadItems(uiState).isLoading()) {
                // Each branch has its own group key (1800972385 here, 1801572204 below), so
                // switching branches replaces the subtree rather than reusing it.
                composer.startReplaceableGroup(1800972385);
                Modifier.Companion companion = Modifier.Companion;
                Modifier modifierFillMaxSize = SizeModifiers.fillMaxSize$default(companion, 0.0f, 1, null);
                Alignment.Companion alignmentCompanion = Alignment.Companion;
                MeasurePolicy measurePolicyColumnMeasurePolicy = ColumnPolicy.columnMeasurePolicy(alignmentCompanion.getCenter(), false);
                // The long composite key hash is folded to an int with Long.hashCode before it is
                // stored on the node.
                int keyHash = Long.hashCode(CurrentValueReader.currentCompositeKeyHash(composer, 0));
                CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
                Modifier modifierMaterialize = ComposedModifier.materialize(composer, modifierFillMaxSize);
                ComposeEmitters.Companion companion2 = ComposeEmitters.Companion;
                ActionCallback constructor = companion2.getConstructor();
                // With no applier present, checkApplier is called before any node is started.
                if (composer.getApplier() == null) {
                    CurrentValueReader.checkApplier();
                }
                composer.startNode();
                // The node is created on first insertion and reused on later passes. The updater
                // then writes the measure policy, composition locals, key hash, init block and
                // modifier, and a later endNode closes the node.
                if (composer.getInserting()) {
                    composer.createNode(constructor);
                } else {
                    composer.reuseNode();
                }
                Composer composerUpdater = ComposerUpdater.updater(composer);
                ComposerUpdater.set(composerUpdater, measurePolicyColumnMeasurePolicy, companion2.getSetMeasurePolicy());
                ComposerUpdater.set(composerUpdater, currentCompositionLocalMap, companion2.getSetCompositionLocalMap());
                ComposerUpdater.setInt(composerUpdater, keyHash, companion2.getSetCompositeKeyHash());
                ComposerUpdater.init(composerUpdater, companion2.getInitBlock());
                ComposerUpdater.set(composerUpdater, modifierMaterialize, companion2.getSetModifier());
                RowScope rowScope = RowScope.INSTANCE;
                Alignment.Horizontal alignmentCenterHorizontally = alignmentCompanion.getCenterHorizontally();
                // Inner node: box policy with top arrangement and horizontally centered alignment,
                // inside the outer full-size node, which centers its content.
                MeasurePolicy measurePolicyBoxMeasurePolicy = BoxPolicy.boxMeasurePolicy(ArrangementSpec.INSTANCE.getTop(), alignmentCenterHorizontally, composer, 48);
                int keyHash2 = Long.hashCode(CurrentValueReader.currentCompositeKeyHash(composer, 0));
                CompositionLocalMap currentCompositionLocalMap2 = composer.getCurrentCompositionLocalMap();
                Modifier modifierMaterialize2 = ComposedModifier.materialize(composer, companion);
                ActionCallback constructor2 = companion2.getConstructor();
                if (composer.getApplier() == null) {
                    CurrentValueReader.checkApplier();
                }
                composer.startNode();
                if (composer.getInserting()) {
                    composer.createNode(constructor2);
                } else {
                    composer.reuseNode();
                }
                Composer composerUpdater2 = ComposerUpdater.updater(composer);
                ComposerUpdater.set(composerUpdater2, measurePolicyBoxMeasurePolicy, companion2.getSetMeasurePolicy());
                ComposerUpdater.set(composerUpdater2, currentCompositionLocalMap2, companion2.getSetCompositionLocalMap());
                ComposerUpdater.setInt(composerUpdater2, keyHash2, companion2.getSetCompositeKeyHash());
                ComposerUpdater.init(composerUpdater2, companion2.getInitBlock());
                ComposerUpdater.set(composerUpdater2, modifierMaterialize2, companion2.getSetModifier());
                ColumnScope2 columnScope2 = ColumnScope2.INSTANCE;
                VectorIcon emptyIcon = EmptyStateIcon.get(IconSets.INSTANCE.getDefault());
                // The tint is gray copied with 0.1 as its first argument; mask 14 leaves the other
                // three at their defaults.
                long tint = Color.copy$default(Color.Companion.getGray(), 0.1f, 0.0f, 0.0f, 0.0f, 14, null);
                // An 80dp icon followed by a 16dp gap above the message.
                Icon.icon(emptyIcon, null, SizeModifiers.size(companion, Dp.dp(80.0f)), tint, composer, 3504, 0);
                Spacers.spacer(SizeModifiers.height(companion, Dp.dp(16.0f)), composer, 6);
                // The message text comes from StringKeys.EMPTY_DOWNLOADS, in the disabled content
                // color and medium weight.
                TextView.text(StringResources.stringResource(StringKeys.EMPTY_DOWNLOADS, composer, 0), null, ContentColors.INSTANCE.getDisabled(), 0L, null, FontWeight.Companion.getMedium(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196992, 0, 131034);
                // The two endNode calls close the inner node, then the outer one, in reverse order
                // of opening.
                composer.endNode();
                composer.endNode();
                composer.endReplaceableGroup();
            } else {
                composer.startReplaceableGroup(1801572204);
                // Four fixed columns, 24dp content padding and 20dp spacing for both arrangement
                // arguments. The two arrangements are equal, so their order in the call does not
                // matter.
                GridCells.Fixed fixed = new GridCells.Fixed(4);
                PaddingValues paddingValuesAll = AlphaPainters.spacedBy(Dp.dp(24.0f));
                ArrangementSpec arrangementSpec = ArrangementSpec.INSTANCE;
                ArrangementSpec.VerticalArrangement verticalArrangementSpacedBy = arrangementSpec.spacedBy(Dp.dp(20.0f));
                ArrangementSpec.VerticalArrangement verticalArrangementSpacedBy2 = arrangementSpec.spacedBy(Dp.dp(20.0f));
                // The builder is rebuilt when the state object, onItemClick or the view model
                // instance changes. Because it captures the state object, a reused builder still
                // reads fresh items each time the grid runs it.
                boolean zChangedInstance = composer.changed(uiState) | composer.changed(onItemClick) | composer.changedInstance(downloadsViewModel);
                Object objRememberedValue = composer.rememberedValue();
                if (zChangedInstance || objRememberedValue == Composer.Companion.getEmpty()) {
                    objRememberedValue = new ValueCallback() {
                        @Override
                        public final Object invoke(Object obj) {
                            return TvDownloadsScreenKt.buildGridItems(uiState, onItemClick, downloadsViewModel, (LazyGridBuilder) obj);
                        }
                    };
                    composer.updateRememberedValue(objRememberedValue);
                }
                // The remembered builder is passed as the grid's content function.
                LazyGrids.lazyVerticalGrid(fixed, null, null, paddingValuesAll, false, verticalArrangementSpacedBy2, verticalArrangementSpacedBy, null, false, null, (ValueCallback) objRememberedValue, composer, 1772544, 0, 918);
                composer.endReplaceableGroup();
            }
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return UnitResult.INSTANCE;
    }

    /**
     * Grid builder: items from the current state are deduplicated by id, keeping first occurrences
     * in their order. They are then registered as arrayList.size() entries with id-based keys,
     * null content types and DownloadItemContent as the cell. For example, ids a, b, a give two
     * entries keyed a_0 and b_1.
     */
    public static UnitResult buildGridItems(ReadableState uiState, ValueCallback valueCallback, DownloadsViewModel downloadsViewModel, LazyGridBuilder items) {
        Iterable itemsList = (Iterable) getDownloadItems(uiState).getItems();
        // Keep only the first item per id so grid keys stay unique
        HashSet hashSet = new HashSet<>();
        ArrayList arrayList = new ArrayList<>();
        for (Object obj : itemsList) {
            // HashSet.add returns false for an id already seen, so later duplicates are dropped.
            if (hashSet.add(((DownloadItem) obj).getId())) {
                arrayList.add(obj);
            }
        }
        // Key factory: the index and item become id + "_" + index.
        DialogStateCallback keyFactory = new DialogStateCallback() {
            @Override
            public final Object invoke(Object obj2, Object obj3) {
                return TvDownloadsScreenKt.TvDownloadsScreen$lambda$8$lambda$7$lambda$6$lambda$4((Integer) obj2, (DownloadItem) obj3);
            }
        };
        // One arrayList backs the count, key, type and content functions, so index i names the
        // same item in each. The content key -1942245546 equals DownloadItemContent's trace key.
        items.items(arrayList.size(), new ItemKeyProvider(keyFactory, arrayList), null, new ItemTypeProvider(arrayList), ComposableLambdas.composableLambdaInstance(-1942245546, true, new DownloadItemContent(arrayList, valueCallback, downloadsViewModel)));
        return UnitResult.INSTANCE;
    }

    /**
     * With an id printing as x at index 3, the key is x_3; the index is always the digits after
     * the last underscore.
     */
    public static Object TvDownloadsScreen$lambda$8$lambda$7$lambda$6$lambda$4(int i, DownloadItem item) {
        return item.getId() + "_" + i;
    }

    /**
     * Scaffold content: a box filling the space with 56dp padding that holds the upper-cased
     * title, a 32dp spacer, and a full-size surface whose content is TvDownloadsScreen$lambda$8.
     */
    public static UnitResult TvDownloadsColumn(final ReadableState uiState, final ValueCallback valueCallback, final DownloadsViewModel downloadsViewModel, ColumnScope column, Composer composer, int i2) {
        if (composer.shouldExecute((i2 & 17) != 16, i2 & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-572158215, i2, -1, "com.norrivan.app.ui.tv.screens.TvDownloadsScreen.<anonymous> (TvDownloadsScreen.kt:49)");
            }
            Modifier.Companion companion = Modifier.Companion;
            Modifier modifierPadded = AlphaPainters.padded(SizeModifiers.fillMaxSize$default(companion, 0.0f, 1, null), Dp.dp(56.0f));
            // Box policy with top arrangement and start alignment for the title, spacer and
            // surface.
            MeasurePolicy measurePolicyBoxMeasurePolicy = BoxPolicy.boxMeasurePolicy(ArrangementSpec.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            int keyHash = Long.hashCode(CurrentValueReader.currentCompositeKeyHash(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier modifierMaterialize = ComposedModifier.materialize(composer, modifierPadded);
            ComposeEmitters.Companion companion2 = ComposeEmitters.Companion;
            ActionCallback constructor = companion2.getConstructor();
            if (composer.getApplier() == null) {
                CurrentValueReader.checkApplier();
            }
            composer.startNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.reuseNode();
            }
            Composer composerUpdater = ComposerUpdater.updater(composer);
            ComposerUpdater.set(composerUpdater, measurePolicyBoxMeasurePolicy, companion2.getSetMeasurePolicy());
            ComposerUpdater.set(composerUpdater, currentCompositionLocalMap, companion2.getSetCompositionLocalMap());
            ComposerUpdater.setInt(composerUpdater, keyHash, companion2.getSetCompositeKeyHash());
            ComposerUpdater.init(composerUpdater, companion2.getInitBlock());
            ComposerUpdater.set(composerUpdater, modifierMaterialize, companion2.getSetModifier());
            ColumnScope2 columnScope2 = ColumnScope2.INSTANCE;
            // Locale.ROOT keeps the upper-casing the same on every device locale, so for example
            // an i always becomes I.
            String upperCase = StringResources.stringResource(StringKeys.SCREEN_TITLE, composer, 0).toUpperCase(Locale.ROOT);
            TextStyle titleStyle = MaterialThemes.INSTANCE.getTypography(composer, MaterialThemes.STABLE).getTitleStyle();
            // Gray, normal weight, an em value of -0.5, and the typography's title style as the
            // base style.
            TextView.text(upperCase, null, Color.Companion.getGray(), 0L, null, FontWeight.Companion.getNormal(), null, TextUnit.em(-0.5), null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 196992, 0, 65370);
            Spacers.spacer(SizeModifiers.height(companion, Dp.dp(32.0f)), composer, 6);
            // The surface lambda key -628232238 equals the trace key of
            // TvDownloadsScreen$lambda$8. The lambda passes on the state, valueCallback and the
            // view model.
            Surfaces.surface(SizeModifiers.fillMaxSize$default(companion, 0.0f, 1, null), 0L, 0L, null, ComposableLambdas.composableLambda(-628232238, true, (TriCallback) (grid, composer2, changed) -> TvDownloadsScreen$lambda$8(uiState, valueCallback, downloadsViewModel, (GridScope) grid, (Composer) composer2, (Integer) changed), composer, 54), composer, 24582, 14);
            // Closes the padded box opened above.
            composer.endNode();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return UnitResult.INSTANCE;
    }

    /**
     * Card for one download item. Slots 6, 48 and 384 track item, onClick and onRemove. item is
     * compared with changed, which uses equality, while the callbacks use changedInstance, which
     * uses identity.
     */
    public static final void TvDownloadItemCard(final DownloadItem item, final ActionCallback onClick, final ActionCallback onRemove, Composer composer, final int i) {
        int i2 = i;
        Composer composerStartRestartGroup = composer.startRestartGroup(-206482150);
        if ((i & 6) == 0) {
            i2 = (composerStartRestartGroup.changed(item) ? 4 : 2) | i;
        }
        if ((i & 48) == 0) {
            i2 |= composerStartRestartGroup.changedInstance(onClick) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            i2 |= composerStartRestartGroup.changedInstance(onRemove) ? 256 : 128;
        }
        if (composerStartRestartGroup.shouldExecute((i2 & 147) != 146, i2 & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-206482150, i2, -1, "com.norrivan.app.ui.tv.screens.TvDownloadItemCard (TvDownloadsScreen.kt:95)");
            }
            Object objRememberedValue = composerStartRestartGroup.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            if (objRememberedValue == companion.getEmpty()) {
                // The selected flag is remembered once, starting false and without keys, so it
                // keeps its value across recompositions even if item changes.
                objRememberedValue = MutableStateFactory.mutableStateOf$default(Boolean.FALSE, null, 2, null);
                composerStartRestartGroup.updateRememberedValue(objRememberedValue);
            }
            final BooleanState booleanState = (BooleanState) objRememberedValue;
            // Bits 14 == 4 mean item changed and 112 == 32 means onClick changed; either rebuilds
            // the click wrapper.
            boolean zChanged = ((i2 & 14) == 4) | ((i2 & 112) == 32);
            Object objRememberedValue2 = composerStartRestartGroup.rememberedValue();
            if (zChanged || objRememberedValue2 == companion.getEmpty()) {
                objRememberedValue2 = new ActionCallback() {
                    @Override
                    public final Object invoke() {
                        return TvDownloadsScreenKt.TvDownloadItemCard$lambda$11$lambda$9(item, onClick);
                    }
                };
                composerStartRestartGroup.updateRememberedValue(objRememberedValue2);
            }
            // This wrapper lets clicks through only for completed downloads, using
            // TvDownloadItemCard$lambda$11$lambda$10's sibling handler.
            ActionCallback onClick2 = (ActionCallback) objRememberedValue2;
            Modifier.Companion companion2 = Modifier.Companion;
            // The visibility callback is remembered once without keys, because its only capture,
            // booleanState, is itself remembered for the life of this card.
            Object objRememberedValue3 = composerStartRestartGroup.rememberedValue();
            if (objRememberedValue3 == companion.getEmpty()) {
                objRememberedValue3 = new ValueCallback() {
                    @Override
                    public final Object invoke(Object obj) {
                        return TvDownloadsScreenKt.TvDownloadItemCard$lambda$11$lambda$10(booleanState, (DialogEvent) obj);
                    }
                };
                composerStartRestartGroup.updateRememberedValue(objRememberedValue3);
            }
            // Clickable surface: onClick2 handles clicks, onVisibilityChanged feeds the selected
            // flag, and content lambda 1159069516, the trace key of TvDownloadItemCardContent,
            // draws the body with item, the flag and onRemove.
            Surfaces.clickable(onClick2, FillModifiers.onVisibilityChanged(companion2, (ValueCallback) objRememberedValue3), null, null, null, null, null, ComposableLambdas.composableLambda(1159069516, true, (TriCallback) (scope, composer2, changed) -> TvDownloadItemCardContent(item, booleanState, onRemove, (ColumnScope) scope, (Composer) composer2, (Integer) changed), composerStartRestartGroup, 54), composerStartRestartGroup, 12582912, 124);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composerStartRestartGroup.skipToGroupEnd();
        }
        // As in TvDownloadsScreen, a non-null scope gets a callback that re-runs the card with bit
        // 1 set.
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            scopeUpdateScopeEndRestartGroup.updateScope(new DialogStateCallback() {
                @Override
                public final Object invoke(Object obj, Object obj2) {
                    return TvDownloadsScreenKt.TvDownloadItemCard$lambda$12(item, onClick, onRemove, i, (Composer) obj, ((Integer) obj2).intValue());
                }
            });
        }
    }

    /**
     * Card body: a 16dp-padded box with a 16:9 poster (1.7777778 = 16/9) clipped to 8dp corners
     * and, for completed items, a badge over the poster. Below come a 12dp spacer, the one-line
     * name, and a row with the status label and, while selected, a remove button.
     */
    public static UnitResult TvDownloadItemCardContent(DownloadItem item, BooleanState booleanState, ActionCallback onRemove, ColumnScope scope, Composer composer, int i) {
        if (composer.shouldExecute((i & 17) != 16, i & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(1159069516, i, -1, "com.norrivan.app.ui.tv.screens.TvDownloadItemCard.<anonymous> (TvDownloadsScreen.kt:101)");
            }
            Modifier.Companion companion = Modifier.Companion;
            Modifier modifierPadded = AlphaPainters.padded(companion, Dp.dp(16.0f));
            ArrangementSpec arrangementSpec = ArrangementSpec.INSTANCE;
            ArrangementSpec.Vertical arrangementTop = arrangementSpec.getTop();
            Alignment.Companion alignmentCompanion = Alignment.Companion;
            MeasurePolicy measurePolicyBoxMeasurePolicy = BoxPolicy.boxMeasurePolicy(arrangementTop, alignmentCompanion.getStart(), composer, 0);
            int keyHash = Long.hashCode(CurrentValueReader.currentCompositeKeyHash(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier modifierMaterialize = ComposedModifier.materialize(composer, modifierPadded);
            ComposeEmitters.Companion companion2 = ComposeEmitters.Companion;
            ActionCallback constructor = companion2.getConstructor();
            if (composer.getApplier() == null) {
                CurrentValueReader.checkApplier();
            }
            composer.startNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.reuseNode();
            }
            Composer composerUpdater = ComposerUpdater.updater(composer);
            ComposerUpdater.set(composerUpdater, measurePolicyBoxMeasurePolicy, companion2.getSetMeasurePolicy());
            ComposerUpdater.set(composerUpdater, currentCompositionLocalMap, companion2.getSetCompositionLocalMap());
            ComposerUpdater.setInt(composerUpdater, keyHash, companion2.getSetCompositeKeyHash());
            ComposerUpdater.init(composerUpdater, companion2.getInitBlock());
            ComposerUpdater.set(composerUpdater, modifierMaterialize, companion2.getSetModifier());
            ColumnScope2 columnScope2 = ColumnScope2.INSTANCE;
            Modifier posterModifier = ClipModifiers.clip(AspectRatioModifiers.aspectRatio$default(SizeModifiers.fillMaxWidth$default(companion, 0.0f, 1, null), 1.7777778f, false, 2, null), RoundedShapes.roundedCornerShape(Dp.dp(8.0f)));
            // The poster node uses a column policy anchored top-start; the image fills it and the
            // badge aligns to its center.
            MeasurePolicy measurePolicyColumnMeasurePolicy = ColumnPolicy.columnMeasurePolicy(alignmentCompanion.getTopStart(), false);
            int keyHash2 = Long.hashCode(CurrentValueReader.currentCompositeKeyHash(composer, 0));
            CompositionLocalMap currentCompositionLocalMap2 = composer.getCurrentCompositionLocalMap();
            Modifier modifierMaterialize2 = ComposedModifier.materialize(composer, posterModifier);
            ActionCallback constructor2 = companion2.getConstructor();
            if (composer.getApplier() == null) {
                CurrentValueReader.checkApplier();
            }
            composer.startNode();
            if (composer.getInserting()) {
                composer.createNode(constructor2);
            } else {
                composer.reuseNode();
            }
            Composer composerUpdater2 = ComposerUpdater.updater(composer);
            ComposerUpdater.set(composerUpdater2, measurePolicyColumnMeasurePolicy, companion2.getSetMeasurePolicy());
            ComposerUpdater.set(composerUpdater2, currentCompositionLocalMap2, companion2.getSetCompositionLocalMap());
            ComposerUpdater.setInt(composerUpdater2, keyHash2, companion2.getSetCompositeKeyHash());
            ComposerUpdater.init(composerUpdater2, companion2.getInitBlock());
            ComposerUpdater.set(composerUpdater2, modifierMaterialize2, companion2.getSetModifier());
            ColumnScope posterScope = RowScope.INSTANCE;
            // The poster is loaded from item's poster URL, fills the node and is cropped to it.
            NetworkImages.asyncImage(item.getPosterUrl(), null, SizeModifiers.fillMaxSize$default(companion, 0.0f, 1, null), null, null, null, ImageScale.Companion.getCrop(), 0.0f, null, 0, false, composer, 1573296, 0, 1976);
            DownloadStatus status = item.getStatus();
            DownloadStatus completed = DownloadStatus.COMPLETED;
            // Both branches open a replaceable group with their own key and share the
            // endReplaceableGroup below, so the badge group is swapped as a whole when the status
            // changes.
            if (status == completed) {
                composer.startReplaceableGroup(-1404527838);
                // The badge is a 32dp gray icon aligned to the center of the poster.
                Icon.icon(CompletedBadgeIcon.get(IconSets.INSTANCE.getDefault()), null, SizeModifiers.size(posterScope.align(companion, alignmentCompanion.getCenter()), Dp.dp(32.0f)), Color.Companion.getGray(), composer, 3120, 0);
            } else {
                composer.startReplaceableGroup(-1409444934);
            }
            composer.endReplaceableGroup();
            // Closes the poster node before the spacer and text follow in the padded box.
            composer.endNode();
            Spacers.spacer(SizeModifiers.height(companion, Dp.dp(12.0f)), composer, 6);
            String contentName = item.getContentName();
            long nameColor;
            Color.Companion colorCompanion;
            // The name color follows the flag: black when selected, gray otherwise. colorCompanion
            // is set in both branches because the status color reuses it.
            if (isSelected(booleanState)) {
                colorCompanion = Color.Companion;
                nameColor = colorCompanion.getBlack();
            } else {
                colorCompanion = Color.Companion;
                nameColor = colorCompanion.getGray();
            }
            FontWeight.Companion fontWeightCompanion = FontWeight.Companion;
            FontWeight fontWeightMedium = fontWeightCompanion.getMedium();
            // The name uses 14sp, medium weight and ellipsis overflow.
            TextView.text(contentName, null, nameColor, TextUnit.sp(14), null, fontWeightMedium, null, 0L, null, null, 0L, TextOverflowMode.Companion.getEllipsis(), false, 1, 0, null, null, composer, 199680, 3120, 120786);
            Modifier rowModifier = SizeModifiers.fillMaxWidth$default(companion, 0.0f, 1, null);
            // The row spreads its children with spaceBetween and centers them vertically across
            // the full width.
            MeasurePolicy measurePolicyRowMeasurePolicy = RowPolicy.rowMeasurePolicy(arrangementSpec.getSpaceBetween(), alignmentCompanion.getCenterVertically(), composer, 54);
            int keyHash3 = Long.hashCode(CurrentValueReader.currentCompositeKeyHash(composer, 0));
            CompositionLocalMap currentCompositionLocalMap3 = composer.getCurrentCompositionLocalMap();
            Modifier modifierMaterialize3 = ComposedModifier.materialize(composer, rowModifier);
            ActionCallback constructor3 = companion2.getConstructor();
            if (composer.getApplier() == null) {
                CurrentValueReader.checkApplier();
            }
            composer.startNode();
            if (composer.getInserting()) {
                composer.createNode(constructor3);
            } else {
                composer.reuseNode();
            }
            Composer composerUpdater3 = ComposerUpdater.updater(composer);
            ComposerUpdater.set(composerUpdater3, measurePolicyRowMeasurePolicy, companion2.getSetMeasurePolicy());
            ComposerUpdater.set(composerUpdater3, currentCompositionLocalMap3, companion2.getSetCompositionLocalMap());
            ComposerUpdater.setInt(composerUpdater3, keyHash3, companion2.getSetCompositeKeyHash());
            ComposerUpdater.init(composerUpdater3, companion2.getInitBlock());
            ComposerUpdater.set(composerUpdater3, modifierMaterialize3, companion2.getSetModifier());
            RowScopeImpl rowScopeImpl = RowScopeImpl.INSTANCE;
            int statusText;
            // The status group wraps only the choice of string key and its lookup, and ends right
            // after stringResource, before the label is drawn.
            if (item.getStatus() == completed) {
                composer.startReplaceableGroup(431527251);
                statusText = StringKeys.STATUS_COMPLETED;
            } else {
                composer.startReplaceableGroup(431528890);
                statusText = StringKeys.STATUS_IN_PROGRESS;
            }
            String statusLabel = StringResources.stringResource(statusText, composer, 0);
            composer.endReplaceableGroup();
            // Status color is black at 0.6 when selected, otherwise the secondary content color;
            // the text is 11sp with normal weight.
            TextView.text(statusLabel, null, isSelected(booleanState) ? Color.copy$default(colorCompanion.getBlack(), 0.6f, 0.0f, 0.0f, 0.0f, 14, null) : ContentColors.INSTANCE.getSecondary(), TextUnit.sp(11), null, fontWeightCompanion.getNormal(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131026);
            // The remove button exists only while selected. For grid items its onRemove is the
            // remembered ItemRemoveAction, which removes the download by id.
            if (isSelected(booleanState)) {
                composer.startReplaceableGroup(492784050);
                IconButtons.iconButton(onRemove, null, false, null, null, TvDownloadsSingletons.INSTANCE.getRemoveButtonContent(), composer, 196608, 30);
            } else {
                composer.startReplaceableGroup(486728572);
            }
            composer.endReplaceableGroup();
            // Closes the row, then the padded box.
            composer.endNode();
            composer.endNode();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return UnitResult.INSTANCE;
    }

    /**
     * Click handler: onClick runs only when the status is COMPLETED, and any other status makes
     * the click do nothing.
     */
    public static UnitResult TvDownloadItemCard$lambda$11$lambda$9(DownloadItem downloadItem, ActionCallback actionCallback) {
        if (downloadItem.getStatus() == DownloadStatus.COMPLETED) {
            actionCallback.invoke();
        }
        return UnitResult.INSTANCE;
    }

    /**
     * Copies the event's isOpen into the selected flag, which drives the colors and the remove
     * button.
     */
    public static UnitResult TvDownloadItemCard$lambda$11$lambda$10(BooleanState booleanState, DialogEvent it) {
        setSelected(booleanState, it.isOpen());
        return UnitResult.INSTANCE;
    }

    public static final boolean isSelected(BooleanState booleanState) {
        // Reads the flag and unboxes it to a primitive boolean.
        return (Boolean) booleanState.getValue();
    }

    public static final void setSelected(BooleanState booleanState, boolean z) {
        booleanState.setValue(Boolean.valueOf(z));
    }

    /**
     * Casts the current value of the collected state to DownloadsUiState. Each call reads anew, so
     * callers see the latest items and loading flag.
     */
    public static final DownloadsUiState getDownloadItems(ReadableState uiState) {
        return (DownloadsUiState) uiState.getValue();
    }

    /**
     * Restart entry for the card; like TvDownloadsScreen$lambda$3, it sets bit 1 in i before
     * updateChangedFlags.
     */
    public static UnitResult TvDownloadItemCard$lambda$12(DownloadItem downloadItem, ActionCallback actionCallback, ActionCallback actionCallback2, int i, Composer composer, int i2) {
        TvDownloadItemCard(downloadItem, actionCallback, actionCallback2, composer, ZeroChangeFlags.updateChangedFlags(i | 1));
        return UnitResult.INSTANCE;
    }

    /**
     * Forwarding entry through which DownloadItemContent reaches TvDownloadItemCard, passing all
     * arguments and flags unchanged.
     */
    public static final void access$showDownloadItemCard(DownloadItem item, ActionCallback onClick, ActionCallback onRemove, Composer composer, int i) {
        TvDownloadItemCard(item, onClick, onRemove, composer, i);
    }
}
