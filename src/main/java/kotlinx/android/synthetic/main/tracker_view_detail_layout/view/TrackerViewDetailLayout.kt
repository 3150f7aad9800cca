/*
 * Typed access to the children of a view holding the tracking detail layout. Each read searches
 * the tree by id anew and throws NullPointerException when the id is missing under that view.
 */
package kotlinx.android.synthetic.main.tracker_view_detail_layout.view

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.lorvodex.trackview.R
import com.lorvodex.trackview.view.TrackerLoadingView

/** The views of tracker_view_detail_layout that the tracking detail view uses, by id. */
val View.backView: View get() = findViewById<View>(R.id.backView)!!
val View.searchView: View get() = findViewById<View>(R.id.searchView)!!
val View.mSearchPre: View get() = findViewById<View>(R.id.mSearchPre)!!
val View.mSearchNext: View get() = findViewById<View>(R.id.mSearchNext)!!
/**
 * Read once and keep it when attaching a text watcher, since each property read is a separate
 * search.
 */
val View.mSearchEditText: EditText get() = findViewById<EditText>(R.id.mSearchEditText)!!
val View.mSearchResult: TextView get() = findViewById<TextView>(R.id.mSearchResult)!!
val View.mTrackerLoadingView: TrackerLoadingView get() = findViewById<TrackerLoadingView>(R.id.mTrackerLoadingView)!!
val View.mContentTextView: TextView get() = findViewById<TextView>(R.id.mContentTextView)!!
val View.mContentDetailError: TextView get() = findViewById<TextView>(R.id.mContentDetailError)!!
val View.mContentSplit: View get() = findViewById<View>(R.id.mContentSplit)!!
