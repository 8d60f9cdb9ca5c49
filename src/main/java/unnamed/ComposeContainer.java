package unnamed;

/**
 * Nothing here says whether setContent is allowed after dispose().
 */
public interface ComposeContainer {
    void dispose();

    boolean isDisposed();

    boolean isShown();

    void setContent(hb2 content);
}
