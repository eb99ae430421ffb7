/*
 * Routes one callback parameter to one of many view models or handlers, chosen by an integer
 * adapterID fixed at construction. Both reference and parameter are untyped, so each branch casts
 * them to the pair its id expects; a mismatched pair throws ClassCastException. Most branches
 * forward an event and return Unit. Some launch a coroutine on the receiver instead, and ids 27,
 * 28 and the else case return a computed value.
 */
package app.chat

import androidx.lifecycle.viewModelScope
import app.chatlock.ChatLockEvent2
import app.chatlock.ChatLockSecretCodeEvent
import view.lockedChats.ChatLockSecretCodeViewModel
import app.chatlock.LockedChatsEvent
import view.lockedChats.LockedChatsViewModel
import view.lockedChats.ChatLockSettingsViewModel
import view.lockedChats.NavigationEffectCollector
import app.device.DeviceBean
import app.device.DeviceBeanEvent
import app.forward.ForwardMessageEvent
import contacts.ForwardMessageViewModel
import app.groupchat.GroupChatEvent
import app.groupchat.GroupChatViewModel
import view.group.info.GroupInfoEvent
import view.group.info.GroupInfoViewModel
import app.group.members.GroupEvent
import app.group.members.GroupMembersViewModel
import group.GroupSettingsEvent
import group.GroupSettingsViewModel
import app.call.incoming.ImageSpec
import app.image.ImageSpecEvent
import app.logger.LoggerBean
import app.logger.LoggerCoroutine
import app.logger.LoggerEvent
import chat2.ChatEvent
import view.newChat.NewChatViewModel
import app.contact.NewContactEvent
import app.contact.NewContactPageViewModel
import view.group.newGroup.NewGroupAction
import view.group.newGroup.NewGroupActionCoroutine
import view.group.newGroup.NewGroupViewModel
import chat.newgroup.NewGroupInfoEvent
import chat.newgroup.NewGroupInfoViewModel
import app.notification.HandleSettingsEvent
import app.notificationsettings.NotificationSettingsEvent
import app.notification.NotificationSettingsViewModel
import app.model.newgroup.EffectHandler
import app.personalize.PersonalizeEvent
import app.callback.PersonalizeViewModel
import chat2.ChatInfoMapper
import app.di2.PinAction
import app.di2.PinActionHandler
import app.dispatch.ActionDispatchLambda
import app.profilepicture.ProfilePictureEvent
import app.dispatch.ProfilePictureViewModel
import app.share.PlatformShareHandler
import kotlinx.coroutines.launch

/**
 * Implementing (Any?) -> Any? lets one instance stand wherever a one-argument lambda is expected.
 */
