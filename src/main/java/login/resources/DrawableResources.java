package login.resources;

import app.lazy.LazyFactory;

import app.annotations.Lazy2;
import app.profile.resources.MiscResourceEntries;

/**
 * Each field holds a lazy wrapper around a factory built with the case id shown. That id must stay
 * in step with the factory's switch, since unknown ids do not fail.
 */
public abstract class DrawableResources {
    public static final Lazy2 icLogo = LazyFactory.lazy(new MiscResourceEntries(24));
    public static final Lazy2 icSplashImage = LazyFactory.lazy(new MiscResourceEntries(25));
    public static final Lazy2 icSplashImageDark = LazyFactory.lazy(new MiscResourceEntries(26));
    public static final Lazy2 acceptAndContinue;
    public static final Lazy2 welcomePattern;

    static {
        LazyFactory.lazy(new MiscResourceEntries(27));
        LazyFactory.lazy(new MiscResourceEntries(28));
        acceptAndContinue = LazyFactory.lazy(new MiscResourceEntries(29));
        LazyFactory.lazy(new ResourceEntryFactory(0));
        welcomePattern = LazyFactory.lazy(new ResourceEntryFactory(1));
    }
}
