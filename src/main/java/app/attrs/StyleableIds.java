/*
 * Holds fixed int arrays of resource identifiers and no behaviour. Each array is sorted ascending
 * with no repeats inside it, and its eight-digit values always come before its ten-digit ones. One
 * value can sit in several arrays at different positions: 2130969828 is index 26 of attrsMain but
 * index 4 of attrsAlt. An entry is therefore located by the array and its index together.
 */
package app.attrs;

/**
 * Declared abstract with only static fields, so the arrays are reached through the class name and
 * the class is not instantiated directly.
 */
public abstract class StyleableIds {
    /**
     * Has 29 entries, at indices 0 to 28. Inserting a value while keeping the ascending order
     * shifts every later index by one.
     */
    public static final int[] attrsMain = {
            2130968654,
            2130968661,
            2130968662,
            2130968903,
            2130968904,
            2130968905,
            2130968906,
            2130968907,
            2130968908,
            2130968951,
            2130968974,
            2130968975,
            2130969007,
            2130969143,
            2130969151,
            2130969159,
            2130969160,
            2130969164,
            2130969185,
            2130969208,
            2130969335,
            2130969603,
            2130969665,
            2130969674,
            2130969675,
            2130969824,
            2130969828,
            2130969970,
            2130969984
    };

    /**
     * Has one entry, so index 0 is the only valid position and any other index throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final int[] attrsSingle = {
            16842931
    };

    /**
     * Also has a single entry, but its value differs from attrsSingle's, so the two are not
     * interchangeable.
     */
    public static final int[] attrsMinimal = {
            16843071
    };

    /**
     * Five of its six entries also occur in attrsMain; the exception is 2130968818, at index 2.
     */
    public static final int[] attrsAlt = {
            2130968654,
            2130968661,
            2130968818,
            2130969143,
            2130969828,
            2130969984
    };

    /**
     * Has eight entries: one eight-digit value first, then seven ten-digit ones. 16842994 at index
     * 0 is also index 1 of attrsLabel.
     */
    public static final int[] attrsTab = {
            16842994,
            2130968732,
            2130968735,
            2130969324,
            2130969325,
            2130969598,
            2130969753,
            2130969773
    };

    /**
     * Has the same shape as attrsCard, one eight-digit value followed by three ten-digit ones, but
     * shares none of its four values.
     */
    public static final int[] attrsChip = {
            16843033,
            2130969792,
            2130969967,
            2130969968
    };

    /**
     * The three ten-digit values 2130969960 to 2130969962 are consecutive, filling indices 1 to 3.
     */
    public static final int[] attrsCard = {
            16843074,
            2130969960,
            2130969961,
            2130969962
    };

    /**
     * Has seven entries, all eight-digit; 16842804 at index 0 is also index 0 of attrsExtended.
     */
    public static final int[] attrsBase = {
            16842804,
            16843117,
            16843118,
            16843119,
            16843120,
            16843666,
            16843667
    };

    /**
     * Has 22 entries. 2130969106, 2130969116, 2130969875 and 2130969930 sit at indices 16, 17, 20
     * and 21 here, but at 12 to 15 in attrsSheet.
     */
    public static final int[] attrsExtended = {
            16842804,
            2130968646,
            2130968647,
            2130968648,
            2130968649,
            2130968650,
            2130968987,
            2130968988,
            2130968989,
            2130968990,
            2130968992,
            2130968993,
            2130968994,
            2130968995,
            2130969011,
            2130969070,
            2130969106,
            2130969116,
            2130969237,
            2130969317,
            2130969875,
            2130969930
    };

    /**
     * The largest array, with 127 entries: two eight-digit values, then 125 ten-digit ones. An
     * insertion near the front renumbers almost every later index.
     */
    public static final int[] attrsFull = {
            16842839,
            16842926,
            2130968579,
            2130968580,
            2130968581,
            2130968582,
            2130968583,
            2130968584,
            2130968585,
            2130968586,
            2130968587,
            2130968588,
            2130968589,
            2130968590,
            2130968591,
            2130968593,
            2130968594,
            2130968595,
            2130968596,
            2130968597,
            2130968598,
            2130968599,
            2130968600,
            2130968601,
            2130968602,
            2130968603,
            2130968604,
            2130968605,
            2130968606,
            2130968607,
            2130968608,
            2130968609,
            2130968610,
            2130968611,
            2130968616,
            2130968620,
            2130968621,
            2130968622,
            2130968623,
            2130968644,
            2130968704,
            2130968724,
            2130968725,
            2130968726,
            2130968727,
            2130968728,
            2130968737,
            2130968738,
            2130968765,
            2130968776,
            2130968831,
            2130968832,
            2130968833,
            2130968835,
            2130968836,
            2130968837,
            2130968838,
            2130968863,
            2130968865,
            2130968887,
            2130968918,
            2130968971,
            2130968972,
            2130968973,
            2130968977,
            2130968982,
            2130969000,
            2130969001,
            2130969004,
            2130969005,
            2130969006,
            2130969159,
            2130969177,
            2130969320,
            2130969321,
            2130969322,
            2130969323,
            2130969326,
            2130969327,
            2130969328,
            2130969329,
            2130969330,
            2130969331,
            2130969332,
            2130969333,
            2130969334,
            2130969632,
            2130969633,
            2130969634,
            2130969664,
            2130969666,
            2130969682,
            2130969684,
            2130969685,
            2130969686,
            2130969725,
            2130969726,
            2130969727,
            2130969728,
            2130969783,
            2130969784,
            2130969839,
            2130969898,
            2130969900,
            2130969901,
            2130969902,
            2130969904,
            2130969905,
            2130969906,
            2130969907,
            2130969918,
            2130969919,
            2130969987,
            2130969988,
            2130969990,
            2130969991,
            2130970050,
            2130970065,
            2130970066,
            2130970067,
            2130970068,
            2130970069,
            2130970070,
            2130970071,
            2130970072,
            2130970073,
            2130970074
    };

