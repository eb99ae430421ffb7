/*
 * Wraps a target as one four-argument function whose branch is picked by kind: 0 calls the target
 * as a function, 1 launches a StyleUpdateJob on a ChatPageViewModel, and any other value launches
 * a DispatchMessagesCoroutine on a GroupChatViewModel.
 */
package view.component.messageViews

import app.chat4.DispatchMessagesCoroutine
import app.groupchat.GroupChatViewModel
import app.chat.ChatPageViewModel
import chat2.StyleUpdateJob

public class ArgsAdapter(public val target:Any, public val kind:Int):(Any?, Any?, Any?, Any?) -> Unit {
    /**
     * A target or argument of the wrong type throws ClassCastException, and the List<Int> cast
     * checks only that the value is a List.
     */
    public override fun invoke(p1:Any?, p2:Any?, p3:Any?, p4:Any?):Unit = when(this.kind) {
0 -> (target as(String, String?, Boolean, Boolean) -> Unit).invoke(p1 as String, p2 as String?, p3 as Boolean, p4 as Boolean)
1 -> {
    val viewModel = target as ChatPageViewModel
    viewModel.launchInViewModelScope(StyleUpdateJob(viewModel, p1 as Boolean, p2 as String?, p3 as Int, p4 as List<Int>, null))
}
else -> {
    val groupViewModel = target as GroupChatViewModel
    groupViewModel.launchInViewModelScope(DispatchMessagesCoroutine(groupViewModel, p1 as Boolean, p2 as String?, p3 as Int, p4 as List<Int>, null))
}
}

}
