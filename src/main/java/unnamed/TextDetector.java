package unnamed;

import java.io.EOFException;

public abstract class TextDetector {
    public static final boolean isPrintableText(DataBuffer source) {
        try {
            DataBuffer prefix = new DataBuffer();
            source.copyTo(prefix, 0, RangeMath.atMost(source.size(), 64));
            int i = 0;
            while (i < 16) {
                if (prefix.exhausted()) {
                    return true;
                }
                int codePoint = prefix.readCodePoint();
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
