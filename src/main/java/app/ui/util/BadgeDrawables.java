/*
 * Picks one badge icon from three flags, gift before red bag before goods, and returns it tinted
 * through ColorUtils; with no flag set it returns null.
 */
package app.ui.util;

import android.graphics.drawable.Drawable;

import com.lorvodex.redview.R;

import app.theme.ColorUtils;

public final class BadgeDrawables {

    public static final Drawable getBadgeDrawable(boolean isGift, boolean isRedBag, boolean isGoods) {
        int iconRes = -1;
        if (isGift) {
            iconRes = R.drawable.gift_f;
        } else if (isRedBag) {
            iconRes = R.drawable.red_bag_f;
        } else if (isGoods) {
            iconRes = R.drawable.goods_f;
        }
        // -1 marks that no flag matched, so no drawable is built.
        if (iconRes == -1) {
            return null;
        }
        return ColorUtils.getTintedDrawable(iconRes, R.color.xhsTheme_colorWhitePatch1);
    }
}
