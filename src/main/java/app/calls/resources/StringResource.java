/*
 * Turns an integer index into a resource descriptor for the calls module, either a drawable or a
 * localized string. Each invoke call switches on the index fixed at construction and builds a new
 * object. Indexes 0 to 2 return org.jetbrains.compose.resources.DrawableResource values built
 * exactly as in app.calls.resources.DrawableResource, with one SetsKt.emptySet() entry and -1L,
 * -1L. Indexes 3 to 28 and the default return org.jetbrains.compose.resources.StringResource values
 * keyed "string:<name>", each with an entry tagged LanguageQualifier "en" for
 * values-en/strings.commonMain.cvr and one for SetsKt.emptySet() for values/strings.commonMain.cvr.
 * CallResources asks for indexes 0, 1 and 2.
 */
package app.calls.resources;

import java.util.Set;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import org.jetbrains.compose.resources.DrawableResource;
import org.jetbrains.compose.resources.LanguageQualifier;
import org.jetbrains.compose.resources.Qualifier;
import org.jetbrains.compose.resources.ResourceItem;

/**
 * Shares its simple name with org.jetbrains.compose.resources.StringResource; since a class declared in this file
 * takes that name, the string cases must write the other type fully qualified rather than import
 * it.
 */
public final class StringResource implements Function0 {
    /**
     * Chooses the case. Values outside 0 to 28 are accepted and resolve to audio_route_bluetooth
     * instead of throwing.
     */
    public final int index;

    public StringResource(int i) {
        this.index = i;
    }

