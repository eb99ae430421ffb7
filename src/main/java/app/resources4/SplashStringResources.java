/*
 * Exposes splash strings as static Lazy fields, each built by LazyFactory.create around a
 * ResourceEntryFactory whose index picks the entry. The unqualified name resolves to the
 * same-package factory, while loginResource names the login.resources factory in full. Static
 * fields and static blocks run in textual order when the class initializes, so the factories are
 * created in the order written, not in index order.
 */
package app.resources4;

import kotlin.Lazy;
import app.lazy.LazyFactory;

/**
 * Declared abstract and holds only static members, so it cannot be instantiated directly and is
 * used only through its fields.
 */
public abstract class SplashStringResources {

    /**
     * Index 29 here goes to the login.resources factory, not to this package's one, where 29 would
     * reach the default branch.
     */
    public static final Lazy loginResource = LazyFactory.create(new login.resources.ResourceEntryFactory(29));

    static {
        LazyFactory.create(new ResourceEntryFactory(1));
    }

    /**
     * Index 9 maps to string:brandName in this package's factory. Callers read the Lazy and cast
     * the value to StringResource.
     */
    public static final Lazy brandName = LazyFactory.create(new ResourceEntryFactory(9));
    public static final Lazy privacyCollectedBody = LazyFactory.create(new ResourceEntryFactory(11));
    public static final Lazy privacyCollectedTitle = LazyFactory.create(new ResourceEntryFactory(12));
    public static final Lazy privacyContactsBody = LazyFactory.create(new ResourceEntryFactory(13));
    public static final Lazy privacyContactsTitle = LazyFactory.create(new ResourceEntryFactory(14));
    public static final Lazy privacyE2eeBody = LazyFactory.create(new ResourceEntryFactory(15));
    public static final Lazy privacyE2eeTitle = LazyFactory.create(new ResourceEntryFactory(16));
    public static final Lazy privacyFilesBody = LazyFactory.create(new ResourceEntryFactory(17));
    /**
     * Index 10 breaks the ascending run from 11 to 20 around it. It still matches case 10,
     * privacyFilesTitle, in the factory.
     */
    public static final Lazy privacyFilesTitle = LazyFactory.create(new ResourceEntryFactory(10));
    public static final Lazy privacyFooter = LazyFactory.create(new ResourceEntryFactory(18));
    public static final Lazy privacyLastUpdated = LazyFactory.create(new ResourceEntryFactory(19));
    public static final Lazy privacyPageTitle = LazyFactory.create(new ResourceEntryFactory(20));

    static {
        LazyFactory.create(new ResourceEntryFactory(21));
    }

    public static final Lazy privacyRetentionBody = LazyFactory.create(new ResourceEntryFactory(22));
    public static final Lazy privacyRetentionTitle = LazyFactory.create(new ResourceEntryFactory(23));
    public static final Lazy privacyRightsBody = LazyFactory.create(new ResourceEntryFactory(24));
    public static final Lazy privacyRightsTitle = LazyFactory.create(new ResourceEntryFactory(25));

    static {
        LazyFactory.create(new ResourceEntryFactory(0));
    }

    public static final Lazy welcomeBodyPrivacyLink = LazyFactory.create(new ResourceEntryFactory(2));
    public static final Lazy welcomeBodyTemplate = LazyFactory.create(new ResourceEntryFactory(3));
    public static final Lazy welcomeMessage = LazyFactory.create(new ResourceEntryFactory(4));

    static {
        LazyFactory.create(new ResourceEntryFactory(5));
        LazyFactory.create(new ResourceEntryFactory(6));
        LazyFactory.create(new ResourceEntryFactory(7));
        LazyFactory.create(new ResourceEntryFactory(8));
    }
}
