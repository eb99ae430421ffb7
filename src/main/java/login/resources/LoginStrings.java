/*
 * Exposes the login flow's text keys as static Lazy<StringResource> fields. Each field pairs
 * LazyKt.lazy with a ResourceEntryFactory whose id picks one case of that factory's switch. The
 * StringResource is built on the first getValue() call and reused afterwards, and its two entries
 * let Compose pick English or default text.
 */
package login.resources;

import kotlin.Lazy;
import kotlin.LazyKt;
import org.jetbrains.compose.resources.StringResource;

public abstract class LoginStrings {
    /**
     * Ids are not in field order, and the number alone decides which key a field gets. Moving
     * lines is harmless, but changing an id silently points the field at another string. An id
     * that selects a drawable would fail with a ClassCastException when the value is used as a
     * StringResource.
     */
    public static final Lazy<StringResource> aboutMe = LazyKt.lazy(new ResourceEntryFactory(2));
    public static final Lazy<StringResource> aboutMePlaceholder = LazyKt.lazy(new ResourceEntryFactory(4));
    public static final Lazy<StringResource> addPhoto = LazyKt.lazy(new ResourceEntryFactory(7));
    public static final Lazy<StringResource> completeYourProfile = LazyKt.lazy(new ResourceEntryFactory(8));
    public static final Lazy<StringResource> confirmMobileNumber = LazyKt.lazy(new ResourceEntryFactory(9));
    public static final Lazy<StringResource> displayName;
    public static final Lazy<StringResource> enterTheOtpCode;
    public static final Lazy<StringResource> enterYourMobileNumber;
    public static final Lazy<StringResource> enterYourMobileNumberToConfirmYourIdentity;
    public static final Lazy<StringResource> finishAndStart;
    public static final Lazy<StringResource> iran;
    public static final Lazy<StringResource> iranCountryCode;
    public static final Lazy<StringResource> next;
    public static final Lazy<StringResource> otpCodeSentToMobile;
    public static final Lazy<StringResource> otpMotSentYet;
    public static final Lazy<StringResource> profileSetupSubtitle;
    public static final Lazy<StringResource> wrongMobileNumber;

    static {
        LazyKt.lazy(new ResourceEntryFactory(10));
        displayName = LazyKt.lazy(new ResourceEntryFactory(11));
        enterTheOtpCode = LazyKt.lazy(new ResourceEntryFactory(12));
        enterYourMobileNumber = LazyKt.lazy(new ResourceEntryFactory(14));
        enterYourMobileNumberToConfirmYourIdentity = LazyKt.lazy(new ResourceEntryFactory(15));
        finishAndStart = LazyKt.lazy(new ResourceEntryFactory(13));
        iran = LazyKt.lazy(new ResourceEntryFactory(16));
        iranCountryCode = LazyKt.lazy(new ResourceEntryFactory(17));
        LazyKt.lazy(new ResourceEntryFactory(18));
        next = LazyKt.lazy(new ResourceEntryFactory(19));
        otpCodeSentToMobile = LazyKt.lazy(new ResourceEntryFactory(20));
        otpMotSentYet = LazyKt.lazy(new ResourceEntryFactory(21));
        LazyKt.lazy(new ResourceEntryFactory(22));
        LazyKt.lazy(new ResourceEntryFactory(23));
        // Id 3 is the profileSetupSubtitle case: the first read of this field runs case 3 once and
        // yields the key string:profileSetupSubtitle.
        profileSetupSubtitle = LazyKt.lazy(new ResourceEntryFactory(3));
        LazyKt.lazy(new ResourceEntryFactory(5));
        wrongMobileNumber = LazyKt.lazy(new ResourceEntryFactory(6));
    }
}
