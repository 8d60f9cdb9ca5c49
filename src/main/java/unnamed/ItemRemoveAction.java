/*
 * A no-argument action captured for one grid item. When invoked, it asks the view model to remove
 * the download with the captured item's id and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.norrivan.app.domain.model.DownloadItem;

public final class ItemRemoveAction implements Function0<Unit> {
    public final DownloadsViewModel viewModel;
    public final DownloadItem item;

    public ItemRemoveAction(DownloadsViewModel downloadsViewModel, DownloadItem downloadItem) {
        this.viewModel = downloadsViewModel;
        this.item = downloadItem;
    }

    public final void invoke$lambda$0() {
        this.viewModel.removeDownload(this.item.getId());
    }

    @Override
    public Unit invoke() {
        invoke$lambda$0();
        return Unit.INSTANCE;
    }
}
