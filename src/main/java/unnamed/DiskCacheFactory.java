/*
 * Room open-helper factory that wraps a delegate factory. Every helper it creates is a
 * PrePackagedCopyOpenHelper built from the stored name, file and callable.
 */
package unnamed;

import androidx.room.support.PrePackagedCopyOpenHelper;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.io.File;
import java.util.concurrent.Callable;

public final class DiskCacheFactory implements SupportSQLiteOpenHelper.Factory {
    public final File directory;
    public final String name;
    public final SupportSQLiteOpenHelper.Factory delegate;
    public final Callable dirProvider;

    public DiskCacheFactory(String str, File file, Callable callable, SupportSQLiteOpenHelper.Factory factory) {
        this.name = str;
        this.directory = file;
        this.dirProvider = callable;
        this.delegate = factory;
    }

    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        // The delegate's helper is created first from the same configuration and becomes the
        // wrapped helper. The schema version comes from the configuration's callback.
        return new PrePackagedCopyOpenHelper(configuration.context, this.name, this.directory, this.dirProvider,
                configuration.callback.version, this.delegate.create(configuration));
    }
}
