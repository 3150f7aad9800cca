/*
 * Chooses and shows first-use guides on a video feed page: a follow or collect bubble, a
 * full-screen lottie overlay for double-tap or slide, and a progress-lead overlay. showGuide reads
 * the note and stored counters to pick one branch. Bubbles are built by GuideBubbleFactory and
 * shown later by mShowGuideViewRunnable on the shared Handler, which hides them 4.5 s afterwards.
 * Overlays are added to the window's decor view and removed by a delayed task or by a touch.
 * Per-page flags such as guideShown make most show methods return early once a guide has appeared.
 * Companion flags are shared by every instance in the process, and key-value stores keep "already
 * shown" marks across launches.
 */
package com.lorvodex.matrix.videofeed.utils

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.RenderMode
import com.lorvodex.matrix.R
import com.lorvodex.matrix.minezo.entities.NoteFeed
import com.lorvodex.matrix.v2.danmaku.ui.dialog.DanmakuDialog

import io.reactivex.Observer
import app.account.AccountManager
import app.matrix.config.FeatureSwitch
import app.error.ErrorLogger
import ui.statusbar.StatusBarUtils
import platform.modules.feed.video.detail.entities.NoteGuideConfig
import platform.modules.feed.video.detail.track.VideoFeedGuideTracker
import platform.modules.feed.widgets.danmaku.guide.dialog.DanmakuDialogBuilder
import platform.modules.feed.widgets.danmaku.guide.dialog.DanmakuGuideHelper
import app.storage.KeyValueStore
import platform.modules.ui.guide.GuideBubbleFactory
import platform.modules.ui.guide.GuideBubbleSettings
import platform.modules.ui.guide.bubble.GuideBubble

/**
 * activity supplies the decor view, the layouts and the lifecycle; onGuideShown and
 * guideObservable are notified only when a follow guide is prepared with style 1 or 3, before its
 * bubble is actually shown.
 */
