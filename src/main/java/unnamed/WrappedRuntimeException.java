package unnamed;

/**
 * {@link RuntimeException} that wraps another exception.
 */
public class WrappedRuntimeException extends RuntimeException {
    
    /**
     * Creates a new instance.
     * @param cause cause exception
     */
    public WrappedRuntimeException(final Throwable cause) {
        // Per RuntimeException(Throwable), the message is cause.toString(), or null when cause is
        // null.
        super(cause);
    }

}
