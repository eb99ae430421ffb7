package login.resources;

import lazy.LazyFactory;

import kotlin.Lazy;

/**
 * Each field lazily builds the string descriptor for the ResourceEntryFactory case id shown, not
 * its position in this class. The assignments here are out of id order (finishAndStart is 13 but
 * is set after 15), which is harmless because only the id matters. An id outside 0 to 28 would
 * silently yield acceptAndContinue from the splash strings.
 */
public abstract class LoginStrings {
    public static final Lazy aboutMe = LazyFactory.lazy(new ResourceEntryFactory(2));
    public static final Lazy aboutMePlaceholder = LazyFactory.lazy(new ResourceEntryFactory(4));
    public static final Lazy addPhoto = LazyFactory.lazy(new ResourceEntryFactory(7));
    public static final Lazy completeYourProfile = LazyFactory.lazy(new ResourceEntryFactory(8));
    public static final Lazy confirmMobileNumber = LazyFactory.lazy(new ResourceEntryFactory(9));
    public static final Lazy displayName;
    public static final Lazy enterTheOtpCode;
    public static final Lazy enterYourMobileNumber;
    public static final Lazy enterYourMobileNumberToConfirmYourIdentity;
    public static final Lazy finishAndStart;
    public static final Lazy iran;
    public static final Lazy iranCountryCode;
    public static final Lazy next;
    public static final Lazy otpCodeSentToMobile;
    public static final Lazy otpMotSentYet;
    public static final Lazy profileSetupSubtitle;
    public static final Lazy wrongMobileNumber;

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
