/*
 * Exposes three static instances, each read from its class's a field and returned as rn6.
 */
package unnamed;

public abstract class SingletonProviders {
    public static final rn6 providePrimary() {
        wb4 provider = wb4.a;
        // getClass() throws NullPointerException here if the field is still null, so a null is
        // never handed to callers.
        provider.getClass();
        return provider;
    }

    public static final rn6 provideSecondary() {
        md5 provider = md5.a;
        provider.getClass();
        return provider;
    }

    public static final rn6 provideTertiary() {
        mu6 provider = mu6.a;
        provider.getClass();
        return provider;
    }
}
