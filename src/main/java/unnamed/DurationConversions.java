/*
 * Converts a long count between Kotlin DurationUnit values by delegating to
 * java.util.concurrent.TimeUnit.convert.
 */
package unnamed;

import kotlin.time.DurationUnit;

public abstract class DurationConversions {
    public static final long convertDuration(long value, DurationUnit sourceUnit, DurationUnit targetUnit) {
        // getClass() throws NullPointerException for a null unit before any conversion happens.
        sourceUnit.getClass();
        targetUnit.getClass();
        // TimeUnit.convert truncates toward zero and saturates on overflow. For example, 1500
        // milliseconds converted to seconds gives 1.
        return targetUnit.getTimeUnit$kotlin_stdlib().convert(value, sourceUnit.getTimeUnit$kotlin_stdlib());
    }

    public static final long convertDurationAlt(long value, DurationUnit sourceUnit, DurationUnit targetUnit) {
        sourceUnit.getClass();
        targetUnit.getClass();
        return targetUnit.getTimeUnit$kotlin_stdlib().convert(value, sourceUnit.getTimeUnit$kotlin_stdlib());
    }
}
