package unnamed;

/** Spacing of the TV settings screen, in dp. */
public final class SpacingTokens {
    public static final SpacingTokens a = new SpacingTokens();

    private SpacingTokens() {
    }

    /** The screen's padding. */
    public final float b() {
        return 32.0f;
    }

    /** The space between the settings sections. */
    public final float c() {
        return 16.0f;
    }
}
