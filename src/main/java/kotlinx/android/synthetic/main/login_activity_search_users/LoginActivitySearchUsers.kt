/*
 * Exposes the user search screen's views as typed Activity properties. Every read calls
 * findViewById afresh, with no caching, and !! turns a missing view into a NullPointerException.
 * Reads therefore belong after the activity has set a layout that holds these ids.
 */
package kotlinx.android.synthetic.main.login_activity_search_users

import android.app.Activity
import android.view.View
import android.widget.EditText
import app.core.widgets.EmptyView
import app.core.widgets.recyclerview.LoadMoreRecyclerView
import com.lorvodex.login.R

/** The views of login_activity_search_users that the user search screen uses, by id. */
val Activity.mSearchBackView: View get() = findViewById<View>(R.id.mSearchBackView)!!
val Activity.mSearchTextDeleteView: View get() = findViewById<View>(R.id.mSearchTextDeleteView)!!
val Activity.mGoToSearchView: View get() = findViewById<View>(R.id.mGoToSearchView)!!
val Activity.mSearchInputEditTextView: EditText get() = findViewById<EditText>(R.id.mSearchInputEditTextView)!!
val Activity.mEmptyView: EmptyView get() = findViewById<EmptyView>(R.id.mEmptyView)!!
val Activity.mUserRecyclerView: LoadMoreRecyclerView get() = findViewById<LoadMoreRecyclerView>(R.id.mUserRecyclerView)!!
