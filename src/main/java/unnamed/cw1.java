/*
 * Abstract set of ten operations over objects, hx1 sets, ra5 and f30 inputs and an ls8 output. It
 * holds no state, and every method is left to subclasses.
 */
package unnamed;

import java.util.Map;

public abstract class cw1 {
    public abstract int a(Map.Entry entry);

    public abstract Object b(zv1 context, pq3 value, int number);

    public abstract hx1 c(Object object);

    public abstract hx1 d(Object object);

    public abstract boolean e(pq3 value);

    public abstract void f(Object object);

    public abstract Object g(ra5 input, Object target, zv1 context, hx1 set, Object value, ra8 schema);

    public abstract void h(ra5 input, Object target, zv1 context, hx1 set);

    public abstract void i(f30 data, Object target, zv1 context, hx1 set);

    public abstract void j(ls8 output, Map.Entry entry);
}
