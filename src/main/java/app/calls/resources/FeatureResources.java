/*
 * Creates one registered handle per resource by passing a numbered factory to
 * ResourceRegistry.register while the class initializes. Static initializers and static blocks run
 * top to bottom in source order, so each register call here happens once, in the order written,
 * when the class is first used. Three factory kinds are mixed, StringResourceFactory,
 * CallStringResource and ResourceEntryFactory, each built with the index that picks its resource.
 * Where a register call sits in a static block, its Lazy2 result is dropped: the registration
 * still happens, but no field exposes it.
 */
package app.calls.resources;

import kotlin.Lazy;
import app.registry.ResourceRegistry;

/**
 * Abstract with only static members, so nothing here runs until a field is read or the class is
 * otherwise initialized.
 */
public abstract class FeatureResources {
	static {
		// Runs before every field below, so StringResourceFactory(3) is always the first
		// registration this class makes; its handle is not kept.
		ResourceRegistry.register(new StringResourceFactory(3));
	}
	/**
	 * A trailing number in a field name is the factory's index; for example, stringResource5 wraps
	 * StringResourceFactory(5). The same number under another factory type, as with block below,
	 * is a separate registration.
	 */
	public static final Lazy stringResource5 = ResourceRegistry.register(new StringResourceFactory(5));
	public static final Lazy stringResource17 = ResourceRegistry.register(new StringResourceFactory(17));
	public static final Lazy stringResource29 = ResourceRegistry.register(new StringResourceFactory(29));
	public static final Lazy callStringResource11 = ResourceRegistry.register(new CallStringResource(11));
	public static final Lazy callStringResource23 = ResourceRegistry.register(new CallStringResource(23));
	/**
	 * Named handles wrap ResourceEntryFactory with the index whose case yields the matching key: 5
	 * gives string:block, 17 the block confirmation message, 21 its title, and 22
	 * string:callDetail. Changing a number changes which string the field stands for.
	 */
	public static final Lazy block = ResourceRegistry.register(new ResourceEntryFactory(5));
	public static final Lazy blockUserConfirmationMessage = ResourceRegistry.register(new ResourceEntryFactory(17));
	public static final Lazy blockUserConfirmationTitle = ResourceRegistry.register(new ResourceEntryFactory(21));
	public static final Lazy callDetail = ResourceRegistry.register(new ResourceEntryFactory(22));
	public static final Lazy stringResource14 = ResourceRegistry.register(new StringResourceFactory(14));
	public static final Lazy stringResource25 = ResourceRegistry.register(new StringResourceFactory(25));
	public static final Lazy callStringResource6 = ResourceRegistry.register(new CallStringResource(6));
	public static final Lazy callStringResource17 = ResourceRegistry.register(new CallStringResource(17));
	public static final Lazy callStringResource28 = ResourceRegistry.register(new CallStringResource(28));
	/**
	 * Indices 9, 20, 23 and 24 likewise select call_history, call_no_answer and the two
	 * call_not_allowed strings.
	 */
	public static final Lazy callHistory = ResourceRegistry.register(new ResourceEntryFactory(9));
	public static final Lazy callNoAnswer = ResourceRegistry.register(new ResourceEntryFactory(20));
	public static final Lazy callNotAllowedConfirm = ResourceRegistry.register(new ResourceEntryFactory(23));
	public static final Lazy callNotAllowedMessage = ResourceRegistry.register(new ResourceEntryFactory(24));
    public static final Lazy stringResource4 = ResourceRegistry.register(new StringResourceFactory(4));
    public static final Lazy stringResource6 = ResourceRegistry.register(new StringResourceFactory(6));
    public static final Lazy stringResource7 = ResourceRegistry.register(new StringResourceFactory(7));
    public static final Lazy stringResource8 = ResourceRegistry.register(new StringResourceFactory(8));
    public static final Lazy stringResource9 = ResourceRegistry.register(new StringResourceFactory(9));
    static {
        // Static blocks interleave with field initializers in source order, so this registration
        // falls after stringResource9 and before stringResource11 even though no field keeps it.
        ResourceRegistry.register(new StringResourceFactory(10));
    }
    public static final Lazy stringResource11 = ResourceRegistry.register(new StringResourceFactory(11));
    static {
        ResourceRegistry.register(new StringResourceFactory(12));
    }
    public static final Lazy stringResource13 = ResourceRegistry.register(new StringResourceFactory(13));
    public static final Lazy stringResource15 = ResourceRegistry.register(new StringResourceFactory(15));
    public static final Lazy stringResource16 = ResourceRegistry.register(new StringResourceFactory(16));
    public static final Lazy stringResource18 = ResourceRegistry.register(new StringResourceFactory(18));
    public static final Lazy stringResource19 = ResourceRegistry.register(new StringResourceFactory(19));
    public static final Lazy stringResource20 = ResourceRegistry.register(new StringResourceFactory(20));
    static {
        ResourceRegistry.register(new StringResourceFactory(21));
    }
    public static final Lazy stringResource22 = ResourceRegistry.register(new StringResourceFactory(22));
    public static final Lazy stringResource23 = ResourceRegistry.register(new StringResourceFactory(23));
    public static final Lazy stringResource24 = ResourceRegistry.register(new StringResourceFactory(24));
    public static final Lazy stringResource26 = ResourceRegistry.register(new StringResourceFactory(26));
    public static final Lazy stringResource27 = ResourceRegistry.register(new StringResourceFactory(27));
    public static final Lazy stringResource28 = ResourceRegistry.register(new StringResourceFactory(28));
    public static final Lazy callStringResource0 = ResourceRegistry.register(new CallStringResource(0));
    public static final Lazy callStringResource1 = ResourceRegistry.register(new CallStringResource(1));
    public static final Lazy callStringResource2 = ResourceRegistry.register(new CallStringResource(2));
    public static final Lazy callStringResource3 = ResourceRegistry.register(new CallStringResource(3));
    public static final Lazy callStringResource4 = ResourceRegistry.register(new CallStringResource(4));
    static {
        // Registers indices 5, 7, 8 and 9 in that order. None is kept, so these factories are
        // reachable only through whatever ResourceRegistry retains.
        ResourceRegistry.register(new CallStringResource(5));
        ResourceRegistry.register(new CallStringResource(7));
        ResourceRegistry.register(new CallStringResource(8));
        ResourceRegistry.register(new CallStringResource(9));
    }
    public static final Lazy callStringResource10 = ResourceRegistry.register(new CallStringResource(10));
    public static final Lazy callStringResource12 = ResourceRegistry.register(new CallStringResource(12));
    public static final Lazy callStringResource13 = ResourceRegistry.register(new CallStringResource(13));
    public static final Lazy callStringResource14 = ResourceRegistry.register(new CallStringResource(14));
    public static final Lazy callStringResource15 = ResourceRegistry.register(new CallStringResource(15));
    public static final Lazy callStringResource16 = ResourceRegistry.register(new CallStringResource(16));
    public static final Lazy callStringResource18 = ResourceRegistry.register(new CallStringResource(18));
    public static final Lazy callStringResource19 = ResourceRegistry.register(new CallStringResource(19));
    public static final Lazy callStringResource20 = ResourceRegistry.register(new CallStringResource(20));
    public static final Lazy callStringResource21 = ResourceRegistry.register(new CallStringResource(21));
    static {
        ResourceRegistry.register(new CallStringResource(22));
    }
    public static final Lazy callStringResource24 = ResourceRegistry.register(new CallStringResource(24));
    public static final Lazy callStringResource25 = ResourceRegistry.register(new CallStringResource(25));
    public static final Lazy callStringResource26 = ResourceRegistry.register(new CallStringResource(26));
    public static final Lazy callStringResource27 = ResourceRegistry.register(new CallStringResource(27));
    static {
        ResourceRegistry.register(new CallStringResource(29));
    }
    /**
     * ResourceEntryFactory handles continue in rising index order. Together with the earlier
     * fields for 5, 9, 17 and 20 to 24, each index from 0 to 24 is registered exactly once in this
     * class.
     */
    public static final Lazy searchCallsHint = ResourceRegistry.register(new ResourceEntryFactory(0));
    public static final Lazy searchContactsHint = ResourceRegistry.register(new ResourceEntryFactory(1));
    public static final Lazy selectContactForCall = ResourceRegistry.register(new ResourceEntryFactory(2));
    public static final Lazy selected = ResourceRegistry.register(new ResourceEntryFactory(3));
    public static final Lazy switchToVideoConfirm = ResourceRegistry.register(new ResourceEntryFactory(4));
    public static final Lazy switchToVideoMessage = ResourceRegistry.register(new ResourceEntryFactory(6));
    public static final Lazy switchToVideoTitle = ResourceRegistry.register(new ResourceEntryFactory(7));
    public static final Lazy unblock = ResourceRegistry.register(new ResourceEntryFactory(8));
    public static final Lazy unblockToCallMessage = ResourceRegistry.register(new ResourceEntryFactory(10));
    public static final Lazy unblockToCallTitle = ResourceRegistry.register(new ResourceEntryFactory(11));
    /**
     * Index 12 is the string:unknown key. It is not the fallback for bad indices; those reach the
     * putQr camera string in ResourceEntryFactory.
     */
    public static final Lazy unknown = ResourceRegistry.register(new ResourceEntryFactory(12));
    public static final Lazy videoCall = ResourceRegistry.register(new ResourceEntryFactory(13));
    static {
        // Index 14 yields string:video_call_max_quality. The handle is dropped, so no field of
        // this class reaches that string.
        ResourceRegistry.register(new ResourceEntryFactory(14));
    }
    public static final Lazy videoUpgradeFailed = ResourceRegistry.register(new ResourceEntryFactory(15));
    public static final Lazy voiceCall = ResourceRegistry.register(new ResourceEntryFactory(16));
    public static final Lazy waitingCallTitle = ResourceRegistry.register(new ResourceEntryFactory(18));
    /**
     * The final registration, so once initialization ends, every handle above has already been
     * registered in source order.
     */
    public static final Lazy waitingReconnect = ResourceRegistry.register(new ResourceEntryFactory(19));
}
