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

import app.core.unit.Lazy2;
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
	public static final Lazy2 stringResource5 = ResourceRegistry.register(new StringResourceFactory(5));
	public static final Lazy2 stringResource17 = ResourceRegistry.register(new StringResourceFactory(17));
	public static final Lazy2 stringResource29 = ResourceRegistry.register(new StringResourceFactory(29));
	public static final Lazy2 callStringResource11 = ResourceRegistry.register(new CallStringResource(11));
	public static final Lazy2 callStringResource23 = ResourceRegistry.register(new CallStringResource(23));
	/**
	 * Named handles wrap ResourceEntryFactory with the index whose case yields the matching key: 5
	 * gives string:block, 17 the block confirmation message, 21 its title, and 22
	 * string:callDetail. Changing a number changes which string the field stands for.
	 */
	public static final Lazy2 block = ResourceRegistry.register(new ResourceEntryFactory(5));
	public static final Lazy2 blockUserConfirmationMessage = ResourceRegistry.register(new ResourceEntryFactory(17));
	public static final Lazy2 blockUserConfirmationTitle = ResourceRegistry.register(new ResourceEntryFactory(21));
	public static final Lazy2 callDetail = ResourceRegistry.register(new ResourceEntryFactory(22));
	public static final Lazy2 stringResource14 = ResourceRegistry.register(new StringResourceFactory(14));
	public static final Lazy2 stringResource25 = ResourceRegistry.register(new StringResourceFactory(25));
	public static final Lazy2 callStringResource6 = ResourceRegistry.register(new CallStringResource(6));
	public static final Lazy2 callStringResource17 = ResourceRegistry.register(new CallStringResource(17));
	public static final Lazy2 callStringResource28 = ResourceRegistry.register(new CallStringResource(28));
	/**
	 * Indices 9, 20, 23 and 24 likewise select call_history, call_no_answer and the two
	 * call_not_allowed strings.
	 */
	public static final Lazy2 callHistory = ResourceRegistry.register(new ResourceEntryFactory(9));
	public static final Lazy2 callNoAnswer = ResourceRegistry.register(new ResourceEntryFactory(20));
	public static final Lazy2 callNotAllowedConfirm = ResourceRegistry.register(new ResourceEntryFactory(23));
	public static final Lazy2 callNotAllowedMessage = ResourceRegistry.register(new ResourceEntryFactory(24));
    public static final Lazy2 stringResource4 = ResourceRegistry.register(new StringResourceFactory(4));
    public static final Lazy2 stringResource6 = ResourceRegistry.register(new StringResourceFactory(6));
    public static final Lazy2 stringResource7 = ResourceRegistry.register(new StringResourceFactory(7));
    public static final Lazy2 stringResource8 = ResourceRegistry.register(new StringResourceFactory(8));
    public static final Lazy2 stringResource9 = ResourceRegistry.register(new StringResourceFactory(9));
    static {
        // Static blocks interleave with field initializers in source order, so this registration
        // falls after stringResource9 and before stringResource11 even though no field keeps it.
        ResourceRegistry.register(new StringResourceFactory(10));
    }
    public static final Lazy2 stringResource11 = ResourceRegistry.register(new StringResourceFactory(11));
    static {
        ResourceRegistry.register(new StringResourceFactory(12));
    }
    public static final Lazy2 stringResource13 = ResourceRegistry.register(new StringResourceFactory(13));
    public static final Lazy2 stringResource15 = ResourceRegistry.register(new StringResourceFactory(15));
    public static final Lazy2 stringResource16 = ResourceRegistry.register(new StringResourceFactory(16));
    public static final Lazy2 stringResource18 = ResourceRegistry.register(new StringResourceFactory(18));
    public static final Lazy2 stringResource19 = ResourceRegistry.register(new StringResourceFactory(19));
    public static final Lazy2 stringResource20 = ResourceRegistry.register(new StringResourceFactory(20));
    static {
        ResourceRegistry.register(new StringResourceFactory(21));
    }
    public static final Lazy2 stringResource22 = ResourceRegistry.register(new StringResourceFactory(22));
    public static final Lazy2 stringResource23 = ResourceRegistry.register(new StringResourceFactory(23));
    public static final Lazy2 stringResource24 = ResourceRegistry.register(new StringResourceFactory(24));
    public static final Lazy2 stringResource26 = ResourceRegistry.register(new StringResourceFactory(26));
    public static final Lazy2 stringResource27 = ResourceRegistry.register(new StringResourceFactory(27));
    public static final Lazy2 stringResource28 = ResourceRegistry.register(new StringResourceFactory(28));
    public static final Lazy2 callStringResource0 = ResourceRegistry.register(new CallStringResource(0));
    public static final Lazy2 callStringResource1 = ResourceRegistry.register(new CallStringResource(1));
    public static final Lazy2 callStringResource2 = ResourceRegistry.register(new CallStringResource(2));
    public static final Lazy2 callStringResource3 = ResourceRegistry.register(new CallStringResource(3));
    public static final Lazy2 callStringResource4 = ResourceRegistry.register(new CallStringResource(4));
    static {
        // Registers indices 5, 7, 8 and 9 in that order. None is kept, so these factories are
        // reachable only through whatever ResourceRegistry retains.
        ResourceRegistry.register(new CallStringResource(5));
        ResourceRegistry.register(new CallStringResource(7));
        ResourceRegistry.register(new CallStringResource(8));
        ResourceRegistry.register(new CallStringResource(9));
    }
    public static final Lazy2 callStringResource10 = ResourceRegistry.register(new CallStringResource(10));
    public static final Lazy2 callStringResource12 = ResourceRegistry.register(new CallStringResource(12));
    public static final Lazy2 callStringResource13 = ResourceRegistry.register(new CallStringResource(13));
    public static final Lazy2 callStringResource14 = ResourceRegistry.register(new CallStringResource(14));
    public static final Lazy2 callStringResource15 = ResourceRegistry.register(new CallStringResource(15));
    public static final Lazy2 callStringResource16 = ResourceRegistry.register(new CallStringResource(16));
    public static final Lazy2 callStringResource18 = ResourceRegistry.register(new CallStringResource(18));
    public static final Lazy2 callStringResource19 = ResourceRegistry.register(new CallStringResource(19));
    public static final Lazy2 callStringResource20 = ResourceRegistry.register(new CallStringResource(20));
    public static final Lazy2 callStringResource21 = ResourceRegistry.register(new CallStringResource(21));
    static {
        ResourceRegistry.register(new CallStringResource(22));
    }
    public static final Lazy2 callStringResource24 = ResourceRegistry.register(new CallStringResource(24));
    public static final Lazy2 callStringResource25 = ResourceRegistry.register(new CallStringResource(25));
    public static final Lazy2 callStringResource26 = ResourceRegistry.register(new CallStringResource(26));
    public static final Lazy2 callStringResource27 = ResourceRegistry.register(new CallStringResource(27));
    static {
        ResourceRegistry.register(new CallStringResource(29));
    }
    /**
     * ResourceEntryFactory handles continue in rising index order. Together with the earlier
     * fields for 5, 9, 17 and 20 to 24, each index from 0 to 24 is registered exactly once in this
     * class.
     */
    public static final Lazy2 searchCallsHint = ResourceRegistry.register(new ResourceEntryFactory(0));
    public static final Lazy2 searchContactsHint = ResourceRegistry.register(new ResourceEntryFactory(1));
    public static final Lazy2 selectContactForCall = ResourceRegistry.register(new ResourceEntryFactory(2));
    public static final Lazy2 selected = ResourceRegistry.register(new ResourceEntryFactory(3));
    public static final Lazy2 switchToVideoConfirm = ResourceRegistry.register(new ResourceEntryFactory(4));
    public static final Lazy2 switchToVideoMessage = ResourceRegistry.register(new ResourceEntryFactory(6));
    public static final Lazy2 switchToVideoTitle = ResourceRegistry.register(new ResourceEntryFactory(7));
    public static final Lazy2 unblock = ResourceRegistry.register(new ResourceEntryFactory(8));
    public static final Lazy2 unblockToCallMessage = ResourceRegistry.register(new ResourceEntryFactory(10));
    public static final Lazy2 unblockToCallTitle = ResourceRegistry.register(new ResourceEntryFactory(11));
    /**
     * Index 12 is the string:unknown key. It is not the fallback for bad indices; those reach the
     * putQr camera string in ResourceEntryFactory.
     */
    public static final Lazy2 unknown = ResourceRegistry.register(new ResourceEntryFactory(12));
    public static final Lazy2 videoCall = ResourceRegistry.register(new ResourceEntryFactory(13));
    static {
        // Index 14 yields string:video_call_max_quality. The handle is dropped, so no field of
        // this class reaches that string.
        ResourceRegistry.register(new ResourceEntryFactory(14));
    }
    public static final Lazy2 videoUpgradeFailed = ResourceRegistry.register(new ResourceEntryFactory(15));
    public static final Lazy2 voiceCall = ResourceRegistry.register(new ResourceEntryFactory(16));
    public static final Lazy2 waitingCallTitle = ResourceRegistry.register(new ResourceEntryFactory(18));
    /**
     * The final registration, so once initialization ends, every handle above has already been
     * registered in source order.
     */
    public static final Lazy2 waitingReconnect = ResourceRegistry.register(new ResourceEntryFactory(19));
}
