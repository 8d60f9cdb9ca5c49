/*
 * Draws one cell of the downloads grid. For each index it takes the DownloadItem from the shared
 * list and remembers a click action and a remove action, each keyed on its inputs. It then draws
 * the card through TvDownloadsScreenKt.access$showDownloadItemCard. The four-argument invoke
 * unboxes the generic call and returns UnitResult.
 */
package unnamed;

import com.norrivan.app.domain.model.DownloadItem;

import java.util.List;

public final class DownloadItemContent implements ItemContent {
    public final List items;
    public final ValueCallback onItemClick;
    public final DownloadsViewModel viewModel;

    public DownloadItemContent(List list, ValueCallback valueCallback, DownloadsViewModel downloadsViewModel) {
        this.items = list;
        this.onItemClick = valueCallback;
        this.viewModel = downloadsViewModel;
    }

    public final void invoke(ItemScope itemsIndexedSpan, int index, Composer composer, int changed) {
        int iChanged;
        // Slot 6 records whether the item scope changed (4) or not (2); slot 48 does the same for
        // index (32 or 16).
        if ((changed & 6) == 0) {
            iChanged = (composer.changed(itemsIndexedSpan) ? 4 : 2) | changed;
        } else {
            iChanged = changed;
        }
        if ((changed & 48) == 0) {
            iChanged |= composer.changed(index) ? 32 : 16;
        }
        // This method sets only bits 2, 4, 16 and 32, so skipping needs bit 128 from the caller.
        // For example, changed 0 with nothing changed gives 18, and 18 & 147 = 18, so the body
        // runs.
        if (composer.shouldExecute((iChanged & 147) != 146, iChanged & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-1942245546, iChanged, -1, "androidx.compose.foundation.lazy.grid.itemsIndexed.<anonymous> (LazyGridDsl.kt:576)");
            }
            // index must lie within items, which is the deduplicated list also used to build the
            // grid keys.
            DownloadItem downloadItem = (DownloadItem) this.items.get(index);
            composer.startReplaceableGroup(1067637564);
            boolean zChanged = composer.changed(this.onItemClick) | composer.changed(downloadItem);
            Object objRememberedValue = composer.rememberedValue();
            // The click action is rebuilt when onItemClick or the item changes, or when nothing is
            // remembered yet; otherwise the same instance is reused.
            if (zChanged || objRememberedValue == Composer.Companion.getEmpty()) {
                objRememberedValue = new ItemClickAction(this.onItemClick, downloadItem);
                composer.updateRememberedValue(objRememberedValue);
            }
            ActionCallback actionCallback = (ActionCallback) objRememberedValue;
            boolean zChanged2 = composer.changedInstance(this.viewModel) | composer.changed(downloadItem);
            Object objRememberedValue2 = composer.rememberedValue();
            if (zChanged2 || objRememberedValue2 == Composer.Companion.getEmpty()) {
                objRememberedValue2 = new ItemRemoveAction(this.viewModel, downloadItem);
                composer.updateRememberedValue(objRememberedValue2);
            }
            TvDownloadsScreenKt.access$showDownloadItemCard(downloadItem, actionCallback, (ActionCallback) objRememberedValue2, composer, 0);
            composer.endReplaceableGroup();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
            return;
        }
        composer.skipToGroupEnd();
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        invoke((ItemScope) obj, ((Number) obj2).intValue(), (Composer) obj3, ((Number) obj4).intValue());
        return UnitResult.INSTANCE;
    }
}
