/*
 * Maps an integer id to one value for the home feature, produced only when asked: id 0 gives a
 * Boolean from a debugger check, ids 1 to 20 drawable resources, 21 and 22 fonts, and 23 onward
 * string resources. Each instance keeps one fixed id, so invoke always yields the same kind of
 * value. Callers must cast the Object result themselves, because the id alone decides the returned
 * type.
 */
package io.ktor.util.debug;

import kotlin.collections.SetsKt;
import org.jetbrains.compose.resources.ResourceItem;
import org.jetbrains.compose.resources.StringResource;
import org.jetbrains.compose.resources.DrawableResource;
import org.jetbrains.compose.resources.FontResource;


import kotlin.jvm.functions.Function0;

/**
 * Implements the raw Function0 so one class can back many different values, at the cost of an
 * untyped result; a caller expecting a resource for id 0 gets a Boolean.
 */
public final class HomeResourceInitializer implements Function0 {
    /**
     * Picks the branch in invoke; it is final and set once, so an instance never changes which
     * value it produces.
     */
    public final int id;

    /**
     * Takes any int without a range check; ids above 28 or below 0 reach the default branch.
     */
    public HomeResourceInitializer(final int id) {
        this.id = id;
    }

    /**
     * @see DrawableResource
     */
    @Override
    public final Object invoke() {
        // Every call builds a new object and nothing here caches it. Each branch returns directly,
        // so no case falls through into the next.
        switch (this.id) {
            // The only non-resource branch: it asks the detector singleton on each call, so the
            // answer reflects whether a debugger is attached when invoked, not when constructed.
            case 0 : return IntellijIdeaDebugDetector.INSTANCE.isDebuggerConnected();
            // Each drawable has one ResourceItem with no qualifiers, so one file serves every
            // locale. The two -1 values are offset and size, which make the whole file load.
            case 1 : return new DrawableResource(
                "drawable:archive", kotlin.collections.SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/drawable/archive.xml", -1L, -1L)));
            case 2 : return new DrawableResource(
                "drawable:unpin", kotlin.collections.SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/drawable/unpin.xml", -1L, -1L)));
            case 3 : return new DrawableResource(
                "drawable:delete", kotlin.collections.SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/drawable/delete.xml", -1L, -1L)));
            case 4 : return new DrawableResource(
                "drawable:ic_camera", kotlin.collections.SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/drawable/ic_camera.xml", -1L, -1L)));
            case 5 : return new DrawableResource(
                "drawable:ic_close", kotlin.collections.SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/drawable/ic_close.xml", -1L, -1L)));
            case 6 : return new DrawableResource(
                "drawable:ic_default_avatar", kotlin.collections.SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/drawable/ic_default_avatar.xml", -1L, -1L)));
            // Unlike most drawable cases, this path ends in .png rather than .xml, so a
            // replacement file must keep that type.
            case 7 : return new DrawableResource(
                "drawable:ic_home_brand_logo", kotlin.collections.SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/drawable/ic_home_brand_logo.png", -1L, -1L)));
            case 8 : return new DrawableResource(
                "drawable:ic_login_logo", kotlin.collections.SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/drawable/ic_login_logo.xml", -1L, -1L)));
            // Also a PNG, like case 7; the other drawable cases all point to XML files.
            case 9 : return new DrawableResource(
                "drawable:ic_logo", kotlin.collections.SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/drawable/ic_logo.png", -1L, -1L)));
            case 10 : return new DrawableResource(
                "drawable:ic_menu_devices", kotlin.collections.SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/drawable/ic_menu_devices.xml", -1L, -1L)));
            case 11 : return new DrawableResource(
                "drawable:ic_menu_new_group", kotlin.collections.SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/drawable/ic_menu_new_group.xml", -1L, -1L)));
            case 12 : return new DrawableResource(
                "drawable:ic_menu_settings", kotlin.collections.SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/drawable/ic_menu_settings.xml", -1L, -1L)));
            case 13 : return new DrawableResource(
                "drawable:ic_more", kotlin.collections.SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/drawable/ic_more.xml", -1L, -1L)));
            case 14 : return new DrawableResource(
                "drawable:ic_search", kotlin.collections.SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/drawable/ic_search.xml", -1L, -1L)));
            case 15 : return new DrawableResource(
                "drawable:ic_splash_image", kotlin.collections.SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/drawable/ic_splash_image.xml", -1L, -1L)));
            case 16 : return new DrawableResource(
                "drawable:ic_video", kotlin.collections.SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/drawable/ic_video.xml", -1L, -1L)));
            case 17 : return new DrawableResource(
                "drawable:iran_flag", kotlin.collections.SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/drawable/iran_flag.xml", -1L, -1L)));
            case 18 : return new DrawableResource(
                "drawable:main_bg", kotlin.collections.SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/drawable/main_bg.xml", -1L, -1L)));
            case 19 : return new DrawableResource(
                "drawable:new_chat", kotlin.collections.SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/drawable/new_chat.xml", -1L, -1L)));
            case 20 : return new DrawableResource(
                "drawable:pin", kotlin.collections.SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/drawable/pin.xml", -1L, -1L)));
            // Font cases also use one unqualified item with offset and size -1, so the whole .ttf
            // loads for every locale.
            case 21 : return new FontResource(
                "font:mitra5", kotlin.collections.SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/font/mitra5.ttf", -1L, -1L)));
            case 22 : return new FontResource(
                "font:poppins_semibold", kotlin.collections.SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/font/poppins_semibold.ttf", -1L, -1L)));
            // String cases hold two items: one qualified with language en, and one with no
            // qualifier as the fallback, and the resource system chooses by the current locale.
            // Here offset and size locate the entry inside a shared strings file. For "all", the
            // English text is 15 bytes starting at byte 10 of values-en, while the fallback is 19
            // bytes starting at byte 10 of values.
            case 23 : return new StringResource(
                "string:all", "all", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 10L, 15L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 10L, 19L)}));
            // Case order does not follow file order: this entry sits at 878 in values-en, while
            // appName sits at 26.
            case 24 : return new StringResource(
                "string:menuConnectedDevices", "menuConnectedDevices", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 878L, 48L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 1246L, 68L)}));
            // Offsets differ between the two files, 26 against 30 here, so each item must carry
            // its own offset and length.
            case 25 : return new StringResource(
                "string:appName", "appName", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 26L, 27L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 30L, 35L)}));
            case 26 : return new StringResource(
                "string:menuNewGroup", "menuNewGroup", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 927L, 32L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 1315L, 44L)}));
            case 27 : return new StringResource(
                "string:menuSettings", "menuSettings", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 960L, 32L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 1360L, 40L)}));
            case 28 : return new StringResource(
                "string:moreOptions", "moreOptions", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 993L, 35L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 1401L, 59L)}));
            // Covers id 29 and every unlisted id, negatives included, so any of them produces this
            // string; a new case needs a fresh id placed before this branch.
            default : return new StringResource(
                "string:next", "next", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 1029L, 20L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 1461L, 24L)}));
        }
    }
}
