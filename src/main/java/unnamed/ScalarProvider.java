/*
 * Interface for anything that supplies a single float value on demand.
 */
package unnamed;

public interface ScalarProvider {
    float getValue();
}
