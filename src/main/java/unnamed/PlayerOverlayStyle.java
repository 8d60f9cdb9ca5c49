/*
 * Read-only values for drawing an image inside a box scope: an alpha, an AsyncImagePainter, a
 * ColorFilter, a ContentScale, a content description, a visibility flag and an alignment.
 */
package unnamed;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.layout.ContentScale;

import coil3.compose.AsyncImagePainter;

public interface PlayerOverlayStyle extends BoxScope {
    float getAlpha();

    AsyncImagePainter getShape();

    ColorFilter getBorder();

    ContentScale getBrush();

    String getContentDescription();

    boolean isVisible();

    Alignment getAlignment();
}
