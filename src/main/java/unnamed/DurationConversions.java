package unnamed;

public abstract class DurationConversions {
    /**
     * The getClass() calls throw NullPointerException for a null unit before converting.
     */
    public static final long convertDuration(long value, yn1 sourceUnit, yn1 targetUnit) {
        sourceUnit.getClass();
        targetUnit.getClass();
        return targetUnit.g().convert(value, sourceUnit.g());
    }

    public static final long convertDurationAlt(long value, yn1 sourceUnit, yn1 targetUnit) {
        sourceUnit.getClass();
        targetUnit.getClass();
        return targetUnit.g().convert(value, sourceUnit.g());
    }
}
