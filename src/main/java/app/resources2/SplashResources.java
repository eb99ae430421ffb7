/*
 * Holds one static field per splash resource, each filled during class initialization with what
 * LazyKt.lazy returns for a producer carrying an integer id. Every field except
 * iranCountryCode goes through SplashResourceLoader; iranCountryCode uses SplashResourceFactory
 * with id 0. The first access to any field triggers the static block, which runs once and assigns
 * every field.
 */
package app.resources2;

import kotlin.LazyKt;
import kotlin.Lazy;

/**
 * Abstract with only static members, so it is used through its fields and cannot be instantiated
 * directly.
 */
public abstract class SplashResources {
    /**
     * Every field is final and is assigned only in the static block below; declaration order has
     * no link to the ids used there.
     */
    public static final Lazy acceptAndContinue;
    public static final Lazy brandName;
    public static final Lazy icLogo;
    public static final Lazy icSplashImageDark;
    public static final Lazy iranCountryCode;
    public static final Lazy mainBg;
    public static final Lazy privacyCollectedTitle;
    public static final Lazy privacyContactsBody;
    public static final Lazy privacyContactsTitle;
    public static final Lazy privacyE2eeBody;
    public static final Lazy youAreConnectedToTestServer;
    public static final Lazy privacyE2eeTitle;
    public static final Lazy privacyFilesBody;
    public static final Lazy privacyFilesTitle;
    public static final Lazy privacyFooter;
    public static final Lazy privacyLastUpdated;
    public static final Lazy privacyPageTitle;
    public static final Lazy privacyPolicyLink;
    public static final Lazy privacyRetentionBody;
    public static final Lazy welcomeBodyPrivacyLink;
    public static final Lazy welcomeBodyTemplate;
    public static final Lazy welcomeMessage;
    public static final Lazy welcomePattern;
    public static final Lazy youCantUseThisVersionOfApplication;
    public static final Lazy yourDeviceIsRoot;

    static {
        // Assignment order here follows neither the ids nor the field order. Each field is tied to
        // its resource only by the constructor argument, so adding a resource means choosing the
        // id that the producer maps to the wanted key.
        icLogo = LazyKt.lazy(new SplashResourceLoader(1));
        icSplashImageDark = LazyKt.lazy(new SplashResourceLoader(3));
        yourDeviceIsRoot = LazyKt.lazy(new SplashResourceLoader(15));
        brandName = LazyKt.lazy(new SplashResourceLoader(16));
        privacyFilesTitle = LazyKt.lazy(new SplashResourceLoader(17));
        LazyKt.lazy(new SplashResourceLoader(18));
        privacyCollectedTitle = LazyKt.lazy(new SplashResourceLoader(19));
        privacyContactsBody = LazyKt.lazy(new SplashResourceLoader(20));
        privacyContactsTitle = LazyKt.lazy(new SplashResourceLoader(21));
        privacyE2eeBody = LazyKt.lazy(new SplashResourceLoader(22));
        youAreConnectedToTestServer = LazyKt.lazy(new SplashResourceLoader(12));
        privacyE2eeTitle = LazyKt.lazy(new SplashResourceLoader(23));
        privacyFilesBody = LazyKt.lazy(new SplashResourceLoader(24));
        privacyFooter = LazyKt.lazy(new SplashResourceLoader(25));
        privacyLastUpdated = LazyKt.lazy(new SplashResourceLoader(26));
        privacyPageTitle = LazyKt.lazy(new SplashResourceLoader(27));
        privacyPolicyLink = LazyKt.lazy(new SplashResourceLoader(28));
        privacyRetentionBody = LazyKt.lazy(new SplashResourceLoader(29));
        // The only entry built from SplashResourceFactory; with id 0, its invoke returns the
        // "string:iranCountryCode" descriptor drawn from the login feature's strings files.
        iranCountryCode = LazyKt.lazy(new SplashResourceFactory(0));
        LazyKt.lazy(new SplashResourceLoader(2));
        mainBg = LazyKt.lazy(new SplashResourceLoader(4));
        welcomePattern = LazyKt.lazy(new SplashResourceLoader(5));
        acceptAndContinue = LazyKt.lazy(new SplashResourceLoader(6));
        LazyKt.lazy(new SplashResourceLoader(7));
        LazyKt.lazy(new SplashResourceLoader(8));
        welcomeBodyPrivacyLink = LazyKt.lazy(new SplashResourceLoader(9));
        welcomeBodyTemplate = LazyKt.lazy(new SplashResourceLoader(10));
        welcomeMessage = LazyKt.lazy(new SplashResourceLoader(11));
        LazyKt.lazy(new SplashResourceLoader(13));
        youCantUseThisVersionOfApplication = LazyKt.lazy(new SplashResourceLoader(14));
    }
}
