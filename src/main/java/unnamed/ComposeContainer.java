/*
 * Contract for setting Function2 content, disposing, and querying disposed and shown state.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public interface ComposeContainer {
    void dispose();

    boolean isDisposed();

    boolean isShown();

    void setContent(Function2 content);
}
