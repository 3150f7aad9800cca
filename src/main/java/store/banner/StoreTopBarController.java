/*
 * Updates the store page's pinned top bar as the app bar scrolls. The offset listener works out
 * status-bar and text colors into the shared uiState and pushes it to storeTopUiSubject. It then
 * switches the tab backgrounds and the top view at pinnedHeight. updatePinnedHeight and
 * setBigSaleColor either hide the gradient view when a sale color is set, or paint the
 * white-to-grey gradient from buildGradientStops through applyGradient. In that case the view is
 * shown only if its height fits within pinnedHeight. pinnedHeight stays 0 until updatePinnedHeight
 * is called.
 */
package store.banner;

import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import com.google.android.material.appbar.AppBarLayout;
import com.lorvodex.matrix.profile.view.SwipeRefreshLayout;
import com.lorvodex.matrix.profile.view.SwipeRefreshLayoutVpFix;
import com.lorvodex.matrix.store.view.tab.StoreTabLayout;
import com.lorvodex.widgets.XYTabLayout;
import com.lorvodex.xhstheme.R;

import java.util.ArrayList;
import java.util.List;

import app.modules.core.parse.ColorParser;
import app.core.feature.common.config.StoreConfig;
import app.core.feature.common.util.ColorHelper;
import matrix.index.store.model.FeedItem;
import app.feed.banner.BackgroundColor;
import app.core.theme.ThemeUtils;
import app.theme.ColorUtils;
import app.utils.display.DensityUtils;
import app.utils.view.ViewUtils2;

/**
 * description:  控制吸顶 top 视图改变
 */
public final class StoreTopBarController {
    public final View topView;
    public final View gradientView;
    /**
     * Scroll distance in pixels over which the sale colors blend. The constructor sets it to 800.
     */
    public int collapseDistance;
    /**
     * Offset limit for the tab background and top-view switch, and the cap for the gradient's
     * second stop. It is 0 until updatePinnedHeight runs.
     */
    public int pinnedHeight;
    /**
     * Parsed sale color. 0 means no sale color, which selects the plain white colors and shows the
     * gradient view.
     */
    public int bigSaleColor;
    /**
     * A single FeedItem that is changed and emitted again on every offset change, so subscribers
     * get the same instance each time.
     */
    public final FeedItem uiState;
    public io.reactivex.subjects.BehaviorSubject<FeedItem> storeTopUiSubject;

