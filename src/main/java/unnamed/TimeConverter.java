package unnamed;

public abstract class TimeConverter {
    // -1 marks an unset value and is passed through unchanged.
    public static int toSeconds(int millis) {
        if (millis == -1) {
            return -1;
        }
        // Integer division truncates toward zero, so 1999 ms gives 1 second.
        return millis / 1000;
    }
}
