/*
 * An immutable shadow of color, offset and blur radius. Value equality and hashing go through the
 * Color and PointOffset helpers. A mask constructor fills in defaults for omitted arguments, and
 * the shared None instance is built with all three defaults.
 */
package unnamed;

public final class Shadow {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    /**
     * Mask 7 sets all three default bits. The color, offset and blur arguments given here are
     * ignored.
     */
    public static final Shadow None = new Shadow(0, 0, 0.0f, 7, (DefaultConstructorMarker) null);
    public final float blurRadius;
    public final long color;
    public final long offset;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final Shadow getNone() {
            return Shadow.none();
        }
    }

    public Shadow(long color, long offset, float blurRadius) {
        this.color = color;
        this.offset = offset;
        this.blurRadius = blurRadius;
    }

    /**
     * Each set bit in defaultsMask replaces one argument. Bit 1 uses the ColorFunctions.fromArgb
     * constant for color, bit 2 uses PointOffset zero, and bit 4 uses blur 0. For example, mask 4
     * keeps the given color and offset but sets blur to 0.
     */
    public Shadow(long color, long offset, float blurRadius, int defaultsMask, DefaultConstructorMarker defaultConstructorMarker) {
        this((defaultsMask & 1) != 0 ? ColorFunctions.fromArgb(4278190080L) : color, (defaultsMask & 2) != 0 ? PointOffset.Companion.zero() : offset, (defaultsMask & 4) != 0 ? 0.0f : blurRadius, (DefaultConstructorMarker) null);
    }

    public static final Shadow none() {
        return None;
    }

    public final float getBlurRadius() {
        return this.blurRadius;
    }

    public final long getColor() {
        return this.color;
    }

    public final long getOffset() {
        return this.offset;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Shadow)) {
            return false;
        }
        Shadow shadow = (Shadow) obj;
        // Color and offset are packed longs compared through their helpers. Blur is compared as a
        // float.
        if (!Color.isSame(this.color, shadow.color) || !PointOffset.isSame(this.offset, shadow.offset) || this.blurRadius != shadow.blurRadius) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash combines the same three fields as equals, so equal shadows hash alike.
        return (((Color.hash(this.color) * 31) + PointOffset.hash(this.offset)) * 31) + Float.hashCode(this.blurRadius);
    }

    @Override
    public String toString() {
        return "Shadow(color=" + Color.describe(this.color) + ", offset=" + PointOffset.describe(this.offset) + ", blurRadius=" + this.blurRadius + ')';
    }

    public Shadow(long color, long offset, float blurRadius, DefaultConstructorMarker defaultConstructorMarker) {
        this(color, offset, blurRadius);
    }
}