    public StoreTopBarController(AppBarLayout appBarLayout,
                                 final SwipeRefreshLayoutVpFix swipeRefreshLayout,
                                 final XYTabLayout tabLayout, View topView,
                                 final StoreTabLayout storeTabLayout,
                                 View gradientView,
                                 io.reactivex.subjects.BehaviorSubject<FeedItem> updateStoreTopUiSubject) {
        this.topView = topView;
        this.gradientView = gradientView;
        this.storeTopUiSubject = updateStoreTopUiSubject;
        this.collapseDistance = 800;
        this.uiState = new FeedItem();
        if (appBarLayout != null) {
            appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                public final void onOffsetChanged(AppBarLayout source, int offset) {
                    SwipeRefreshLayout refreshLayout = swipeRefreshLayout;
                    if (refreshLayout != null) {
                        // Pull-to-refresh is enabled only when the app bar is fully expanded,
                        // because collapsing gives negative offsets.
                        refreshLayout.setEnabled(offset >= 0);
                    }

                    int colorDefault = ColorUtils.getColor(R.color.xhsTheme_colorGrayLevel1);
                    int grey = ColorUtils.getColor(R.color.xhsTheme_colorGrayLevel6);
                    int white = ColorUtils.getColor(R.color.xhsTheme_colorWhite);
                    int colorLight;
                    // colorLight is the text color to fade toward: white in light mode, otherwise
                    // the level-1 grey.
                    if (ThemeUtils.isLightMode()) {
                        colorLight = white;
                    } else {
                        colorLight = colorDefault;
                    }

                    if (Math.abs(offset) < collapseDistance) {
                        if (bigSaleColor != 0) {
                            // The fraction runs from 0 at offset 0 toward 1 at collapseDistance.
                            // For example, offset -400 gives 400 / 800 = 0.5, a half-way blend
                            // between bigSaleColor and white.
                            int color = ColorHelper.INSTANCE.blendColor((float)Math.abs(offset) / (float)collapseDistance, bigSaleColor, white);
                            // Text color blends by the same fraction between colorLight and the
                            // level-1 grey. With a sale color, the search bar is marked light and
                            // the status bar dark.
                            colorDefault = ColorHelper.INSTANCE.blendColor((float)Math.abs(offset) / (float)collapseDistance, colorLight, colorDefault);
                            uiState.setStatusBarColor(color);
                            uiState.setTextColor(colorDefault);
                            uiState.setSearchToolBarLight(true);
                            uiState.setStatusBarLight(false);
                        } else {
                            // Without a sale color, the state matches the fully collapsed case
                            // below: a white status bar and light flags that follow the theme.
                            uiState.setStatusBarColor(white);
                            uiState.setTextColor(colorDefault);
                            boolean lightMode = ThemeUtils.isLightMode();
                            uiState.setSearchToolBarLight(lightMode);
                            lightMode = ThemeUtils.isLightMode();
                            uiState.setStatusBarLight(lightMode);
                        }
                    } else {
                        uiState.setStatusBarColor(white);
                        uiState.setTextColor(colorDefault);
                        boolean lightMode = ThemeUtils.isLightMode();
                        uiState.setSearchToolBarLight(lightMode);
                        lightMode = ThemeUtils.isLightMode();
                        uiState.setStatusBarLight(lightMode);
                    }

                    // Emits after every offset event, even when nothing in the state changed.
                    getStoreTopUiSubject().onNext(uiState);
                    HorizontalScrollView scrollView;
                    // Before the pinned height, tabs are grey and the top view is hidden. At or
                    // past it, tabs turn white and the top view shows unless StoreConfig disables
                    // it. While pinnedHeight is 0 only the second branch runs.
                    if (Math.abs(offset) < pinnedHeight) {
                        if (storeTabLayout != null) {
                            scrollView = storeTabLayout;
                            scrollView.setBackgroundColor(grey);
                        }

                        XYTabLayout tabView = tabLayout;
                        if (tabView != null) {
                            scrollView = tabView;
                            scrollView.setBackgroundColor(grey);
                        }

                        View top = topView;
                        if (top != null) {
                            ViewUtils2.hide(top);
                        }
                    } else {
                        if (storeTabLayout != null) {
                            scrollView = storeTabLayout;
                            scrollView.setBackgroundColor(white);
                        }

                        XYTabLayout tabView = tabLayout;
                        if (tabView != null) {
                            scrollView = tabView;
                            scrollView.setBackgroundColor(white);
                        }

                        View top = topView;
                        if (top != null) {
                            ViewUtils2.showIf(top, !StoreConfig.current.isTopViewDisabled(), null, 2, null);
                        }
                    }

                }
            });
        }
    }

    /**
     * Stores the new limit, then refreshes the gradient view the same way setBigSaleColor does for
     * an empty color.
     */
    public final void updatePinnedHeight(int pinnedHeight) {
        this.pinnedHeight = pinnedHeight;
        View view;
        boolean visible;
        if (this.bigSaleColor != 0) {
            view = this.gradientView;
            if (view != null) {
                ViewUtils2.hide(view);
            }
        } else {
            this.applyGradient(this.buildGradientStops());
            view = this.gradientView;
            if (view != null) {
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                if (layoutParams != null) {
                    int height = layoutParams.height;
                    view = this.gradientView;
                    // The height is the pixel height applyGradient just set from the 230 dp stop.
                    // For example, at a density of 3 that is 690 px, so the gradient shows only
                    // when pinnedHeight is at least 690.
                    visible = height <= pinnedHeight;
                    ViewUtils2.showIf(view, visible, null, 2, null);
                }
            }
        }

    }

    /**
     * A non-empty string is parsed and hides the gradient. An empty string clears the sale color,
     * which makes the offset listener fall back to plain white, and repaints and shows the
     * gradient if it fits.
     */
    public final void setBigSaleColor(String bigSaleColor) {
        boolean notEmpty = false;
        int height;
        boolean visible;
        if (bigSaleColor.length() > 0) {
            notEmpty = true;
        }

        View view;
        if (notEmpty) {
            this.bigSaleColor = ColorParser.INSTANCE.parseColor(bigSaleColor);
            view = this.gradientView;
            if (view != null) {
                ViewUtils2.hide(view);
            }
        } else {
            this.bigSaleColor = 0;
            this.applyGradient(this.buildGradientStops());
            view = this.gradientView;
            if (view != null) {
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                if (layoutParams != null) {
                    height = layoutParams.height;
                    view = this.gradientView;
                    visible = height <= this.pinnedHeight;
                    ViewUtils2.showIf(view, visible, null, 2, null);
                }
            }
        }

    }

    // Sizes the gradient view to the second stop's position (dp) and paints both stops top to bottom
    public final void applyGradient(List<BackgroundColor> stops) {
        // Stop lists of any other size are ignored, leaving the view unchanged.
        if (stops.size() == 2) {
            View view = this.gradientView;
            ViewGroup.LayoutParams layoutParams;
            if (view != null) {
                layoutParams = view.getLayoutParams();
                if (layoutParams != null) {
                    // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the stop position is read as dp
                    // and converted with the system display metrics.
                    float pos = (float)stops.get(1).getPos();
                    Resources system = Resources.getSystem();
                    layoutParams.height = (int)TypedValue.applyDimension(1, pos, system.getDisplayMetrics());
                }
            }

            int length = stops.size();
            int[] colors = new int[2];

            for (int index = 0; index < length; ++index) {
                BackgroundColor item = stops.get(index);
                String color = item.getColor();
                boolean hasColor = false;
                // A stop with an empty color leaves its slot at 0, which is a fully transparent
                // color.
                if (color.length() > 0) {
                    hasColor = true;
                }

                if (hasColor) {
                    colors[index] = ColorParser.INSTANCE.parseColor(item.getColor());
                }
            }

            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
            int s = stops.get(1).getPos();
            int h = this.pinnedHeight;
            // The clamp comes after the view height has already been set from the unclamped
            // position. It also changes the caller's list, so it only affects the center value
            // below.
            if (s > h && h > 0) {
                stops.get(1).setPos(this.pinnedHeight);
            }

            int screenWidth = DensityUtils.getScreenWidth();
            int pos1 = stops.get(0).getPos();
            int pos2 = stops.get(1).getPos();

            float centerX = (float)screenWidth / 2.0F;
            // centerY is the first stop's position divided by the possibly clamped second. For the
            // default stops that is 0 / 230 = 0.
            float centerY = (float)pos1 / (float)pos2;

            gradientDrawable.setGradientCenter(centerX,
                    centerY);

            View target = this.gradientView;
            if (target != null) {
                target.setBackground(gradientDrawable);
            }
        }

    }

    /**
     * Returns a new two-stop list on each call: white at 0 and level-6 grey at 230. The clamp in
     * applyGradient therefore does not carry over between calls.
     */
    public final ArrayList<BackgroundColor> buildGradientStops() {
        int grey = ColorUtils.getColor(R.color.xhsTheme_colorGrayLevel6);
        int white = ColorUtils.getColor(R.color.xhsTheme_colorWhite);
        ArrayList result = new ArrayList();
        BackgroundColor whiteStop = new BackgroundColor();
        whiteStop.setPos(0);
        whiteStop.setColor(ColorHelper.INSTANCE.toColorString(white));
        result.add(whiteStop);
        BackgroundColor greyTopStop = new BackgroundColor();
        greyTopStop.setPos(230);
        greyTopStop.setColor(ColorHelper.INSTANCE.toColorString(grey));
        result.add(greyTopStop);
        return result;
    }

    public final io.reactivex.subjects.BehaviorSubject<FeedItem> getStoreTopUiSubject() {
        return this.storeTopUiSubject;
    }
}
