/*
 * Holds the login screen's drawable handles as static lazy fields. Each field wraps an id-keyed
 * provider in LazyKt.lazy, so the provider builds its resource only when the field is first read,
 * and that one instance is cached from then on.
 */
package login.resources;

import kotlin.Lazy;
import kotlin.LazyKt;
import org.jetbrains.compose.resources.DrawableResource;
import app.profile.resources.MiscResourceProvider;


public abstract class DrawableResources {
    public static final Lazy<DrawableResource> icLogo = LazyKt.lazy(new MiscResourceProvider(19));
    public static final Lazy<DrawableResource> icSplashImage = LazyKt.lazy(new MiscResourceProvider(24));
    public static final Lazy<DrawableResource> icSplashImageDark = LazyKt.lazy(new MiscResourceProvider(29));
    public static final Lazy<DrawableResource> acceptAndContinue;
    public static final Lazy<DrawableResource> welcomePattern;

    static {
        LazyKt.lazy(new MiscResourceProvider(20));
        acceptAndContinue = LazyKt.lazy(new MiscResourceProvider(21));
        LazyKt.lazy(new ResourceEntryFactory(0));
        // Id 1 selects the login module's welcome_pattern.png case in ResourceEntryFactory; id 0
        // selects main_bg.
        welcomePattern = LazyKt.lazy(new ResourceEntryFactory(1));
    }
}
