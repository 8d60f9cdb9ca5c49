package unnamed;

import androidx.compose.ui.layout.HorizontalRuler;
import androidx.compose.ui.layout.VerticalRuler;

/**
 * Implements Compose RectRulers by holding one ruler per edge, created with the object, plus an
 * optional label used in toString.
 */
public final class RectRulers implements androidx.compose.ui.layout.RectRulers {
    public final String label;
    public VerticalRuler horizontalRuler = new VerticalRuler();
    public HorizontalRuler horizontalGuides = new HorizontalRuler();
    public VerticalRuler verticalRuler = new VerticalRuler();
    public HorizontalRuler verticalGuides = new HorizontalRuler();

    public RectRulers(String str) {
        this.label = str;
    }

    /**
     * The left edge is the horizontalRuler field and the right edge is verticalRuler. Top and
     * bottom come from horizontalGuides and verticalGuides.
     */
    @Override
    public VerticalRuler getLeft() {
        return this.horizontalRuler;
    }

    @Override
    public VerticalRuler getRight() {
        return this.verticalRuler;
    }

    @Override
    public HorizontalRuler getTop() {
        return this.horizontalGuides;
    }

    @Override
    public HorizontalRuler getBottom() {
        return this.verticalGuides;
    }

    @Override
    public String toString() {
        // Without a label, the default Object text is used.
        if (this.label == null) {
            return super.toString();
        }
        return "RectRulers(" + this.label + ")";
    }
}
