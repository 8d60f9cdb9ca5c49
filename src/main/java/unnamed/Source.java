/*
 * Closeable contract that reads into an okio Buffer for a given byte count and exposes its own
 * Timeout.
 */
package unnamed;

import java.io.Closeable;

import okio.Buffer;
import okio.Timeout;

public interface Source extends Closeable {
    @Override
    void close();

    Timeout timeout();

    long read(Buffer sink, long byteCount);
}
