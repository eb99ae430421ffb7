package calls.resources;

import app.annotations.Lazy2;
import app.lazy.LazyFactory;

/** Lazily created resources; a few are created without being kept. */
public abstract class FeatureResources {
    /**
     * Each generic name encodes its factory and index; for example, factory0Resource10 comes from
     * ResourceFactory0(10). Keep name and argument together when editing either.
     */
    public static final Lazy2 factory0Resource10;
    public static final Lazy2 factory0Resource22;
    public static final Lazy2 factory1Resource4;
    public static final Lazy2 factory1Resource16;
    public static final Lazy2 factory1Resource28;
    /**
     * Every named field is built from ResourceFactory2, and its name matches the string key that
     * index selects there. If a case in that switch is renumbered, the index here must follow.
     */
    public static final Lazy2 block;
    public static final Lazy2 blockUserConfirmationMessage;
    public static final Lazy2 blockUserConfirmationTitle;
    public static final Lazy2 callDetail;
    public static final Lazy2 factory0Resource19;
    public static final Lazy2 factory1Resource0;
    public static final Lazy2 factory1Resource11;
    public static final Lazy2 factory1Resource22;
    public static final Lazy2 callEnded;
    public static final Lazy2 callHistory;
    public static final Lazy2 callNoAnswer;
    public static final Lazy2 callNotAllowedConfirm;
    public static final Lazy2 callNotAllowedMessage;
    public static final Lazy2 factory0Resource9;
    public static final Lazy2 factory0Resource11;
    public static final Lazy2 factory0Resource12;
    public static final Lazy2 factory0Resource13;
    public static final Lazy2 factory0Resource14;
    public static final Lazy2 factory0Resource16;
    public static final Lazy2 factory0Resource18;
    public static final Lazy2 factory0Resource20;
    public static final Lazy2 factory0Resource21;
    public static final Lazy2 factory0Resource23;
    public static final Lazy2 factory0Resource24;
    public static final Lazy2 factory0Resource25;
    public static final Lazy2 factory0Resource27;
    public static final Lazy2 factory0Resource28;
    public static final Lazy2 factory0Resource29;
    public static final Lazy2 factory1Resource1;
    public static final Lazy2 factory1Resource2;
    public static final Lazy2 factory1Resource3;
    public static final Lazy2 factory1Resource5;
    public static final Lazy2 factory1Resource6;
    public static final Lazy2 factory1Resource7;
    public static final Lazy2 factory1Resource8;
    public static final Lazy2 factory1Resource9;
    public static final Lazy2 factory1Resource10;
    public static final Lazy2 factory1Resource12;
    public static final Lazy2 factory1Resource13;
    public static final Lazy2 factory1Resource14;
    public static final Lazy2 factory1Resource15;
    public static final Lazy2 factory1Resource17;
    public static final Lazy2 factory1Resource18;
    public static final Lazy2 factory1Resource19;
    public static final Lazy2 factory1Resource20;
    public static final Lazy2 factory1Resource21;
    public static final Lazy2 factory1Resource24;
    public static final Lazy2 factory1Resource25;
    public static final Lazy2 factory1Resource26;
    public static final Lazy2 factory1Resource27;
    public static final Lazy2 searchCallsHint;
    public static final Lazy2 searchContactsHint;
    public static final Lazy2 selectContactForCall;
    public static final Lazy2 selected;
    public static final Lazy2 switchToVideoConfirm;
    public static final Lazy2 switchToVideoMessage;
    public static final Lazy2 switchToVideoTitle;
    public static final Lazy2 unblock;
    public static final Lazy2 unblockToCallMessage;
    public static final Lazy2 unblockToCallTitle;
    public static final Lazy2 unknown;
    public static final Lazy2 videoCall;
    public static final Lazy2 videoUpgradeFailed;
    public static final Lazy2 voiceCall;
    public static final Lazy2 waitingCallTitle;
    public static final Lazy2 waitingReconnect;

