/*
 * Each invoke() builds one value, chosen by the fixed entryIndex. The value is a profile-feature
 * string resource, a drawable resource under the login feature's folder, a value passed through
 * unchanged from a static call, a SessionDetailsCompanion, or an IllegalStateException. Because
 * the class implements Function0, callers keep the instance and call invoke() with no arguments
 * whenever they need the value. Nothing is cached, so every call on a string or drawable index
 * constructs a new object. String entries name a byte slice of a .cvr file for each language
 * variant, while drawable entries name a file with no byte range.
 */
package app.profile.resources;

import kotlin.collections.SetsKt;
import org.jetbrains.compose.resources.DrawableResource;
import org.jetbrains.compose.resources.ResourceItem;
import org.jetbrains.compose.resources.StringResource;


import kotlin.jvm.functions.Function0;

import app.navigation2.SessionDetailsCompanion;

import kotlinx.coroutines.debug.internal.DebugProbesImpl;
import kotlinx.serialization.json.JsonElementSerializer;

/**
 * Function0 is used raw, so invoke() is declared to return Object. A caller has to know from the
 * index what to cast to: StringResource for 0 to 14, DrawableResource for 24 and above, a
 * SessionDetailsCompanion for 23, and, for 15 to 20, whatever the called methods return.
 */
public final class MiscResourceEntries implements Function0 {
    // Selects which value invoke() builds.
    public final int entryIndex;

    /**
     * Any int is accepted and stored without a check, so an out-of-range index only shows up in
     * invoke(), where it falls to the default branch.
     */
    public MiscResourceEntries(int n) {
        this.entryIndex = n;
    }

