/*
 * Interface carrying only a Companion constant bound to a singleton CompanionObject.
 */
package unnamed;

public interface ObjectHolder {
    CompanionObject Companion = CompanionObject.INSTANCE;

    final class CompanionObject {
        public static final CompanionObject INSTANCE = new CompanionObject();
    }
}
