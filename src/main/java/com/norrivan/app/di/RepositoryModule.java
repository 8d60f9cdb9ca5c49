/*
 * Pairs DownloadManager with DownloadService and PlaybackHistoryStore with PlaybackRepository
 * through abstract methods, and builds a CoroutineScope in its Companion.
 */
package com.norrivan.app.di;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;
import unnamed.DownloadManager;
import unnamed.DownloadService;
import unnamed.PlaybackHistoryStore;
import unnamed.PlaybackRepository;

public abstract class RepositoryModule {
    public static final int $stable = 0;
    public static final Companion Companion = new Companion(null);

    public abstract DownloadService bindDownloadManager(DownloadManager impl);

    public abstract PlaybackRepository bindPlaybackHistoryRepository(PlaybackHistoryStore impl);

    public static final class Companion {

        // Marker constructor used by the static initializer.
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final CoroutineScope provideApplicationScope() {
            // SupervisorJob with no parent lets one failing child coroutine fail without
            // cancelling its siblings or the scope; work runs on the IO dispatcher, and each call
            // makes a new scope.
            return CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getIO()));
        }
        private Companion() {
        }
    }
}
