package unnamed;

/** Corner radius of the TV settings cards, in dp. */
public final class MetricTheme {
    public static final MetricTheme a = new MetricTheme();

    private MetricTheme() {
    }

    public final float a() {
        return 16.0f;
    }
}
