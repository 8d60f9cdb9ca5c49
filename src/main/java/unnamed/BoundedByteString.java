/*
 * Views length bytes of the superclass array s starting at offset, passing offset, offset + length
 * and the array size to nj9.n at construction; d checks the index against y() before reading,
 * while x reads with no check.
 */
package unnamed;

public final class BoundedByteString extends fk9 {
    public final int offset;
    public final int length;

    public BoundedByteString(byte[] bytes, int offset, int length) {
        super(bytes);
        nj9.n(offset, offset + length, bytes.length);
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final int C() {
        return this.offset;
    }

    @Override
    public final byte d(int i) {
        int size = y();
        // Negative when i < 0 or i >= size
        if (((size - (i + 1)) | i) < 0) {
            if (i < 0) {
                throw new ArrayIndexOutOfBoundsException("Index < 0: " + i);
            }
            c30.a(i, size);
            return 0;
        }
        // The index is relative to the view, so with offset 4 an index of 2 reads s[6].
        return this.s[this.offset + i];
    }

    @Override
    public final byte x(int i) {
        return this.s[this.offset + i];
    }

    @Override
    public final int y() {
        return this.length;
    }
}
