package com.norrivan.app.di;

import unnamed.ConstructorMarker;
import unnamed.DispatcherSource;
import unnamed.DownloadManager;
import unnamed.DownloadService;
import unnamed.JobFactory;
import unnamed.PlaybackHistoryStore;
import unnamed.PlaybackRepository;
import unnamed.ScopeFactory;
import unnamed.ScopeHandle;

public abstract class RepositoryModule {
    public static final int $stable = 0;
    public static final Companion Companion = new Companion(null);

    public abstract DownloadService bindDownloadManager(DownloadManager impl);

    public abstract PlaybackRepository bindPlaybackHistoryRepository(PlaybackHistoryStore impl);

    public static final class Companion {

        // Marker constructor used by the static initializer.
        public Companion(ConstructorMarker marker) {
            this();
        }

        /**
         * Each call builds a new scope from a fresh job plus the background dispatcher. Code that
         * needs one shared scope must reuse the returned handle.
         */
        public final ScopeHandle provideApplicationScope() {
            return ScopeFactory.createScope(JobFactory.newJob(null, 1, null).plus(DispatcherSource.background()));
        }
        private Companion() {
        }
    }
}
