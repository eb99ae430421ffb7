/*
 * Builds a fixed list of twelve avatar fallback palettes, once, when the class is first used. Each
 * palette holds two color pairs, and each pair is a background then a foreground color, following
 * the AvatarFallbackPair constructor order. The list is the only output; nothing here picks a
 * palette.
 */
package app.ui.avatar;

import kotlin.collections.ArraysKt;

import androidx.compose.ui.graphics.ColorKt;

import java.util.List;

public abstract class AvatarPalettes {
    /**
     * Twelve entries at indices 0 to 11, in array order. Adding, removing or reordering one
     * changes which palette every later index yields.
     */
    public static final List<AvatarFallbackPaletteRow> palettes;

    static {
        // Every color is built with ColorKt.Color from a long literal. Both pair arguments to
        // AvatarFallbackPaletteRow share the same layout: background first, then foreground.
        AvatarFallbackPaletteRow pastelWarmA = new AvatarFallbackPaletteRow(new AvatarFallbackPair(ColorKt.Color(4294894039L), ColorKt.Color(4291321662L)), new AvatarFallbackPair(ColorKt.Color(4283051044L), ColorKt.Color(4294161306L)));
        AvatarFallbackPaletteRow pastelWarmB = new AvatarFallbackPaletteRow(new AvatarFallbackPair(ColorKt.Color(4294830280L), ColorKt.Color(4287910670L)), new AvatarFallbackPair(ColorKt.Color(4283053080L), ColorKt.Color(4294367144L)));
        AvatarFallbackPaletteRow pastelWarmC = new AvatarFallbackPaletteRow(new AvatarFallbackPair(ColorKt.Color(4294504388L), ColorKt.Color(4286208780L)), new AvatarFallbackPair(ColorKt.Color(4282332436L), ColorKt.Color(4293581216L)));
        AvatarFallbackPaletteRow pastelCoolA = new AvatarFallbackPaletteRow(new AvatarFallbackPair(ColorKt.Color(4292669396L), ColorKt.Color(4281297706L)), new AvatarFallbackPair(ColorKt.Color(4280038176L), ColorKt.Color(4290240686L)));
        AvatarFallbackPaletteRow pastelCoolB = new AvatarFallbackPaletteRow(new AvatarFallbackPair(ColorKt.Color(4292211690L), ColorKt.Color(4279003998L)), new AvatarFallbackPair(ColorKt.Color(4279382829L), ColorKt.Color(4288602322L)));
        AvatarFallbackPaletteRow pastelCoolC = new AvatarFallbackPaletteRow(new AvatarFallbackPair(ColorKt.Color(4292341499L), ColorKt.Color(4279656326L)), new AvatarFallbackPair(ColorKt.Color(4279644228L), ColorKt.Color(4290109429L)));
        // The local names only label entries; for readers of the list, only their position in the
        // array below matters.
        AvatarFallbackPaletteRow accentA = new AvatarFallbackPaletteRow(new AvatarFallbackPair(ColorKt.Color(4292929535L), ColorKt.Color(4281810600L)), new AvatarFallbackPair(ColorKt.Color(4280165188L), ColorKt.Color(4291679483L)));
        AvatarFallbackPaletteRow accentB = new AvatarFallbackPaletteRow(new AvatarFallbackPair(ColorKt.Color(4293911803L), ColorKt.Color(4285343904L)), new AvatarFallbackPair(ColorKt.Color(4281213248L), ColorKt.Color(4292921080L)));
        AvatarFallbackPaletteRow accentC = new AvatarFallbackPaletteRow(new AvatarFallbackPair(ColorKt.Color(4294697455L), ColorKt.Color(4288748896L)), new AvatarFallbackPair(ColorKt.Color(4282521644L), ColorKt.Color(4294361306L)));
        AvatarFallbackPaletteRow accentD = new AvatarFallbackPaletteRow(new AvatarFallbackPair(ColorKt.Color(4294828772L), ColorKt.Color(4289995572L)), new AvatarFallbackPair(ColorKt.Color(4282521628L), ColorKt.Color(4294361284L)));
        AvatarFallbackPaletteRow accentE = new AvatarFallbackPaletteRow(new AvatarFallbackPair(ColorKt.Color(4294174424L), ColorKt.Color(4286205480L)), new AvatarFallbackPair(ColorKt.Color(4282001948L), ColorKt.Color(4293710004L)));
        // The twelfth palette is built inline rather than named. The array order fixes the list
        // order, so this palette sits at index 11.
        palettes = ArraysKt.toList(new AvatarFallbackPaletteRow[]{pastelWarmA, pastelWarmB, pastelWarmC, pastelCoolA, pastelCoolB, pastelCoolC, accentA, accentB, accentC, accentD, accentE, new AvatarFallbackPaletteRow(new AvatarFallbackPair(ColorKt.Color(4292473332L), ColorKt.Color(4279003264L)), new AvatarFallbackPair(ColorKt.Color(4279382584L), ColorKt.Color(4290110442L)))});
    }
}
