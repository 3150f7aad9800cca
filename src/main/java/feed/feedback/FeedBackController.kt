/*
 * Shows a full-window negative-feedback popup for a feed card and reports the user's choice back
 * through FeedBackListener. showFeedBack picks one of two popup types, fills it with option lists
 * built by the private builder methods, and adds it to the activity's decor view. While the popup
 * is attached, the enclosing RecyclerView and ScrollableViewPager cannot scroll. The popup calls
 * back into viewListener on a choice or dismissal, which starts the exit and fades the anchor, and
 * then into dismissListener, which detaches the view. feedBackView, anchorView and
 * anchorTranslationY are shared between these steps and hold only the most recent showFeedBack
 * call.
 */
package feed.feedback

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.text.style.Vibration
import com.lorvodex.entities.BaseUserBean
import com.lorvodex.entities.NoteRecommendInfo
import com.lorvodex.redview.R
import com.lorvodex.redview.negativefeedback.FeedBackOptimizeView
import com.lorvodex.redview.negativefeedback.FeedStreamFeedBackView
import com.lorvodex.redview.widgets.ScrollableStaggeredGridLayoutManager
import com.lorvodex.redview.widgets.ScrollableViewPager
import feed.feedback.text.NegativeFeedbackFactory
import app.impression.isVisibleOnScreen
import app.core.utils.view.hide
import app.core.utils.view.show
import app.core.entities.feedback.FeedBackBean
import app.core.entities.feedback.FeedBackItem
import app.core.common.feedback.FeedBackReason

/**
 * mActivity supplies the decor view, the string resources and the context for every popup and
 * factory call.
 */