    @Override
    public final Object invoke() {
        // Indices 0 to 28 each have their own branch; every other value, including negatives,
        // reaches the default drawable.
        switch (entryIndex) {
            // Each string resource pairs an item tagged LanguageQualifier("en") with an item that
            // has an empty qualifier set, both under the same key, with the id being the key
            // prefixed by "string:". The two longs are a start offset and a byte length, so
            // updateInstall's en text occupies bytes 9484 through 9516 and its unqualified text
            // bytes 13572 through 13600.
            case 0: return new StringResource("string:updateInstall", "updateInstall", SetsKt.setOf(new ResourceItem[]{
                new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 9484L, 33L),
                new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 13572L, 29L)
            }));
            // Case order does not follow byte order in the file: activity sits at en offset 762,
            // far before updateInstall at 9484, so an offset cannot be inferred from the index.
            case 1: return new StringResource("string:activity", "activity", SetsKt.setOf(new ResourceItem[]{
                new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 762L, 28L),
                new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 1014L, 32L)
            }));
            // Slices sit next to each other: updateInstall's en slice ends at 9516 and updateNow's
            // begins at 9518. Changing the length of one text in a .cvr file therefore leaves
            // every later entry pointing at the wrong bytes unless its offset changes too.
            case 2: return new StringResource("string:updateNow", "updateNow", SetsKt.setOf(new ResourceItem[]{
                new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 9518L, 25L),
                new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 13602L, 41L)
            }));
            case 3: return new StringResource("string:notificationDescriptions", "notificationDescriptions", SetsKt.setOf(new ResourceItem[]{
                new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 5366L, 68L),
                new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 7650L, 92L)
            }));
            // The two variants need not be the same length: here the en slice is 112 bytes and the
            // unqualified one 156, so each item's length must come from its own file.
            case 4: return new StringResource("string:updateReadyToInstall", "updateReadyToInstall", SetsKt.setOf(new ResourceItem[]{
                new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 9544L, 112L),
                new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 13644L, 156L)
            }));
            case 5: return new StringResource("string:updateRetry", "updateRetry", SetsKt.setOf(new ResourceItem[]{
                new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 9657L, 27L),
                new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 13801L, 43L)
            }));
            case 6: return new StringResource("string:updateVerifying", "updateVerifying", SetsKt.setOf(new ResourceItem[]{
                new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 9685L, 59L),
                new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 13845L, 83L)
            }));
            case 7: return new StringResource("string:username", "username", SetsKt.setOf(new ResourceItem[]{
                new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 9801L, 28L),
                new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 14025L, 44L)
            }));
            case 8: return new StringResource("string:usernamePlaceholder", "usernamePlaceholder", SetsKt.setOf(new ResourceItem[]{
                new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 9745L, 55L),
                new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 13929L, 95L)
            }));
            case 9: return new StringResource("string:verifyPin", "verifyPin", SetsKt.setOf(new ResourceItem[]{
                new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 9830L, 25L),
                new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 14070L, 33L)
            }));
            case 10: return new StringResource("string:vibration", "vibration", SetsKt.setOf(new ResourceItem[]{
                new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 9925L, 29L),
                new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 14209L, 57L)
            }));
            case 11: return new StringResource("string:vibrationDescription", "vibrationDescription", SetsKt.setOf(new ResourceItem[]{
                new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 9856L, 68L),
                new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 14104L, 104L)
            }));
            case 12: return new StringResource("string:whoCanAddMeToGroups", "whoCanAddMeToGroups", SetsKt.setOf(new ResourceItem[]{
                new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 9955L, 63L),
                new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 14267L, 119L)
            }));
            case 13: return new StringResource("string:addDevice", "addDevice", SetsKt.setOf(new ResourceItem[]{
                new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 791L, 37L),
                new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 1047L, 53L)
            }));
            case 14: return new StringResource("string:notificationSound", "notificationSound", SetsKt.setOf(new ResourceItem[]{
                new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 5520L, 49L),
                new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 7848L, 77L)
            }));
            // Indices 15 to 20 return whatever these static calls return, with no wrapping or
            // check; the called methods decide the type and whether a new object is made.
            case 15: return DebugProbesImpl.a();
            case 16: return JsonElementSerializer.b();
            case 17: return JsonElementSerializer.c();
            case 18: return JsonElementSerializer.d();
            case 19: return JsonElementSerializer.e();
            case 20: return JsonElementSerializer.f();
            // Indices 21 and 22 never return a value: invoke() throws IllegalStateException with
            // the given message, so any caller that reaches these indices receives the exception
            // instead of a result.
            case 21: throw new IllegalStateException("No AppDimens provided");
            case 22: throw new IllegalStateException("No NavHostController provided");
            // Index 23 constructs a new SessionDetailsCompanion with the argument 2 on every call.
            case 23: return new SessionDetailsCompanion(2);
            // Drawable entries carry a single item with no qualifiers and use -1 for both offset
            // and length instead of a byte range. Their paths lie under the login feature's
            // resource folder rather than the profile one.
            case 24: return new DrawableResource("drawable:edit", kotlin.collections.SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.start.login.generated.resources/drawable/edit.xml", -1L, -1L)));
            case 25: return new DrawableResource("drawable:ic_add_photo_camera", kotlin.collections.SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.start.login.generated.resources/drawable/ic_add_photo_camera.xml", -1L, -1L)));
            case 26: return new DrawableResource("drawable:ic_login_logo", kotlin.collections.SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.start.login.generated.resources/drawable/ic_login_logo.xml", -1L, -1L)));
            // ic_logo is the only drawable here that names a .png; the others name .xml files, so
            // the file type is carried in each path rather than assumed.
            case 27: return new DrawableResource("drawable:ic_logo", kotlin.collections.SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.start.login.generated.resources/drawable/ic_logo.png", -1L, -1L)));
            case 28: return new DrawableResource("drawable:ic_splash_image", kotlin.collections.SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.start.login.generated.resources/drawable/ic_splash_image.xml", -1L, -1L)));
            // The default branch covers every index not matched above, so 29, 1000 or -1 all
            // return this drawable instead of failing.
            default: return new DrawableResource("drawable:iran_flag", kotlin.collections.SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.start.login.generated.resources/drawable/iran_flag.xml", -1L, -1L)));
        }
    }
}
