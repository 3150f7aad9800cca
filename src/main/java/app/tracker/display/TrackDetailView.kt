/*
 * Shows a full-screen overlay window with a detail text and an optional error text, and lets the
 * user highlight keywords in it. show4 fills the views and adds the view to the window manager,
 * and hide removes it again; isShow makes a second show4 a no-op until hide runs. A search click
 * splits the search text into keywords and calls clearHighlights, which strips old spans and then
 * calls highlightMatches to colour and count the new matches. Previous and next buttons step the
 * scroll offset in fixed steps once at least one match exists.
 */
package app.tracker.display

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.PixelFormat
import android.graphics.Typeface
import android.os.Build
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.ScrollingMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.Toast
import app.device.SystemUtils
import com.lorvodex.trackview.R
import kotlinx.android.synthetic.main.tracker_view_detail_layout.view.*
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import java.util.regex.PatternSyntaxException

class TrackDetailView(
        private val mContext: Context, private val mExchangeListener: TrackerListener,
        attrs: AttributeSet? = null, defStyle: Int = 0
) : RelativeLayout(mContext, attrs, defStyle) {

    private val bgColor = Color.parseColor("#ffffff")

    /**
     * Lazy, so the window service is looked up on the first show4 or hide call rather than during
     * construction.
     */
    private val mWindowManager by lazy { mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager }

    /**
     * Each entry is used as a regular expression by highlightMatches; an empty array means no
     * highlighting.
     */
    private var mKeywords: Array<String> = arrayOf()
    private var isShow = false

    /**
     * These hold only the bounds of the most recent match; highlightMatches overwrites them on
     * each find.
     */
    private var startIndex = 0
    private var endIndex = 0
    private var resultCount = 0
    /**
     * Vertical scroll offset in pixels, which previous and next move by scrollHeight and wrap
     * within the text view's height.
     */
    private var curLocation = 0
    private var scrollHeight = 200

    fun hide() {
        mWindowManager.removeView(this)
        mContentTextView.scrollTo(0, 0)
        // Clearing the text triggers afterTextChanged synchronously, which empties mKeywords and
        // strips highlights if any keywords were set.
        mSearchEditText.setText("")
        resultCount = 0
        mTrackerLoadingView.stopLoading()
        isShow = false
    }

    private fun setUp() {
        layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
        setBackgroundColor(bgColor)

        // Attaching to this view (true) is what makes the synthetic view properties below resolve.
        LayoutInflater.from(mContext).inflate(R.layout.tracker_view_detail_layout, this, true)

        mSearchEditText.addTextChangedListener(textWatcher)
        mContentTextView.movementMethod = ScrollingMovementMethod()
        mSearchResult.text = String.format(mContext.getString(R.string.tracker_view_tracking_result), resultCount)

        // With throttleFirst, the first click in each window is handled and any later click within
        // that many milliseconds is dropped.
        backView.clicks()
                .throttleFirst(100, TimeUnit.MILLISECONDS)
                .subscribe(backListener)

        searchView.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(searchListener)

        mSearchPre.clicks()
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(previousListener)

        mSearchNext.clicks()
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(nextListener)
    }

    /**
     *back click
     */
    private val backListener = Consumer<Unit> {
        mSearchEditText.setText("")
        resultCount = 0
        // Passes empty detail and error strings to the listener; what it does with them is up to
        // the listener.
        mExchangeListener.showDetail("", "")
        mContentTextView.scrollTo(0, 0)
    }

    /**
     *search
     */
    private val searchListener = Consumer<Unit> {
        val searchContent = mSearchEditText.text.toString()
        if (!TextUtils.isEmpty(searchContent)) {
            // The text is split on single spaces and empty pieces are dropped, so "ab  cd
            // " gives ["ab", "cd"].
            mKeywords = searchContent.split(" ".toRegex()).filter { it.isNotEmpty() }.toTypedArray()
            clearHighlights()
        }
    }

    /**
     * search to previousListener
     */
    private val previousListener = Consumer<Unit> {
        // Stepping is only allowed after a search found something, though the offset moves by
        // fixed pixel steps rather than from match to match.
        if (resultCount != 0) {
            // Wraps to the bottom, for example with height 500 and curLocation 100: 100 - 200 =
            // -100 < 0, so the offset becomes 500.
            curLocation -= scrollHeight
            if (curLocation < 0) {
                curLocation = mContentTextView.height
            }
            mContentTextView.scrollTo(0, curLocation)
        }
    }

    /**
     * search to nextListener
     */
    private val nextListener = Consumer<Unit> {
        if (resultCount != 0) {
            curLocation += scrollHeight

            // Wraps to the top, for example with height 500 and curLocation 400: 400 + 200 = 600 >
            // 500, so the offset becomes 0.
            if (curLocation > mContentTextView.height) {
                curLocation = 0
            }

            mContentTextView.scrollTo(0, curLocation)
        }
    }

    /**
     * 关键字匹配
     *
     * @param spannableString 基于data设置被加工过的支持富文本
     */
    @SuppressLint("XYShowToast")
    fun highlightMatches(spannableString: SpannableString) {

        // Restarting the loading view makes sure the start call below begins from a stopped state.
        if (mTrackerLoadingView.isLoading()) {
            mTrackerLoadingView.stopLoading()
        }
        mTrackerLoadingView.startLoading()
        resultCount = 0
        curLocation = 0
        mContentTextView.scrollTo(0, 0)

        for (keyword in mKeywords) {
            val matcher = try {
                // Keywords are regular expressions, so "a.c" also matches "abc"; a keyword that
                // does not compile is skipped instead of ending the search.
                Pattern.compile(keyword).matcher(spannableString)
            } catch (e: PatternSyntaxException) {
                continue
            }
            while (matcher.find()) {
                startIndex = matcher.start()
                endIndex = matcher.end()
                // 前景色
                spannableString.setSpan(ForegroundColorSpan(mContext.resources.getColor(R.color.tracker_view_color_ff4ba62b)), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                // 粗体
                spannableString.setSpan(StyleSpan(Typeface.BOLD), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                // The count adds up over all keywords, so keywords ["a", "b"] on "abab" give 4,
                // and overlapping keywords count the same text twice.
                ++resultCount
            }
        }
        // Setting the text is needed because the spans were added to this object, not to the text
        // the view already shows.
        mContentTextView.text = spannableString

        if (resultCount > 0) {
            Toast.makeText(mContext, "find $resultCount keywords", Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(mContext, "No keywords found", Toast.LENGTH_SHORT).show()
        }

        mSearchResult.text = String.format(mContext.getString(R.string.tracker_view_tracking_result), resultCount)
        mTrackerLoadingView.stopLoading()
    }

    /**
     * show track click detail
     *
     * @param detail content
     */
    fun show4(detail: String, detailError: String) {
        // Guards against adding the same view to the window manager twice, which would fail while
        // it is already attached.
        if (isShow) {
            return
        }
        isShow = true

        val defaultDisplay = mWindowManager.defaultDisplay
        val screenWidth = defaultDisplay?.width ?: 0

        val defaultDisplay1 = mWindowManager.defaultDisplay
        val screenHeight = defaultDisplay1?.height ?: 0

        val params = WindowManager.LayoutParams()
        // Android O and later need the application overlay type for a window like this; older
        // versions use the system error type.
        params.type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            WindowManager.LayoutParams.TYPE_SYSTEM_ERROR
        }
        params.format = PixelFormat.RGBA_8888
        params.gravity = Gravity.CENTER
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.MATCH_PARENT
        params.windowAnimations = android.R.style.Animation_Translucent
        // Offsets are set to the screen size read above, which is 0 when no display is returned.
        params.x = screenWidth
        params.y = screenHeight
        mContentTextView.text = SystemUtils.formatJson(detail)

        // The error text and the split line are shown or hidden together, so an empty detailError
        // leaves only the main content.
        if (TextUtils.isEmpty(detailError)) {
            mContentDetailError.text = ""
            mContentDetailError.visibility = View.GONE
            mContentSplit.visibility = View.GONE
        } else {
            mContentDetailError.text = detailError
            mContentDetailError.visibility = View.VISIBLE
            mContentSplit.visibility = View.VISIBLE
        }

        // This must be the last step so that the window appears with its text already set; hide
        // reverses it with removeView.
        mWindowManager.addView(this, params)
    }

    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
        override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
        // Only reacts when the field becomes empty; typing new text does nothing until the search
        // button is clicked.
        override fun afterTextChanged(editable: Editable) {
            val searchContent = mSearchEditText.text.toString()
            if (TextUtils.isEmpty(searchContent)) {
                if (mKeywords.isNotEmpty()) {
                    mKeywords = arrayOf()
                    clearHighlights()
                }
            }
        }
    }

    // Runs after the listeners above are created, since setUp() binds them.
    init {
        setUp()
    }

    /**
     * 去除上次所有匹配项
     */
    private fun clearHighlights() {
        // Copies the displayed text so that spans can be removed from it and the result set back
        // on the view.
        val spannableString =  SpannableString(mContentTextView.text)
        // All foreground colour and style spans are removed, not only those from an earlier
        // search.
        val fcss = spannableString.getSpans(0, spannableString.length, ForegroundColorSpan::class.java)
        val ssss = spannableString.getSpans(0, spannableString.length, StyleSpan::class.java)
        for (foregroundColorSpan in fcss) {
            spannableString.removeSpan(foregroundColorSpan)
        }
        for (styleSpan in ssss) {
            spannableString.removeSpan(styleSpan)
        }
        mContentTextView.text = spannableString

        // With no keywords the text is left plain, and resultCount and the result label keep their
        // previous values.
        if (mKeywords.isNotEmpty()) {
            highlightMatches(spannableString)
        }

    }

}
