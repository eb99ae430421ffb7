package login.resources;

import app.lazy.LazyFactory;

import app.annotations.Lazy2;

/**
 * Each field lazily builds the string descriptor for the ResourceEntryFactory case id shown, not
 * its position in this class. The assignments here are out of id order (finishAndStart is 13 but
 * is set after 15), which is harmless because only the id matters. An id outside 0 to 28 would
 * silently yield acceptAndContinue from the splash strings.
 */
public abstract class LoginStrings {
    public static final Lazy2 aboutMe = LazyFactory.lazy(new ResourceEntryFactory(2));
    public static final Lazy2 aboutMePlaceholder = LazyFactory.lazy(new ResourceEntryFactory(4));
    public static final Lazy2 addPhoto = LazyFactory.lazy(new ResourceEntryFactory(7));
    public static final Lazy2 completeYourProfile = LazyFactory.lazy(new ResourceEntryFactory(8));
    public static final Lazy2 confirmMobileNumber = LazyFactory.lazy(new ResourceEntryFactory(9));
    public static final Lazy2 displayName;
    public static final Lazy2 enterTheOtpCode;
    public static final Lazy2 enterYourMobileNumber;
    public static final Lazy2 enterYourMobileNumberToConfirmYourIdentity;
    public static final Lazy2 finishAndStart;
    public static final Lazy2 iran;
    public static final Lazy2 iranCountryCode;
    public static final Lazy2 next;
    public static final Lazy2 otpCodeSentToMobile;
    public static final Lazy2 otpMotSentYet;
    public static final Lazy2 profileSetupSubtitle;
    public static final Lazy2 wrongMobileNumber;

    static {
        LazyFactory.lazy(new ResourceEntryFactory(10));
        displayName = LazyFactory.lazy(new ResourceEntryFactory(11));
        enterTheOtpCode = LazyFactory.lazy(new ResourceEntryFactory(12));
        enterYourMobileNumber = LazyFactory.lazy(new ResourceEntryFactory(14));
        enterYourMobileNumberToConfirmYourIdentity = LazyFactory.lazy(new ResourceEntryFactory(15));
        finishAndStart = LazyFactory.lazy(new ResourceEntryFactory(13));
        iran = LazyFactory.lazy(new ResourceEntryFactory(16));
        iranCountryCode = LazyFactory.lazy(new ResourceEntryFactory(17));
        LazyFactory.lazy(new ResourceEntryFactory(18));
        next = LazyFactory.lazy(new ResourceEntryFactory(19));
        otpCodeSentToMobile = LazyFactory.lazy(new ResourceEntryFactory(20));
        otpMotSentYet = LazyFactory.lazy(new ResourceEntryFactory(21));
        LazyFactory.lazy(new ResourceEntryFactory(22));
        LazyFactory.lazy(new ResourceEntryFactory(23));
        profileSetupSubtitle = LazyFactory.lazy(new ResourceEntryFactory(3));
        LazyFactory.lazy(new ResourceEntryFactory(5));
        wrongMobileNumber = LazyFactory.lazy(new ResourceEntryFactory(6));
    }
}
