/*
 * Builds two three-icon sets and one app-wide typography, once, in the static initializer. Each
 * icon comes from the same helper, which takes a drawable, an optional tint and a number. The
 * typography takes fifteen TextStyle2 values in a fixed positional order. The first nine styles
 * use navIcons and the last six use the second set. Sizes run from 11 to 24 sp, and styles with no
 * size pass 0L instead.
 */
package app.theme;

import collections.ListUtils;

import material.MaterialTypography;

import nav.IconTint;
import nav.NavIcon;
import nav.NavIconSet;

import resources.BundleDecoder;

import text.TextStyle2;

import app.screens.UiHelpersKt;

public abstract class AppThemeDefaults {
    public static final NavIconSet navIcons;
    public static final MaterialTypography appTypography;

    static {
        // The first icon of each set passes a null tint and 14, while the other two pass a tint
        // and 12.
        NavIcon iconUnselected = UiHelpersKt.createLayoutParams(R.drawable.ic_personcircle1, (IconTint) null, 14);
        IconTint iconTint = IconTint.primary;
        NavIcon iconSelected = UiHelpersKt.createLayoutParams(R.drawable.ic_personcircle, iconTint, 12);
        IconTint iconTint2 = IconTint.secondary;
        NavIcon navIcon = UiHelpersKt.createLayoutParams(R.drawable.ic_person_circle_fill, iconTint2, 12);
        navIcons = new NavIconSet(ListUtils.listOf(new NavIcon[]{iconUnselected, iconSelected, navIcon}));
        NavIcon iconUnselected2 = UiHelpersKt.createLayoutParams(R.drawable.ic_gift_fill, (IconTint) null, 14);
        IconTint iconTint3 = IconTint.tertiary;
        NavIconSet navIconSet = new NavIconSet(ListUtils.listOf(new NavIcon[]{iconUnselected2, UiHelpersKt.createLayoutParams(R.drawable.ic_gift_fill_1, iconTint3, 12), UiHelpersKt.createLayoutParams(2131230723, iconTint2, 12)}));
        // BundleDecoder.sp turns a whole-number size into the long that TextStyle2 takes as its
        // second argument.
        long spUnchecked = BundleDecoder.sp(24);
        TextStyle2 textStyle2 = new TextStyle2(0L, spUnchecked, iconTint2, navIcons, 0L, 0, 0L, 16777177);
        long spUnchecked2 = BundleDecoder.sp(20);
        TextStyle2 textStyle22 = new TextStyle2(0L, spUnchecked2, iconTint2, navIcons, 0L, 0, 0L, 16777177);
        long spUnchecked3 = BundleDecoder.sp(18);
        TextStyle2 textStyle23 = new TextStyle2(0L, spUnchecked3, iconTint2, navIcons, 0L, 0, 0L, 16777177);
        // Unlike its neighbours, this style passes 0L for the size and a different final argument,
        // 16777179 instead of 16777177.
        TextStyle2 textStyle24 = new TextStyle2(0L, 0L, iconTint2, navIcons, 0L, 0, 0L, 16777179);
        long spUnchecked5 = BundleDecoder.sp(15);
        TextStyle2 textStyle25 = new TextStyle2(0L, spUnchecked5, iconTint2, navIcons, 0L, 0, 0L, 16777177);
        long spUnchecked6 = BundleDecoder.sp(13);
        TextStyle2 textStyle26 = new TextStyle2(0L, spUnchecked6, iconTint2, navIcons, 0L, 0, 0L, 16777177);
        // These three styles pass neither a size nor a tint, and they share the final argument
        // 16777183.
        TextStyle2 textStyle27 = new TextStyle2(0L, 0L, null, navIcons, 0L, 0, 0L, 16777183);
        TextStyle2 textStyle28 = new TextStyle2(0L, 0L, null, navIcons, 0L, 0, 0L, 16777183);
        TextStyle2 textStyle29 = new TextStyle2(0L, 0L, null, navIcons, 0L, 0, 0L, 16777183);
        long spUnchecked10 = BundleDecoder.sp(15);
        TextStyle2 textStyle210 = new TextStyle2(0L, spUnchecked10, iconTint3, navIconSet, 0L, 0, 0L, 16777177);
        long spUnchecked11 = BundleDecoder.sp(13);
        TextStyle2 textStyle211 = new TextStyle2(0L, spUnchecked11, iconTint3, navIconSet, 0L, 0, 0L, 16777177);
        long spUnchecked12 = BundleDecoder.sp(12);
        // Only the 12 sp style uses the muted tint; the three styles after it switch to the
        // primary tint.
        IconTint iconTint4 = IconTint.muted;
        TextStyle2 textStyle212 = new TextStyle2(0L, spUnchecked12, iconTint4, navIconSet, 0L, 0, 0L, 16777177);
        TextStyle2 textStyle213 = new TextStyle2(0L, 0L, iconTint, navIconSet, 0L, 0, 0L, 16777179);
        TextStyle2 textStyle214 = new TextStyle2(0L, 0L, iconTint, navIconSet, 0L, 0, 0L, 16777179);
        long spUnchecked15 = BundleDecoder.sp(11);
        TextStyle2 textStyle215 = new TextStyle2(0L, spUnchecked15, iconTint, navIconSet, 0L, 0, 0L, 16777177);
        // Each argument's position decides which typography slot it fills, so reordering this call
        // changes which style each slot gets.
        appTypography = new MaterialTypography(textStyle2, textStyle22, textStyle23, textStyle24, textStyle25, textStyle26, textStyle27, textStyle28, textStyle29, textStyle210, textStyle211, textStyle212, textStyle213, textStyle214, textStyle215);
    }
}
