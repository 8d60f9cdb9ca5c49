/*
 * Wraps a text and two labels that LabelFactory.create builds from it once, the second from the
 * text with " maximum" appended; toString gives back the bare text.
 */
package unnamed;

public final class ProgressLabel implements LabelProvider {

    public final String text;

    public final Label label;

    public final Label maxLabel;

    public ProgressLabel(String text) {
        this.text = text;
        this.label = LabelFactory.create(text);
        this.maxLabel = LabelFactory.create(text + " maximum");
    }

    @Override
    public Label getLabel() {
        return this.label;
    }

    @Override
    public Label getMaxLabel() {
        return this.maxLabel;
    }

    @Override
    public String toString() {
        return this.text;
    }
}
