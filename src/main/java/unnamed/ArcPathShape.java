package unnamed;

public class ArcPathShape extends x01 {

    public float sweepRatio = -1;

    public ArcPathShape() {}

    // Starts the path on the arc's left edge, then adds an arc of the given sweep from 180 degrees
    @Override
    public void a(pd6 path, float sweep, float widthTo, float heightTo) {
        // Both calls scale by the product widthTo * heightTo. With 3 and 2, the start y is 6 and
        // the last two coordinates of the arc call are 12.
        path.o(0f, heightTo * widthTo, 180f, 180f - sweep);
        path.a(0f, 0f, widthTo * heightTo * 2f, widthTo * heightTo * 2f, 180f, sweep);
    }
}
