/*
 * Renders one row of a lazy list or grid, picking one of seven row layouts by the integer kind: a
 * font swatch, a locked chat, a hashtag search result, a contact, an archived chat, a selectable
 * album entry, or (for any other kind) an album grid cell. The list or grid supplies the scope,
 * the item index, the Composer and the change bits, and the row reads its element from items by
 * that index. The extra and handler fields hold each kind's shared state and callback, cast to the
 * type that kind expects. Every branch follows the same order: work out the dirty bits, skip if
 * nothing changed, open a replace group, reuse or rebuild the remembered click lambdas, emit the
 * row, then close the group.
 */
package imageeditor

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import dataModel.Contact
import kotlin.jvm.internal.Lambda
import chat.search.HashtagSearchUiState
import chat.search.HashtagSearchResult
import search.hashtagResultRow
import app.groupchat.ClickAction
import app.selectcontact.ContactActionButtons
import app.providers2.ComposeProviders
import text.TextResource
import app.locale.LanguageTag
import ui.contacts.ChatListsSpacer
import ui.contacts.ContactComponents
import view.lockedChats.LockedChatsComponents
import lockedChats.LockedChatsState
import view.lockedChats.LockedChatUiState
import view.lockedChats.StringRouteAdapter
import view.archivedChats.ArchivedChatUiState
import view.archivedChats.ArchivedChatsState
import archivedChats.archivedChatItem
import view.component.ChatPageComposables
import gallery.AlbumItem
import view.CallActionLambda
import app.calls.resources.FeatureResources
import app.compose.providers.Dimens

/**
 * Four-argument function that a lazy itemsIndexed, items or grid items block calls once per
 * visible element. The fields are untyped, so a kind paired with the wrong items, extra or handler
 * types fails with a ClassCastException on first composition rather than at construction.
 */