    /**
     * Has a single entry, readable only at index 0; its value occurs in no other array here.
     */
    public static final int[] attrsSmall = {
            2130968624
    };

    /**
     * Has four entries; its leading 16843016 is one more than attrsDrawer's 16843015, and three
     * ten-digit values follow.
     */
    public static final int[] attrsMenu = {
            16843016,
            2130968762,
            2130968763,
            2130968764
    };

    /**
     * Shares no value with attrsMenu, although their first entries are numeric neighbours.
     */
    public static final int[] attrsDrawer = {
            16843015,
            2130968729,
            2130968739,
            2130968740
    };

    /**
     * Has nine entries; 2130968975 at index 5 is also index 11 of attrsMain.
     */
    public static final int[] attrsSearch = {
            16842927,
            16842948,
            16843046,
            16843047,
            16843048,
            2130968975,
            2130968980,
            2130969535,
            2130969748
    };

    /**
     * Holds two consecutive values: the smaller at index 0, the larger at index 1.
     */
    public static final int[] attrsPair = {
            16843436,
            16843437
    };

    /**
     * Five of its six entries, all but 16843232, also occur in attrsButton, at different indices
     * there.
     */
    public static final int[] attrsText = {
            16842766,
            16842960,
            16843156,
            16843230,
            16843231,
            16843232
    };

    /**
     * Has 23 entries: thirteen eight-digit values at indices 0 to 12, then ten ten-digit values at
     * 13 to 22.
     */
    public static final int[] attrsButton = {
            16842754,
            16842766,
            16842960,
            16843014,
            16843156,
            16843230,
            16843231,
            16843233,
            16843234,
            16843235,
            16843236,
            16843237,
            16843375,
            2130968592,
            2130968612,
            2130968614,
            2130968626,
            2130968902,
            2130969170,
            2130969171,
            2130969612,
            2130969746,
            2130969993
    };

    /**
     * 16842926 at index 0 is also attrsFull's second entry; the consecutive values 16843052 to
     * 16843057 fill indices 1 to 6.
     */
    public static final int[] attrsProgress = {
            16842926,
            16843052,
            16843053,
            16843054,
            16843055,
            16843056,
            16843057,
            2130969671,
            2130969818
    };

    /**
     * 16843126 at index 0 also sits at index 1 of attrsDialog.
     */
    public static final int[] attrsSlider = {
            16843126,
            16843465,
            2130969621
    };

    /**
     * Holds only ten-digit entries, so index 0 holds 2130969623.
     */
    public static final int[] attrsBadge = {
            2130969623,
            2130969630
    };

    /**
     * Its last value, 2130969665, is also index 22 of attrsMain and also appears in attrsLayout.
     */
    public static final int[] attrsDialog = {
            16842930,
            16843126,
            16843131,
            16843362,
            2130969665
    };

    /**
     * Has 16 entries; 16842905 is absent, so the values from 16842901 to 16842907 fill only
     * indices 0 to 5.
     */
    public static final int[] attrsSheet = {
            16842901,
            16842902,
            16842903,
            16842904,
            16842906,
            16842907,
            16843105,
            16843106,
            16843107,
            16843108,
            16843692,
            16844165,
            2130969106,
            2130969116,
            2130969875,
            2130969930
    };

    /**
     * Has 30 entries; indices 5 to 10 hold 2130968903 to 2130968908, the same values as indices 3
     * to 8 of attrsMain.
     */
    public static final int[] attrsLayout = {
            16842927,
            16843072,
            2130968730,
            2130968819,
            2130968820,
            2130968903,
            2130968904,
            2130968905,
            2130968906,
            2130968907,
            2130968908,
            2130969335,
            2130969337,
            2130969527,
            2130969536,
            2130969600,
            2130969601,
            2130969665,
            2130969824,
            2130969826,
            2130969827,
            2130969970,
            2130969974,
            2130969975,
            2130969976,
            2130969977,
            2130969978,
            2130969979,
            2130969981,
            2130969982
    };

    /**
     * Has five entries, two eight-digit then three ten-digit, and shares no value with any other
     * array here.
     */
    public static final int[] attrsAppBar = {
            16842752,
            16842970,
            2130969625,
            2130969628,
            2130969940
    };

    /**
     * The two ten-digit values are consecutive, at indices 1 and 2.
     */
    public static final int[] attrsPicker = {
            16842964,
            2130968663,
            2130968664
    };

    /**
     * 16842994 and 16842995 are consecutive at indices 1 and 2; 16842960 at index 0 also appears
     * in attrsText and attrsButton.
     */
    public static final int[] attrsLabel = {
            16842960,
            16842994,
            16842995
    };
}