public class ReferenceFunctionAdapter(adapterID: Int, reference: Any?) :
    (Any?) -> Any? {
    /**
     * Picks the branch in invoke; any id without its own case falls to else.
     */
    private val adapterID: Int = adapterID
    /**
     * The object that receives the call; its required type depends on adapterID.
     */
    private val reference: Any? = reference

    public override fun invoke(parameter: Any?): Any? {
        when (adapterID) {
            // Ids 0, 1, 18 and 19 all forward a UiAction to ChatPageViewModel.onEvent and behave
            // the same.
            0 -> {
                (reference as ChatPageViewModel).onEvent(parameter as UiAction)
            }

            1 -> {
                (reference as ChatPageViewModel).onEvent(parameter as UiAction)
            }

            // Ids 2 and 6 both pass the String parameter to shareFile.
            2 -> {
                (reference as PlatformShareHandler).shareFile(parameter as String)
            }

            3 -> {
                (reference as ForwardMessageViewModel).onEvent(parameter as ForwardMessageEvent)
            }

            4 -> {
                (reference as GroupChatViewModel).sendEvent(parameter as GroupChatEvent)
            }

            5 -> {
                (reference as GroupChatViewModel).sendEvent(parameter as GroupChatEvent)
            }

            6 -> {
                (reference as PlatformShareHandler).shareFile(parameter as String)
            }

            7 -> {
                (reference as GroupInfoViewModel).onEvent(parameter as GroupInfoEvent)
            }

            8 -> {
                val action = parameter as NewGroupAction
                val receiver = reference as NewGroupViewModel
                // The action runs in viewModelScope, so invoke returns Unit before the action
                // finishes.
                receiver.viewModelScope.launch(block = NewGroupActionCoroutine(action, receiver, null))
            }

            9 -> {
                (reference as GroupMembersViewModel).onEvent(parameter as GroupEvent)
            }

            10 -> {
                (reference as NewGroupInfoViewModel).onEvent(parameter as NewGroupInfoEvent)
            }

            11 -> {
                (reference as GroupSettingsViewModel).onEvent(parameter as GroupSettingsEvent)
            }

            12 -> {
                (reference as ImageSpec).onEvent(parameter as ImageSpecEvent)
            }

            13 -> {
                (reference as ImageSpec).onEvent(parameter as ImageSpecEvent)
            }

            14 -> {
                val event = parameter as LoggerEvent
                val receiver = reference as LoggerBean
                // Ids 15, 22, 23, 24 and 25 follow this pattern: the event and receiver go into a
                // block handed to launchSafely.
                receiver.launchSafely(block = LoggerCoroutine(event, receiver, null))
            }

            15 -> {
                val event = parameter as LockedChatsEvent
                val receiver = reference as ChatLockSettingsViewModel
                receiver.launchSafely(block = NavigationEffectCollector(event, receiver, null))
            }

            16 -> {
                (reference as ChatLockSecretCodeViewModel).onEvent(parameter as ChatLockSecretCodeEvent)
            }

            17 -> {
                (reference as LockedChatsViewModel).onEvent(parameter as ChatLockEvent2)
            }

            18 -> {
                (reference as ChatPageViewModel).onEvent(parameter as UiAction)
            }

            19 -> {
                (reference as ChatPageViewModel).onEvent(parameter as UiAction)
            }

            20 -> {
                (reference as NewChatViewModel).onEvent(parameter as ChatEvent)
            }

            21 -> {
                (reference as NewContactPageViewModel).onEvent(parameter as NewContactEvent)
            }

            22 -> {
                val event = parameter as NotificationSettingsEvent
                val receiver = reference as NotificationSettingsViewModel
                receiver.launchSafely(block = HandleSettingsEvent(event, receiver, null))
            }

            23 -> {
                val event = parameter as PersonalizeEvent
                val receiver = reference as PersonalizeViewModel
                receiver.launchSafely(block = EffectHandler(event, receiver, null))
            }

            24 -> {
                val action = parameter as PinAction
                val receiver = reference as ChatInfoMapper
                receiver.launchSafely(block = PinActionHandler(action, receiver, null))
            }

            25 -> {
                val event = parameter as ProfilePictureEvent
                val receiver = reference as ProfilePictureViewModel
                receiver.launchSafely(block = ActionDispatchLambda(event, receiver, null))
            }

            26 -> {
                (reference as DeviceBean).onEvent(parameter as DeviceBeanEvent)
            }

            27 -> {
                // Returns b's result cast to l6.a_2 instead of Unit.
                return (reference as m6.s_2).b(parameter) as l6.a_2
            }

            28 -> {
                val receiver = reference as m6.m_2
                val field = receiver.a
                // Casting to Number accepts any numeric result; toInt then truncates it, so a Long
                // or Double also works.
                val intValue = (field.a.b(parameter) as Number).toInt()
                // The value minus the offset field.b indexes receiver.b; for example, value 5 with
                // offset 3 reads element 2. An out-of-range index or a null element yields the
                // message naming the value and field.d.
                return receiver.b.getOrNull(intValue - field.b) as String?
                    ?: ("The value " + intValue + " of " + field.d +
                        " does not have a corresponding string representation")
            }

            else -> {
                // Any other id returns the result of e.get(parameter) on the receiver.
                return (reference as m6.s_2).e.get(parameter)
            }
        }
        // Every branch that does not return a value ends here with Unit.
        return Unit
    }
}
