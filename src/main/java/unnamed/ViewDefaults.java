package unnamed;

public abstract class ViewDefaults {
    public static final int NONE = 0;

    /**
     * The marker argument is ignored; it only gives a distinct constructor signature.
     */
    public ViewDefaults(g91 marker) {
        this();
    }

    public ViewDefaults() {
    }
}
