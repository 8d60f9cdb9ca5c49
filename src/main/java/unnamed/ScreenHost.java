/*
 * A HostBase that also exposes a Navigator through getNavigator.
 */
package unnamed;

public interface ScreenHost extends HostBase {
    Navigator getNavigator();
}
