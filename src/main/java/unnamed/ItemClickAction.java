package unnamed;

import com.norrivan.app.domain.model.DownloadItem;

/**
 * Click action for one card; it hands the card's item to the screen's item-click callback.
 */
public final class ItemClickAction implements ActionCallback {
    public final ValueCallback onItemClick;
    public final DownloadItem item;

    public ItemClickAction(ValueCallback valueCallback, DownloadItem downloadItem) {
        this.onItemClick = valueCallback;
        this.item = downloadItem;
    }

    public final void invoke$lambda$0() {
        this.onItemClick.invoke(this.item);
    }

    @Override
    public Object invoke() {
        invoke$lambda$0();
        return UnitResult.INSTANCE;
    }
}
