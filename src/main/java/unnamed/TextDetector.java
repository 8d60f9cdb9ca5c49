/*
 * Decides whether a buffer looks like text by checking the first few code points of its head.
 */
package unnamed;

import java.io.EOFException;

import kotlin.ranges.RangesKt;
import okio.Buffer;

public abstract class TextDetector {
    public static final boolean isPrintableText(Buffer source) {
        try {
            Buffer prefix = new Buffer();
            // Copies at most the first 64 bytes, so the source buffer itself is not consumed.
            source.copyTo(prefix, 0, RangesKt.coerceAtMost(source.size(), 64));
            int i = 0;
            // Checks at most 16 code points. A buffer that runs out first, including an empty one,
            // counts as text.
            while (i < 16) {
                if (prefix.exhausted()) {
                    return true;
                }
                int codePoint = prefix.readUtf8CodePoint();
                // Control characters fail the check unless they are whitespace, so tab and newline
                // are allowed.
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
                i++;
            }
            return true;
        } catch (EOFException ignored) {
            return false;
        }
    }
}
