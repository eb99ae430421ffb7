/*
 * Turns one untyped callback slot into a typed call on downstream. The index is fixed when the
 * object is built, and it picks one branch. That branch casts the incoming value and then either
 * wraps it in an event or passes the raw string on after a length check. Each instance serves one
 * slot, and the result of downstream is never used.
 */
package view.group.info

/**
 * Forwards a value to [downstream]: wrapped in the event that [index] selects,
 * or unchanged for text inputs, where text longer than the slot's limit is dropped.
 */
class DraftActionMapper(private val downstream: (Any?) -> Any?, private val index: Int) : (Any?) -> Any {
    /**
     * The casts are not checked at compile time, so a value of the wrong type for the chosen
     * index, or a null, fails with an exception at run time.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any {
        when (index) {
            0 -> { val o = value as view.group.PermissionOption; downstream(view.group.info.OnTogglePermission(o)) }
            1 -> { val s = value as String; downstream(view.group.info.OnSearchTextChanged(s)) }
            // Length-limited slots compare with <=, so a 120-character string is forwarded and a
            // 121-character one is dropped without anything being sent downstream.
            2 -> { val s = value as String; val limit = 120 ; if (s.length <= limit) downstream(s) }
            3 -> { val m = value as app.group.members.GroupMemberItem; downstream(view.group.info.MemberPressedEvent(m)) }
            4 -> { val s = value as String; val limit = 120 ; if (s.length <= limit) downstream(s) }
            5 -> { val s = value as String; downstream(view.group.newGroup.OnSearchTextChanged(s)) }
            6 -> { val c = value as dataModel.Contact; downstream(view.group.newGroup.OnClickContactAction(c)) }
            7 -> { val c = value as dataModel.Contact; downstream(view.group.newGroup.OnRemoveSelectedContactAction(c)) }
            8 -> { val s = value as String; val limit = 120 ; if (s.length <= limit) downstream(s) }
            9 -> { val s = value as String; downstream(app.group.members.SearchTextChanged(s)) }
            10 -> { val m = value as app.group.members.GroupMemberItem; downstream(app.group.members.OnMemberPressed(m)) }
            // Slots 11 and 17 use a 60-character limit, and slots 12 and 18 use 200.
            11 -> { val s = value as String; val limit = 60 ; if (s.length <= limit) downstream(s) }
            12 -> { val s = value as String; val limit = 200; if (s.length <= limit) downstream(s) }
            13 -> { val s = value as String; downstream(chat.newgroup.OnGroupNameChanged(s)) }
            14 -> { val s = value as String; downstream(chat.newgroup.OnGroupDescriptionChanged(s)) }
            15 -> { val o = value as view.group.PermissionOption; downstream(chat.newgroup.OnTogglePermission(o)) }
            16 -> { val c = value as dataModel.Contact; downstream(chat.newgroup.OnRemoveMember(c)) }
            17 -> { val s = value as String; val limit = 60 ; if (s.length <= limit) downstream(s) }
            18 -> { val s = value as String; val limit = 200; if (s.length <= limit) downstream(s) }
            19 -> { val s = value as String; downstream(group.OnGroupNameChanged(s)) }
            20 -> { val s = value as String; downstream(group.OnGroupDescriptionChanged(s)) }
            // Slots 21, 24 and 28 expect a Boolean instead of a String.
            21 -> { val s = value as Boolean; downstream(view.lockedChats.HideLockedChatsChanged(s)) }
            22 -> { val s = value as String; val limit = 120 ; if (s.length <= limit) downstream(s) }
            23 -> { val s = value as String; downstream(view.lockedChats.OnSearchTextChanged(s)) }
            24 -> { val s = value as Boolean; downstream(view.newChat.ChatToggleChanged(s)) }
            25 -> { val s = value as String; downstream(view.newChat.OnSearchTextChanged(s)) }
            26 -> { val s = value as String; downstream(view.newChat.OnShareCaptionChanged(s)) }
            27 -> { val s = value as String; downstream(app.contact.ContactEventWithoutData(s)) }
            // Any index above 28 or below 0 falls to the next else branch, which wraps the string
            // in PhoneChangedEvent.
            28 -> { val s = value as Boolean; downstream(app.contact.InviteSheetEvent(s)) }
            else -> { val s = value as String; downstream(app.contact.PhoneChangedEvent(s)) }
        }
        // Unit is returned in every branch, including when a length check drops the value.
        return Unit
    }
}
