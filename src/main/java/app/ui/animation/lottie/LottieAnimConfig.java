package app.ui.animation.lottie;

import com.lorvodex.matrix.R;

/**
 * The resources of a two-state Lottie icon such as the like heart: the animation and still image shown when the view
 * turns selected, and the ones shown when it turns unselected. {@link LottieManager} picks the pair from the view's
 * selected state.
 */
public class LottieAnimConfig {
    /** The like heart of the note cards. */
    public static final LottieAnimConfig LIKE = new LottieAnimConfig("anim/view/like_big.json",
            R.drawable.xhs_theme_icon_like_red_90, "anim/view/like_big_cancel.json",
            R.drawable.xhs_theme_icon_like_grey_90);

    private String animPath;
    private int imageRes;
    private String cancelAnimPath;
    private int cancelImageRes;

    public LottieAnimConfig() {
    }

    public LottieAnimConfig(String animPath, int imageRes, String cancelAnimPath, int cancelImageRes) {
        this.animPath = animPath;
        this.imageRes = imageRes;
        this.cancelAnimPath = cancelAnimPath;
        this.cancelImageRes = cancelImageRes;
    }

    /** The asset played when the view turns selected. */
    public String getAnimPath() {
        return animPath;
    }

    public void setAnimPath(String animPath) {
        this.animPath = animPath;
    }

    /** The still image of the selected state. */
    public int getImageRes() {
        return imageRes;
    }

    public void setImageRes(int imageRes) {
        this.imageRes = imageRes;
    }

    /** The asset played when the view turns unselected. */
    public String getCancelAnimPath() {
        return cancelAnimPath;
    }

    public void setCancelAnimPath(String cancelAnimPath) {
        this.cancelAnimPath = cancelAnimPath;
    }

    /** The still image of the unselected state. */
    public int getCancelImageRes() {
        return cancelImageRes;
    }

    public void setCancelImageRes(int cancelImageRes) {
        this.cancelImageRes = cancelImageRes;
    }
}
