/*
 * Creates one Lazy handle per resource by passing a numbered factory to LazyKt.lazy while the
 * class initializes. Static initializers and static blocks run top to bottom in source order, so
 * each lazy call here happens once, in the order written, when the class is first used. Three
 * factory kinds are mixed, StringResource, CallStringResource and ResourceEntryFactory, each built
 * with the index that picks its resource. Where a lazy call sits in a static block, its Lazy result
 * is dropped and no field exposes it.
 */
package app.calls.resources;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Abstract with only static members, so nothing here runs until a field is read or the class is
 * otherwise initialized.
 */
public abstract class FeatureResources {
	static {
		// Runs before every field below, so StringResource(3) is always the first
		// Lazy this class creates; its handle is not kept.
		LazyKt.lazy(new StringResource(3));
	}
	/**
	 * A trailing number in a field name is the factory's index; for example, stringResource5 wraps
	 * StringResourceFactory(5). The same number under another factory type, as with block below,
	 * is a separate registration.
	 */
	public static final Lazy<org.jetbrains.compose.resources.StringResource> stringResource5 = LazyKt.lazy(new StringResource(5));
	public static final Lazy<org.jetbrains.compose.resources.StringResource> stringResource17 = LazyKt.lazy(new StringResource(17));
	public static final Lazy<org.jetbrains.compose.resources.StringResource> stringResource29 = LazyKt.lazy(new StringResource(29));
	public static final Lazy<org.jetbrains.compose.resources.StringResource> callStringResource11 = LazyKt.lazy(new CallStringResource(11));
	public static final Lazy<org.jetbrains.compose.resources.StringResource> callStringResource23 = LazyKt.lazy(new CallStringResource(23));
	/**
	 * Named handles wrap ResourceEntryFactory with the index whose case yields the matching key: 5
	 * gives string:block, 17 the block confirmation message, 21 its title, and 22
	 * string:callDetail. Changing a number changes which string the field stands for.
	 */
	public static final Lazy<org.jetbrains.compose.resources.StringResource> block = LazyKt.lazy(new ResourceEntryFactory(5));
	public static final Lazy<org.jetbrains.compose.resources.StringResource> blockUserConfirmationMessage = LazyKt.lazy(new ResourceEntryFactory(17));
	public static final Lazy<org.jetbrains.compose.resources.StringResource> blockUserConfirmationTitle = LazyKt.lazy(new ResourceEntryFactory(21));
	public static final Lazy<org.jetbrains.compose.resources.StringResource> callDetail = LazyKt.lazy(new ResourceEntryFactory(22));
	public static final Lazy<org.jetbrains.compose.resources.StringResource> stringResource14 = LazyKt.lazy(new StringResource(14));
	public static final Lazy<org.jetbrains.compose.resources.StringResource> stringResource25 = LazyKt.lazy(new StringResource(25));
	public static final Lazy<org.jetbrains.compose.resources.StringResource> callStringResource6 = LazyKt.lazy(new CallStringResource(6));
	public static final Lazy<org.jetbrains.compose.resources.StringResource> callStringResource17 = LazyKt.lazy(new CallStringResource(17));
	public static final Lazy<org.jetbrains.compose.resources.StringResource> callStringResource28 = LazyKt.lazy(new CallStringResource(28));
	/**
	 * Indices 9, 20, 23 and 24 likewise select call_history, call_no_answer and the two
	 * call_not_allowed strings.
	 */
	public static final Lazy<org.jetbrains.compose.resources.StringResource> callHistory = LazyKt.lazy(new ResourceEntryFactory(9));
	public static final Lazy<org.jetbrains.compose.resources.StringResource> callNoAnswer = LazyKt.lazy(new ResourceEntryFactory(20));
	public static final Lazy<org.jetbrains.compose.resources.StringResource> callNotAllowedConfirm = LazyKt.lazy(new ResourceEntryFactory(23));
	public static final Lazy<org.jetbrains.compose.resources.StringResource> callNotAllowedMessage = LazyKt.lazy(new ResourceEntryFactory(24));
    public static final Lazy<org.jetbrains.compose.resources.StringResource> stringResource4 = LazyKt.lazy(new StringResource(4));
    public static final Lazy<org.jetbrains.compose.resources.StringResource> stringResource6 = LazyKt.lazy(new StringResource(6));
    public static final Lazy<org.jetbrains.compose.resources.StringResource> stringResource7 = LazyKt.lazy(new StringResource(7));
    public static final Lazy<org.jetbrains.compose.resources.StringResource> stringResource8 = LazyKt.lazy(new StringResource(8));
    public static final Lazy<org.jetbrains.compose.resources.StringResource> stringResource9 = LazyKt.lazy(new StringResource(9));
    static {
        // Static blocks interleave with field initializers in source order, so this registration
        // falls after stringResource9 and before stringResource11 even though no field keeps it.
        LazyKt.lazy(new StringResource(10));
    }
    public static final Lazy<org.jetbrains.compose.resources.StringResource> stringResource11 = LazyKt.lazy(new StringResource(11));
    static {
        LazyKt.lazy(new StringResource(12));
    }
    public static final Lazy<org.jetbrains.compose.resources.StringResource> stringResource13 = LazyKt.lazy(new StringResource(13));
    public static final Lazy<org.jetbrains.compose.resources.StringResource> stringResource15 = LazyKt.lazy(new StringResource(15));
    public static final Lazy<org.jetbrains.compose.resources.StringResource> stringResource16 = LazyKt.lazy(new StringResource(16));
    public static final Lazy<org.jetbrains.compose.resources.StringResource> stringResource18 = LazyKt.lazy(new StringResource(18));
    public static final Lazy<org.jetbrains.compose.resources.StringResource> stringResource19 = LazyKt.lazy(new StringResource(19));
    public static final Lazy<org.jetbrains.compose.resources.StringResource> stringResource20 = LazyKt.lazy(new StringResource(20));
    static {
        LazyKt.lazy(new StringResource(21));
    }
    public static final Lazy<org.jetbrains.compose.resources.StringResource> stringResource22 = LazyKt.lazy(new StringResource(22));
    public static final Lazy<org.jetbrains.compose.resources.StringResource> stringResource23 = LazyKt.lazy(new StringResource(23));
    public static final Lazy<org.jetbrains.compose.resources.StringResource> stringResource24 = LazyKt.lazy(new StringResource(24));
    public static final Lazy<org.jetbrains.compose.resources.StringResource> stringResource26 = LazyKt.lazy(new StringResource(26));
    public static final Lazy<org.jetbrains.compose.resources.StringResource> stringResource27 = LazyKt.lazy(new StringResource(27));
    public static final Lazy<org.jetbrains.compose.resources.StringResource> stringResource28 = LazyKt.lazy(new StringResource(28));
    public static final Lazy<org.jetbrains.compose.resources.StringResource> callStringResource0 = LazyKt.lazy(new CallStringResource(0));
    public static final Lazy<org.jetbrains.compose.resources.StringResource> callStringResource1 = LazyKt.lazy(new CallStringResource(1));
    public static final Lazy<org.jetbrains.compose.resources.StringResource> callStringResource2 = LazyKt.lazy(new CallStringResource(2));
    public static final Lazy<org.jetbrains.compose.resources.StringResource> callStringResource3 = LazyKt.lazy(new CallStringResource(3));
    public static final Lazy<org.jetbrains.compose.resources.StringResource> callStringResource4 = LazyKt.lazy(new CallStringResource(4));
    static {
        // Creates Lazy handles for indices 5, 7, 8 and 9 in that order. None is kept, so these
        // factories are never invoked.
        LazyKt.lazy(new CallStringResource(5));
        LazyKt.lazy(new CallStringResource(7));
        LazyKt.lazy(new CallStringResource(8));
        LazyKt.lazy(new CallStringResource(9));
    }
    public static final Lazy<org.jetbrains.compose.resources.StringResource> callStringResource10 = LazyKt.lazy(new CallStringResource(10));
    public static final Lazy<org.jetbrains.compose.resources.StringResource> callStringResource12 = LazyKt.lazy(new CallStringResource(12));
    public static final Lazy<org.jetbrains.compose.resources.StringResource> callStringResource13 = LazyKt.lazy(new CallStringResource(13));
    public static final Lazy<org.jetbrains.compose.resources.StringResource> callStringResource14 = LazyKt.lazy(new CallStringResource(14));
    public static final Lazy<org.jetbrains.compose.resources.StringResource> callStringResource15 = LazyKt.lazy(new CallStringResource(15));
    public static final Lazy<org.jetbrains.compose.resources.StringResource> callStringResource16 = LazyKt.lazy(new CallStringResource(16));
    public static final Lazy<org.jetbrains.compose.resources.StringResource> callStringResource18 = LazyKt.lazy(new CallStringResource(18));
    public static final Lazy<org.jetbrains.compose.resources.StringResource> callStringResource19 = LazyKt.lazy(new CallStringResource(19));
    public static final Lazy<org.jetbrains.compose.resources.StringResource> callStringResource20 = LazyKt.lazy(new CallStringResource(20));
    public static final Lazy<org.jetbrains.compose.resources.StringResource> callStringResource21 = LazyKt.lazy(new CallStringResource(21));
    static {
        LazyKt.lazy(new CallStringResource(22));
    }
    public static final Lazy<org.jetbrains.compose.resources.StringResource> callStringResource24 = LazyKt.lazy(new CallStringResource(24));
    public static final Lazy<org.jetbrains.compose.resources.StringResource> callStringResource25 = LazyKt.lazy(new CallStringResource(25));
    public static final Lazy<org.jetbrains.compose.resources.StringResource> callStringResource26 = LazyKt.lazy(new CallStringResource(26));
    public static final Lazy<org.jetbrains.compose.resources.StringResource> callStringResource27 = LazyKt.lazy(new CallStringResource(27));
    static {
        LazyKt.lazy(new CallStringResource(29));
    }
    /**
     * ResourceEntryFactory handles continue in rising index order. Together with the earlier
     * fields for 5, 9, 17 and 20 to 24, each index from 0 to 24 is registered exactly once in this
     * class.
     */
    public static final Lazy<org.jetbrains.compose.resources.StringResource> searchCallsHint = LazyKt.lazy(new ResourceEntryFactory(0));
    public static final Lazy<org.jetbrains.compose.resources.StringResource> searchContactsHint = LazyKt.lazy(new ResourceEntryFactory(1));
    public static final Lazy<org.jetbrains.compose.resources.StringResource> selectContactForCall = LazyKt.lazy(new ResourceEntryFactory(2));
    public static final Lazy<org.jetbrains.compose.resources.StringResource> selected = LazyKt.lazy(new ResourceEntryFactory(3));
    public static final Lazy<org.jetbrains.compose.resources.StringResource> switchToVideoConfirm = LazyKt.lazy(new ResourceEntryFactory(4));
    public static final Lazy<org.jetbrains.compose.resources.StringResource> switchToVideoMessage = LazyKt.lazy(new ResourceEntryFactory(6));
    public static final Lazy<org.jetbrains.compose.resources.StringResource> switchToVideoTitle = LazyKt.lazy(new ResourceEntryFactory(7));
    public static final Lazy<org.jetbrains.compose.resources.StringResource> unblock = LazyKt.lazy(new ResourceEntryFactory(8));
    public static final Lazy<org.jetbrains.compose.resources.StringResource> unblockToCallMessage = LazyKt.lazy(new ResourceEntryFactory(10));
    public static final Lazy<org.jetbrains.compose.resources.StringResource> unblockToCallTitle = LazyKt.lazy(new ResourceEntryFactory(11));
    /**
     * Index 12 is the string:unknown key. It is not the fallback for bad indices; those reach the
     * putQr camera string in ResourceEntryFactory.
     */
    public static final Lazy<org.jetbrains.compose.resources.StringResource> unknown = LazyKt.lazy(new ResourceEntryFactory(12));
    public static final Lazy<org.jetbrains.compose.resources.StringResource> videoCall = LazyKt.lazy(new ResourceEntryFactory(13));
    static {
        // Index 14 yields string:video_call_max_quality. The handle is dropped, so no field of
        // this class reaches that string.
        LazyKt.lazy(new ResourceEntryFactory(14));
    }
    public static final Lazy<org.jetbrains.compose.resources.StringResource> videoUpgradeFailed = LazyKt.lazy(new ResourceEntryFactory(15));
    public static final Lazy<org.jetbrains.compose.resources.StringResource> voiceCall = LazyKt.lazy(new ResourceEntryFactory(16));
    public static final Lazy<org.jetbrains.compose.resources.StringResource> waitingCallTitle = LazyKt.lazy(new ResourceEntryFactory(18));
    /**
     * The final registration, so once initialization ends, every handle above has already been
     * registered in source order.
     */
    public static final Lazy<org.jetbrains.compose.resources.StringResource> waitingReconnect = LazyKt.lazy(new ResourceEntryFactory(19));
}
