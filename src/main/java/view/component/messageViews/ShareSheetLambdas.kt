/*
 * Packs four callbacks into one function object whose Any? slots are cast back on each call. Mode
 * 0 runs a share action for the current pager page, mode 1 binds link-preview fields to a prepared
 * statement, mode 2 builds an AnimatedContent transition, and mode 3 adds share-target sections to
 * a lazy list. Each constructor fixes a mode and fills the slots in its own order, and the invoke
 * argument must match the mode or the casts throw.
 */
package view.component.messageViews

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import app.cash.sqldelight.db.SqlPreparedStatement

import com.sky.database.LinkPreviewCacheTableQueries

import dataModel.Message

import androidx.collection.MutableObjectFloatMap
import androidx.navigation.compose.ComposeNavigator
import app.base.NavigationAction
import resources.StringResources
import share.addShareTargetSections

// Several callbacks share this class; mode selects which one runs.
class ShareSheetLambdas private constructor(
  val mode: Int,
  val primary: Any?,
  val secondary: Any?,
  val tertiary: Any?,
  val quaternary: Any?,
  val fifth: Any?,
  val sixth: Any?,
  val seventh: Any?,
) : (Any?) -> Any {
  /**
   * Modes 0 and 3 return Unit, mode 1 returns the result of bindLinkPreview, and mode 2 returns a
   * ContentTransform.
   */
  override operator fun invoke(p1: Any?): Any {
    return when (mode) {
      0 -> {
        val actionType = p1 as String
        // If the list is empty or currentPage is past its end, getOrNull gives null, so the
        // Message in quaternary is used with a null attachment.
        val item = (primary as List<ShareMediaItem>).getOrNull((secondary as PagerState).currentPage)
        ShareActions.handleAction(
            actionType,
            item?.message ?: quaternary as Message,
            item?.attachment,
            false,
            tertiary as (String) -> Unit,
            fifth as (String, String) -> Unit,
            sixth as NavigationAction,
            seventh as String,
        )
        Unit
      }

      1 -> {
        // Reading the slots this way restores the constructor's order: url, title, description,
        // imageUrl, siteName, iconUrl, contentType, then the statement passed in p1.
        LinkPreviewCacheTableQueries.bindLinkPreview(
            seventh as String,
            primary as String,
            secondary as String,
            quaternary as String,
            tertiary as String,
            fifth as String,
            sixth as String,
            p1 as SqlPreparedStatement,
        )
      }

      2 -> {
        val scope = p1 as AnimatedContentTransitionScope<androidx.navigation.NavBackStackEntry>
        // Only initial states contained in the State list get an animated transition; any other
        // state switches with no enter or exit animation.
        if ((sixth as State<List<androidx.navigation.NavBackStackEntry>>).value.contains(scope.initialState)) {
          val initialId = scope.initialState.id
          val map = primary as MutableObjectFloatMap<String>
          // A missing id falls back to depth 0f, which is also stored for initialId.
          val initialDepth = map.getOrPut(initialId) { 0f }
          // The target sits one above the initial state, or one below when either flag is set.
          val depthDirection =
              if (scope.targetState.id != scope.initialState.id) {
                if ((secondary as ComposeNavigator).c.value || (seventh as MutableState<Boolean>).value)
                    initialDepth - 1f
                else initialDepth + 1f
              } else initialDepth
          // Example: with an initial depth of 2f and a different V, the target gets 3f, or 1f when
          // either flag is set; the same id keeps 2f.
          map[scope.targetState.id] = depthDirection
          val enter = (tertiary as (AnimatedContentTransitionScope<androidx.navigation.NavBackStackEntry>) -> EnterTransition).invoke(scope)
          val exit = (quaternary as (AnimatedContentTransitionScope<androidx.navigation.NavBackStackEntry>) -> ExitTransition).invoke(scope)
          val sizeTransform = (fifth as (AnimatedContentTransitionScope<androidx.navigation.NavBackStackEntry>) -> SizeTransform?).invoke(scope)
          // The depth becomes targetContentZIndex, so the incoming content draws above the
          // outgoing content when its value is higher.
          ContentTransform(enter, exit, depthDirection, sizeTransform)
        } else {
          EnterTransition.None togetherWith ExitTransition.None
        }
      }

      else -> {
        // The first section has no key or header and lists primary; the two headed sections that
        // follow list fifth and sixth. All three share the same key sets, string and click
        // handler.
        addShareTargetSections(
            p1 as LazyListScope,
            null,
            null,
            primary as List<ShareTarget>,
            secondary as Set<String>,
            quaternary as Set<String>,
            seventh as String,
            tertiary as (ShareTarget) -> Unit,
        )
        addShareTargetSections(
            p1,
            "share_header_recent_chats",
            StringResources.shareRecentChatsHeader.value,
            fifth as List<ShareTarget>,
            secondary,
            quaternary,
            seventh,
            tertiary,
        )
        addShareTargetSections(
            p1,
            "share_header_other_contacts",
            StringResources.shareOtherContactsHeader.value,
            sixth as List<ShareTarget>,
            secondary,
            quaternary,
            seventh,
            tertiary,
        )
        Unit
      }
    }
  }

  /**
   * Slots in order: items, pagerState, the String handler, the fallback Message, the two-String
   * handler, the navigation action and recipientId.
   */
  constructor(
      items: List<ShareMediaItem>,
      pagerState: PagerState,
      messageCollector: Message,
      forwardPreviewCollector: (String) -> Unit,
      sqlDriver: (String, String) -> Unit,
      navigationAction: NavigationAction,
      recipientId: String,
  ) : this(
      0, items, pagerState, forwardPreviewCollector, messageCollector, sqlDriver, navigationAction,
      recipientId,
  )

  /**
   * Title goes into primary and url into seventh; the mode 1 call reads them back in the parameter
   * order.
   */
  constructor(
      url: String,
      title: String,
      description: String,
      imageUrl: String,
      siteName: String,
      iconUrl: String,
      contentType: String,
  ) : this(1, title, description, siteName, imageUrl, iconUrl, contentType, url)

  constructor(
      direction: MutableObjectFloatMap<String>,
      ordering: ComposeNavigator,
      enterTransition: (AnimatedContentTransitionScope<androidx.navigation.NavBackStackEntry>) -> EnterTransition,
      sqlDriver: (AnimatedContentTransitionScope<androidx.navigation.NavBackStackEntry>) -> ExitTransition,
      forwardBubbleLatestHeight: (AnimatedContentTransitionScope<androidx.navigation.NavBackStackEntry>) -> SizeTransform?,
      forwardPreviewCollector: State<List<androidx.navigation.NavBackStackEntry>>,
      recipientId: MutableState<Boolean>,
  ) : this(
      2, direction, ordering, enterTransition, sqlDriver, forwardBubbleLatestHeight,
      forwardPreviewCollector, recipientId,
  )

  /**
   * recentKeys fills the unheaded first section, suggestions the recent-chats section and others
   * the other-contacts section; any mode other than 0, 1 or 2 also reaches that branch.
   */
  constructor(
      recentKeys: List<ShareTarget>,
      otherKeys: Set<String>,
      selectedKeys: Set<String>,
      recentHeaderLabel: String,
      onTargetClick: (ShareTarget) -> Unit,
      suggestions: List<ShareTarget>,
      others: List<ShareTarget>,
  ) : this(
      3, recentKeys, otherKeys, onTargetClick, selectedKeys, suggestions, others, recentHeaderLabel
  )
}
