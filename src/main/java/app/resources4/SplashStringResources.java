package app.resources4;

import app.annotations.Lazy2;
import app.lazy.LazyFactory;

/**
 * Every unqualified ResourceEntryFactory here is this package's class, so each index picks the
 * case whose key matches the field, as 9 picks brandName.
 */
public abstract class SplashStringResources {

    /**
     * The fully qualified name reaches the login factory. Index 29 in this package's factory would
     * fall to the default, minutes_ago.
     */
    public static final Lazy2 loginResource = LazyFactory.create(new login.resources.ResourceEntryFactory(29));

    static {
        LazyFactory.create(new ResourceEntryFactory(1));
    }

    public static final Lazy2 brandName = LazyFactory.create(new ResourceEntryFactory(9));
    public static final Lazy2 privacyCollectedBody = LazyFactory.create(new ResourceEntryFactory(11));
    public static final Lazy2 privacyCollectedTitle = LazyFactory.create(new ResourceEntryFactory(12));
    public static final Lazy2 privacyContactsBody = LazyFactory.create(new ResourceEntryFactory(13));
    public static final Lazy2 privacyContactsTitle = LazyFactory.create(new ResourceEntryFactory(14));
    public static final Lazy2 privacyE2eeBody = LazyFactory.create(new ResourceEntryFactory(15));
    public static final Lazy2 privacyE2eeTitle = LazyFactory.create(new ResourceEntryFactory(16));
    public static final Lazy2 privacyFilesBody = LazyFactory.create(new ResourceEntryFactory(17));
    /**
     * Uses 10, not 18, because privacyFilesTitle is case 10 in the factory, out of sequence with
     * the other privacy entries.
     */
    public static final Lazy2 privacyFilesTitle = LazyFactory.create(new ResourceEntryFactory(10));
    public static final Lazy2 privacyFooter = LazyFactory.create(new ResourceEntryFactory(18));
    public static final Lazy2 privacyLastUpdated = LazyFactory.create(new ResourceEntryFactory(19));
    public static final Lazy2 privacyPageTitle = LazyFactory.create(new ResourceEntryFactory(20));

    static {
        LazyFactory.create(new ResourceEntryFactory(21));
    }

    public static final Lazy2 privacyRetentionBody = LazyFactory.create(new ResourceEntryFactory(22));
    public static final Lazy2 privacyRetentionTitle = LazyFactory.create(new ResourceEntryFactory(23));
    /**
     * Here 24 and 25 are the privacyRights entries, while StoryResources sends the same numbers to
     * the login factory.
     */
    public static final Lazy2 privacyRightsBody = LazyFactory.create(new ResourceEntryFactory(24));
    public static final Lazy2 privacyRightsTitle = LazyFactory.create(new ResourceEntryFactory(25));

    static {
        LazyFactory.create(new ResourceEntryFactory(0));
    }

    public static final Lazy2 welcomeBodyPrivacyLink = LazyFactory.create(new ResourceEntryFactory(2));
    public static final Lazy2 welcomeBodyTemplate = LazyFactory.create(new ResourceEntryFactory(3));
    public static final Lazy2 welcomeMessage = LazyFactory.create(new ResourceEntryFactory(4));

    static {
        LazyFactory.create(new ResourceEntryFactory(5));
        LazyFactory.create(new ResourceEntryFactory(6));
        LazyFactory.create(new ResourceEntryFactory(7));
        LazyFactory.create(new ResourceEntryFactory(8));
    }
}