class VideoFeedGuideManager(
    private val activity: FragmentActivity,
    private val onGuideShown: (() -> Unit)?,
    private val guideObservable: Observer<Unit>?,
    val blocking: Boolean = false
) : LifecycleObserver {

    private val mDecorView by lazy { activity.window.decorView as ViewGroup }
    /**
     * This overlay is shared by the double-tap and slide lottie guides. Any touch removes it at
     * once and is consumed, so the touch does not reach the video underneath.
     */
    private val mInflateView: View by lazy { LayoutInflater.from(activity).inflate(R.layout.matrix_video_feed_user_guide, null).apply {
        setOnTouchListener { _, _ ->
            mHideGuideViewTask.run()
            true
        }
    } }
    /**
     * Kept apart from mInflateView so the progress lead is added and removed independently of the
     * lottie overlay.
     */
    private val progressLeadView by lazy { LayoutInflater.from(activity).inflate(R.layout.matrix_video_feed_progress_lead_layout, null) }
    /**
     * Created on first use. Every delayed show and hide below is posted through it, and
     * onActivityDestroy clears all of them.
     */
    private val mHandler by lazy { HandlerFactory() }
    /**
     * Removal errors are logged, not thrown. The companion speed flag is cleared in every case, so
     * shouldShowFastForwardToast can return true again.
     */
    private val mHideGuideViewTask = Runnable {
        try {
            mDecorView.removeView(mInflateView)
        } catch (e: Exception) {
            ErrorLogger.log(e)
        } finally {
            setSpeedGuideShown(false)
        }
    }
    /**
     * This may run twice for one show, once on tap and once on the 5 s timeout; any error is only
     * logged.
     */
    private val hideProgressLeadView = Runnable {
        try {
            mDecorView.removeView(progressLeadView)
        } catch (e: Exception) {
            ErrorLogger.log(e)
        }
    }

    /**
     * Set once any guide has appeared on this page; most show and check methods bail out when it
     * is true.
     */
    private var guideShown = false
    /**
     * Set by both the danmaku guide and the slide guide. It then blocks the progress guide,
     * further slide guides and another danmaku guide.
     */
    private var danmakuShown = false
    /**
     * When true, a pending bubble is skipped when its show runnable fires, and canShowGuide
     * returns false.
     */
    var slideBlocked = false
    var collectGuideShown = false
    var commentGuideShown = false
    var followGuideShown = false
    private var doubleTapGuideShown = false
    /**
     * Copy of the last delayFollowGuide argument, read when the show runnable fires.
     */
    private var followNeedsDelay = false
    /** 当前展示的是否为关注引导气泡 */
    private var isFollowGuide = false
    /** 引导配置 */
    var guideConfig: NoteGuideConfig? = null
    /**
     * Read once per instance. Values 1, 2 and 3 select the follow-guide behaviour; any other value
     * makes showFollowGuide return before building a bubble.
     */
    private var guideStyle = FeatureSwitch.videoFollowGuideStyle()
    var action: String = ""
    var slideGuideEnabled = true
    var doubleClickGuideEnabled = true
    /**
     * Set only by markEnterScreenShown; needExitScreenGuide can return true only after that.
     */
    private var screenLeadShown = false

    /**
     * The overlay is removed and the bubble destroyed before every pending runnable is dropped, so
     * no delayed show or hide fires after the activity is gone.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onActivityDestroy() {
        mHideGuideViewTask.run()
        guidePresenter?.destroy()
        mHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Holds the bubble from the latest showFollowGuide or showCollectGuide call; each call
     * replaces the previous reference.
     */
    private var guidePresenter: GuideBubble<View>? = null
    private val mHideGuideViewRunnable = Runnable {
        guidePresenter?.hide()
    }

    private val mShowGuideViewRunnable: Runnable = Runnable {
        if (slideBlocked) return@Runnable
        // 如果是关注引导且不满足显示条件，则不显示
        if (guideConfig?.show != true && isFollowGuide && guideStyle == 1) {
            return@Runnable
        }
        if (guideConfig?.show != true && isFollowGuide && !followNeedsDelay && guideStyle == 3) {
            return@Runnable
        }
        guidePresenter?.show()
        // Only non-follow bubbles are tracked here, as a collect guide impression.
        if (!isFollowGuide) {
            VideoFeedGuideTracker.trackCollectGuideImpression()
        }
        mHandler.postDelayed(mHideGuideViewRunnable, 4500)
    }

    /**
     * Scratch rect reused for both measurements in isFullyVisible.
     */
    private val mTempRect by lazy { RectFactory() }
    // 当前可视区域高度
    private val mDecorViewVisibleHeight by lazy { mDecorView.height - StatusBarUtils.getStatusBarHeight(activity) - StatusBarUtils.getNavigationBarHeight(activity) }

    /**
     * State here is shared by every manager instance in the process. The checked flags cache a
     * storage result so later calls skip the read, and none of them is ever set back to false.
     */
    companion object GuidePrefs {
        private val guideKv by lazy { GuideKvFactory() }

        private var slideGuideChecked = false
        private var strongCommentChecked = false
        private var doubleTapChecked = false
        private var doubleClickRecorded = false
        /**
         * True while a lottie overlay is on screen: showLottieGuide sets it and mHideGuideViewTask
         * clears it.
         */
        private var speedGuideShown = false

        fun setSpeedGuideShown(shown: Boolean) {
            speedGuideShown = shown
        }

        fun shouldShowSpeedGuide(): Boolean {
            // Reads the default store, not the guide store. It returns true until
            // markSpeedSettingGuideShown writes the key.
            return KeyValueStore.getDefault().getBoolean("video_feed_speed_setting_lead", false).not()
        }

        fun markFastForwardToastShown() {
            // The key defaults to true, so after this write shouldShowFastForwardToast always
            // returns false.
            kv().putBoolean("key_show_fast_forward_back_toast", false)
        }

        fun kv(): KeyValueStore {
            return guideKv
        }

        fun shouldShowFastForwardToast(): Boolean {
            // The toast is allowed only while the key is unset or true and no lottie overlay is
            // up.
            return kv().getBoolean("key_show_fast_forward_back_toast", true) && !isSpeedGuideShown()
        }

        fun isSpeedGuideShown(): Boolean {
            return speedGuideShown
        }

        fun recordDoubleClick() {
            // The write happens once per process; later calls skip storage.
            if (!doubleClickRecorded) {
                kv().putBoolean("key_record_double_click", true)
                doubleClickRecorded = true
            }
        }

        /** Whether the feed's first-use guides are switched on. */
        fun isGuideEnabled() = FeatureSwitch.isVideoGuideEnabled()

        fun markSpeedSettingGuideShown() {
            KeyValueStore.getDefault().putBoolean("video_feed_speed_setting_lead", true)
        }
    }

    init {
        // Registering here makes onActivityDestroy run on ON_DESTROY without any call from the
        // owner.
        activity.lifecycle.addObserver(this)
    }

    fun isStrongCommentGuideShown(): Boolean {
        // Only a true result is cached; a false result re-reads the store on every call.
        if (strongCommentChecked) return true
        val shown = KeyValueStore.getStore("xhs_matrix_kv_user_double_click_like_guide_file")
            .getBoolean("key_show_strong_comment_guide", false)
        if (shown) strongCommentChecked = true
        return shown
    }

    fun markStrongCommentGuideShown() {
        // Writes the same store and key that isStrongCommentGuideShown reads, so later checks
        // return true.
        KeyValueStore.getStore("xhs_matrix_kv_user_double_click_like_guide_file")
            .putBoolean("key_show_strong_comment_guide", true)
        disableDoubleClickGuide()
    }

    fun disableDoubleClickGuide() {
        doubleClickGuideEnabled = false
    }

    fun disableSlideGuide() {
        slideGuideEnabled = false
    }

    /**
     * 引导气泡正在展示时将其销毁，否则取消尚未展示的引导气泡。
     */
    fun dismissGuide() {
        if (guidePresenter?.isShowing() == true) {
            guidePresenter?.destroy()
        } else {
            mHandler.removeCallbacks(mShowGuideViewRunnable)
        }
    }

    /** Hides the guide bubble that is showing, if any; a pending one still shows when due. */
    fun hideGuides() {
        guidePresenter?.hide()
    }

    /** Drops the guide bubbles that are waiting to show. */
    fun cancelPendingGuides() {
        mHandler.removeCallbacks(mShowGuideViewRunnable)
    }

    fun isGuideShowing(): Boolean = guidePresenter?.isShowing() == true

    /** Keeps the engagement the user made last on the page ("like", "fav", ...). */
    fun recordAction(action: String) {
        this.action = action
    }

    /** Whether this page's double-tap guide came before the like being tracked. */
    fun isAutoPlayTrack(): Boolean = doubleTapGuideShown

    /** Whether this page's collect guide came before the collect being tracked. */
    fun isFullScreenTrack(): Boolean = collectGuideShown

    /** Whether this page has shown one of its guides yet. */
    fun isGuideShown(): Boolean = guideShown

    /**
     * 是否展示过收藏或评论引导。
     */
    fun isAnyGuideShown(): Boolean = collectGuideShown || commentGuideShown

    /**
     * 判断decorView是否完全可见
     * */
    fun isFullyVisible(): Boolean {
        // getLocalVisibleRect returns false when nothing is visible. The top check also needs the
        // visible part to be at least the full decor height.
        val visibleRect = mDecorView.getLocalVisibleRect(mTempRect)
        val topVisible = visibleRect && mTempRect.height() >= mDecorView.height
        mDecorView.getWindowVisibleDisplayFrame(mTempRect)
        // 去掉被遮挡的StatusBar高度
        val bottomVisible = mTempRect.height() >= mDecorViewVisibleHeight
        return topVisible && bottomVisible
    }

    fun markEnterScreenShown() {
        // Marking the enter lead counts as this page's guide and blocks the others.
        guideShown = true
        screenLeadShown = true
        KeyValueStore.getDefault().putBoolean("video_feed_enter_screen_lead", true)
    }

    fun markExitScreenShown() {
        // Marking the exit lead also blocks the other guides on this page.
        guideShown = true
        KeyValueStore.getDefault().putBoolean("video_feed_exit_screen_lead", true)
    }

    fun showProgressGuide() {
        // Returns if another guide or the danmaku/slide guide has shown, or if the progress lead
        // was already stored as shown.
        if (guideShown || !needProgressGuide() || danmakuShown) return
        guideShown = true
        // The shown mark is persisted before the overlay is added.
        KeyValueStore.getDefault().putBoolean("video_feed_progress_lead", true)
        progressLeadView.findViewById<LottieAnimationView>(R.id.progressLeadLottieView)?.apply {
            if (isAnimating) cancelAnimation()
            setAnimation("anim/progress.json")
            repeatCount = LottieDrawable.INFINITE
            setRenderMode(RenderMode.HARDWARE)
            playAnimation()
            (layoutParams as? RelativeLayout.LayoutParams)?.bottomMargin = StatusBarUtils.getNavigationBarHeight(context)
        }
        (progressLeadView.parent as? ViewGroup)?.removeView(progressLeadView)
        val params1 = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT)
        // The view was detached from any old parent just above, because addView throws for a view
        // that already has a parent.
        mDecorView.addView(progressLeadView, params1)
        // The tap posts the removal rather than removing the view inside the click callback.
        progressLeadView.setOnClickListener {
            mHandler.post(hideProgressLeadView)
        }
        // The timeout is not cancelled on tap; the later run then finds nothing to remove.
        mHandler.postDelayed(hideProgressLeadView, 5000)
    }

    fun showCollectGuide(button: View, buttonArea: View, isFinishing: Boolean) {
        if (guideShown) return
        if (isFinishing) return
        // The key passed here is the one showGuide reads from GuideBubbleSettings. guideShown and
        // collectGuideShown are set only inside the lambda given to the factory.
        guidePresenter = GuideBubbleFactory.create(
            button, buttonArea, true,
            "video_collect_guide_style_2", false, 0.5f, 5,
            1, R.string.matrix_r10_collect_guide, CollectGuideListener,
            {
                guideShown = true
                collectGuideShown = true
            },
            0, false, true
        )
        // The bubble is built now but shown 3 s later through mShowGuideViewRunnable, which may
        // still skip it.
        mHandler.postDelayed(mShowGuideViewRunnable, 3000)
    }

    fun showFollowGuide(button: View, buttonArea: View, isFinishing: Boolean, delayFollowGuide: Boolean) {
        if (guideShown) return
        if (isFinishing) return
        isFollowGuide = true
        followNeedsDelay = delayFollowGuide

        // Styles 1 and 3 notify the owner before the bubble exists, style 2 stays silent, and any
        // other style stops here.
        when (guideStyle) {
            1, 3 -> {
                onGuideShown?.invoke()
                guideObservable?.onNext(Unit)
            }
            2 -> {}
            else -> return
        }

        guidePresenter = GuideBubbleFactory.create(
            button, buttonArea, true,
            "video_follow_guide_style", false, 0.5f, 5,
            1, R.string.matrix_r10_follow_guide, FollowGuideListener,
            {
                guideShown = true
                followGuideShown = true
            },
            0, false, true
        )

        // Example: style 3 with a delayed follow guide posts after 500 ms, and the runnable's
        // style-3 check passes because followNeedsDelay is true. Style 1 always waits 3000 ms.
        if (guideStyle in arrayOf(2, 3) && delayFollowGuide) {
            mHandler.postDelayed(mShowGuideViewRunnable, 500)
        } else {
            mHandler.postDelayed(mShowGuideViewRunnable, 3000)
        }
    }

    fun showGuide(note: NoteFeed? = null, feedContainerView: View? = null, isFinishing: Boolean, delayFollowGuide: Boolean = false) {
        // Returns for missing arguments, for ads (a non-blank ad id) and for the user's own notes.
        if (note == null || feedContainerView == null || !note.ad.id.isBlank()
            || AccountManager.isMe(note.user.id)) {
            return
        }
        // Integer ratio of likes to collects, with zero collects treated as 2. For example, 10/6 =
        // 1 picks the collect branch and 10/4 = 2 picks the double-tap branch.
        val collectCount = if (note.collectedCount == 0L) 2L else note.likedCount / note.collectedCount
        if (!isFullyVisible()) {
            return
        }
        // The follow branch needs three things: the author is not followed, the double-tap guide
        // is used up (checked without counting), and the collect bubble's stored count is at least
        // 1.
        if (!note.user.followed && !shouldShowDoubleTapGuide(false)
            && GuideBubbleSettings.getPreferences().getInt("video_collect_guide_style_2", 0) >= 1) {
            // Returns if the follow bubble has already been shown at least once.
            if (GuideBubbleSettings.getPreferences().getInt("video_follow_guide_style", 0) >= 1) {
                return
            }
            // 不延迟关注引导且样式为2时不显示
            if (!delayFollowGuide && guideStyle == 2) {
                return
            }
            // 有关注按钮时直接展示关注引导
            val followView = feedContainerView.findViewById<View>(R.id.matrixFollowView)
            // A follow view, when present, is preferred. Otherwise the follow button and its area
            // are used, and nothing shows when either is missing.
            if (followView != null) {
                showFollowGuide(followView, followView, isFinishing, delayFollowGuide)
                return
            }
            val collectBtn = feedContainerView.findViewById<View>(R.id.followBtn)
            if (collectBtn != null) {
                val collectArea = feedContainerView.findViewById<View>(R.id.followBtnAreaView)
                if (collectArea != null) {
                    showFollowGuide(collectBtn, collectArea, isFinishing, delayFollowGuide)
                }
            }
        } else if (collectCount >= 2) {
            // 双击点赞引导
            if (note.liked) {
                return
            }
            // This call uses update = true, so it raises the stored count and the double-tap guide
            // shows only once per store.
            if (guideShown || !shouldShowDoubleTapGuide()) {
                return
            }
            // Passing true for showAnimIcon makes showLottieGuide set commentGuideShown.
            showLottieGuide("anim/VideoFeedDoubleTapLike.json", "试试双击视频点赞", true, isFinishing)
            VideoFeedGuideTracker.trackDoubleTapGuideImpression()
            // These flags are set here rather than in a callback, because the overlay is added
            // synchronously.
            guideShown = true
            doubleTapGuideShown = true
        } else {
            if (note.collected) {
                return
            }
            // The collect bubble needs both the icon and its surrounding layout.
            val collectBtn = feedContainerView.findViewById<View>(R.id.collectIV)
            if (collectBtn != null) {
                val collectArea = feedContainerView.findViewById<View>(R.id.collectLayout)
                if (collectArea != null) {
                    showCollectGuide(collectBtn, collectArea, isFinishing)
                }
            }
        }
    }

    /**
     * Reuses the single mInflateView for whichever animation and text are passed. It re-adds the
     * view to the decor view and schedules its removal.
     */
    private fun showLottieGuide(anim: String, text: String, showAnimIcon: Boolean = true, isFinishing: Boolean) {
        if (isFinishing) {
            return
        }
        if (showAnimIcon) {
            // Only the double-tap call passes true; the slide call passes false.
            commentGuideShown = true
        }
        val lv = mInflateView.findViewById<LottieAnimationView>(R.id.lv_guide)
        lv?.apply {
            // Any running animation is cancelled before the new file is loaded into the same view.
            if (isAnimating) cancelAnimation()
            setAnimation(anim)
            repeatCount = LottieDrawable.INFINITE
            setRenderMode(RenderMode.HARDWARE)
            playAnimation()
        }
        mInflateView.findViewById<TextView>(R.id.tv_tip)?.apply {
            setText(text)
        }
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT)
        (mInflateView.parent as? ViewGroup)?.removeView(mInflateView)
        // The view was detached from any previous parent just above, since addView throws for a
        // view that already has one.
        mDecorView.addView(mInflateView, params)
        speedGuideShown = true
        // A touch runs the same task earlier; this delayed run still happens afterwards.
        mHandler.postDelayed(mHideGuideViewTask, 5000)
    }

    fun showDanmakuGuide(contextWithComponent: DanmakuDialogBuilder.ContextWithComponent) {
        // Returns if guides are disabled, already persisted as shown, or if another guide or the
        // danmaku guide has appeared on this page.
        if (!canShowDanmakuGuide()) return
        DanmakuDialog(contextWithComponent).show()
        guideShown = true
        // danmakuShown also blocks the progress and slide guides on this page.
        danmakuShown = true
        DanmakuGuideHelper.markGuideShown()
    }

    /**
     * 是否可以显示弹幕引导
     */
    fun canShowDanmakuGuide(): Boolean {
        return FeatureSwitch.isDanmakuGuideEnabled() && DanmakuGuideHelper.needShowGuide() && !guideShown && !danmakuShown
    }

    /**
     *  是否展示双击点赞引导
     */
    fun shouldShowDoubleTapGuide(update: Boolean = true): Boolean {
        if (doubleTapChecked) {
            return false
        }
        // The stored int counts shows so far. A value of 0 allows one show and becomes 1 when
        // update is true; 1 or more sets doubleTapChecked so later calls skip storage.
        val remainingShowTimes = kv().getInt("key_show_double_tap_guide", 0)
        if (remainingShowTimes < 1) {
            if (update) kv().putInt("key_show_double_tap_guide", remainingShowTimes + 1)
            return true
        }
        doubleTapChecked = true
        return false
    }

    fun observeSlideLayout(isFinishing: Boolean) {
        // The listener fires on the next global layout and then removes itself, whether or not the
        // slide guide showed.
        mDecorView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (needSlideGuide()) {
                    showLottieGuide("anim/VideoFeedSlideLoadMore.json", "上滑查看更多推荐", false, isFinishing)
                    // The slide guide sets danmakuShown, not guideShown, so it blocks the progress
                    // guide and later slide guides while other guides may still show.
                    danmakuShown = true
                    markSlideGuideShown()
                }
                mDecorView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    fun needEnterScreenGuide(): Boolean {
        // Returns false only when both flags are set; otherwise the persisted key decides.
        if (guideShown && danmakuShown) {
            return false
        }
        return !KeyValueStore.getDefault().getBoolean("video_feed_enter_screen_lead", false)
    }

    fun needExitScreenGuide(): Boolean {
        if (KeyValueStore.getDefault().getBoolean("video_feed_exit_screen_lead", false)) {
            return false
        }
        if (!guideShown && !danmakuShown) {
            return false
        }
        // markEnterScreenShown also sets guideShown, so the result is true exactly when the enter
        // lead was marked on this instance and the exit key was never stored.
        return screenLeadShown
    }

    fun needProgressGuide(): Boolean {
        return !KeyValueStore.getDefault().getBoolean("video_feed_progress_lead", false)
    }

    fun needSlideGuide(): Boolean {
        // The cached "no" and the danmaku/slide flag both skip the storage read.
        if (slideGuideChecked || danmakuShown) {
            return false
        }
        // The key defaults to true until markSlideGuideShown writes false.
        if (kv().getBoolean("key_show_slide_guide", true)) {
            return true
        }
        slideGuideChecked = true
        return false
    }

    fun markSlideGuideShown() {
        kv().putBoolean("key_show_slide_guide", false)
    }

    /** The video item's slide guide may show: it is on and not blocked, and no guide has shown on this page yet. */
    fun canShowGuide() = slideGuideEnabled && !slideBlocked && !guideShown

    /** The video item shows its slide guide: it is this page's guide. */
    fun onGuideShown() {
        // Only guideShown is set here, which makes canShowGuide return false from then on.
        guideShown = true
    }

    /** The video item's slide guide went away: it shows no more on this page. */
    fun onGuideHidden() = disableSlideGuide()
}
