/*
 * Declares a single getter returning a CategoryListState from its implementer.
 */
package unnamed;

public interface ProviderOwner {
    CategoryListState getProvider();
}
