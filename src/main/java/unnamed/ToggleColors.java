/*
 * An immutable set of ten packed colours for a thumb, a track and its ticks, picked by the enabled
 * and active flags in thumbColor, trackColor and tickColor. copy builds a new instance field by
 * field, and equals and hashCode compare and combine all ten through lb0.n and lb0.t.
 */
package unnamed;

public final class ToggleColors {
    public final long activeTickColor;
    public final long inactiveTrackColor;
    public final long disabledActiveTickColor;
    public final long disabledInactiveTrackColor;
    public final long disabledThumbColor;
    public final long disabledActiveTrackColor;
    public final long disabledInactiveTickColor;
    public final long thumbColor;
    public final long activeTrackColor;
    public final long inactiveTickColor;

    /**
     * Arguments come in the order thumb, active track, active tick, inactive track, inactive tick,
     * then the same five for disabled; the fields are declared in a different order, so callers
     * must follow this one.
     */
    public ToggleColors(long j, long j2, long j3, long j4, long j5, long j6, long j7, long j8, long j9, long j10) {
        this.thumbColor = j;
        this.activeTrackColor = j2;
        this.activeTickColor = j3;
        this.inactiveTrackColor = j4;
        this.inactiveTickColor = j5;
        this.disabledThumbColor = j6;
        this.disabledActiveTrackColor = j7;
        this.disabledActiveTickColor = j8;
        this.disabledInactiveTrackColor = j9;
        this.disabledInactiveTickColor = j10;
    }

    /**
     * Delegates to the main constructor; the g91 argument is ignored, and copy passes null for it.
     */
    public ToggleColors(long j, long j2, long j3, long j4, long j5, long j6, long j7, long j8, long j9, long j10, g91 marker) {
        this(j, j2, j3, j4, j5, j6, j7, j8, j9, j10);
    }

    // An argument of 16L keeps the current value.
    public final ToggleColors copy(long j, long j2, long j3, long j4, long j5, long j6, long j7, long j8, long j9, long j10) {
        // copy(16L, c, 16L, …) with every other argument 16L returns a copy that differs only in
        // activeTrackColor, which is set to c; the parameter order is the constructor's.
        return new ToggleColors(j != 16L ? j : this.thumbColor, j2 != 16L ? j2 : this.activeTrackColor, j3 != 16L ? j3 : this.activeTickColor, j4 != 16L ? j4 : this.inactiveTrackColor, j5 != 16L ? j5 : this.inactiveTickColor, j6 != 16L ? j6 : this.disabledThumbColor, j7 != 16L ? j7 : this.disabledActiveTrackColor, j8 != 16L ? j8 : this.disabledActiveTickColor, j9 != 16L ? j9 : this.disabledInactiveTrackColor, j10 != 16L ? j10 : this.disabledInactiveTickColor, null);
    }

    /**
     * The thumb has one colour while enabled and one while disabled.
     */
    public final long thumbColor(boolean enabled) {
        return enabled ? this.thumbColor : this.disabledThumbColor;
    }

    /**
     * enabled selects the enabled or disabled colours and active the part of the track behind the
     * thumb or the part ahead of it.
     */
    public final long tickColor(boolean enabled, boolean active) {
        return enabled ? active ? this.activeTickColor : this.inactiveTickColor : active ? this.disabledActiveTickColor : this.disabledInactiveTickColor;
    }

    /**
     * Same selection as tickColor over the four track colours: enabled true and active false gives
     * inactiveTrackColor, and enabled false and active true gives disabledActiveTrackColor.
     */
    public final long trackColor(boolean enabled, boolean active) {
        return enabled ? active ? this.activeTrackColor : this.inactiveTrackColor : active ? this.disabledActiveTrackColor : this.disabledInactiveTrackColor;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || !(obj instanceof ToggleColors)) {
            return false;
        }
        ToggleColors toggleColors = (ToggleColors) obj;
        // Colours are compared with lb0.n rather than ==, and all ten must match.
        if (!lb0.n(this.thumbColor, toggleColors.thumbColor) || !lb0.n(this.activeTrackColor, toggleColors.activeTrackColor) || !lb0.n(this.activeTickColor, toggleColors.activeTickColor) || !lb0.n(this.inactiveTrackColor, toggleColors.inactiveTrackColor) || !lb0.n(this.inactiveTickColor, toggleColors.inactiveTickColor) || !lb0.n(this.disabledThumbColor, toggleColors.disabledThumbColor) || !lb0.n(this.disabledActiveTrackColor, toggleColors.disabledActiveTrackColor) || !lb0.n(this.disabledActiveTickColor, toggleColors.disabledActiveTickColor) || !lb0.n(this.disabledInactiveTrackColor, toggleColors.disabledInactiveTrackColor) || !lb0.n(this.disabledInactiveTickColor, toggleColors.disabledInactiveTickColor)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the ten colours in constructor order, multiplying the running total by 31 before
        // each addition; int overflow wraps.
        return (((((((((((((((((lb0.t(this.thumbColor) * 31) + lb0.t(this.activeTrackColor)) * 31) + lb0.t(this.activeTickColor)) * 31) + lb0.t(this.inactiveTrackColor)) * 31) + lb0.t(this.inactiveTickColor)) * 31) + lb0.t(this.disabledThumbColor)) * 31) + lb0.t(this.disabledActiveTrackColor)) * 31) + lb0.t(this.disabledActiveTickColor)) * 31) + lb0.t(this.disabledInactiveTrackColor)) * 31) + lb0.t(this.disabledInactiveTickColor);
    }
}
