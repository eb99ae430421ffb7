package chat.newgroup

/**
 * A user action on the new-group form, handled by NewGroupInfoViewModel.onEvent.
 */
interface NewGroupInfoEvent
