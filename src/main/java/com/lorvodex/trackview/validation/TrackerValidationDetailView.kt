/*
 * Shows a full-screen white panel above the app window with formatted JSON detail text and an
 * optional error line, closed by a close icon. Construction inflates the layout and wires the
 * close click. showDetail fills the texts and adds the view to the WindowManager, and dismiss
 * removes it again, so each showDetail must be followed by dismiss before the next one. Child
 * views are looked up through a small id cache shared by all three paths.
 */
package com.lorvodex.trackview.validation

import android.content.Context
import android.graphics.Color
import android.graphics.PixelFormat
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.device.SystemUtils
import com.jakewharton.rxbinding3.view.clicks
import com.lorvodex.trackview.R
import java.util.concurrent.TimeUnit

class TrackerValidationDetailView @JvmOverloads constructor(
        private val mContext: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(mContext, attrs, defStyleAttr)
{
    private val backgroundColor = Color.parseColor("#ffffff")
    private val windowManager: WindowManager by lazy { mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager }
    /**
     * Created by findChildView on the first lookup; null until then.
     */
    private var viewCache: HashMap<Int, View?>? = null

    init {
        this.initView()
    }

    /**
     * Returns the cached view for the id, or calls findViewById and stores the result. A null
     * result is stored too, but the elvis operator treats it as a miss, so the next call looks it
     * up again.
     */
    fun findChildView(id: Int): View?
    {
        if (viewCache == null) {
            viewCache = hashMapOf()
        }
        return viewCache!![id]
                ?: findViewById<View>(id).also {
                    viewCache!![id] = it
                }
    }

    fun dismiss()
    {
        windowManager.removeView(this)
    }

    fun showDetail(detail: String, detailError: String)
    {
        val deviceWidth = windowManager.defaultDisplay?.width ?: 0
        val deviceHeight = windowManager.defaultDisplay?.height ?: 0
        val layoutParams = WindowManager.LayoutParams().apply {
            type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG
            format = PixelFormat.RGBA_8888
            gravity = Gravity.CENTER

            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.MATCH_PARENT
            // framework android.R.style animation resource
            windowAnimations = 16973827

            x = deviceWidth
            y = deviceHeight
        }

        /// updateUI
        (this.findChildView(R.id.mValidationContentView) as TextView).text = SystemUtils.formatJson(detail)

        // Empty error text hides both the error line and its divider; any other text shows both.
        if (TextUtils.isEmpty(detailError)) {
            (this.findChildView(R.id.mContentDetailError) as TextView).text = ""

            (this.findChildView(R.id.mContentDetailError) as TextView).visibility = View.GONE
            this.findChildView(R.id.mContentSplit)!!.visibility = View.GONE
        } else {
            (this.findChildView(R.id.mContentDetailError) as TextView).text = detailError

            (this.findChildView(R.id.mContentDetailError) as TextView).visibility = View.VISIBLE

            this.findChildView(R.id.mContentSplit)!!.visibility = View.VISIBLE
        }

        // Adding a view that is already attached throws, so dismiss must run between two calls.
        windowManager.addView(this, layoutParams)
    }

    fun initView()
    {
        this.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        this.setBackgroundColor(backgroundColor)
        // attachToRoot true makes the inflated children descendants of this view, which
        // findChildView relies on to find them.
        LayoutInflater.from(mContext).inflate(R.layout.tracker_view_validation_detail_layout, this, true)

        (this.findChildView(R.id.mValidationContentView) as TextView).movementMethod = ScrollingMovementMethod()

        (this.findChildView(R.id.closeView) as ImageView).clicks()
                .throttleFirst(100, TimeUnit.MILLISECONDS)
                .subscribe({
                    // throttleFirst drops any tap that comes within 100 ms of the first, so a
                    // double tap removes the view only once.
                    dismiss()
                }, {
                    // errors are ignored
                })

    }

}
