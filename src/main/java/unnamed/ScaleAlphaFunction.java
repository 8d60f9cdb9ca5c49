/*
 * A function object that ignores its argument after LambdaArgs.check and, on each call, returns
 * AlphaPainters.create for its stored alpha.
 */
package unnamed;

public final class ScaleAlphaFunction implements ta2 {
    public final float alpha;

    public ScaleAlphaFunction(float f) {
        this.alpha = f;
    }

    @Override
    public final Object invoke(Object obj) {
        float alpha = this.alpha;
        LambdaArgs.check(obj);
        return AlphaPainters.create(alpha, null);
    }
}
