/*
 * Stores two float dimensions packed into one long. The static Impl methods work on the raw long,
 * while a Size instance boxes it for equals, hashCode and toString. Zero and Unspecified are fixed
 * packed values, and isEmptyImpl and toStringImpl recognise Unspecified by its raw bits. Companion
 * exposes the two constants.
 */
package unnamed;

import androidx.compose.ui.geometry.GeometryUtilsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Size {

    public static final Companion Companion = new Companion(null);

    public static final long Zero = constructor_impl(0L);

    public static final long Unspecified = constructor_impl(9205357640488583168L);

    // Width in the high 32 bits, height in the low 32 bits
    public final long packedValue;

    public Size(long packedValue) {
        this.packedValue = packedValue;
    }

    public static final long getUnspecified() {
        return Unspecified;
    }

    public static final long getZero() {
        return Zero;
    }

    /**
     * Wraps a raw long in an object where one is needed; constructor_impl returns its argument
     * unchanged.
     */
    public static final Size boxImpl(long value) {
        return new Size(value);
    }

    public static long constructor_impl(long value) {
        return value;
    }

    /**
     * Compares raw bits, so 0.0f and -0.0f sizes differ while two identical NaN bit patterns are
     * equal.
     */
    public static boolean equalsImpl(long packedValue, Object other) {
        if (!(other instanceof Size)) {
            return false;
        }
        return packedValue == ((Size) other).getPackedValue();
    }

    public static final boolean equalsImpl0(long first, long second) {
        return first == second;
    }

    /**
     * For packedValue 0x3F80000040000000, the low half 0x40000000 gives a height of 2.0f and
     * getWidthImpl gives 1.0f.
     */
    public static final float getHeightImpl(long packedValue) {
        return Float.intBitsToFloat((int) (packedValue & 0xffffffffL));
    }

    // The masks drop the sign bits, so the smaller absolute dimension is returned
    public static final float getMinDimensionImpl(long packedValue) {
        // For width -3 and height 2, this returns 2.0f.
        return Math.min(Float.intBitsToFloat((int) (packedValue >> 32 & 0x7fffffffL)),
                Float.intBitsToFloat((int) (packedValue & 0x7fffffffL)));
    }

    public static final float getWidthImpl(long packedValue) {
        return Float.intBitsToFloat((int) (packedValue >> 32));
    }

    public static int hashCodeImpl(long packedValue) {
        return Long.hashCode(packedValue);
    }

    public static final boolean isEmptyImpl(long packedValue) {
        // Empty for the Unspecified bits or when either side is zero or negative, e.g. width 0 and
        // height 5; a NaN side does not count because comparisons with NaN are false.
        return packedValue == 9205357640488583168L | Float.intBitsToFloat((int) (packedValue >> 32)) <= 0.0F
                | Float.intBitsToFloat((int) (packedValue & 0xffffffffL)) <= 0.0F;
    }

    public static String toStringImpl(long packedValue) {
        // Prints each side with one digit after the point through toStringAsFixed; only the
        // Unspecified bits print as Size.Unspecified.
        if (packedValue != 9205357640488583168L) {
            return "Size(" + GeometryUtilsKt.toStringAsFixed(Float.intBitsToFloat((int) (packedValue >> 32)), 1) + ", "
                    + GeometryUtilsKt.toStringAsFixed(Float.intBitsToFloat((int) (packedValue & 0xffffffffL)), 1) + ")";
        }
        return "Size.Unspecified";
    }

    @Override
    public boolean equals(Object obj) {
        return equalsImpl(this.packedValue, obj);
    }

    @Override
    public int hashCode() {
        return hashCodeImpl(this.packedValue);
    }

    public final long getPackedValue() {
        return this.packedValue;
    }

    @Override
    public String toString() {
        return toStringImpl(this.packedValue);
    }

    public static final class Companion {

        /**
         * The marker argument is unused; this just runs the no-arg constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final long getUnspecified() {
            return Size.getUnspecified();
        }

        public final long getZero() {
            return Size.getZero();
        }

        public Companion() {
        }
    }
}