class LazyItemLambda(
    val items: List<*>,
    val extra: Any?,
    val handler: Any?,
    val kind: Int
) : Lambda<Any?>(4), Function4<Any?, Any?, Any?, Any?, Any?> {

    /**
     * Contact-row form: it always selects kind 3, and both callbacks are later passed to
     * ContactActionButtons. Arguments are matched by name, so handler and extra keep their meaning
     * even though the parameter order differs from the primary constructor.
     */
    constructor(handler: (Any?) -> Unit, extra: (Any?) -> Unit, items: List<*>) : this(items, extra, handler, 3)

    /**
     * p1 is the item scope, p2 the element index, p3 the Composer and p4 the caller's change bits;
     * the return value is always Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        // Kinds 0 to 5 use a LazyItemScope, and every other value falls to the else branch, which
        // expects a LazyGridItemScope.
        when (kind) {
            0 -> {
                val scope = p1 as LazyItemScope
                val index = (p2 as Number).toInt()
                val composer = p3 as Composer
                var bits = (p4 as Number).toInt()
                var dirty = bits
                // Change bits hold three bits per parameter above bit 0: mask 6 covers the scope
                // and mask 0x30 the index. When the caller left a slot at zero (uncertain), the
                // composer is asked and the slot is set to 4 or 32 (changed) or to 2 or 16 (same).
                if ((bits and 6) == 0) {
                    dirty = dirty or if (composer.changed(scope)) 4 else 2
                }
                if ((bits and 0x30) == 0) {
                    dirty = dirty or if (composer.changed(index)) 32 else 16
                }
                // 146 is the "scope same, index same" pattern under mask 0x93, which also takes in
                // the force bit 1. Only in that case may shouldExecute allow a skip, and
                // skipToGroupEnd then leaves the previous output in place.
                if (!composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                if (isTraceInProgress()) {
                    traceEventStart(-1091073711, dirty, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)")
                }
                // Font row: items holds FontFamily values and extra is the TextDraft whose
                // selectedFontIndex marks the chosen font.
                val font = items[index]
                val f = font as FontFamily
                composer.startReplaceGroup(2118851000)
                val state = extra as TextDraft
                // With selectedFontIndex = 2, element 2 gets a white circle with black "Aa" text,
                // and every other element gets unselectedBackground with white text.
                val selected = (index == state.selectedFontIndex)
                var modifier = Modifier.size(44.dp)
                    .clip(CircleShape)
                    .background(
                        color = if (selected) Color.White else unselectedBackground
                    )
                val onChange = handler as (Any?) -> Unit
                composer.startReplaceGroup(-1746271574)
                // The remembered click lambda is rebuilt when the callback or the draft changes,
                // or when the index changes.
                val changed1 = composer.changed(onChange) or composer.changed(state)
                // Reads the index slot of dirty. For bits 0x20 (changed), (dirty and 0x30) == 32
                // alone marks it changed. For 0x10 (same), the xor gives 32, which is not greater
                // than 32, so the composer is not asked and the index counts as unchanged. Only
                // when the slot was never filled does the xor exceed 32 and
                // composer.changed(index) decide.
                val switchDown = ((dirty and 0x70) xor 0x30) > 32
                val changed2 = (switchDown && composer.changed(index)) || (dirty and 0x30) == 32
                val key1 = changed1 or changed2
                val existing = composer.rememberedValue()
                val clickHandler: () -> Unit
                // Composer.Empty marks a slot filled for the first time, so the first composition
                // always stores a new EditorActionLambda.
                if (key1 || existing == Composer.Empty) {
                    val newLambda = EditorActionLambda(onChange, state, index, 0)
                    composer.updateRememberedValue(newLambda)
                    clickHandler = newLambda
                } else {
                    clickHandler = existing as () -> Unit
                }
                composer.endReplaceGroup()
                modifier = modifier.clickable(onClick = clickHandler)
                val boxAligned = Alignment.Center
                // A 44dp clickable circle with "Aa" centred in it, drawn in the row's own font as
                // a preview.
                Box(modifier, contentAlignment = boxAligned) {
                    Text(
                        text = "Aa",
                        color = if (selected) Color.Black else Color.White,
                        fontSize = 15.sp,
                        fontFamily = f
                    )
                }
                // Closes the group opened before the remembered lambda, so the start and end calls
                // stay balanced on every non-skipped path.
                composer.endReplaceGroup()
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                return Unit
            }
            1 -> {
                val scope = p1 as LazyItemScope
                val index = (p2 as Number).toInt()
                val composer = p3 as Composer
                var bits = (p4 as Number).toInt()
                var dirty = bits
                if ((bits and 6) == 0) {
                    dirty = dirty or if (composer.changed(scope)) 4 else 2
                }
                if ((bits and 0x30) == 0) {
                    dirty = dirty or if (composer.changed(index)) 32 else 16
                }
                if (!composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                if (isTraceInProgress()) {
                    traceEventStart(-1091073711, dirty, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)")
                }
                // Locked-chat row: items holds LockedChatUiState and extra is the LockedChatsState
                // that supplies selection mode and selected ids.
                val chat = items[index]
                val item = chat as LockedChatUiState
                composer.startReplaceGroup(-502057929)
                composer.startReplaceGroup(1230730069)
                // A divider is drawn only between rows, never above the first one (index 0).
                if (index > 0) {
                    val colors = MaterialTheme.colorScheme
                    ChatListsSpacer.divider(null, colors.outline, 0.0f, false, composer, 3072, 5)
                }
                composer.endReplaceGroup()
                val uiState = extra
                val contacts = uiState as LockedChatsState
                val selectionMode = contacts.isSelectionMode
                // Two remembered adapters are read from consecutive slots in this group, so the
                // click adapter must be read before the select adapter. Swapping them would hand
                // each one the other's cached lambda on recomposition.
                composer.startReplaceGroup(5004770)
                val onChange = handler as (Any?) -> Unit
                val key2 = composer.changed(onChange)
                var existing = composer.rememberedValue()
                if (key2 || existing == Composer.Empty) {
                    existing = StringRouteAdapter(onChange, 0)
                    composer.updateRememberedValue(existing)
                }
                val onItemClick = existing as (Any?) -> Unit
                // The select adapter is rebuilt only when onChange changes, with the check going
                // through LanguageTag.changedInGroup.
                val changed = LanguageTag.changedInGroup(onChange, composer, 5004770)
                var existing2 = composer.rememberedValue()
                if (changed || existing2 == Composer.Empty) {
                    existing2 = StringRouteAdapter(onChange, 1)
                    composer.updateRememberedValue(existing2)
                }
                val onItemSelect = existing2 as (Any?) -> Unit
                composer.endReplaceGroup()
                // The item, the selection flag, the selected ids and both adapters go to
                // LockedChatViewItem, which uses the click adapter for plain taps and the select
                // adapter for selection.
                LockedChatsComponents.LockedChatViewItem(item, selectionMode, contacts.selectedChatIds, onItemClick, onItemSelect, composer, 0)
                composer.endReplaceGroup()
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                return Unit
            }
            2 -> {
                val scope = p1 as LazyItemScope
                val index = (p2 as Number).toInt()
                val composer = p3 as Composer
                var bits = (p4 as Number).toInt()
                var dirty = bits
                if ((bits and 6) == 0) {
                    dirty = dirty or if (composer.changed(scope)) 4 else 2
                }
                if ((bits and 0x30) == 0) {
                    dirty = dirty or if (composer.changed(index)) 32 else 16
                }
                if (!composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                if (isTraceInProgress()) {
                    traceEventStart(-1091073711, dirty, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)")
                }
                // Hashtag row: items holds HashtagSearchResult and extra is the
                // HashtagSearchUiState whose query is handed to the row.
                val result = items[index]
                val hashtag = result as HashtagSearchResult
                composer.startReplaceGroup(-825446813)
                composer.startReplaceGroup(666108995)
                if (index > 0) {
                    val colors = MaterialTheme.colorScheme
                    ChatListsSpacer.divider(null, colors.outline, 0.0f, false, composer, 3072, 5)
                }
                composer.endReplaceGroup()
                val uiState = extra
                val searchState = uiState as HashtagSearchUiState
                val query = searchState.query
                composer.startReplaceGroup(-1633490746)
                val onChange = handler as (Any?) -> Unit
                // Keyed on both the callback and the result, so a recycled slot that now shows a
                // different result gets a ClickAction bound to that result.
                val changed = composer.changed(onChange) or composer.changed(hashtag)
                val existing = composer.rememberedValue()
                val clickHandler = if (changed || existing == Composer.Empty) {
                    val newHandler = ClickAction(onChange, 2, hashtag)
                    composer.updateRememberedValue(newHandler)
                    newHandler
                } else {
                    existing as () -> Unit
                }
                composer.endReplaceGroup()
                // The row receives the current query as well as the result, and the click handler
                // passes this result to onChange through ClickAction.
                hashtagResultRow(hashtag, query, clickHandler, composer, 0)
                composer.endReplaceGroup()
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                return Unit
            }
            3 -> {
                val scope = p1 as LazyItemScope
                val index = (p2 as Number).toInt()
                val composer = p3 as Composer
                var bits = (p4 as Number).toInt()
                var dirty = bits
                // Contact row: items holds Contact. Here handler and extra are the two callbacks
                // given to the secondary constructor, not state objects.
                if ((6 and bits) == 0) {
                    dirty = dirty or if (composer.changed(scope)) 4 else 2
                }
                if ((bits and 0x30) == 0) {
                    dirty = dirty or if (composer.changed(index)) 32 else 16
                }
                if (!composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                if (isTraceInProgress()) {
                    traceEventStart(-1091073711, dirty, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)")
                }
                val contact = items[index]
                val item = contact as Contact
                composer.startReplaceGroup(-2102042066)
                composer.startReplaceGroup(1733305371)
                // The divider sits in its own group so the rows below keep stable slots whether or
                // not it is emitted.
                if (index > 0) {
                    val separatorColors = MaterialTheme.colorScheme
                    ChatListsSpacer.divider(null, separatorColors.outline, 0.0f, false, composer, 3072, 5)
                }
                composer.endReplaceGroup()
                // Full-width modifier, passed through LanguageTag.themed with the theme, then
                // padded by the dimens from ComposeProviders.
                val modifier = Modifier.fillMaxWidth()
                val colors = MaterialTheme
                // 0 is the theme object's stability flag
                val themedModifier = LanguageTag.themed(colors, composer, 0, modifier)
                val dims = Dimens
                val paddedModifier = themedModifier.padding(dims.contentPadding)
                // A contact with no effective display name shows an empty string instead of null.
                val contactName = item.getEffectiveDisplayName() ?: ""
                // The status text comes from the contact and the online, offline and no-account
                // text resources, so it depends on the contact's presence and whether it has an
                // account.
                val statusText = io.sentry.config.a_2.r(
                    item,
                    FeatureResources.statusOnline.value as TextResource,
                    FeatureResources.statusOffline.value as TextResource,
                    FeatureResources.noAccountLabel.value as TextResource,
                    composer,
                    0
                )
                val isOnline = item.isOnline()
                val userId = item.getUserId()
                val icon = item.getUserId()
                // The trailing action buttons are a remembered composable lambda wrapping
                // ContactActionButtons with the contact and both callbacks. The remaining literals
                // are defaults and change bits for the contactView call.
                ContactComponents.contactView(
                    contactName,
                    statusText,
                    userId,
                    null,
                    paddedModifier,
                    null,
                    null,
                    isOnline,
                    item.getHasAccount(),
                    true,
                    false,
                    false,
                    0L,
                    0L,
                    icon,
                    null,
                    null,
                    null,
                    false,
                    0.0f,
                    rememberComposableLambda(
                        -791478136,
                        true,
                        ContactActionButtons(item, handler as (Any?) -> Unit, extra as (Any?) -> Unit)
                    ),
                    composer,
                    805502976,
                    0,
                    48,
                    2079816
                )
                // Closes the outer group opened for the contact row; the divider's inner group was
                // already closed after the divider check.
                composer.endReplaceGroup()
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                return Unit
            }
            4 -> {
                val scope = p1 as LazyItemScope
                val index = (p2 as Number).toInt()
                val composer = p3 as Composer
                var bits = (p4 as Number).toInt()
                var dirty = bits
                if ((bits and 6) == 0) {
                    dirty = dirty or if (composer.changed(scope)) 4 else 2
                }
                if ((bits and 0x30) == 0) {
                    dirty = dirty or if (composer.changed(index)) 32 else 16
                }
                if (!composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                if (isTraceInProgress()) {
                    traceEventStart(-1091073711, dirty, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)")
                }
                // Archived-chat row: same layout and slot order as the locked-chat row, but with
                // ArchivedChatUiState items, ArchivedChatsState as extra, and adapter kinds 3 and
                // 4.
                val chat = items[index]
                val item = chat as ArchivedChatUiState
                composer.startReplaceGroup(-1472477399)
                composer.startReplaceGroup(1060878877)
                if (index > 0) {
                    val colors = MaterialTheme.colorScheme
                    ChatListsSpacer.divider(null, colors.outline, 0.0f, false, composer, 3072, 5)
                }
                composer.endReplaceGroup()
                val uiState = extra
                val contacts = uiState as ArchivedChatsState
                val selectionMode = contacts.isSelectionMode
                // As in the locked-chat row, the click adapter is read before the select adapter
                // so each finds its own cached slot.
                composer.startReplaceGroup(5004770)
                val onChange = handler as (Any?) -> Unit
                val key2 = composer.changed(onChange)
                var existing = composer.rememberedValue()
                if (key2 || existing == Composer.Empty) {
                    existing = StringRouteAdapter(onChange, 3)
                    composer.updateRememberedValue(existing)
                }
                val onItemClick = existing as (Any?) -> Unit
                val changed = LanguageTag.changedInGroup(onChange, composer, 5004770)
                var existing2 = composer.rememberedValue()
                if (changed || existing2 == Composer.Empty) {
                    existing2 = StringRouteAdapter(onChange, 4)
                    composer.updateRememberedValue(existing2)
                }
                val onItemSelect = existing2 as (Any?) -> Unit
                composer.endReplaceGroup()
                // archivedChatItem receives the same selection data and both adapters as the
                // locked-chat view.
                archivedChatItem(item, selectionMode, contacts.selectedChatIds, onItemClick, onItemSelect, composer, 0)
                composer.endReplaceGroup()
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                return Unit
            }
            5 -> {
                val scope = p1 as LazyItemScope
                val index = (p2 as Number).toInt()
                val composer = p3 as Composer
                var bits = (p4 as Number).toInt()
                var dirty = bits
                if ((bits and 6) == 0) {
                    dirty = dirty or if (composer.changed(scope)) 4 else 2
                }
                if ((bits and 0x30) == 0) {
                    dirty = dirty or if (composer.changed(index)) 32 else 16
                }
                if (!composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                if (isTraceInProgress()) {
                    traceEventStart(-632812321, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)")
                }
                // Album list row: items holds AlbumItem and extra is the id of the selected album
                // as a String or null.
                val gallery = items[index]
                val item = gallery as AlbumItem
                composer.startReplaceGroup(926975816)
                // The row is selected only when its id equals extra. With extra null, no row whose
                // id is non-null is selected.
                val selected = (item.id == extra as String?)
                composer.startReplaceGroup(-1633490746)
                val onChange = handler as (Any?) -> Unit
                // changedInstance compares the album by reference, so an equal but newly created
                // AlbumItem still rebuilds the ClickAction.
                val changed = composer.changed(onChange) or composer.changedInstance(item)
                val existing = composer.rememberedValue()
                val clickHandler = if (changed || existing == Composer.Empty) {
                    val newHandler = ClickAction(onChange, 6, item)
                    composer.updateRememberedValue(newHandler)
                    newHandler
                } else {
                    existing as () -> Unit
                }
                composer.endReplaceGroup()
                // SelectableItem draws the album, highlighted when selected, and runs the click
                // handler on tap.
                ChatPageComposables.SelectableItem(item, selected, clickHandler, composer, 0)
                composer.endReplaceGroup()
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                return Unit
            }
            else -> {
                // Album grid cell: used for every kind outside 0 to 5, with the grid's item scope.
                val scope = p1 as LazyGridItemScope
                val index = (p2 as Number).toInt()
                val composer = p3 as Composer
                var bits = (p4 as Number).toInt()
                var dirty = bits
                if ((bits and 6) == 0) {
                    dirty = dirty or if (composer.changed(scope)) 4 else 2
                }
                if ((bits and 0x30) == 0) {
                    dirty = dirty or if (composer.changed(index)) 32 else 16
                }
                if (!composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                if (isTraceInProgress()) {
                    traceEventStart(699646206, dirty, -1, "androidx.compose.foundation.lazy.grid.items.<anonymous> (LazyGridDsl.kt:542)")
                }
                val photo = items[index]
                val item = photo as AlbumItem
                composer.startReplaceGroup(-1842119225)
                composer.startReplaceGroup(-1746271574)
                // The cached handler is keyed only on the item instance and keeps the two
                // MutableState objects captured when it was built, so it is rebuilt only when a
                // different item lands in this cell.
                val changed = composer.changedInstance(item)
                val existing = composer.rememberedValue()
                val selectHandler = if (changed || existing == Composer.Empty) {
                    // Binds the item together with extra and handler, both cast to MutableState,
                    // so tapping the cell updates those states through CallActionLambda.
                    val newHandler = CallActionLambda(item, extra as MutableState<*>, handler as MutableState<*>, 3)
                    composer.updateRememberedValue(newHandler)
                    newHandler
                } else {
                    existing as () -> Unit
                }
                composer.endReplaceGroup()
                // GridItem draws the cell and wires the select handler to it.
                ChatPageComposables.GridItem(item, selectHandler, composer, 0)
                composer.endReplaceGroup()
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                return Unit
            }
        }
    }
}
