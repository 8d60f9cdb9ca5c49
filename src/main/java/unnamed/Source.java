package unnamed;

import java.io.Closeable;

public interface Source extends Closeable {
    @Override
    void close();

    tb7 timeout();

    long read(o10 sink, long byteCount);
}
