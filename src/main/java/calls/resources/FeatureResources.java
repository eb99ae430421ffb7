/*
 * Holds one public static final kotlin Lazy per string resource, so each value is built only on
 * first access rather than when the class loads. The static block pairs each field with one of
 * three factory objects, StringResource, CallStringResource or ResourceEntryFactory, each given an
 * int index. LazyKt.lazy takes a Function0, so each of these factories must implement it, and its
 * invoke call produces the org.jetbrains.compose.resources.StringResource the field exposes. Class
 * initialization only allocates the Lazy wrappers. The first getValue call on a field runs its
 * factory once, and later calls return the same cached object.
 */
package calls.resources;

import kotlin.Lazy;
import kotlin.LazyKt;
import app.calls.resources.CallStringResource;
import app.calls.resources.ResourceEntryFactory;
import app.calls.resources.StringResource;

/** Lazily created resources; a few are created without being kept. */
public abstract class FeatureResources {
    /**
     * The numbers in these generic names are not the factory indexes they are built with; for
     * example, factory0Resource10 comes from StringResource(5). The static block shows each one.
     */
    public static final Lazy<org.jetbrains.compose.resources.StringResource> factory0Resource10;
    /**
     * Every factory0ResourceN field is built from StringResource(N minus 5); here 22 gives
     * StringResource(17), and the same rule gives factory0Resource29 index 24.
     */
    public static final Lazy<org.jetbrains.compose.resources.StringResource> factory0Resource22;
    /**
     * factory1Resource0 through factory1Resource4 use StringResource(25) through
     * StringResource(29), so this one, number 4, takes 29.
     */
    public static final Lazy<org.jetbrains.compose.resources.StringResource> factory1Resource4;
    public static final Lazy<org.jetbrains.compose.resources.StringResource> factory1Resource16;
    /**
     * From factory1Resource5 on, the names use CallStringResource, and the numbers stop following
     * one offset: 5 to 9 take indexes 0 to 4, while 28 takes 23.
     */
    public static final Lazy<org.jetbrains.compose.resources.StringResource> factory1Resource28;
    /**
     * Most named fields are built from ResourceEntryFactory, and each name matches the string key
     * that index selects there. If a case in that switch is renumbered, the index here must follow.
     */
    public static final Lazy<org.jetbrains.compose.resources.StringResource> block;
    /**
     * The ResourceEntryFactory fields use indexes 0 through 24, and no two of them share an index,
     * so a new entry must not reuse a taken one.
     */
    public static final Lazy<org.jetbrains.compose.resources.StringResource> blockUserConfirmationMessage;
    public static final Lazy<org.jetbrains.compose.resources.StringResource> blockUserConfirmationTitle;
    public static final Lazy<org.jetbrains.compose.resources.StringResource> callDetail;
    /**
     * factory0Resource19 follows the minus-5 rule and gets StringResource(14) in the static block.
     */
    public static final Lazy<org.jetbrains.compose.resources.StringResource> factory0Resource19;
    /**
     * Built from StringResource(25), the first of the five factory1 names that still come from
     * StringResource rather than CallStringResource.
     */
    public static final Lazy<org.jetbrains.compose.resources.StringResource> factory1Resource0;
    /**
     * Takes CallStringResource(6), not 11, and factory1Resource22 takes 17. Look up the index in
     * the static block before reusing any of these fields.
     */
    public static final Lazy<org.jetbrains.compose.resources.StringResource> factory1Resource11;
    public static final Lazy<org.jetbrains.compose.resources.StringResource> factory1Resource22;
    public static final Lazy<org.jetbrains.compose.resources.StringResource> callEnded;
    public static final Lazy<org.jetbrains.compose.resources.StringResource> callHistory;
    public static final Lazy<org.jetbrains.compose.resources.StringResource> callNoAnswer;
    /**
     * Although named like the others, this field takes StringResource(10), the slot the minus-5
     * rule would give a factory0Resource15.
     */
    public static final Lazy<org.jetbrains.compose.resources.StringResource> callStatusRejected;
    public static final Lazy<org.jetbrains.compose.resources.StringResource> callNotAllowedConfirm;
    public static final Lazy<org.jetbrains.compose.resources.StringResource> callNotAllowedMessage;
    /**
     * factory0Resource9 through factory0Resource29 are all built from StringResource. Their
     * indexes run 4 to 24 with gaps where other fields or unkept lazies take 10, 12, 14, 17 and
     * 21.
     */
    public static final Lazy<org.jetbrains.compose.resources.StringResource> factory0Resource9;
    public static final Lazy<org.jetbrains.compose.resources.StringResource> factory0Resource11;
    public static final Lazy<org.jetbrains.compose.resources.StringResource> factory0Resource12;
    public static final Lazy<org.jetbrains.compose.resources.StringResource> factory0Resource13;
    public static final Lazy<org.jetbrains.compose.resources.StringResource> factory0Resource14;
    public static final Lazy<org.jetbrains.compose.resources.StringResource> factory0Resource16;
    public static final Lazy<org.jetbrains.compose.resources.StringResource> factory0Resource18;
    public static final Lazy<org.jetbrains.compose.resources.StringResource> factory0Resource20;
    public static final Lazy<org.jetbrains.compose.resources.StringResource> factory0Resource21;
    public static final Lazy<org.jetbrains.compose.resources.StringResource> factory0Resource23;
    public static final Lazy<org.jetbrains.compose.resources.StringResource> factory0Resource24;
    public static final Lazy<org.jetbrains.compose.resources.StringResource> factory0Resource25;
    public static final Lazy<org.jetbrains.compose.resources.StringResource> factory0Resource27;
    public static final Lazy<org.jetbrains.compose.resources.StringResource> factory0Resource28;
    public static final Lazy<org.jetbrains.compose.resources.StringResource> factory0Resource29;
    /**
     * factory1Resource1 to 3 take StringResource(26) to (28), one step after factory1Resource0 at
     * 25.
     */
    public static final Lazy<org.jetbrains.compose.resources.StringResource> factory1Resource1;
    public static final Lazy<org.jetbrains.compose.resources.StringResource> factory1Resource2;
    public static final Lazy<org.jetbrains.compose.resources.StringResource> factory1Resource3;
    /**
     * factory1Resource5 through factory1Resource9 take CallStringResource(0) through (4), so their
     * index is the name number minus 5.
     */
    public static final Lazy<org.jetbrains.compose.resources.StringResource> factory1Resource5;
    public static final Lazy<org.jetbrains.compose.resources.StringResource> factory1Resource6;
    public static final Lazy<org.jetbrains.compose.resources.StringResource> factory1Resource7;
    public static final Lazy<org.jetbrains.compose.resources.StringResource> factory1Resource8;
    public static final Lazy<org.jetbrains.compose.resources.StringResource> factory1Resource9;
    /**
     * Takes CallStringResource(10), the same number as its name, as does each of 12 to 15, 18 to
     * 21 and 24 to 27.
     */
    public static final Lazy<org.jetbrains.compose.resources.StringResource> factory1Resource10;
    public static final Lazy<org.jetbrains.compose.resources.StringResource> factory1Resource12;
    public static final Lazy<org.jetbrains.compose.resources.StringResource> factory1Resource13;
    public static final Lazy<org.jetbrains.compose.resources.StringResource> factory1Resource14;
    public static final Lazy<org.jetbrains.compose.resources.StringResource> factory1Resource15;
    public static final Lazy<org.jetbrains.compose.resources.StringResource> factory1Resource17;
    public static final Lazy<org.jetbrains.compose.resources.StringResource> factory1Resource18;
    public static final Lazy<org.jetbrains.compose.resources.StringResource> factory1Resource19;
    public static final Lazy<org.jetbrains.compose.resources.StringResource> factory1Resource20;
    public static final Lazy<org.jetbrains.compose.resources.StringResource> factory1Resource21;
    public static final Lazy<org.jetbrains.compose.resources.StringResource> factory1Resource24;
    public static final Lazy<org.jetbrains.compose.resources.StringResource> factory1Resource25;
    public static final Lazy<org.jetbrains.compose.resources.StringResource> factory1Resource26;
    public static final Lazy<org.jetbrains.compose.resources.StringResource> factory1Resource27;
    /**
     * The remaining named fields all come from ResourceEntryFactory, except callEnded, which is
     * built from CallStringResource(28).
     */
    public static final Lazy<org.jetbrains.compose.resources.StringResource> searchCallsHint;
    public static final Lazy<org.jetbrains.compose.resources.StringResource> searchContactsHint;
    public static final Lazy<org.jetbrains.compose.resources.StringResource> selectContactForCall;
    public static final Lazy<org.jetbrains.compose.resources.StringResource> selected;
    public static final Lazy<org.jetbrains.compose.resources.StringResource> switchToVideoConfirm;
    public static final Lazy<org.jetbrains.compose.resources.StringResource> switchToVideoMessage;
    public static final Lazy<org.jetbrains.compose.resources.StringResource> switchToVideoTitle;
    public static final Lazy<org.jetbrains.compose.resources.StringResource> unblock;
    public static final Lazy<org.jetbrains.compose.resources.StringResource> unblockToCallMessage;
    public static final Lazy<org.jetbrains.compose.resources.StringResource> unblockToCallTitle;
    public static final Lazy<org.jetbrains.compose.resources.StringResource> unknown;
    public static final Lazy<org.jetbrains.compose.resources.StringResource> videoCall;
    public static final Lazy<org.jetbrains.compose.resources.StringResource> videoUpgradeFailed;
    public static final Lazy<org.jetbrains.compose.resources.StringResource> voiceCall;
    public static final Lazy<org.jetbrains.compose.resources.StringResource> waitingCallTitle;
    public static final Lazy<org.jetbrains.compose.resources.StringResource> waitingReconnect;

