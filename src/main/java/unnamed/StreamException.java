/*
 * IOException that carries a message and a cause. The second constructor is the Kotlin
 * default-argument bridge: bit 2 of the mask replaces the cause with null.
 */
package unnamed;

import java.io.IOException;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class StreamException extends IOException {
    public StreamException(String message, Throwable th) {
        super(message, th);
    }

    public StreamException(String str, Throwable th, int i, DefaultConstructorMarker marker) {
        this(str, (i & 2) != 0 ? null : th);
    }
}
