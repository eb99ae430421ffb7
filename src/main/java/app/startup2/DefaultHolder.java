package app.startup2;

public final class DefaultHolder extends StartState {
    /**
     * The single shared instance; this class adds nothing to StartState.
     */
    public static final DefaultHolder INSTANCE = new DefaultHolder();
}
