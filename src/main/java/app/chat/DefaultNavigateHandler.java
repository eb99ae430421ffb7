/*
 * Stateless UI effect with one shared instance, created once when the class loads.
 */
package app.chat;

public final class DefaultNavigateHandler implements UiEffect {
    public static final DefaultNavigateHandler INSTANCE;
    static {
        DefaultNavigateHandler navigateBlockList = new DefaultNavigateHandler();
        INSTANCE = navigateBlockList;
    }
}
