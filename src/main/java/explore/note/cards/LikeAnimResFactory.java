/*
 * Builds the LottieAnimConfig for the like icon: a like animation path, a liked image, a cancel
 * animation path and a cancel image. Each of the four values starts from a default that its own
 * ThemeUtils.isDark check on the app context may replace, so the theme is read four times per
 * call. Every invoke returns a new config; ExploreLikeNoteDelegate passes the shared INSTANCE to
 * LazyKt.lazy, so there it runs once per delegate.
 */
package explore.note.cards;

import app.core.theme.ThemeUtils;
import com.lorvodex.utils.XYUtilsCenter;
import com.lorvodex.widgets.R;
import app.ui.animation.lottie.LottieAnimConfig;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LikeAnimResFactory extends Lambda<LottieAnimConfig> implements Function0<LottieAnimConfig> {
    public static final LikeAnimResFactory INSTANCE = new LikeAnimResFactory();

    public LikeAnimResFactory() {
        super(0);
    }

    @Override
    public final LottieAnimConfig invoke() {
        LottieAnimConfig animRes = new LottieAnimConfig();
        String animPath = "anim/view/like_big_dark.json";

        if (ThemeUtils.isDark(XYUtilsCenter.getContext())) {
            animPath = "anim/view/like_big.json";
        }
        animRes.setAnimPath(animPath);
        // The liked and cancel drawables come from two resource classes: the widgets R is imported
        // here, and the redview R is written out in full.
        int imageRes = R.drawable.xhs_theme_icon_like_red_90;
        if (!ThemeUtils.isDark(XYUtilsCenter.getContext())) {
            imageRes = com.lorvodex.redview.R.drawable.red_view_icon_like_red_dark_90;
        }
        animRes.setImageRes(imageRes);
        String cancelPath = "anim/view/like_big_cancel_dark.json";
        if (ThemeUtils.isDark(XYUtilsCenter.getContext())) {
            cancelPath = "anim/view/like_big_cancel.json";
        }
        animRes.setCancelAnimPath(cancelPath);

        int cancelRes = R.drawable.xhs_theme_icon_like_grey_90;
        if (!ThemeUtils.isDark(XYUtilsCenter.getContext())) {
            cancelRes = com.lorvodex.redview.R.drawable.red_view_icon_like_grey_dark_90;
        }
        animRes.setCancelImageRes(cancelRes);
        return animRes;
    }
}
