/*
 * Holds a fixed set of preview-style composable snippets, each picked by an integer index and
 * exposed as a ready-made instance in the companion object. Each instance captures its index, and
 * its content lambda switches on that index every time it is composed. The Compose runtime calls
 * invoke with a Composer and an Int, and invoke forwards both straight into that lambda. An index
 * is meaningful only if it matches a branch of the when; any other value renders the else branch.
 */
package view

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import ui.compose.IconTextButton
import calls.CallsPageDefaults
import app.chat.status.ChatType
import view.component.AppSpacer
import view.component.CustomTexts
import view.component.CustomTopAppBar
import dataModel.Call
import dataModel.CallDirection
import dataModel.CallStatus
import dataModel.CallType
import dataModel.Chat
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import resources.AppStrings
import storyresources.StoryResources
import storyresources.StoryStrings
import theme.appDimensions

/**
 * Implements the two-argument function type so an instance can stand where a composable lambda is
 * expected. The index is fixed at construction and never changes.
 */
internal class ComposableSingletonLambda(private val index : Int) : (Any?, Any?) -> Any? {

    /**
     * Built once per instance, but the when runs again on each recomposition. Every branch passes
     * an empty {} as its trailing callback or onClick, so clicks and events in these snippets do
     * nothing.
     */
    private val content: @Composable () -> Unit = {
        when(index) {
             0 -> {
                // Shows two sample calls: an outgoing completed video call with duration 365, and
                // an incoming rejected audio call with duration 0. This covers both directions,
                // both call types and two statuses in one list.
                CallsPage(
                    callList = CallList(
                        listOf(
                            Call(
                                id = "1",
                                senderId = "user3",
                                name = "کاربر یک",
                                phoneNumber = "+989000000001",
                                profileUrl = "https://picsum.photos/seed/208/200",
                                callType = CallType.VIDEO,
                                callDirection = CallDirection.OUTGOING,
                                status = CallStatus.COMPLETED,
                                duration = 365,
                                timestamp = 1720821272000L
                            ),Call(
                                id = "2",
                                senderId = "user6",
                                name = "کاربر دو",
                                phoneNumber = "+989000000002",
                                profileUrl = "https://picsum.photos/seed/200/209",
                                callType = CallType.AUDIO,
                                callDirection = CallDirection.INCOMING,
                                status = CallStatus.REJECTED,
                                duration = 0,
                                timestamp = 1727025272000L
                            )
                        ), 250
                    ),
                    CallsPageDefaults
                ) {}
            }
             // Indexes 1 to 9 that show text all go through CustomTexts.customStringText, with the
             // text looked up from an AppStrings entry's value via stringResource. Index 1 shows
             // the select_chat string, even though the field for it is named secretCodeText.
             1 -> {
                CustomTexts.customStringText(stringResource(AppStrings.select_chat.value), style = MaterialTheme.typography.bodyMedium)
            }
             2 -> {
                // Uses the theme's error color so this text shows in the error color of the active
                // theme.
                CustomTexts.customStringText(stringResource(AppStrings.innerChatPadding.value), color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.bodySmall)
            }
             // Deliberately empty: index 3 emits no UI at all, so whatever hosts it lays out
             // nothing.
             3 -> {
            }
             4 -> {
                CustomTexts.customStringText(stringResource(AppStrings.typing.value))
            }
             5 -> {
                CustomTexts.customStringText(stringResource(AppStrings.calls.value), style = MaterialTheme.typography.titleMedium)
            }
             6 -> {
                // Six sample chats with isLoading false, so the list is shown rather than a
                // loading state. The entries mix direct and group types and unseen counts of 120
                // and 0, so both the badge and no-badge cases appear.
                HomeScreen(state = HomeState(
                    chattListLists = listOf(
                        Chat(
                            id = "BBB",
                            chatType = ChatType.DIRECT,
                            name = "????? ?????????",
                            message = "????? ?? ??? ???? ???? ??? ??? ????? ?? ??? ???? ???? ??? ??? ",
                            timestamp = 1720141434000L,
                            numberOfUnseenMessages = 120
                        ), Chat(
                            id = "BBB",
                            chatType = ChatType.GROUP,
                            name = "?????? ??? - ???? ???",
                            message = "?????? ???",
                            timestamp = 1720141434000L,
                            numberOfUnseenMessages = 0
                        ), Chat(
                            id = "BBB",
                            chatType = ChatType.DIRECT,
                            name = "sample user",
                            message = "????? ?? ??? ?? ??? ????",
                            timestamp = 1720141434000L,
                            numberOfUnseenMessages = 0
                        ), Chat(
                            id = "BBB",
                            chatType = ChatType.DIRECT,
                            name = "+98 900 000 0000",
                            message = "salam lotfan tams begirid",
                            timestamp = 1720141434000L,
                            numberOfUnseenMessages = 0
                        ),
                        Chat(
                            id = "BBB",
                            chatType = ChatType.DIRECT,
                            name = "????? ?????????",
                            message = "????? ?? ??? ???? ???? ??? ??? ????? ?? ??? ???? ???? ??? ??? ",
                            timestamp = 1720141434000L,
                            numberOfUnseenMessages = 120
                        ), Chat(
                            id = "BBB",
                            chatType = ChatType.GROUP,
                            name = "?????? ??? - ???? ???",
                            message = "?????? ???",
                            timestamp = 1720141434000L,
                            numberOfUnseenMessages = 0
                        )

                    ),
                    isLoading = false
                )) {}
            }
             7 -> {
                // Branches 7, 8 and 9 use the same bodyMedium style and onSurface at alpha 0.75f,
                // each written out in full. Changing one does not change the others.
                CustomTexts.customStringText(stringResource(AppStrings.bottom_option.value), style = MaterialTheme.typography.bodyMedium, color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.75f))
            }
             8 -> {
                CustomTexts.customStringText(stringResource(AppStrings.top_option.value), style = MaterialTheme.typography.bodyMedium, color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.75f))
            }
             9 -> {
                CustomTexts.customStringText(stringResource(AppStrings.store.value), style = MaterialTheme.typography.bodyMedium, color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.75f))
            }
             10 -> {
                // Uses LoginState with all constructor defaults.
                LoginScreen(state = LoginState()) {}
            }
             11 -> {
                // Stories come from the shared ItemCatalog.items, so this snippet changes whenever
                // that catalog does.
                StoryScreen(
                    state = StoryState(
                        stories = ItemCatalog.items, 6
                    )
                ) {}
            }
             12 -> {
                // The spacer and the button are emitted as siblings with no wrapping container.
                // Their arrangement therefore depends on the layout of the caller that invokes
                // this lambda.
                AppSpacer.Height(appDimensions().spacerHeight)
                IconTextButton(
                    text = stringResource(StoryStrings.title.value),
                    icon = painterResource(StoryResources.icon.value),
                    backgroundColor = MaterialTheme.colorScheme.surface,
                    onClick = {}
                )
            }
            else -> { CustomTopAppBar(
                    title = stringResource(StoryStrings.actionLabel.value),
                    onNavigationClick = {},
                    showNavigationIcon = false
                )
            }
        }
    }

    /**
     * p1 must be a Composer and p2 any Number, which is narrowed with toInt. Any other argument
     * types throw ClassCastException at the casts.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // A composable lambda is compiled to a (Composer, Int) function, so it can be driven directly.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(p1 as Composer, (p2 as Number).toInt())
        // The function type declares Any? as its return type, so Unit is returned explicitly after
        // the content has been emitted.
        return Unit
    }

    companion object {
        @JvmField val callsPage = ComposableSingletonLambda(0)
        @JvmField val secretCodeText = ComposableSingletonLambda(1)
        @JvmField val secretCodeErrorText = ComposableSingletonLambda(2)
        @JvmField val homePageEmpty = ComposableSingletonLambda(3)
        @JvmField val homePageText = ComposableSingletonLambda(4)
        @JvmField val homePageTitle = ComposableSingletonLambda(5)
        @JvmField val homePage = ComposableSingletonLambda(6)
        @JvmField val lockedChatsBottomOptionText = ComposableSingletonLambda(7)
        @JvmField val lockedChatsTopOptionText = ComposableSingletonLambda(8)
        @JvmField val lockedChatsStoreText = ComposableSingletonLambda(9)
        @JvmField val loginPage = ComposableSingletonLambda(10)
        @JvmField val storyPage = ComposableSingletonLambda(11)
        @JvmField val storyPageButton = ComposableSingletonLambda(12)
        /**
         * Index 13 has no branch of its own and reaches the else branch. That branch renders a top
         * app bar titled with StoryStrings.actionLabel and with the navigation icon hidden.
         */
        @JvmField val storyPageTopBar = ComposableSingletonLambda(13)
    }
}
