package unnamed;

public final class RectRulers implements Label {
    public final String label;
    public RulerLine horizontalRuler = new RulerLine();
    public GuideLine horizontalGuides = new GuideLine();
    public RulerLine verticalRuler = new RulerLine();
    public GuideLine verticalGuides = new GuideLine();

    public RectRulers(String str) {
        this.label = str;
    }

    @Override
    public RulerLine horizontalRuler() {
        return this.horizontalRuler;
    }

    @Override
    public RulerLine verticalRuler() {
        return this.verticalRuler;
    }

    @Override
    public GuideLine horizontalGuides() {
        return this.horizontalGuides;
    }

    @Override
    public GuideLine verticalGuides() {
        return this.verticalGuides;
    }

    @Override
    public String toString() {
        if (this.label == null) {
            return super.toString();
        }
        return "RectRulers(" + this.label + ")";
    }
}
