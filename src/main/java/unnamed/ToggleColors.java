package unnamed;

public final class ToggleColors {
    public final long checkedContainer;
    public final long checkedContent;
    public final long disabledCheckedContainer;
    public final long disabledCheckedContent;
    public final long disabledContainer;
    public final long disabledContent;
    public final long disabledUncheckedContainer;
    public final long enabledContainer;
    public final long enabledContent;
    public final long uncheckedContainer;

    public ToggleColors(long j, long j2, long j3, long j4, long j5, long j6, long j7, long j8, long j9, long j10) {
        this.enabledContainer = j;
        this.enabledContent = j2;
        this.checkedContainer = j3;
        this.checkedContent = j4;
        this.uncheckedContainer = j5;
        this.disabledContainer = j6;
        this.disabledContent = j7;
        this.disabledCheckedContainer = j8;
        this.disabledCheckedContent = j9;
        this.disabledUncheckedContainer = j10;
    }

    /**
     * The marker parameter is ignored; it only gives this overload a distinct signature.
     */
    public ToggleColors(long j, long j2, long j3, long j4, long j5, long j6, long j7, long j8, long j9, long j10, g91 marker) {
        this(j, j2, j3, j4, j5, j6, j7, j8, j9, j10);
    }

    // An argument of 16L keeps the current value.
    public final ToggleColors copy(long j, long j2, long j3, long j4, long j5, long j6, long j7, long j8, long j9, long j10) {
        return new ToggleColors(j != 16L ? j : this.enabledContainer, j2 != 16L ? j2 : this.enabledContent, j3 != 16L ? j3 : this.checkedContainer, j4 != 16L ? j4 : this.checkedContent, j5 != 16L ? j5 : this.uncheckedContainer, j6 != 16L ? j6 : this.disabledContainer, j7 != 16L ? j7 : this.disabledContent, j8 != 16L ? j8 : this.disabledCheckedContainer, j9 != 16L ? j9 : this.disabledCheckedContent, j10 != 16L ? j10 : this.disabledUncheckedContainer, null);
    }

    /**
     * Ignores checked state and returns only enabledContainer or disabledContainer.
     */
    public final long getContainerColor(boolean z) {
        return z ? this.enabledContainer : this.disabledContainer;
    }

    /**
     * z selects enabled or disabled and z2 checked or unchecked. Enabled and unchecked reads
     * uncheckedContainer, not enabledContainer.
     */
    public final long getContainerColorForState(boolean z, boolean z2) {
        return z ? z2 ? this.checkedContainer : this.uncheckedContainer : z2 ? this.disabledCheckedContainer : this.disabledUncheckedContainer;
    }

    public final long getContentColorForState(boolean z, boolean z2) {
        return z ? z2 ? this.enabledContent : this.checkedContent : z2 ? this.disabledContent : this.disabledCheckedContent;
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
        if (!lb0.n(this.enabledContainer, toggleColors.enabledContainer) || !lb0.n(this.enabledContent, toggleColors.enabledContent) || !lb0.n(this.checkedContainer, toggleColors.checkedContainer) || !lb0.n(this.checkedContent, toggleColors.checkedContent) || !lb0.n(this.uncheckedContainer, toggleColors.uncheckedContainer) || !lb0.n(this.disabledContainer, toggleColors.disabledContainer) || !lb0.n(this.disabledContent, toggleColors.disabledContent) || !lb0.n(this.disabledCheckedContainer, toggleColors.disabledCheckedContainer) || !lb0.n(this.disabledCheckedContent, toggleColors.disabledCheckedContent) || !lb0.n(this.disabledUncheckedContainer, toggleColors.disabledUncheckedContainer)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return (((((((((((((((((lb0.t(this.enabledContainer) * 31) + lb0.t(this.enabledContent)) * 31) + lb0.t(this.checkedContainer)) * 31) + lb0.t(this.checkedContent)) * 31) + lb0.t(this.uncheckedContainer)) * 31) + lb0.t(this.disabledContainer)) * 31) + lb0.t(this.disabledContent)) * 31) + lb0.t(this.disabledCheckedContainer)) * 31) + lb0.t(this.disabledCheckedContent)) * 31) + lb0.t(this.disabledUncheckedContainer);
    }
}
