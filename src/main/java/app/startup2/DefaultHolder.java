package app.startup2;

public final class DefaultHolder extends ConnectionState2 {
    /**
     * The single shared instance; this class adds nothing to ConnectionState2.
     */
    public static final DefaultHolder INSTANCE = new DefaultHolder();
}
