/*
 * Builds the Filled.Search image vector on the first call and caches it in a static field, so
 * later calls return that same instance without rebuilding the path.
 */
package unnamed;

public abstract class SearchIconKt {
    /**
     * Null until the first getSearchIcon call; nothing here resets it.
     */
    public static ImageVector cachedIcon;

    public static final ImageVector getSearchIcon(ColorRoles.IconsBuilder iconsBuilder) {
        ImageVector imageVector = cachedIcon;
        if (imageVector != null) {
            imageVector.getClass();
            return imageVector;
        }
        // Default size 24 by 24 dp over a 24 by 24 viewport, so path units map one to one onto dp;
        // mask 96 sets bits 5 and 6, so the 0L and 0 passed there give way to the builder's
        // defaults, and null is the marker.
        ImageVector.Builder imageVectorBuilder = new ImageVector.Builder("Filled.Search", Dp.m(24.0f), Dp.m(24.0f), 24.0f, 24.0f, 0L, 0, false, 96, null);
        int iA = VectorDefaults.a();
        long jA = Color.Companion.a();
        SolidBrush solidBrush = new SolidBrush(jA, null);
        int strokeCapButt = StrokeCap.Companion.a();
        int strokeJoinMiter = StrokeJoin.Companion.a();
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.k(15.5f, 14.0f);
        pathBuilder.h(-0.79f);
        pathBuilder.j(-0.28f, -0.27f);
        pathBuilder.d(15.41f, 12.59f, 16.0f, 11.11f, 16.0f, 9.5f);
        pathBuilder.d(16.0f, 5.91f, 13.09f, 3.0f, 9.5f, 3.0f);
        pathBuilder.l(3.0f, 5.91f, 3.0f, 9.5f);
        pathBuilder.l(5.91f, 16.0f, 9.5f, 16.0f);
        pathBuilder.e(1.61f, 0.0f, 3.09f, -0.59f, 4.23f, -1.57f);
        pathBuilder.j(0.27f, 0.28f);
        pathBuilder.o(0.79f);
        pathBuilder.j(5.0f, 4.99f);
        pathBuilder.i(20.49f, 19.0f);
        pathBuilder.j(-4.99f, -5.0f);
        pathBuilder.c();
        pathBuilder.k(9.5f, 14.0f);
        pathBuilder.d(7.01f, 14.0f, 5.0f, 11.99f, 5.0f, 9.5f);
        pathBuilder.l(7.01f, 5.0f, 9.5f, 5.0f);
        pathBuilder.l(14.0f, 7.01f, 14.0f, 9.5f);
        pathBuilder.l(11.99f, 14.0f, 9.5f, 14.0f);
        pathBuilder.c();
        ImageVector imageVectorF = ImageVector.Builder.d(imageVectorBuilder, pathBuilder.f(), iA, "", solidBrush, 1.0f, null, 1.0f, 1.0f, strokeCapButt, strokeJoinMiter, 1.0f, 0.0f, 0.0f, 0.0f, 14336, null).f();
        // Stored before returning, so later calls leave through the early return above.
        cachedIcon = imageVectorF;
        imageVectorF.getClass();
        return imageVectorF;
    }
}
