/*
 * Maps an integer index, fixed at construction, to one string resource of the profile feature.
 * Each call to invoke switches on that index and returns a new StringResource whose key is a
 * "string:" name. The resource's entries point at two .cvr string files: one tagged with the "en"
 * language and one with SetsKt.emptySet(). The object holds no state besides the index, so
 * invoke may be called any number of times and in any order, and each call builds fresh entry
 * arrays and a fresh resource. Indices 0 through 28 each have their own key, and every other int,
 * negative ones included, falls to the default branch and yields "string:myCode".
 */
package app.profile.resources;

import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import org.jetbrains.compose.resources.LanguageQualifier;
import org.jetbrains.compose.resources.ResourceItem;
import org.jetbrains.compose.resources.StringResource;

/**
 * Builds one of the profile feature's string resources, chosen by index.
 */
public final class GroupIntent implements Function0 {
    /**
     * Selects the branch of invoke. It is set once by the constructor and never changed, so one
     * instance always yields a resource with the same key. Values 0 to 28 pick a named case;
     * anything else, such as 29, 100 or -1, picks the myCode default.
     */
    public final int index;

    /**
     * Implements Function0 by returning a StringResource typed as Object, so callers must cast to
     * use it as a StringResource. Nothing besides index is read and nothing is cached: two calls
     * with the same index build two separate resources with equal keys and entry values. No path
     * returns null, since every case, the default included, ends by returning a new object.
     */
    @Override
    public final Object invoke() {

        // Every branch takes the same three steps: build a two-element array with the English
        // entry first and the default-locale entry second, pass it to SetsKt.setOf, and
        // wrap the result with its key. Because there is a default branch and every branch
        // returns, no index falls through or reaches the end of the method. The index-to-key
        // pairing is the only contract callers have, so inserting, removing or reordering cases
        // changes what an existing index returns.
        switch (index) {
            // Index 0 yields "string:fileHash". Its English entry carries the numbers 4347 and 32
            // and its default-locale entry 6275 and 40; both pairs are passed to ResourceItem
            // unchanged.
            case 0:
                // Both entries name files under the same resource directory and differ only in the
                // values-en versus values folder, the locale argument and the two numbers. The
                // English entry comes first in every branch of this switch.
                ResourceItem[] entries = {
                        new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr",
                                4347L,
                                32L
                        ),
                        new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr",
                                6275L,
                                40L
                        )
                };
                // The key string is passed verbatim, and the entries reach StringResource only
                // through SetsKt.setOf, so what that call does with the array decides what
                // the resource receives; this branch adds nothing else.
                return new StringResource("string:fileHash", "fileHash",
                        SetsKt.setOf(entries)
                );
            // Index 1 yields "string:fontSizeSampleGlyph" with English numbers 4380 and 31 and
            // default-locale numbers 6316 and 31. Here the second number is equal in both entries
            // while the first differs.
            case 1:
                // Each branch declares its own array name, entries1 through entries29, because all
                // case labels share the single block of the switch in Java. Redeclaring "entries"
                // here would not compile.
                ResourceItem[] entries1 = {
                        new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr",
                                4380L,
                                31L
                        ),
                        new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr",
                                6316L,
                                31L
                        )
                };
                return new StringResource("string:fontSizeSampleGlyph", "fontSizeSampleGlyph",
                        SetsKt.setOf(entries1)
                );
            // Index 2 yields "string:forceUpdateBadge". The default-locale entry's second number,
            // 72, is larger than the English one, 44, and each entry keeps its own pair.
            case 2:
                ResourceItem[] entries2 = {
                        new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr",
                                4412L,
                                44L
                        ),
                        new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr",
                                6348L,
                                72L
                        )
                };
                return new StringResource("string:forceUpdateBadge", "forceUpdateBadge",
                        SetsKt.setOf(entries2)
                );
            // Index 3 yields "string:gallery" with English numbers 4457 and 27 and default-locale
            // numbers 6421 and 31. Traced: new GroupIntent(3).invoke() reaches this branch and no
            // other.
            case 3:
                ResourceItem[] entries3 = {
                        new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr",
                                4457L,
                                27L
                        ),
                        new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr",
                                6421L,
                                31L
                        )
                };
                return new StringResource("string:gallery", "gallery",
                        SetsKt.setOf(entries3)
                );
            // Index 4 yields "string:generalFontSize" with English 4600 and 43 and default-locale
            // 6608 and 63. Its English first number is larger than index 5's 4485, so the numbers
            // do not rise with the index and cannot be derived from it.
            case 4:
                ResourceItem[] entries4 = {
                        new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr",
                                4600L,
                                43L
                        ),
                        new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr",
                                6608L,
                                63L
                        )
                };
                return new StringResource("string:generalFontSize", "generalFontSize",
                        SetsKt.setOf(entries4)
                );
            // Index 5 yields "string:generalFontSizeDescription", pairing English 4485 and 114
            // with default-locale 6453 and 154.
            case 5:
                ResourceItem[] entries5 = {
                        new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr",
                                4485L,
                                114L
                        ),
                        new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr",
                                6453L,
                                154L
                        )
                };
                return new StringResource("string:generalFontSizeDescription", "generalFontSizeDescription",
                        SetsKt.setOf(entries5)
                );
            // Index 6 yields "string:messageTextSizeDescription" with English 6248 and 90 and
            // default-locale 8916 and 146. Its key does not share the "general" prefix of its
            // neighbours, so position in the switch, not the key text, fixes its index.
            case 6:
                ResourceItem[] entries6 = {
                        new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr",
                                6248L,
                                90L
                        ),
                        new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr",
                                8916L,
                                146L
                        )
                };
                return new StringResource("string:messageTextSizeDescription", "messageTextSizeDescription",
                        SetsKt.setOf(entries6)
                );
            // Index 7 yields "string:generateNewCode", with English 4644 and 47 and default-locale
            // 6672 and 55.
            case 7:
                ResourceItem[] entries7 = {
                        new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr",
                                4644L,
                                47L
                        ),
                        new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr",
                                6672L,
                                55L
                        )
                };
                return new StringResource("string:generateNewCode", "generateNewCode",
                        SetsKt.setOf(entries7)
                );
            // Index 8 yields "string:googleChrome", with English 4692 and 56 and default-locale
            // 6728 and 80.
            case 8:
                ResourceItem[] entries8 = {
                        new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr",
                                4692L,
                                56L
                        ),
                        new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr",
                                6728L,
                                80L
                        )
                };
                return new StringResource("string:googleChrome", "googleChrome",
                        SetsKt.setOf(entries8)
                );
            // Index 9 yields "string:Photos", whose key begins with a capital letter and is passed
            // exactly as written. Its English first number, 434, is the smallest English first
            // number in this switch; default-locale is 574 and 34.
            case 9:
                ResourceItem[] entries9 = {
                        new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr",
                                434L,
                                22L
                        ),
                        new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr",
                                574L,
                                34L
                        )
                };
                return new StringResource("string:Photos", "Photos",
                        SetsKt.setOf(entries9)
                );
            // Index 10 yields "string:groups" with English 4812 and 22 and default-locale 6928 and
            // 34. These are the same second numbers as indices 9 and 22, although the keys differ.
            case 10:
                ResourceItem[] entries10 = {
                        new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr",
                                4812L,
                                22L
                        ),
                        new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr",
                                6928L,
                                34L
                        )
                };
                return new StringResource("string:groups", "groups",
                        SetsKt.setOf(entries10)
                );
            // Index 11 yields "string:groupsDescriptions", with English 4749 and 62 and
            // default-locale 6809 and 118.
            case 11:
                ResourceItem[] entries11 = {
                        new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr",
                                4749L,
                                62L
                        ),
                        new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr",
                                6809L,
                                118L
                        )
                };
                return new StringResource("string:groupsDescriptions", "groupsDescriptions",
                        SetsKt.setOf(entries11)
                );
            // Index 12 yields "string:help", with English 4835 and 20 and default-locale 6963 and
            // 28.
            case 12:
                ResourceItem[] entries12 = {
                        new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr",
                                4835L,
                                20L
                        ),
                        new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr",
                                6963L,
                                28L
                        )
                };
                return new StringResource("string:help", "help",
                        SetsKt.setOf(entries12)
                );
            // Index 13 yields "string:invalid_email_message", the only key here written with
            // underscores. It has English 4856 and 105 and default-locale 6992 and 145.
            case 13:
                ResourceItem[] entries13 = {
                        new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr",
                                4856L,
                                105L
                        ),
                        new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr",
                                6992L,
                                145L
                        )
                };
                return new StringResource("string:invalid_email_message", "invalid_email_message",
                        SetsKt.setOf(entries13)
                );
            // Index 14 yields "string:inviteFriends", with English 5040 and 41 and default-locale
            // 7236 and 49.
            case 14:
                ResourceItem[] entries14 = {
                        new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr",
                                5040L,
                                41L
                        ),
                        new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr",
                                7236L,
                                49L
                        )
                };
                return new StringResource("string:inviteFriends", "inviteFriends",
                        SetsKt.setOf(entries14)
                );
            // Index 15 yields "string:inviteFriendsDescriptions", with English 4962 and 77 and
            // default-locale 7138 and 97.
            case 15:
                ResourceItem[] entries15 = {
                        new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr",
                                4962L,
                                77L
                        ),
                        new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr",
                                7138L,
                                97L
                        )
                };
                return new StringResource("string:inviteFriendsDescriptions", "inviteFriendsDescriptions",
                        SetsKt.setOf(entries15)
                );
            // Index 16 yields "string:language", with English 5226 and 40 and default-locale 7454
            // and 48.
            case 16:
                ResourceItem[] entries16 = {
                        new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr",
                                5226L,
                                40L
                        ),
                        new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr",
                                7454L,
                                48L
                        )
                };
                return new StringResource("string:language", "language",
                        SetsKt.setOf(entries16)
                );
            // Index 17 yields "string:mobile" with English 6387 and 22 and default-locale 9131 and
            // 30. It sits between the language keys, so callers must use 17 for it whatever the
            // key order.
            case 17:
                ResourceItem[] entries17 = {
                        new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr",
                                6387L,
                                22L
                        ),
                        new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr",
                                9131L,
                                30L
                        )
                };
                return new StringResource("string:mobile", "mobile",
                        SetsKt.setOf(entries17)
                );
            // Index 18 yields "string:languageDescriptions", with English 5082 and 40 and
            // default-locale 7286 and 44.
            case 18:
                ResourceItem[] entries18 = {
                        new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr",
                                5082L,
                                40L
                        ),
                        new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr",
                                7286L,
                                44L
                        )
                };
                return new StringResource("string:languageDescriptions", "languageDescriptions",
                        SetsKt.setOf(entries18)
                );
            // Index 19 yields "string:languageSetting" with English 5190 and 35 and default-locale
            // 7418 and 35. It is one of three branches, with index 1 and the default, whose two
            // entries share the same second number.
            case 19:
                ResourceItem[] entries19 = {
                        new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr",
                                5190L,
                                35L
                        ),
                        new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr",
                                7418L,
                                35L
                        )
                };
                return new StringResource("string:languageSetting", "languageSetting",
                        SetsKt.setOf(entries19)
                );
            // Index 20 yields "string:languageSettingDescription", with English 5123 and 66 and
            // default-locale 7331 and 86.
            case 20:
                ResourceItem[] entries20 = {
                        new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr",
                                5123L,
                                66L
                        ),
                        new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr",
                                7331L,
                                86L
                        )
                };
                return new StringResource("string:languageSettingDescription", "languageSettingDescription",
                        SetsKt.setOf(entries20)
                );
            // Index 21 yields "string:RepeatPIN", another key kept with its capitals, with English
            // 457 and 45 and default-locale 609 and 57.
            case 21:
                ResourceItem[] entries21 = {
                        new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr",
                                457L,
                                45L
                        ),
                        new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr",
                                609L,
                                57L
                        )
                };
                return new StringResource("string:RepeatPIN", "RepeatPIN",
                        SetsKt.setOf(entries21)
                );
            // Index 22 yields "string:Videos", with English 544 and 22 and default-locale 724 and
            // 34.
            case 22:
                ResourceItem[] entries22 = {
                        new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr",
                                544L,
                                22L
                        ),
                        new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr",
                                724L,
                                34L
                        )
                };
                return new StringResource("string:Videos", "Videos",
                        SetsKt.setOf(entries22)
                );
            // Index 23 yields "string:muteAllChats", with English 6514 and 40 and default-locale
            // 9286 and 84.
            case 23:
                ResourceItem[] entries23 = {
                        new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr",
                                6514L,
                                40L
                        ),
                        new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr",
                                9286L,
                                84L
                        )
                };
                return new StringResource("string:muteAllChats", "muteAllChats",
                        SetsKt.setOf(entries23)
                );
            // Index 24 yields "string:muteAllChatsDescription", with English 6410 and 103 and
            // default-locale 9162 and 123.
            case 24:
                ResourceItem[] entries24 = {
                        new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr",
                                6410L,
                                103L
                        ),
                        new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr",
                                9162L,
                                123L
                        )
                };
                return new StringResource("string:muteAllChatsDescription", "muteAllChatsDescription",
                        SetsKt.setOf(entries24)
                );
            // Index 25 yields "string:muteGroups", with English 6649 and 34 and default-locale
            // 9485 and 66.
            case 25:
                ResourceItem[] entries25 = {
                        new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr",
                                6649L,
                                34L
                        ),
                        new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr",
                                9485L,
                                66L
                        )
                };
                return new StringResource("string:muteGroups", "muteGroups",
                        SetsKt.setOf(entries25)
                );
            // Index 26 yields "string:muteGroupsDescription", with English 6555 and 93 and
            // default-locale 9371 and 113.
            case 26:
                ResourceItem[] entries26 = {
                        new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr",
                                6555L,
                                93L
                        ),
                        new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr",
                                9371L,
                                113L
                        )
                };
                return new StringResource("string:muteGroupsDescription", "muteGroupsDescription",
                        SetsKt.setOf(entries26)
                );
            // Index 27 yields "string:mutePrivateChats", with English 6768 and 48 and
            // default-locale 9664 and 96.
            case 27:
                ResourceItem[] entries27 = {
                        new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr",
                                6768L,
                                48L
                        ),
                        new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr",
                                9664L,
                                96L
                        )
                };
                return new StringResource("string:mutePrivateChats", "mutePrivateChats",
                        SetsKt.setOf(entries27)
                );
            // Index 28 is the last explicit case and yields "string:mutePrivateChatsDescription",
            // with English 6684 and 83 and default-locale 9552 and 111. Adding a case after it
            // would take index 29 away from the default branch.
            case 28:
                ResourceItem[] entries28 = {
                        new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr",
                                6684L,
                                83L
                        ),
                        new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr",
                                9552L,
                                111L
                        )
                };
                return new StringResource("string:mutePrivateChatsDescription", "mutePrivateChatsDescription",
                        SetsKt.setOf(entries28)
                );
            // Reached for any index other than 0 to 28: new GroupIntent(29), new GroupIntent(1000)
            // and new GroupIntent(-5) all yield "string:myCode", with English numbers 6817 and 26
            // and default-locale numbers 9761 and 26. No index throws here, so a caller passing an
            // unexpected index gets this resource instead of an error.
            default:
                ResourceItem[] entries29 = {
                        new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr",
                                6817L,
                                26L
                        ),
                        new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr",
                                9761L,
                                26L
                        )
                };
                // Like every other branch, this returns a new StringResource on each call, so the
                // myCode resource is rebuilt for every out-of-range index that reaches it.
                return new StringResource("string:myCode", "myCode",
                        SetsKt.setOf(entries29)
                );
        }
    }

    /**
     * Stores the index without checking its range; invoke handles any int by sending unmatched
     * values to the default branch. The instance does no work until invoke is called.
     */
    public GroupIntent(int index) {
        this.index = index;
    }
}
