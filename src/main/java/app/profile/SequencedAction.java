/*
 * Pairs a fixed event with a follow-up action, so one object can both report a choice to onSelect
 * and run a second step. Kind, set once at construction, picks the event and the order of the two
 * calls: kinds 0 to 2 and 13 to 15 send the event first, and every other kind runs the action
 * first. Both constructors store the same three fields and differ only in parameter order.
 */
package app.profile;

import kotlin.Unit;
import app.contactcall.ContactCallMenu;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.chat2.ChatMediaDestination;
import app.chat2.ChatReplyDestination;
import view.PrivacyPolicyPageContent;
import view.ViewHome;
import view.ViewLicenses;
import view.ViewPrivacy;
import view.ViewSettings;
import view.ViewTerms;
import view.modalBottomSheet.ModalSheetHide;
import view.modalBottomSheet.ModalSheetReset;
import view.modalBottomSheet.ModalSheetShow;
import view.newChat.NewChatGroup;
import view.newChat.NewChatMembers;
import view.newChat.NewChatPicker;
import view.newChat.NewChatSummary;
import view.newChat.NewChatTopic;

// Sends a fixed event to onSelect and runs the follow-up action, in an order that depends on kind.
public final class SequencedAction implements Function0 {
    /**
     * Read only by invoke; values from 0 to 19 have their own case, and every other value takes
     * the default branch.
     */
    public final int kind;
    /**
     * Supplied by the caller and invoked exactly once per invoke; it takes no argument, so any
     * context it needs must be captured when it is built.
     */
    public final Function0 after;
    public final Function1 onSelect;

    public SequencedAction(Function0 action, Function1 function1, int r4) {
        this.kind = r4;
        this.after = action;
        this.onSelect = function1;
    }

    @Override
        public final Object invoke() {
            switch (kind) {
                // Sort choices are reported before the follow-up runs, so onSelect has already
                // returned when after starts; if after throws, the sort event has still been
                // delivered.
                case 0:
                    SortByDate sortByDate = SortByDate.INSTANCE;
                    onSelect.invoke(sortByDate);
                    after.invoke();
                    return Unit.INSTANCE;
                case 1:
                    SortByName sortByName = SortByName.INSTANCE;
                    onSelect.invoke(sortByName);
                    after.invoke();
                    return Unit.INSTANCE;
                case 2:
                    SortBySize sortBySize = SortBySize.INSTANCE;
                    onSelect.invoke(sortBySize);
                    after.invoke();
                    return Unit.INSTANCE;
                case 3:
                    // From here through case 12 the order flips: after runs first, and if it
                    // throws, the event is never sent.
                    after.invoke();
                    ContactCallMenu contactCallMenu = ContactCallMenu.INSTANCE;
                    onSelect.invoke(contactCallMenu);
                    return Unit.INSTANCE;
                case 4:
                    // Kinds 4 and 7 send the same ViewHome event, so either gives the receiver an
                    // identical result.
                    after.invoke();
                    ViewHome viewHome = ViewHome.INSTANCE;
                    onSelect.invoke(viewHome);
                    return Unit.INSTANCE;
                case 5:
                    after.invoke();
                    ViewSettings viewSettings = ViewSettings.INSTANCE;
                    onSelect.invoke(viewSettings);
                    return Unit.INSTANCE;
                case 6:
                    after.invoke();
                    ViewLicenses viewLicenses = ViewLicenses.INSTANCE;
                    onSelect.invoke(viewLicenses);
                    return Unit.INSTANCE;
                case 7:
                    after.invoke();
                    ViewHome viewHome2 = ViewHome.INSTANCE;
                    onSelect.invoke(viewHome2);
                    return Unit.INSTANCE;
                case 8:
                    after.invoke();
                    ViewPrivacy viewPrivacy = ViewPrivacy.INSTANCE;
                    onSelect.invoke(viewPrivacy);
                    return Unit.INSTANCE;
                case 9:
                    after.invoke();
                    // Kind 9 sends PrivacyPolicyPageContent rather than a View event, though its
                    // call order matches the surrounding view cases.
                    PrivacyPolicyPageContent privacyPolicyPageContent = PrivacyPolicyPageContent.INSTANCE;
                    onSelect.invoke(privacyPolicyPageContent);
                    return Unit.INSTANCE;
                case 10:
                    after.invoke();
                    ViewTerms viewTerms = ViewTerms.INSTANCE;
                    onSelect.invoke(viewTerms);
                    return Unit.INSTANCE;
                case 11:
                    after.invoke();
                    ChatMediaDestination chatMediaDestination = ChatMediaDestination.INSTANCE;
                    onSelect.invoke(chatMediaDestination);
                    return Unit.INSTANCE;
                case 12:
                    after.invoke();
                    ChatReplyDestination chatReplyDestination = ChatReplyDestination.INSTANCE;
                    onSelect.invoke(chatReplyDestination);
                    return Unit.INSTANCE;
                case 13:
                    // The three modal sheet events go back to the send-then-act order of the sort
                    // cases.
                    ModalSheetShow modalSheetShow = ModalSheetShow.INSTANCE;
                    onSelect.invoke(modalSheetShow);
                    after.invoke();
                    return Unit.INSTANCE;
                case 14:
                    ModalSheetHide modalSheetHide = ModalSheetHide.INSTANCE;
                    onSelect.invoke(modalSheetHide);
                    after.invoke();
                    return Unit.INSTANCE;
                case 15:
                    ModalSheetReset modalSheetReset = ModalSheetReset.INSTANCE;
                    onSelect.invoke(modalSheetReset);
                    after.invoke();
                    return Unit.INSTANCE;
                case 16:
                    // Kinds 16 to 19 and the default each send one step of the new-chat flow after
                    // the follow-up has run.
                    after.invoke();
                    NewChatMembers newChatMembers = NewChatMembers.INSTANCE;
                    onSelect.invoke(newChatMembers);
                    return Unit.INSTANCE;
                case 17:
                    after.invoke();
                    NewChatGroup newChatGroup = NewChatGroup.INSTANCE;
                    onSelect.invoke(newChatGroup);
                    return Unit.INSTANCE;
                case 18:
                    after.invoke();
                    NewChatPicker newChatPicker = NewChatPicker.INSTANCE;
                    onSelect.invoke(newChatPicker);
                    return Unit.INSTANCE;
                case 19:
                    after.invoke();
                    NewChatTopic newChatTopic = NewChatTopic.INSTANCE;
                    onSelect.invoke(newChatTopic);
                    return Unit.INSTANCE;
                default:
                    // Kind 20 and every value outside 0 to 19 land here, so an unknown kind still
                    // runs after and then sends NewChatSummary.
                    after.invoke();
                    NewChatSummary newChatSummary = NewChatSummary.INSTANCE;
                    onSelect.invoke(newChatSummary);
                    return Unit.INSTANCE;
            }
        }

    /**
     * Same effect as the first constructor with the callback and action given in the other order;
     * the int is the kind in both.
     */
    public SequencedAction(Function1 function1, Function0 action, int r4) {
        this.kind = r4;
        this.onSelect = function1;
        this.after = action;
    }
}
