/*
 * A no-argument action bound to one DownloadItem: invoking it passes that item to onItemClick and
 * returns Unit, so the card can fire a click without knowing the item.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import com.norrivan.app.domain.model.DownloadItem;

public final class ItemClickAction implements Function0<Unit> {
    public final Function1 onItemClick;
    public final DownloadItem item;

    public ItemClickAction(Function1 valueCallback, DownloadItem downloadItem) {
        this.onItemClick = valueCallback;
        this.item = downloadItem;
    }

    public final void invoke$lambda$0() {
        this.onItemClick.invoke(this.item);
    }

    @Override
    public Unit invoke() {
        invoke$lambda$0();
        return Unit.INSTANCE;
    }
}
