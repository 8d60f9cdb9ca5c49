/*
 * Schedules text layout from composition onto a background executor. The Runnable lays out the
 * given text with its style, layout direction and font resolver inside a new snapshot. The
 * executor is read through composer.n from a holder built on getBackgroundExecutor, which returns
 * null here. Work is scheduled only when isBackgroundMeasurementEligible accepts the text length.
 * The Runnable is kept in the composer's slot and rebuilt only when one of its inputs changes, but
 * it is submitted again on every composition that passes the checks.
 */
package unnamed;

import android.os.Build;
import android.os.Trace;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

/* compiled from: BasicText.android.kt */
public abstract class TextMeasurements {
    public static Boolean multiCoreCache;
    public static final i65 backgroundExecutorHolder = sq0.h(TextMeasurements::getBackgroundExecutor);

    public static Executor getBackgroundExecutor() {
        return null;
    }

    public static final void BackgroundTextMeasurement(
            final String text,
            final n97 style,
            final v52.b delegate,
            hp0 composer,
            final int $changed
    ) {
        if (vp0.j()) {
            vp0.m(1589371739, $changed, -1, "androidx.compose.foundation.text.BackgroundTextMeasurement (BasicText.android.kt:68)");
        }
        final Executor executor = (Executor) composer.n(backgroundExecutorHolder);
        // The two branches open groups with different keys, and both are closed by the single Q()
        // call below, so the group stays balanced either way.
        if (executor == null || !isBackgroundMeasurementEligible(text.length())) {
            composer.W(1250991751);
        } else {
            composer.W(1254274527);
            final f03 layoutDirection = (f03) composer.n(vq0.k());
            final zd1 fontFamilyResolver = (zd1) composer.n(vq0.e());
            // style and text are compared with V only when the caller's bits do not already settle
            // their state; a bit pattern of 32 for style or 4 for text marks them changed
            // directly. The plain | between terms makes every comparison call run even when an
            // earlier term is already true.
            boolean invalid = ((($changed & 112) ^ 48) > 32 && composer.V(style) || ($changed & 48) == 32)
                    | composer.c(layoutDirection.ordinal())
                    | ((($changed & 14) ^ 6) > 4 && composer.V(text) || ($changed & 6) == 4)
                    | composer.V(fontFamilyResolver)
                    | composer.F(delegate);
            Object cached = composer.D();
            // The Runnable is rebuilt when an input changed or when the slot still holds the empty
            // marker hp0.Companion.a(), as on first composition.
            if (invalid || cached == hp0.Companion.a()) {
                Object eventHandler = new Runnable() {
                    @Override
                    public final void run() {
                        TextMeasurements.measureInBackground(style, layoutDirection, text, fontFamilyResolver, delegate);
                    }
                };
                cached = eventHandler;
                composer.t(eventHandler);
            }
            try {
                executor.execute((Runnable) cached);
            } catch (RejectedExecutionException e) {
                // a rejected task is skipped
            }
        }
        composer.Q();
        if (vp0.j()) {
            vp0.l();
        }
    }

    public static final void measureInBackground(
            final n97 $style,
            final f03 $layoutDirection,
            final String $text,
            final zd1 $fontFamilyResolver,
            final v52.b $delegate
    ) {
        Trace.beginSection("BackgroundTextMeasurement");
        try {
            // The snapshot is entered with l(), and s(previous) restores the outer snapshot in a
            // finally block. On any throw, d() disposes the snapshot before the exception is
            // rethrown. On success, C().a() is called and then d().
            final x34 snapshot = ((sm6.a) null).m(sm6.Companion, null, null, 3, null);
            try {
                final sm6 previousSnapshot = snapshot.l();
                try {
                    // A layout is built from the text, the style resolved for the layout
                    // direction, bb0.n() and the font resolver, and a() is called on it. The
                    // result is not kept.
                    vn4.b($text, o97.d($style, $layoutDirection), bb0.n(), $fontFamilyResolver, $delegate, null, 32, null).a();
                    final pa8 unitResult = pa8.a;
                } finally {
                    snapshot.s(previousSnapshot);
                }
            } catch (Throwable th) {
                snapshot.d();
                throw th;
            }
            snapshot.C().a();
            snapshot.d();
        } finally {
            Trace.endSection();
        }
    }

    /**
     * The processor count is read once and stored in multiCoreCache. Example: a 2-processor device
     * yields false on every later call.
     */
    public static final boolean hasMultipleCores() {
        Boolean cached = multiCoreCache;
        if (cached == null) {
            cached = Boolean.valueOf(Runtime.getRuntime().availableProcessors() >= 4);
            multiCoreCache = cached;
        }
        return cached.booleanValue();
    }

    public static final boolean isBackgroundMeasurementEligible(int $numCharacters) {
        // Example: 7 characters or 1000 characters fail the check, while 8 to 999 characters pass
        // on SDK 28 or later with at least 4 processors.
        return Build.VERSION.SDK_INT >= 28 && $numCharacters >= 8 && $numCharacters < 1000 && hasMultipleCores();
    }
}