    /**
     * Returns Object per Function0, but two concrete types come back: DrawableResource for
     * indexes 0 to 2 and org.jetbrains.compose.resources.StringResource for all others, so a caller that casts must
     * know which range its index falls in.
     */
    @Override // app.callbacks2.Function0
    public final Object invoke() {
        // No result is cached; every call allocates new entries and a new descriptor, even for an
        // index asked for before.
        switch (this.index) {
            // Index 0 gives drawable:delete, which CallResources stores as deleteIcon; key and
            // path follow the same name-matches-file rule as DrawableResource.
            case 0:
                // The local only names SetsKt.emptySet(); cases 0 to 2 list no en entry,
                // unlike every string case.
                Set<Qualifier> defaultLocale = SetsKt.emptySet();
                return new DrawableResource("drawable:delete", SetsKt.setOf(new ResourceItem(defaultLocale, "composeResources/messenger.feature.calls.generated.resources/drawable/delete.xml", -1L, -1L)));
            // Index 1 gives ic_call_control_bluetooth for CallResources.bluetoothIcon.
            case 1:
                Set<Qualifier> defaultLocale2 = SetsKt.emptySet();
                return new DrawableResource("drawable:ic_call_control_bluetooth", SetsKt.setOf(new ResourceItem(defaultLocale2, "composeResources/messenger.feature.calls.generated.resources/drawable/ic_call_control_bluetooth.xml", -1L, -1L)));
            // Index 2, ic_call_control_earpiece for earpieceIcon, is the last drawable case;
            // string cases start at 3.
            case 2:
                Set<Qualifier> defaultLocale3 = SetsKt.emptySet();
                return new DrawableResource("drawable:ic_call_control_earpiece", SetsKt.setOf(new ResourceItem(defaultLocale3, "composeResources/messenger.feature.calls.generated.resources/drawable/ic_call_control_earpiece.xml", -1L, -1L)));
            // From index 3 on every case has one shape: the en entry first and the default-locale
            // entry second, both naming strings.commonMain.cvr but in the values-en and values
            // folders respectively.
            case 3:
                // Each entry carries its own pair of numbers, and the pairs differ between the two
                // files: accept has 10L, 22L in the en entry but 10L, 42L in the default one, so
                // one entry's numbers cannot be copied to the other when adding a string.
                return new org.jetbrains.compose.resources.StringResource("string:accept", "accept", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 10L, 22L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 10L, 42L)}));
            case 4:
                // Case order does not follow the numbers: call_not_allowed_title at index 4 has
                // 954L in its en entry, while index 5 drops back to 33L and index 6 rises to
                // 1009L.
                return new org.jetbrains.compose.resources.StringResource("string:call_not_allowed_title", "call_not_allowed_title", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 954L, 54L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 1370L, 82L)}));
            case 5:
                return new org.jetbrains.compose.resources.StringResource("string:already_in_another_call", "already_in_another_call", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 33L, 75L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 53L, 123L)}));
            case 6:
                return new org.jetbrains.compose.resources.StringResource("string:call_rejected_by_peer", "call_rejected_by_peer", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 1009L, 57L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 1453L, 81L)}));
            case 7:
                return new org.jetbrains.compose.resources.StringResource("string:call_start_failed", "call_start_failed", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 1067L, 61L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 1535L, 85L)}));
            // Indexes 8 to 10 give the three call_status_* strings: completed, missed and
            // rejected.
            case 8:
                return new org.jetbrains.compose.resources.StringResource("string:call_status_completed", "call_status_completed", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 1129L, 41L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 1621L, 41L)}));
            case 9:
                return new org.jetbrains.compose.resources.StringResource("string:call_status_missed", "call_status_missed", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 1171L, 34L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 1663L, 54L)}));
            case 10:
                return new org.jetbrains.compose.resources.StringResource("string:call_status_rejected", "call_status_rejected", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 1206L, 40L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 1718L, 44L)}));
            case 11:
                return new org.jetbrains.compose.resources.StringResource("string:call_unreachable", "call_unreachable", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 1247L, 56L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 1763L, 72L)}));
            case 12:
                return new org.jetbrains.compose.resources.StringResource("string:caller_is_calling", "caller_is_calling", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 1304L, 45L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 1836L, 65L)}));
            case 13:
                return new org.jetbrains.compose.resources.StringResource("string:calling", "calling", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 1350L, 31L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 1902L, 47L)}));
            case 14:
                // Index 14 breaks the run of rising numbers from 6 through 13: its en entry has
                // 459L, below index 13's 1350L, so entries cannot be filled in from their
                // neighbours.
                return new org.jetbrains.compose.resources.StringResource("string:call_already_accepted_on_another_device", "call_already_accepted_on_another_device", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 459L, 103L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 695L, 151L)}));
            case 15:
                return new org.jetbrains.compose.resources.StringResource("string:calls", "calls", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 1382L, 21L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 1950L, 33L)}));
            case 16:
                return new org.jetbrains.compose.resources.StringResource("string:camera_permission_needed", "camera_permission_needed", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 1404L, 88L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 1984L, 136L)}));
            case 17:
                return new org.jetbrains.compose.resources.StringResource("string:answer_call", "answer_call", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 109L, 27L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 177L, 43L)}));
            case 18:
                return new org.jetbrains.compose.resources.StringResource("string:cancel", "cancel", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 1493L, 22L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 2121L, 22L)}));
            case 19:
                // Index 19 gives the string chat, separate from the drawable:chat that
                // DrawableResource's default returns; the two keys differ only in their string:
                // and drawable: prefixes.
                return new org.jetbrains.compose.resources.StringResource("string:chat", "chat", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 1516L, 20L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 2144L, 32L)}));
            case 20:
                return new org.jetbrains.compose.resources.StringResource("string:connecting", "connecting", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 1537L, 38L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 2177L, 58L)}));
            case 21:
                return new org.jetbrains.compose.resources.StringResource("string:couldnt_place_call", "couldnt_place_call", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 1576L, 150L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 2236L, 250L)}));
            case 22:
                // This key is camelCase, unlike the snake_case keys around it; keys must be copied
                // exactly as written.
                return new org.jetbrains.compose.resources.StringResource("string:createNewCall", "createNewCall", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 1727L, 33L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 2487L, 61L)}));
            case 23:
                return new org.jetbrains.compose.resources.StringResource("string:decline", "decline", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 1761L, 27L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 2549L, 35L)}));
            case 24:
                // string:delete at index 24 and drawable:delete at index 0 share a name but are
                // separate resources told apart by prefix.
                return new org.jetbrains.compose.resources.StringResource("string:delete", "delete", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 1789L, 22L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 2585L, 22L)}));
            case 25:
                return new org.jetbrains.compose.resources.StringResource("string:call_busy", "call_busy", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 563L, 33L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 847L, 49L)}));
            case 26:
                return new org.jetbrains.compose.resources.StringResource("string:end_and_accept", "end_and_accept", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 1812L, 38L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 2608L, 54L)}));
            case 27:
                return new org.jetbrains.compose.resources.StringResource("string:end_incoming_call", "end_incoming_call", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 1851L, 37L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 2663L, 53L)}));
            case 28:
                return new org.jetbrains.compose.resources.StringResource("string:end_to_end_encryption_call", "end_to_end_encryption_call", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 1889L, 70L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 2717L, 70L)}));
            // Reached by 29 and by every other unmatched int, including negatives, so a wrong
            // index yields audio_route_bluetooth rather than an exception.
            default:
                return new org.jetbrains.compose.resources.StringResource("string:audio_route_bluetooth", "audio_route_bluetooth", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.calls.generated.resources/values-en/strings.commonMain.cvr", 137L, 41L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.calls.generated.resources/values/strings.commonMain.cvr", 221L, 45L)}));
        }
    }
}
