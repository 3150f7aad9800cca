/*
 * Shows a recommended-words panel inside a host view group, with a fade and slide animation, and
 * reports user actions through two subjects. The constructor applies theme colours and merges the
 * panel's click streams into dismissSignals. show fills the query row from a RecommendWords item,
 * sizes the panel and runs the entry animation. hide runs the reverse animation and detaches the
 * view when it ends. Because of that detach, a later show call can attach the view again.
 */
package note.recommendwords

import android.animation.ValueAnimator
import android.content.res.Resources
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.lorvodex.redview.R
import com.lorvodex.redview.noterecommendwords.NoteRecommendWordsView
import com.lorvodex.redview.noterecommendwords.entities.RecommendWord
import com.lorvodex.redview.noterecommendwords.entities.RecommendWords
import com.lorvodex.xhstheme.R as ThemeR

import app.framework.BasePresenter2
import app.common.widgets.utils.setViewHeight
import base.utils.ThreadUtils
import app.utils.view.ViewUtils2
import app.core.utils.view.clicks
import app.core.theme.ThemeUtils
import app.theme.ColorUtils

import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

class NoteRecommendWordsPresenter(wordsView: NoteRecommendWordsView) : BasePresenter2<NoteRecommendWordsView>(wordsView) {
    /**
     * Emits true when the panel background or the close icon is clicked; callers decide whether to
     * call hide.
     */
    val dismissSignals: Subject<Boolean> = PublishSubject.create()
    /**
     * Receives the RecommendWord bound to each inflated word item whenever that item is clicked.
     */
    var wordClicks: Subject<RecommendWord> = PublishSubject.create()

    init {
        applyTheme()
        // The background click and the close click map to true. The words layout click maps to
        // false, so the filter drops it and a tap inside the word area never emits a dismiss
        // signal.
        Observable.merge(
            wordsView.clicks(500L).map { ViewClickPredicate.apply(it) },
            wordsView.findViewById<ImageView>(R.id.closeIV).clicks(500L).map { CloseClickPredicate.apply(it) },
            wordsView.findViewById<LinearLayout>(R.id.recommendWordsLayout).clicks(500L).map { LayoutClickBlocker.apply(it) }
        ).filter { BooleanIdentityPredicate.test(it) }
            .subscribe(dismissSignals)
    }

    /**
     * The item is inflated with attachToRoot false, so show adds it itself. Its click stream is
     * bound to this word, which lets wordClicks report the word that was tapped.
     */
    private fun createWordView(parent: ViewGroup, word: RecommendWord): TextView =
        (LayoutInflater.from(parent.context).inflate(R.layout.red_view_note_recommend_new_word_item, parent, false) as TextView).apply {
            text = word.name
            clicks().map { word }.subscribe(wordClicks)
        }

