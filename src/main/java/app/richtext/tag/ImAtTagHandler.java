/*
 * Mention handler variant in which each mention uses one theme color whatever the flag, and the
 * icon follows the app's light or night mode.
 */
package app.richtext.tag;

import com.lorvodex.entities.AtUserInfo;
import com.lorvodex.redview.R;
import com.lorvodex.utils.XYUtilsCenter;

import java.util.List;

import app.core.theme.ThemeUtils;
import app.theme.ColorUtils;

public final class ImAtTagHandler extends AtUserTagHandler {

    public ImAtTagHandler(List<AtUserInfo> mAtsUserInfo) {
        super(mAtsUserInfo);
    }

    @Override
    public int getTextColor(boolean underline) {
        return ColorUtils.getColor(R.color.xhsTheme_colorGrayLevel1);
    }

    @Override
    public int getIconRes(boolean forSpecialOfficialUser) {
        // The mode is checked at each build, so a theme change affects only spans built
        // afterwards.
        if (ThemeUtils.isLightMode(XYUtilsCenter.getApp())) {
            return R.drawable.red_view_at_tag_icon_im_light;
        }
        return R.drawable.red_view_at_tag_icon_im_night;
    }


}
