/*
 * Static entry point that hands the given int to PagerImpl.create.
 */
package unnamed;

public abstract class PagerFactory {
    public static final PagerHandle createPager(int i) {
        return PagerImpl.create(i);
    }
}