    static {
        LazyFactory.lazy(new ResourceFactory0(8));
        factory0Resource10 = LazyFactory.lazy(new ResourceFactory0(10));
        factory0Resource22 = LazyFactory.lazy(new ResourceFactory0(22));
        factory1Resource4 = LazyFactory.lazy(new ResourceFactory1(4));
        factory1Resource16 = LazyFactory.lazy(new ResourceFactory1(16));
        factory1Resource28 = LazyFactory.lazy(new ResourceFactory1(28));
        // Index 10 gives string:block. The index-to-key mapping exists only in the switch of
        // ResourceFactory2, so it has to be checked there.
        block = LazyFactory.lazy(new ResourceFactory2(10));
        blockUserConfirmationMessage = LazyFactory.lazy(new ResourceFactory2(20));
        blockUserConfirmationTitle = LazyFactory.lazy(new ResourceFactory2(21));
        // Fields and indexes follow different orders; callDetail takes 22 while callEnded takes 3.
        // Match each line against the switch by value, not by position in this list.
        callDetail = LazyFactory.lazy(new ResourceFactory2(22));
        factory0Resource19 = LazyFactory.lazy(new ResourceFactory0(19));
        factory1Resource0 = LazyFactory.lazy(new ResourceFactory1(0));
        factory1Resource11 = LazyFactory.lazy(new ResourceFactory1(11));
        factory1Resource22 = LazyFactory.lazy(new ResourceFactory1(22));
        callEnded = LazyFactory.lazy(new ResourceFactory2(3));
        callHistory = LazyFactory.lazy(new ResourceFactory2(14));
        callNoAnswer = LazyFactory.lazy(new ResourceFactory2(23));
        callNotAllowedConfirm = LazyFactory.lazy(new ResourceFactory2(24));
        callNotAllowedMessage = LazyFactory.lazy(new ResourceFactory2(25));
        factory0Resource9 = LazyFactory.lazy(new ResourceFactory0(9));
        factory0Resource11 = LazyFactory.lazy(new ResourceFactory0(11));
        factory0Resource12 = LazyFactory.lazy(new ResourceFactory0(12));
        factory0Resource13 = LazyFactory.lazy(new ResourceFactory0(13));
        factory0Resource14 = LazyFactory.lazy(new ResourceFactory0(14));
        LazyFactory.lazy(new ResourceFactory0(15));
        factory0Resource16 = LazyFactory.lazy(new ResourceFactory0(16));
        LazyFactory.lazy(new ResourceFactory0(17));
        factory0Resource18 = LazyFactory.lazy(new ResourceFactory0(18));
        factory0Resource20 = LazyFactory.lazy(new ResourceFactory0(20));
        factory0Resource21 = LazyFactory.lazy(new ResourceFactory0(21));
        factory0Resource23 = LazyFactory.lazy(new ResourceFactory0(23));
        factory0Resource24 = LazyFactory.lazy(new ResourceFactory0(24));
        factory0Resource25 = LazyFactory.lazy(new ResourceFactory0(25));
        LazyFactory.lazy(new ResourceFactory0(26));
        factory0Resource27 = LazyFactory.lazy(new ResourceFactory0(27));
        factory0Resource28 = LazyFactory.lazy(new ResourceFactory0(28));
        factory0Resource29 = LazyFactory.lazy(new ResourceFactory0(29));
        factory1Resource1 = LazyFactory.lazy(new ResourceFactory1(1));
        factory1Resource2 = LazyFactory.lazy(new ResourceFactory1(2));
        factory1Resource3 = LazyFactory.lazy(new ResourceFactory1(3));
        factory1Resource5 = LazyFactory.lazy(new ResourceFactory1(5));
        factory1Resource6 = LazyFactory.lazy(new ResourceFactory1(6));
        factory1Resource7 = LazyFactory.lazy(new ResourceFactory1(7));
        factory1Resource8 = LazyFactory.lazy(new ResourceFactory1(8));
        factory1Resource9 = LazyFactory.lazy(new ResourceFactory1(9));
        factory1Resource10 = LazyFactory.lazy(new ResourceFactory1(10));
        factory1Resource12 = LazyFactory.lazy(new ResourceFactory1(12));
        factory1Resource13 = LazyFactory.lazy(new ResourceFactory1(13));
        factory1Resource14 = LazyFactory.lazy(new ResourceFactory1(14));
        factory1Resource15 = LazyFactory.lazy(new ResourceFactory1(15));
        factory1Resource17 = LazyFactory.lazy(new ResourceFactory1(17));
        factory1Resource18 = LazyFactory.lazy(new ResourceFactory1(18));
        factory1Resource19 = LazyFactory.lazy(new ResourceFactory1(19));
        factory1Resource20 = LazyFactory.lazy(new ResourceFactory1(20));
        factory1Resource21 = LazyFactory.lazy(new ResourceFactory1(21));
        LazyFactory.lazy(new ResourceFactory1(23));
        factory1Resource24 = LazyFactory.lazy(new ResourceFactory1(24));
        factory1Resource25 = LazyFactory.lazy(new ResourceFactory1(25));
        factory1Resource26 = LazyFactory.lazy(new ResourceFactory1(26));
        factory1Resource27 = LazyFactory.lazy(new ResourceFactory1(27));
        LazyFactory.lazy(new ResourceFactory1(29));
        // Indexes 0 to 2 sit here at the end, far from their cases, because the lines follow field
        // names, not index order.
        searchCallsHint = LazyFactory.lazy(new ResourceFactory2(0));
        searchContactsHint = LazyFactory.lazy(new ResourceFactory2(1));
        selectContactForCall = LazyFactory.lazy(new ResourceFactory2(2));
        selected = LazyFactory.lazy(new ResourceFactory2(4));
        switchToVideoConfirm = LazyFactory.lazy(new ResourceFactory2(5));
        switchToVideoMessage = LazyFactory.lazy(new ResourceFactory2(6));
        switchToVideoTitle = LazyFactory.lazy(new ResourceFactory2(7));
        unblock = LazyFactory.lazy(new ResourceFactory2(8));
        unblockToCallMessage = LazyFactory.lazy(new ResourceFactory2(9));
        unblockToCallTitle = LazyFactory.lazy(new ResourceFactory2(11));
        unknown = LazyFactory.lazy(new ResourceFactory2(12));
        videoCall = LazyFactory.lazy(new ResourceFactory2(13));
        LazyFactory.lazy(new ResourceFactory2(15));
        videoUpgradeFailed = LazyFactory.lazy(new ResourceFactory2(16));
        voiceCall = LazyFactory.lazy(new ResourceFactory2(17));
        waitingCallTitle = LazyFactory.lazy(new ResourceFactory2(18));
        waitingReconnect = LazyFactory.lazy(new ResourceFactory2(19));
    }
}
