/*
 * Immutable pair of a glow color held in a long and a drawPadding, with value equality. The
 * four-argument constructor fills in defaults chosen by a bit mask, and the three-argument
 * constructor ignores its marker argument.
 */
package unnamed;

public final class OverscrollConfiguration {
    public final long glowColor;
    public final LazyGridScopeContent drawPadding;

    public OverscrollConfiguration(long glowColor, LazyGridScopeContent drawPadding) {
        this.glowColor = glowColor;
        this.drawPadding = drawPadding;
    }

    public OverscrollConfiguration(long glowColor, LazyGridScopeContent drawPadding, int defaults, g91 marker) {
        // Bit 1 of defaults replaces glowColor with the result of qb0.d, and bit 2 replaces
        // drawPadding with AlphaPainters.g(0, 0, 3, null). defaults = 3 replaces both; defaults =
        // 2 keeps the given glowColor.
        this((defaults & 1) != 0 ? qb0.d(4284900966L) : glowColor, (defaults & 2) != 0 ? AlphaPainters.g(0.0F, 0.0F, 3, null) : drawPadding, null);
    }

    public final LazyGridScopeContent getDrawPadding() {
        return this.drawPadding;
    }

    public final long getGlowColor() {
        return this.glowColor;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            Class otherClass;
            if (other != null) {
                otherClass = other.getClass();
            } else {
                otherClass = null;
            }

            if (!uu2.b(OverscrollConfiguration.class, otherClass)) {
                return false;
            } else {
                other.getClass();
                OverscrollConfiguration that = (OverscrollConfiguration) other;
                // glowColor is compared with lb0.n and hashed with lb0.t below, so both go through
                // the same lb0 helpers.
                if (!lb0.n(this.glowColor, that.glowColor)) {
                    return false;
                } else {
                    return uu2.b(this.drawPadding, that.drawPadding);
                }
            }
        }
    }

    @Override
    public int hashCode() {
        // Combines the two parts by multiplying by 31; drawPadding must be non-null, or this call
        // throws.
        return lb0.t(this.glowColor) * 31 + this.drawPadding.hashCode();
    }

    @Override
    public String toString() {
        return "OverscrollConfiguration(glowColor=" + lb0.u(this.glowColor) + ", drawPadding=" + this.drawPadding + ')';
    }

    public OverscrollConfiguration(long glowColor, LazyGridScopeContent drawPadding, g91 marker) {
        this(glowColor, drawPadding);
    }
}
