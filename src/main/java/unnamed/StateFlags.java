package unnamed;

/**
 * Three separate status queries. Nothing here ties one flag to another.
 */
public interface StateFlags {
    boolean isActive();

    boolean isClosed();

    boolean isReady();
}
