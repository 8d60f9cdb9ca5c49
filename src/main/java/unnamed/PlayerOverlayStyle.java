package unnamed;

/**
 * Overlay styling values, read as a whole through this interface.
 */
public interface PlayerOverlayStyle extends qz {
    float getAlpha();

    ap getShape();

    ob0 getBorder();

    sv0 getBrush();

    String getContentDescription();

    boolean isVisible();

    d5 getAlignment();
}
