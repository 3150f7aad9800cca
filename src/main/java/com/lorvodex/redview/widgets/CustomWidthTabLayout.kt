/*
 * A TabLayout whose tabs are plain TextViews, each sized to its bold text and coloured with normal
 * and selected colours read from the TabLayout style at construction. addTab builds, colours and
 * sizes each tab, while setSelectedView recolours all tabs for a selection. setupWithViewPager
 * swaps TabLayout's private page-change listener, found by reflection, for
 * AutoWidthTabLayoutOnPageChangeListener so page changes also recolour. When mViewPager is set
 * before tabs are added, the last page's tab feeds tabImpression as its view attaches.
 */
package com.lorvodex.redview.widgets

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.jakewharton.rxbinding3.view.attaches
import com.lorvodex.widgets.R

import java.lang.ref.WeakReference

import lib.core.design.util.TextViewUtils

import io.reactivex.subjects.PublishSubject

open class CustomWidthTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    TabLayout(context, attrs, defStyleAttr) {


    /**
     * Lazy, so it is only created once setupWithViewPager needs it.
     */
    private val mPageChangeListener: AutoWidthTabLayoutOnPageChangeListener by lazy {
        AutoWidthTabLayoutOnPageChangeListener(this)
    }
    /**
     * Fed by the attach events of the tab created for the adapter's last page in addTab.
     */
    val tabImpression: PublishSubject<Unit> = PublishSubject.create<Unit>()
    private var normalTextColor = 0
    private var selectedTextColor = 0
    private var tabTextSize = 0f
    /**
     * Set by setupWithViewPager; addTab reads it to find the last page's tab, so tabs added before
     * it is set never feed tabImpression.
     */
    var mViewPager: ViewPager? = null

    init {
        val a = context.obtainStyledAttributes(
            attrs,
            R.styleable.TabLayout,
            defStyleAttr,
            R.style.Widget_Design_TabLayout
        )
        try {
            // Text size comes from the style named by tabTextAppearance, falling back to
            // TextAppearance_Design_Tab; it is 0 if that style gives no size.
            val ta =
                context.obtainStyledAttributes(
                    a.getResourceId(
                        R.styleable.TabLayout_tabTextAppearance,
                        R.style.TextAppearance_Design_Tab
                    ), R.styleable.TextAppearance
                )
            try {
                tabTextSize = ta.getDimension(R.styleable.TextAppearance_android_textSize, 0f)
            } finally {
                ta.recycle()
            }
            normalTextColor = a.getColor(R.styleable.TabLayout_tabTextColor, Color.BLACK)
            selectedTextColor = a.getColor(R.styleable.TabLayout_tabSelectedTextColor, Color.BLACK)
        } finally {
            a.recycle()
        }
    }

    companion object {
        private const val NO_TAB_POSITION = -1
    }

    private fun setSelectedView(position: Int) {
        // A position of -1 (no selection) still passes and leaves every tab in the normal colour;
        // positions at or past tabCount change nothing.
        if (position < tabCount) {
            for (i in 0 until tabCount) {
                if (i == position) {
                    getTabView(i).setTextColor(selectedTextColor)
                } else {
                    getTabView(i).setTextColor(normalTextColor)
                }
            }
        }
    }

    fun getTabView(index: Int): TextView {
        return getTabAt(index)?.customView as TextView
    }

    fun setTabPadding(start: Int, end: Int) {
        // Writes TabLayout's private padding fields by reflection; a failure is printed, not
        // thrown.
        try {
            val fieldStart = TabLayout::class.java.getDeclaredField("tabPaddingStart")
            val fieldEnd = TabLayout::class.java.getDeclaredField("tabPaddingEnd")
            fieldStart.isAccessible = true
            fieldEnd.isAccessible = true
            fieldStart[this] = start
            fieldEnd[this] = end
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun updateTabWidth(position: Int, textView: TextView) {
        // Child 0 is the tab strip, and its child at position is the tab view that holds textView.
        val tabViewContainer = (getChildAt(0) as ViewGroup).getChildAt(position) as ViewGroup

        val lp = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        textView.typeface = Typeface.DEFAULT_BOLD
        TextViewUtils.fixTypeface(textView)
        // Measured unconstrained after bolding, so the width covers bold text; e.g. text 60px wide
        // with 12px padding on each side gives an 84px-wide tab.
        textView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        lp.width =
            textView.measuredWidth + tabViewContainer.paddingLeft + tabViewContainer.paddingRight
        tabViewContainer.layoutParams = lp
    }

    override fun addTab(tab: Tab, position: Int, setSelected: Boolean) {
        val lp = LinearLayout.LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )

        val tabTextView = TextView(context).apply {
            text = tab.text
            setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize)
            setTextColor(normalTextColor)
            layoutParams = lp
        }
        // Only the tab at index adapter.count - 1 is watched; e.g. with 3 pages, the tab added at
        // position 2.
        mViewPager?.let {
            if (position + 1 == it.adapter?.count) {
                tabTextView.attaches().subscribe(tabImpression)
            }
        }
        tab.customView = tabTextView
        super.addTab(tab, position, setSelected)

        // Read after super.addTab, which may have selected this tab.
        val realPosition = selectedTabPosition

        // Colours the new tab as selected when it became the selected tab, or when nothing is
        // selected and it is the first tab.
        if (realPosition == NO_TAB_POSITION && position == 0
            || realPosition == position
        ) {
            setSelectedView(position)
        }
        updateTabWidth(position, tabTextView)
    }

    fun updateTabTextColors(normal: Int, selected: Int) {
        setTabTextColors(normal, selected)
        setSelectedView(selectedTabPosition)
    }

    /**
     * Does not call super, so the framework's own tab text colours stay untouched; these colours
     * reach the tabs only through setSelectedView or addTab.
     */
    override fun setTabTextColors(normalTextColor: Int, selectedTextColor: Int) {
        this.normalTextColor = normalTextColor
        this.selectedTextColor = selectedTextColor
    }

    override fun setupWithViewPager(viewPager: ViewPager?, autoRefresh: Boolean) {
        super.setupWithViewPager(viewPager, autoRefresh)
        try {
            if (viewPager == null) return
            this.mViewPager = viewPager
            // Tries the private field named pageChangeListener first, then mPageChangeListener.
            val field = try {
                TabLayout::class.java.getDeclaredField("pageChangeListener")
            } catch (e: NoSuchFieldException) {
                TabLayout::class.java.getDeclaredField("mPageChangeListener")
            }
            field.isAccessible = true
            val existingPageChangeListener = field.get(this) as TabLayout.TabLayoutOnPageChangeListener

            // Page selection then goes through AutoWidthTabLayoutOnPageChangeListener, which keeps
            // the stock behaviour via super and also recolours the tab text.
            viewPager.removeOnPageChangeListener(existingPageChangeListener)
            viewPager.addOnPageChangeListener(mPageChangeListener)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    class AutoWidthTabLayoutOnPageChangeListener(tabLayout: TabLayout) : TabLayoutOnPageChangeListener(tabLayout) {
        /**
         * Held weakly so the ViewPager's listener does not keep the tab layout alive; the cast
         * means only a CustomWidthTabLayout may be passed.
         */
        private val layout = WeakReference(tabLayout as CustomWidthTabLayout?)

        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            layout.get()?.setSelectedView(position)
        }
    }
}
