/*
 * Reads from a slice of a byte array, tracking the read position relative to the start of the
 * slice and a limit that a(int) narrows by cutting bufferEnd back through recomputeLimit.
 */
package unnamed;

public final class ByteArrayReader extends pk9 {
    public int bufferSizeAfterLimit;
    public final byte[] buffer;
    public int bufferEnd;
    public int currentPos;
    public int initialPos;
    public int currentLimit = Integer.MAX_VALUE;

    public ByteArrayReader(byte[] bArr, int i, int i2, boolean z) {
        super(null);
        this.buffer = bArr;
        // bufferEnd is exclusive: the offset plus the length.
        this.bufferEnd = i2 + i;
        this.currentPos = i;
        this.initialPos = i;
    }

    /**
     * Sets the limit to i bytes past the current offset d() and returns the previous limit; with
     * initialPos 10 and currentPos 14, a(5) sets currentLimit to 9. It throws cn9.d() for a
     * negative i, cn9.e() when the sum overflows, and cn9.f() when the new limit would pass the
     * current one.
     */
    @Override
    public final int a(int i) throws cn9 {
        if (i >= 0) {
            int position = i + d();
            if (position < 0) {
                throw cn9.e();
            }
            int i2 = this.currentLimit;
            if (position > i2) {
                throw cn9.f();
            }
            this.currentLimit = position;
            recomputeLimit();
            return i2;
        }
        throw cn9.d();
    }

    @Override
    public final int d() {
        return this.currentPos - this.initialPos;
    }

    // Cuts bufferEnd back so that it does not pass currentLimit.
    public final void recomputeLimit() {
        // First restores any bytes cut off by an earlier limit, so a wider limit gives them back;
        // with bufferEnd 110, initialPos 10 and limit 9, bufferSizeAfterLimit becomes 91 and
        // bufferEnd 19.
        int i = this.bufferEnd + this.bufferSizeAfterLimit;
        this.bufferEnd = i;
        int i2 = i - this.initialPos;
        int i3 = this.currentLimit;
        if (i2 > i3) {
            this.bufferSizeAfterLimit = i2 - i3;
            this.bufferEnd = i - this.bufferSizeAfterLimit;
        } else {
            this.bufferSizeAfterLimit = 0;
        }
    }

    /**
     * The given flag is ignored; reading starts at the given offset.
     */
    public ByteArrayReader(byte[] bArr, int i, int i2, boolean z, tk9 marker) {
        this(bArr, i, i2, false);
    }
}