    static {
        // Assignments run top to bottom when the class is first initialized, and every right-hand
        // side only wraps a factory. No resource is built until some caller reads a field's value.
        LazyKt.lazy(new StringResource(3));
        factory0Resource10 = LazyKt.lazy(new StringResource(5));
        factory0Resource22 = LazyKt.lazy(new StringResource(17));
        // This is the highest StringResource index used here, 29. Each StringResource index from 3
        // to 29 appears exactly once in this block.
        factory1Resource4 = LazyKt.lazy(new StringResource(29));
        // CallStringResource values come from a different factory than StringResource, so equal
        // indexes such as 11 in both select unrelated entries.
        factory1Resource16 = LazyKt.lazy(new CallStringResource(11));
        factory1Resource28 = LazyKt.lazy(new CallStringResource(23));
        // Index 5 gives string:block. The index-to-key mapping exists only in the switch of
        // ResourceEntryFactory, so it has to be checked there.
        block = LazyKt.lazy(new ResourceEntryFactory(5));
        // Index 17 is shared in number with StringResource(17) above, but the two factories are
        // separate objects, so these are different lookups.
        blockUserConfirmationMessage = LazyKt.lazy(new ResourceEntryFactory(17));
        blockUserConfirmationTitle = LazyKt.lazy(new ResourceEntryFactory(21));
        // Fields and indexes follow different orders; callDetail takes 22 while callHistory takes
        // 9. Match each line against the switch by value, not by position in this list.
        callDetail = LazyKt.lazy(new ResourceEntryFactory(22));
        // Groups here mix factories, so each line has to be read for both its factory class and
        // its index.
        factory0Resource19 = LazyKt.lazy(new StringResource(14));
        factory1Resource0 = LazyKt.lazy(new StringResource(25));
        // No CallStringResource index is assigned twice in this block, so each kept field of this
        // kind resolves to its own entry.
        factory1Resource11 = LazyKt.lazy(new CallStringResource(6));
        factory1Resource22 = LazyKt.lazy(new CallStringResource(17));
        // callEnded is the only descriptively named field that comes from CallStringResource
        // rather than ResourceEntryFactory.
        callEnded = LazyKt.lazy(new CallStringResource(28));
        // callHistory takes index 9 of ResourceEntryFactory, while callNoAnswer below takes 20,
        // and neither follows the order of the field declarations.
        callHistory = LazyKt.lazy(new ResourceEntryFactory(9));
        callNoAnswer = LazyKt.lazy(new ResourceEntryFactory(20));
        callNotAllowedConfirm = LazyKt.lazy(new ResourceEntryFactory(23));
        callNotAllowedMessage = LazyKt.lazy(new ResourceEntryFactory(24));
        factory0Resource9 = LazyKt.lazy(new StringResource(4));
        factory0Resource11 = LazyKt.lazy(new StringResource(6));
        factory0Resource12 = LazyKt.lazy(new StringResource(7));
        factory0Resource13 = LazyKt.lazy(new StringResource(8));
        factory0Resource14 = LazyKt.lazy(new StringResource(9));
        // callStatusRejected sits among the factory0 fields and takes StringResource(10), between
        // factory0Resource14 at 9 and factory0Resource16 at 11.
        callStatusRejected = LazyKt.lazy(new StringResource(10));
        factory0Resource16 = LazyKt.lazy(new StringResource(11));
        LazyKt.lazy(new StringResource(12));
        factory0Resource18 = LazyKt.lazy(new StringResource(13));
        factory0Resource20 = LazyKt.lazy(new StringResource(15));
        factory0Resource21 = LazyKt.lazy(new StringResource(16));
        factory0Resource23 = LazyKt.lazy(new StringResource(18));
        factory0Resource24 = LazyKt.lazy(new StringResource(19));
        factory0Resource25 = LazyKt.lazy(new StringResource(20));
        LazyKt.lazy(new StringResource(21));
        factory0Resource27 = LazyKt.lazy(new StringResource(22));
        factory0Resource28 = LazyKt.lazy(new StringResource(23));
        factory0Resource29 = LazyKt.lazy(new StringResource(24));
        // Indexes 26 to 28 continue after factory1Resource0 at 25 and end before factory1Resource4
        // at 29.
        factory1Resource1 = LazyKt.lazy(new StringResource(26));
        factory1Resource2 = LazyKt.lazy(new StringResource(27));
        factory1Resource3 = LazyKt.lazy(new StringResource(28));
        // The CallStringResource run starts here at index 0, and from this point fields are mostly
        // listed in ascending index order.
        factory1Resource5 = LazyKt.lazy(new CallStringResource(0));
        factory1Resource6 = LazyKt.lazy(new CallStringResource(1));
        factory1Resource7 = LazyKt.lazy(new CallStringResource(2));
        factory1Resource8 = LazyKt.lazy(new CallStringResource(3));
        factory1Resource9 = LazyKt.lazy(new CallStringResource(4));
        // Here the name number and the index begin to coincide, with 10 mapping to
        // CallStringResource(10).
        factory1Resource10 = LazyKt.lazy(new CallStringResource(10));
        factory1Resource12 = LazyKt.lazy(new CallStringResource(12));
        factory1Resource13 = LazyKt.lazy(new CallStringResource(13));
        factory1Resource14 = LazyKt.lazy(new CallStringResource(14));
        factory1Resource15 = LazyKt.lazy(new CallStringResource(15));
        factory1Resource17 = LazyKt.lazy(new CallStringResource(16));
        factory1Resource18 = LazyKt.lazy(new CallStringResource(18));
        factory1Resource19 = LazyKt.lazy(new CallStringResource(19));
        factory1Resource20 = LazyKt.lazy(new CallStringResource(20));
        factory1Resource21 = LazyKt.lazy(new CallStringResource(21));
        LazyKt.lazy(new CallStringResource(22));
        factory1Resource24 = LazyKt.lazy(new CallStringResource(24));
        factory1Resource25 = LazyKt.lazy(new CallStringResource(25));
        factory1Resource26 = LazyKt.lazy(new CallStringResource(26));
        factory1Resource27 = LazyKt.lazy(new CallStringResource(27));
        LazyKt.lazy(new CallStringResource(29));
        // From here ResourceEntryFactory indexes 0 to 19 are assigned in ascending order, skipping
        // 5, 9 and 17, which were given to block, callHistory and blockUserConfirmationMessage
        // earlier.
        searchCallsHint = LazyKt.lazy(new ResourceEntryFactory(0));
        searchContactsHint = LazyKt.lazy(new ResourceEntryFactory(1));
        selectContactForCall = LazyKt.lazy(new ResourceEntryFactory(2));
        selected = LazyKt.lazy(new ResourceEntryFactory(3));
        switchToVideoConfirm = LazyKt.lazy(new ResourceEntryFactory(4));
        // Index 5 was already taken by block above, so switchToVideoMessage continues at 6.
        switchToVideoMessage = LazyKt.lazy(new ResourceEntryFactory(6));
        switchToVideoTitle = LazyKt.lazy(new ResourceEntryFactory(7));
        unblock = LazyKt.lazy(new ResourceEntryFactory(8));
        unblockToCallMessage = LazyKt.lazy(new ResourceEntryFactory(10));
        unblockToCallTitle = LazyKt.lazy(new ResourceEntryFactory(11));
        unknown = LazyKt.lazy(new ResourceEntryFactory(12));
        videoCall = LazyKt.lazy(new ResourceEntryFactory(13));
        LazyKt.lazy(new ResourceEntryFactory(14));
        videoUpgradeFailed = LazyKt.lazy(new ResourceEntryFactory(15));
        voiceCall = LazyKt.lazy(new ResourceEntryFactory(16));
        // Index 17 was taken earlier by blockUserConfirmationMessage, so waitingCallTitle moves on
        // to 18.
        waitingCallTitle = LazyKt.lazy(new ResourceEntryFactory(18));
        waitingReconnect = LazyKt.lazy(new ResourceEntryFactory(19));
    }
}
