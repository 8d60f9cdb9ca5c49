package unnamed;

public class ArcPathShape extends x01 {

    public float sweepRatio = -1;

    public ArcPathShape() {}

    // Starts the path on the arc's left edge, then adds an arc of the given sweep from 180 degrees
    @Override
    public void a(pd6 path, float sweep, float interpolation, float radius) {
        // Both calls scale by the product interpolation * radius. With 3 and 2, the start y is 6
        // and the last two coordinates of the arc call are 12.
        path.o(0f, radius * interpolation, 180f, 180f - sweep);
        path.a(0f, 0f, interpolation * radius * 2f, interpolation * radius * 2f, 180f, sweep);
    }
}
