package unnamed;

public final class NoActivityProvider extends LambdaBase implements ActionCallback {
    public static final NoActivityProvider INSTANCE = new NoActivityProvider();

    public NoActivityProvider() {
        super(0);
    }

    @Override
    public final HostActivity invoke() {
        return null;
    }
}
