/*
 * Bundles the application Context and a SettingsRepository, and builds an ImageCache from that
 * context during construction, so each holder gets its own cache instance.
 */
package unnamed;

import android.content.Context;

import dagger.hilt.android.qualifiers.ApplicationContext;

public final class AppContextHolder {

    public final Context appContext;

    public final SettingsRepository repository;

    public final ImageCache storage;

    public AppContextHolder(@ApplicationContext Context appContext, SettingsRepository repository) {
        this.appContext = appContext;
        this.repository = repository;
        this.storage = new ImageCache(appContext);
    }
}
