/*
 * Holds five packed color longs for a surface: start, end, top, bottom and border. lerpColor
 * blends start into end, and copy changes selected fields while keeping the rest. Equality and
 * hashing cover all five colors.
 */
package unnamed;

public final class SurfaceColors {
    public final long bottomColor;
    public final long borderColor;
    public final long endColor;
    public final long startColor;
    public final long topColor;

    public SurfaceColors(long startColor, long endColor, long topColor, long bottomColor, long borderColor) {
        this.startColor = startColor;
        this.endColor = endColor;
        this.topColor = topColor;
        this.bottomColor = bottomColor;
        this.borderColor = borderColor;
    }

    /**
     * The fraction is passed through EasingCurves.defaultEasing() first, so ColorFunctions.lerp
     * receives the eased value, not the raw one.
     */
    public final long lerpColor(float fraction) {
        return ColorFunctions.lerp(this.startColor, this.endColor, EasingCurves.defaultEasing().transform(fraction));
    }

    /**
     * The value 16 marks an argument to keep. For example, copy(16, e, 16, 16, 16) returns a copy
     * that differs only in endColor. As a result, a color whose packed value is exactly 16 cannot
     * be set through this method.
     */
    public final SurfaceColors copy(long startColor, long endColor, long topColor, long bottomColor, long borderColor) {
        if (startColor == 16) {
            startColor = this.startColor;
        }
        if (endColor == 16) {
            endColor = this.endColor;
        }
        if (topColor == 16) {
            topColor = this.topColor;
        }
        if (bottomColor == 16) {
            bottomColor = this.bottomColor;
        }
        if (borderColor == 16) {
            borderColor = this.borderColor;
        }
        // The result is always a new instance. The receiver is never changed.
        return new SurfaceColors(startColor, endColor, topColor, bottomColor, borderColor, (DefaultConstructorMarker) null);
    }

    public final long getBorderColor() {
        return this.borderColor;
    }

    public final long getTopColor() {
        return this.topColor;
    }

    public final long getBottomColor() {
        return this.bottomColor;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || !(obj instanceof SurfaceColors)) {
            return false;
        }
        SurfaceColors surfaceColors = (SurfaceColors) obj;
        // Two objects are equal only if all five colors match under Color.isSame.
        if (!Color.isSame(this.startColor, surfaceColors.startColor) || !Color.isSame(this.endColor, surfaceColors.endColor) || !Color.isSame(this.topColor, surfaceColors.topColor) || !Color.isSame(this.bottomColor, surfaceColors.bottomColor) || !Color.isSame(this.borderColor, surfaceColors.borderColor)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash chains all five colors with the factor 31, matching the fields that equals
        // compares.
        return (((((((Color.hash(this.startColor) * 31) + Color.hash(this.endColor)) * 31) + Color.hash(this.topColor)) * 31) + Color.hash(this.bottomColor)) * 31) + Color.hash(this.borderColor);
    }

    public SurfaceColors(long startColor, long endColor, long topColor, long bottomColor, long borderColor, DefaultConstructorMarker defaultConstructorMarker) {
        this(startColor, endColor, topColor, bottomColor, borderColor);
    }
}