class FeedBackController(
    private val mActivity: AppCompatActivity,
    val feedBackItemClickListener: FeedBackListener
) {

    /**
     * Results for the caller: onDismiss is called between dismissNow and the anchor fade-out,
     * while onFeedBackSelected is called after both.
     */
    interface FeedBackListener {
        fun onFeedBackSelected(feedBackBean: FeedBackBean)

        fun onDismiss()
    }

    /**
     * The popup currently shown; showFeedBack sets it and only removeFeedBackView clears it, so
     * dismissNow can still reach a view that is animating out.
     */
    private var feedBackView: View? = null
    private var anchorView: View? = null
    /**
     * -1f means no translation has been captured yet; once captured, this file does not reset it,
     * so a later call whose card is not fully visible keeps the earlier value.
     */
    private var anchorTranslationY = -1f
    /**
     * Given to the popup as its exit listener; removeFeedBackView detaches the view and clears the
     * field once the popup finishes leaving.
     */
    private val dismissListener = object : FeedStreamFeedBackView.ExitListener {
        override fun onDismiss() {
            removeFeedBackView()
        }
    }
    /**
     * Receives the popup's interactions; both exit paths start the popup's exit before fading the
     * anchor out.
     */
    private val viewListener = object : FeedStreamFeedBackView.FeedBackInteract {
        override fun onDismiss() {
            dismissNow()
            feedBackItemClickListener.onDismiss()
            animateAlpha(false)
        }

        override fun onItemClick(index: Int, feedBackBean: FeedBackBean) {
            dismissNow()
            animateAlpha(false)
            feedBackItemClickListener.onFeedBackSelected(feedBackBean)
        }

        // Lets the popup put the anchor back at the captured translation; with no anchor or no
        // captured value it does nothing.
        override fun onRestoreAnchor() {
            anchorView?.let { restoreTranslationY(it) }
        }
    }

    /**
     * The popup is added here rather than to the list, so it covers the whole window above the
     * feed.
     */
    private fun getDecorViewGroup() =
        mActivity.window.decorView as ViewGroup

    private fun restoreTranslationY(anchorView: View) {
        // The sentinel check also skips a translation that really equals -1f.
        if (anchorTranslationY == -1f) {
            return
        }
        anchorView.translationY = anchorTranslationY
    }

    /**
     * Only the pairing isImageMode true with isRealFollow false gets the sectioned
     * FeedBackOptimizeView; every other pairing gets the flat FeedStreamFeedBackView with items
     * from buildUserFeedBackItems.
     */
    fun showFeedBack(
        convertView: View,
        anchorView: View,
        recommend: NoteRecommendInfo,
        author: BaseUserBean?,
        noteId: String,
        isUninterestedNote: Boolean,
        isReported: Boolean,
        isAd: Boolean,
        optionDislike: Boolean,
        isRealFollow: Boolean,
        isImageMode: Boolean
    ) {
        Vibration.vibrate(mActivity, 10)
        this.anchorView = anchorView
        // Fades the anchor to full opacity, and the animation end shows it, before the popup is
        // built.
        animateAlpha(true)
        // Inside this branch isRealFollow is always false, so buildFullFeedBackItems never takes
        // its real-follow path from here.
        if (isImageMode && !isRealFollow) {
            val feedBackView = FeedBackOptimizeView(mActivity)
            feedBackView.setAnchorView(anchorView)
            feedBackView.setConvertView(convertView)
            feedBackView.setFeedBackInteract(viewListener)
            feedBackView.setShowAnimation(true)
            feedBackView.setAnimateOut(true)
            feedBackView.setExitListener(dismissListener)
            feedBackView.setVisibleFlag(isAd)
            val items = ArrayList<FeedBackItem>()
            // Ads get one section of two items; other notes get an "uninterest" section and a
            // content-report section of five reasons.
            if (isAd) {
                val name = mActivity.resources.getString(R.string.red_view_feedback_ad)
                items.add(FeedBackItem(name, buildUninterestItems(recommend, noteId)))
            } else {
                val uninterest = mActivity.resources.getString(R.string.red_view_feedback_uninterest)
                items.add(
                    FeedBackItem(
                        uninterest, buildFullFeedBackItems(
                            recommend,
                            noteId,
                            author,
                            isUninterestedNote,
                            optionDislike,
                            isRealFollow
                        )
                    )
                )

                val contentReport =
                    mActivity.resources.getString(R.string.red_view_feedback_content)
                items.add(FeedBackItem(contentReport, buildContentItems(recommend, noteId)))
            }
            feedBackView.setFeedBackList(items)
            this.feedBackView = feedBackView
        } else {
            val feedBackView = FeedStreamFeedBackView(mActivity)
            feedBackView.setAnchorView(anchorView)
            feedBackView.setConvertView(convertView)
            feedBackView.setFeedBackInteract(viewListener)
            feedBackView.setShowAnimation(true)
            feedBackView.setAnimateOut(true)
            feedBackView.setExitListener(dismissListener)
            feedBackView.setVisibleFlag(isAd)
            feedBackView.setFeedBackList(
                buildUserFeedBackItems(
                    recommend,
                    author,
                    isUninterestedNote, isReported, isAd, optionDislike, isRealFollow
                )
            )
            this.feedBackView = feedBackView
        }

        // Captures the card's offset only when the card passes isVisibleOnScreen(1f); the value is
        // later applied to anchorView, not convertView.
        if (convertView.isVisibleOnScreen(1f)) {
            anchorTranslationY = convertView.translationY
        }

        // The popup field was assigned in both branches above, so the listener lands on the new
        // view; registering it before addView lets the attach callback run.
        feedBackView?.addOnAttachStateChangeListener(object :
            View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View?) {
                // The parent is checked again on each callback, so a card that has left its
                // RecyclerView skips the layout-manager step, although the pager walk still runs.
                if (convertView.parent is RecyclerView) {
                    val lm = ((convertView.parent as RecyclerView).layoutManager)
                    if (lm is ScrollableStaggeredGridLayoutManager) {
                        lm.setVerticalScrollEnabled(false)
                    }
                }
                setPagerCanScroll(convertView, false)
            }

            override fun onViewDetachedFromWindow(v: View?) {
                if (convertView.parent is RecyclerView) {
                    val lm = ((convertView.parent as RecyclerView).layoutManager)
                    if (lm is ScrollableStaggeredGridLayoutManager) {
                        lm.setVerticalScrollEnabled(true)
                    }
                }
                setPagerCanScroll(convertView, true)
            }

        })

        // The -1 sizes are MATCH_PARENT, so the popup fills the decor view and takes all touches.
        getDecorViewGroup().addView(feedBackView, ViewGroup.LayoutParams(-1, -1))
    }

    /**
     * Walks up from the card's parent and toggles only the nearest ScrollableViewPager. With no
     * such ancestor, the loop ends at a parent that has no parent of its own. A card with no
     * parent ends the loop at once.
     */
    private fun setPagerCanScroll(convertView: View, canScroll: Boolean) {
        var parent = convertView.parent
        while (parent is ScrollableViewPager || parent?.parent != null) {
            if (parent is ScrollableViewPager) {
                parent.setCanScroll(canScroll)
                return
            }
            parent = parent?.parent
        }
    }

    /**
     * A 200 ms fade of the anchor; the listener shows the view when the fade in ends, or hides it
     * and restores its translation when the fade out ends.
     */
    private fun animateAlpha(visible: Boolean) {
        anchorView?.let {
            it.animate()
                .alpha(if (visible) 1f else 0f)
                .setDuration(200)
                .setListener(AlphaAnimatorListener(it, this, visible))
                .start()
        }
    }

    /**
     * 移除弹窗动画
     */
    private fun dismissNow() {
        // A popup with animate-out plays its exit and returns without removing itself; any other
        // view is removed at once. The field is not cleared here, only in removeFeedBackView.
        val feedBackView = this.feedBackView ?: return
        try {
            // showFeedBack always calls setAnimateOut(true), so the exit-animation path is the
            // expected one, and detaching then depends on the popup calling dismissListener.
            if (feedBackView is FeedBackOptimizeView && feedBackView.isAnimateOut()) {
                feedBackView.playDismissAnimation()
                return
            }
            if (feedBackView is FeedStreamFeedBackView && feedBackView.isAnimateOut()) {
                feedBackView.playDismissAnimation()
                return
            }
            // The catch swallows a failed removal, so this method never throws to the interaction
            // callbacks.
            getDecorViewGroup().removeView(feedBackView)
        } catch (e: Exception) {
            // 移除失败时忽略
        }
    }

    /**
     * 弹窗移除回调
     */
    private fun removeFeedBackView() {
        // The finally block clears the field even if removal throws, so a later dismissNow sees no
        // popup and returns.
        val feedBackView = this.feedBackView ?: return
        try {
            getDecorViewGroup().removeView(feedBackView)
        } catch (e: Exception) {
            // 移除失败时忽略
        } finally {
            this.feedBackView = null
        }
    }

    /**
     * Keeps a controller reference so that, after a fade out, the hidden anchor is moved back to
     * the translation captured in showFeedBack.
     */
    private class AlphaAnimatorListener(
        private val view: View,
        private val controller: FeedBackController,
        private val visible: Boolean
    ) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            if (visible) {
                view.show()
            } else {
                view.hide()
                controller.restoreTranslationY(view)
            }
        }
    }

    /**
     * Builds the flat list, with isAd checked before isUninterestedNote and that checked before
     * realFollow. For example, with not ad, not uninterested, no real follow, an author present
     * and optionDislike true, the list is optimize-search, dont-like-user, then a report item with
     * true. With realFollow and a null author, the list comes back empty.
     */
    private fun buildUserFeedBackItems(
        info: NoteRecommendInfo,
        author: BaseUserBean?,
        isUninterestedNote: Boolean,
        isReported: Boolean,
        isAd: Boolean, optionDislike: Boolean, realFollow: Boolean
    ): List<FeedBackBean> {
        val mDatas = ArrayList<FeedBackBean>()
        val trackId = info.trackId

        if (isAd) {
            var items = NegativeFeedbackFactory.INSTANCE.buildDefaultFeedbackItems(mActivity, trackId)
            mDatas.addAll(items)
            return mDatas
        }

        if (isUninterestedNote) {
            var items = NegativeFeedbackFactory.INSTANCE.createUninterestedItems(mActivity, trackId)
            mDatas.addAll(items)
            return mDatas
        }

        if (realFollow) {
            author?.let {
                val item = NegativeFeedbackFactory.INSTANCE
                    .createDontLikeUserItem(mActivity, it.nickname, it.userid, trackId)
                mDatas.add(item)
                return mDatas
            }
        } else {
            val item = NegativeFeedbackFactory.INSTANCE
                .createOptimizeSearchItem(mActivity, trackId)
            mDatas.add(item)

            // Without an author the user item is left out, so the list has two entries.
            author?.let {
                val item = if (optionDislike) {
                    NegativeFeedbackFactory.INSTANCE.createDontLikeUserItem(
                        mActivity, it.nickname, it.userid, trackId
                    )
                } else {
                    NegativeFeedbackFactory.INSTANCE.createDontSeeUserItem(mActivity, it.nickname, trackId)
                }
                mDatas.add(item)
            }

            // The two branches differ only in the last argument, which always equals
            // optionDislike.
            if (optionDislike) {
                val item =
                    NegativeFeedbackFactory.INSTANCE.createReportItem(mActivity, trackId, isReported, true)
                mDatas.add(item)
            } else {
                val item =
                    NegativeFeedbackFactory.INSTANCE.createReportItem(mActivity, trackId, isReported, false)
                mDatas.add(item)
            }
        }
        return mDatas
    }

    /**
     * Ad section: a "not interested" entry with reason CONTENT and a bad-quality entry with reason
     * ADS_BAD, both tagged with the note id and track id.
     */
    private fun buildUninterestItems(
        info: NoteRecommendInfo,
        noteId: String
    ): List<FeedBackBean> {
        val mDatas = ArrayList<FeedBackBean>()
        val trackId = info.trackId
        val uninterest =
            mActivity.resources.getString(R.string.red_view_feedback_uninterest)
        val itemNotInterested =
            NegativeFeedbackFactory.INSTANCE.createUserFeedbackItem(
                uninterest, FeedBackReason.CONTENT, noteId, trackId
            )
        mDatas += itemNotInterested

        val itemBadQuality = NegativeFeedbackFactory.INSTANCE.createUserFeedbackItem(
            mActivity.resources.getString(R.string.red_view_content_bad_quality),
            FeedBackReason.ADS_BAD,
            noteId,
            trackId
        )
        mDatas += itemBadQuality

        return mDatas
    }

    /**
     * Uninterest section for non-ad notes. isUninterestedNote returns the factory's fixed set.
     * Otherwise, without real follow, the list starts with a dislike-note item, then adds a
     * dont-like-user item if optionDislike is set and a dont-see-user item if not. A null author
     * leaves only the dislike-note item.
     */
    private fun buildFullFeedBackItems(
        info: NoteRecommendInfo,
        noteId: String,
        author: BaseUserBean?,
        isUninterestedNote: Boolean,
        optionDislike: Boolean,
        isRealFollow: Boolean
    ): List<FeedBackBean> {
        val mDatas = ArrayList<FeedBackBean>()
        val trackId = info.trackId

        if (isUninterestedNote) {
            var items = NegativeFeedbackFactory.INSTANCE.createUninterestedItems(mActivity, trackId)
            mDatas.addAll(items)
            return mDatas
        }

        if (isRealFollow) {
            author?.let {
                val item = NegativeFeedbackFactory.INSTANCE
                    .createDontLikeUserItem(mActivity, it.nickname, it.userid, trackId)
                mDatas.add(item)
                return mDatas
            }
        } else {
            var item = NegativeFeedbackFactory.INSTANCE
                .createDislikeNoteItem(noteId, trackId)
            mDatas.add(item)

            author?.let {
                if (optionDislike) {
                    item = NegativeFeedbackFactory.INSTANCE.createDontLikeUserItem(
                        mActivity, it.nickname, it.userid, trackId
                    )
                    mDatas.add(item)
                    // An early return, so optionDislike never adds the dont-see item as well: the
                    // result is exactly two items.
                    return mDatas
                }

                item = NegativeFeedbackFactory.INSTANCE.createDontSeeUserItem(mActivity, it.nickname, trackId)
                mDatas.add(item)
            }
        }
        return mDatas
    }

    /**
     * Content-report section: five fixed reasons in this order, each built from a string resource,
     * its FeedBackReason, the note id and the track id.
     */
    private fun buildContentItems(
        info: NoteRecommendInfo,
        noteId: String
    ): List<FeedBackBean> {
        val mDatas = ArrayList<FeedBackBean>()
        val trackId = info.trackId

        val item = NegativeFeedbackFactory.INSTANCE.createUserFeedbackItem(
            mActivity.resources.getString(R.string.red_view_bad_quality),
            FeedBackReason.CONTENT_BAD_QUALITY,
            noteId,
            trackId
        )
        mDatas += item

        val item2 = NegativeFeedbackFactory.INSTANCE.createUserFeedbackItem(
            mActivity.resources.getString(R.string.red_view_content_too_much_similiar),
            FeedBackReason.CONTENT_SIMILAR,
            noteId,
            trackId
        )
        mDatas += item2

        val item3 = NegativeFeedbackFactory.INSTANCE.createUserFeedbackItem(
            mActivity.resources.getString(R.string.red_view_content_sick),
            FeedBackReason.CONTENT_SICK,
            noteId,
            trackId
        )
        mDatas += item3

        val item4 = NegativeFeedbackFactory.INSTANCE.createUserFeedbackItem(
            mActivity.resources.getString(R.string.red_view_content_copy),
            FeedBackReason.CONTENT_PLAGIARIZE,
            noteId,
            trackId
        )
        mDatas += item4

        val item5 = NegativeFeedbackFactory.INSTANCE.createUserFeedbackItem(
            mActivity.resources.getString(R.string.red_view_content_ad),
            FeedBackReason.CONTENT_ADS,
            noteId,
            trackId
        )
        mDatas += item5

        return mDatas
    }
}
