/*
 * Shows a list of tab providers as ViewPager pages, each provider cast to a View and attached as
 * its page. Titles come from the providers, and destroying a page only detaches its view.
 */
package com.lorvodex.matrix.v2.topic.adapter

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import topic.related.tab.TopicTabProvider

class TopicViewPagerAdapter(var views: ArrayList<TopicTabProvider>) : PagerAdapter() {

    override fun destroyItem(container: ViewGroup, position: Int, sameObject: Any) {
        container.removeView(sameObject as View)
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    override fun getCount(): Int {
        return views.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // A position past the end of the list gives an empty title instead of an index exception.
        if (views.size>position){
            return views[position].getTabName(position)
        }
        return ""
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Each provider must be a View, or this cast throws ClassCastException.
        val view = views[position] as View
        // A page view may still be attached from an earlier instantiation
        if (container == view.parent) {
            container.removeView(view)
        }
        container.addView(view)
        return view
    }
}
