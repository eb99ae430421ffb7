/*
 * Holds one static field per splash resource, each filled during class initialization with what
 * ResourceRegistry.lazyOf returns for a producer carrying an integer id. Every field except
 * iranCountryCode goes through SplashResourceLoader; iranCountryCode uses SplashResourceFactory
 * with id 0. The first access to any field triggers the static block, which runs once and assigns
 * every field.
 */
package app.resources2;

import CallItem.ResourceRegistry;
import app.core.unit.Lazy2;

/**
 * Abstract with only static members, so it is used through its fields and cannot be instantiated
 * directly.
 */
public abstract class SplashResources {
    /**
     * Every field is final and is assigned only in the static block below; declaration order has
     * no link to the ids used there.
     */
    public static final Lazy2 acceptAndContinue;
    public static final Lazy2 brandName;
    public static final Lazy2 icLogo;
    public static final Lazy2 icSplashImageDark;
    public static final Lazy2 iranCountryCode;
    public static final Lazy2 mainBg;
    public static final Lazy2 privacyCollectedTitle;
    public static final Lazy2 privacyContactsBody;
    public static final Lazy2 privacyContactsTitle;
    public static final Lazy2 privacyE2eeBody;
    public static final Lazy2 youAreConnectedToTestServer;
    public static final Lazy2 privacyE2eeTitle;
    public static final Lazy2 privacyFilesBody;
    public static final Lazy2 privacyFilesTitle;
    public static final Lazy2 privacyFooter;
    public static final Lazy2 privacyLastUpdated;
    public static final Lazy2 privacyPageTitle;
    public static final Lazy2 privacyPolicyLink;
    public static final Lazy2 privacyRetentionBody;
    public static final Lazy2 welcomeBodyPrivacyLink;
    public static final Lazy2 welcomeBodyTemplate;
    public static final Lazy2 welcomeMessage;
    public static final Lazy2 welcomePattern;
    public static final Lazy2 youCantUseThisVersionOfApplication;
    public static final Lazy2 yourDeviceIsRoot;

    static {
        // Assignment order here follows neither the ids nor the field order. Each field is tied to
        // its resource only by the constructor argument, so adding a resource means choosing the
        // id that the producer maps to the wanted key.
        icLogo = ResourceRegistry.lazyOf(new SplashResourceLoader(1));
        icSplashImageDark = ResourceRegistry.lazyOf(new SplashResourceLoader(3));
        yourDeviceIsRoot = ResourceRegistry.lazyOf(new SplashResourceLoader(15));
        brandName = ResourceRegistry.lazyOf(new SplashResourceLoader(16));
        privacyFilesTitle = ResourceRegistry.lazyOf(new SplashResourceLoader(17));
        ResourceRegistry.lazyOf(new SplashResourceLoader(18));
        privacyCollectedTitle = ResourceRegistry.lazyOf(new SplashResourceLoader(19));
        privacyContactsBody = ResourceRegistry.lazyOf(new SplashResourceLoader(20));
        privacyContactsTitle = ResourceRegistry.lazyOf(new SplashResourceLoader(21));
        privacyE2eeBody = ResourceRegistry.lazyOf(new SplashResourceLoader(22));
        youAreConnectedToTestServer = ResourceRegistry.lazyOf(new SplashResourceLoader(12));
        privacyE2eeTitle = ResourceRegistry.lazyOf(new SplashResourceLoader(23));
        privacyFilesBody = ResourceRegistry.lazyOf(new SplashResourceLoader(24));
        privacyFooter = ResourceRegistry.lazyOf(new SplashResourceLoader(25));
        privacyLastUpdated = ResourceRegistry.lazyOf(new SplashResourceLoader(26));
        privacyPageTitle = ResourceRegistry.lazyOf(new SplashResourceLoader(27));
        privacyPolicyLink = ResourceRegistry.lazyOf(new SplashResourceLoader(28));
        privacyRetentionBody = ResourceRegistry.lazyOf(new SplashResourceLoader(29));
        // The only entry built from SplashResourceFactory; with id 0, its invoke returns the
        // "string:iranCountryCode" descriptor drawn from the login feature's strings files.
        iranCountryCode = ResourceRegistry.lazyOf(new SplashResourceFactory(0));
        ResourceRegistry.lazyOf(new SplashResourceLoader(2));
        mainBg = ResourceRegistry.lazyOf(new SplashResourceLoader(4));
        welcomePattern = ResourceRegistry.lazyOf(new SplashResourceLoader(5));
        acceptAndContinue = ResourceRegistry.lazyOf(new SplashResourceLoader(6));
        ResourceRegistry.lazyOf(new SplashResourceLoader(7));
        ResourceRegistry.lazyOf(new SplashResourceLoader(8));
        welcomeBodyPrivacyLink = ResourceRegistry.lazyOf(new SplashResourceLoader(9));
        welcomeBodyTemplate = ResourceRegistry.lazyOf(new SplashResourceLoader(10));
        welcomeMessage = ResourceRegistry.lazyOf(new SplashResourceLoader(11));
        ResourceRegistry.lazyOf(new SplashResourceLoader(13));
        youCantUseThisVersionOfApplication = ResourceRegistry.lazyOf(new SplashResourceLoader(14));
    }
}