    fun show(anchor: ViewGroup, item: RecommendWords) {
        // If the view is already a child of anchor, nothing happens, so repeated calls never add
        // it twice or restart the animation.
        if (anchor.indexOfChild(view) != -1) {
            return
        }
        anchor.addView(view)
        // The view starts fully transparent; the show animator raises alpha frame by frame.
        view.alpha = 0f
        ViewUtils2.reset(view.findViewById(R.id.recommendWordsLayout))
        // Word items from an earlier show call are removed before the new queries are added.
        view.findViewById<LinearLayout>(R.id.queryLayout).removeAllViews()

        // Exactly three queries select the taller gradient and height; any other count, including
        // zero, uses the default.
        val resId = when (item.queries.size) {
            3 -> R.drawable.red_view_bg_note_recommend_info_gradient_3_row
            else -> R.drawable.red_view_bg_note_recommend_info_gradient
        }
        view.background = ColorUtils.getDrawable(resId)

        // At density 2, 199dp becomes 398px and 180dp becomes 360px.
        val height = when (item.queries.size) {
            3 -> TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 199f,
                Resources.getSystem().displayMetrics).toInt()
            else -> TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 180f,
                Resources.getSystem().displayMetrics).toInt()
        }
        view.setViewHeight(height)
        for (word in item.queries) {
            view.findViewById<LinearLayout>(R.id.queryLayout).addView(createWordView(view.findViewById(R.id.queryLayout), word))
        }
        // This runs after the current frame. It copies the anchor's laid-out height into the
        // view's layout params; measure with UNSPECIFIED specs does not change height, only
        // measuredHeight.
        ThreadUtils.post(Runnable {
            val layoutParams = view.layoutParams as ViewGroup.LayoutParams
            val widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            anchor.measure(widthSpec, heightSpec)
            layoutParams.height = anchor.height
        })


        val showAnimator = createShowAnimator()
        showAnimator.addUpdateListener(ShowUpdateListener(view))
        showAnimator.start()
    }

    /**
     * Maps close icon clicks to a dismiss request.
     */
    private object CloseClickPredicate : Function<Unit, Boolean> {
        override fun apply(it: Unit) = true
    }

    /**
     * Maps clicks on the panel background to a dismiss request.
     */
    private object ViewClickPredicate : Function<Unit, Boolean> {
        override fun apply(it: Unit) = true
    }

    /**
     * Passes only true values, which keeps dismissSignals free of false events.
     */
    private object BooleanIdentityPredicate : Predicate<Boolean> {
        override fun test(it: Boolean) = it
    }

    /**
     * Turns clicks inside the words layout into false so the filter discards them.
     */
    private object LayoutClickBlocker : Function<Unit, Boolean> {
        override fun apply(it: Unit) = false
    }

    /**
     * Dark theme uses the white-patch colours and light theme uses gray level 1; the close icon
     * uses the 70% alpha variant of the same colour.
     */
    fun applyTheme() {
        view.findViewById<TextView>(R.id.tv).setTextColor(
            if (ThemeUtils.isDarkTheme()) ColorUtils.getColor(ThemeR.color.xhsTheme_colorWhitePatch1)
            else ColorUtils.getColor(ThemeR.color.xhsTheme_colorGrayLevel1)
        )
        ColorUtils.tintIcon(view.findViewById(R.id.imgSearch), ThemeR.drawable.search,
            if (ThemeUtils.isDarkTheme()) ThemeR.color.xhsTheme_colorWhitePatch1
            else ThemeR.color.xhsTheme_colorGrayLevel1)
        ColorUtils.tintIcon(view.findViewById(R.id.closeIV), R.drawable.red_view_close,
            if (ThemeUtils.isDarkTheme()) ThemeR.color.xhsTheme_colorWhitePatch1_alpha_70
            else ThemeR.color.xhsTheme_colorGrayLevel1_alpha_70)

    }

    fun hide() {
        // A view that is already GONE is not animated again.
        if (view.visibility == View.GONE) {
            return
        }
        val animator = createHideAnimator()
        animator.addUpdateListener(HideUpdateListener(view, this))
        animator.start()
    }


    private fun createHideAnimator(): ValueAnimator {
        return ValueAnimator.ofFloat(1f, 0f).apply {
            this.interpolator = AccelerateDecelerateInterpolator()
            this.duration = 300
        }
    }

    private fun createShowAnimator(): ValueAnimator {
        // With a single value, ValueAnimator treats it as the end value and starts from 0, so the
        // show fraction runs from 0 to 1.
        return ValueAnimator.ofFloat(1f).apply {
            this.interpolator = AccelerateDecelerateInterpolator()
            this.duration = 300
        }
    }


    private class ShowUpdateListener(private val view: NoteRecommendWordsView) : ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(animation: ValueAnimator) {
            val value = animation.animatedValue as Float
            view.alpha = value
            val params = view.findViewById<LinearLayout>(R.id.recommendWordsLayout).layoutParams as FrameLayout.LayoutParams
            val startMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -55f,
                Resources.getSystem().displayMetrics).toInt()
            val endMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 55f,
                Resources.getSystem().displayMetrics)
            // The bottom margin moves from -55dp at value 0 to 0 at value 1. At density 2 and
            // value 0.5, this gives -110 + 55 = -55px. Reassigning layoutParams makes the layout
            // apply the new margin.
            params.bottomMargin = startMargin + (endMargin * value).toInt()
            view.findViewById<LinearLayout>(R.id.recommendWordsLayout).layoutParams = params
        }

    }

    private class HideUpdateListener(private val view: NoteRecommendWordsView, private val presenter: NoteRecommendWordsPresenter) : ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(animation: ValueAnimator) {
            val value = animation.animatedValue as Float
            view.alpha = value
            val params = view.findViewById<LinearLayout>(R.id.recommendWordsLayout).layoutParams as FrameLayout.LayoutParams
            val startMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -55f,
                Resources.getSystem().displayMetrics).toInt()
            val endMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 55f,
                Resources.getSystem().displayMetrics)
            params.bottomMargin = startMargin + (endMargin * value).toInt()
            view.findViewById<LinearLayout>(R.id.recommendWordsLayout).layoutParams = params
            // At the last frame, value 0, the view is removed from its parent. The parent check
            // stops a second removal, and the removal lets the next show call pass its
            // indexOfChild check.
            if (value == 0f && presenter.view.parent != null) {
                val parent = presenter.view.parent
                (parent as ViewGroup).removeView(presenter.view)
            }
        }
    }
}
