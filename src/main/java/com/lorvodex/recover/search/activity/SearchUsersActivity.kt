/*
 * Lets the user type a keyword, sends searches to SearchUserPresenter and shows the paged user
 * results it returns through showUsers. A new search, started by the keyboard action or the search
 * button, dispatches ClearAction and then KeywordAction. Scrolling to the last item dispatches
 * only KeywordAction, to load the next page. Results are kept in one list that the adapter also
 * holds: page 1 replaces the list and later pages add to it, with a footer or an empty view
 * showing the state.
 */
package com.lorvodex.recover.search.activity

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.view.isVisible
import com.lorvodex.login.R
import com.lorvodex.recover.search.entity.SearchResultUserBean
import com.lorvodex.widgets.adapter.CommonRvAdapter
import com.lorvodex.xhstheme.arch.BaseActivity
import app.recover.search.presenter.SearchUserPresenter
import app.recover.search.view.SearchResultUserView
import app.recover.search.view.SearchView
import app.core.utils.resource.ResourceUtils
import app.login.action.ClearAction
import app.login.action.KeywordAction
import app.core.ui.text.SimpleTextWatcher
import app.core.utils.view.clickWithThrottle
import app.core.utils.view.hide
import app.core.utils.view.setVisible
import app.core.utils.view.show
import app.modules.widgets.adapter.BaseItemHolder
import app.core.widgets.recyclerview.FooterStates
import app.core.widgets.loadmore.OnLastItemVisibleListener
import app.widgets.toast.ToastUtils
import kotlinx.android.synthetic.main.login_activity_search_users.*

class SearchUsersActivity : BaseActivity(), SearchView {

    // Backing list handed to the adapter in setupViews, so adapter changes and this list are the
    // same data; emptied again in onDestroy.
    private val results = ArrayList<Any>()
    private var adapter: CommonRvAdapter<Any>? = null
    // Built at field init with this activity as its SearchView, so results come back through
    // showUsers.
    private val presenter = SearchUserPresenter(this)
    // Becomes true only when the no-more footer is set; an empty first page checks it to remove
    // that footer again.
    private var hasMore = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.login_activity_search_users)
        setupViews()
    }

    override fun onDestroy() {
        super.onDestroy()
        results.clear()
    }

    private val focusChangeListener = object: View.OnFocusChangeListener {

        // Both branches hide the soft keyboard; gaining focus also shows the delete button only
        // when text is already present.
        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            if (hasFocus) {
                mSearchTextDeleteView
                        .isVisible = keyword.isNotEmpty()
                hideSoftInputFrom(mSearchInputEditTextView)
            } else {
                hideSoftInput(mSearchInputEditTextView)
            }
        }

    }

    private val textWatcher = object : SimpleTextWatcher() {
        // Keeps the delete button visible exactly while the field has text, including after
        // setKeyword("") empties it.
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            mSearchTextDeleteView.setVisible(s.isNotEmpty())
        }
    }

    private fun setupViews() {
        adapter = object: CommonRvAdapter<Any>(results) {
            // Only one view type exists, so every row is a SearchResultUserView sharing the
            // activity's presenter.
            override fun getItemType(item: Any): Int = 0

            override fun createItem(type: Int): BaseItemHolder<*> = SearchResultUserView(this@SearchUsersActivity, presenter)
        }
        mUserRecyclerView.adapter = adapter

        mUserRecyclerView.setNoMoreString(ResourceUtils.getString(this, R.string.login_no_more_content))
        mUserRecyclerView.setOnLastItemVisibleListener(object: OnLastItemVisibleListener {
            // Loads the next page; with an empty keyword this shows the toast instead of
            // dispatching.
            override fun onLastItemVisible() {
                search(false)
            }
        })

        // The listener is attached before requestFocus so it also handles the initial focus.
        mSearchInputEditTextView.onFocusChangeListener = focusChangeListener
        mSearchInputEditTextView.requestFocus()
        mSearchInputEditTextView.addTextChangedListener(textWatcher)
        mSearchInputEditTextView.setOnEditorActionListener(object: TextView.OnEditorActionListener {

            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Returns true for any actionId, so every editor action starts a fresh search and
                // is consumed.
                search(true)
                return true
            }
        })

        mSearchBackView.clickWithThrottle {
            this@SearchUsersActivity.finish()
        }
        mSearchTextDeleteView.clickWithThrottle {
            // Clearing the text fires the text watcher, which hides this delete button.
            setKeyword("")
            adapter?.clear()
        }

        mGoToSearchView.clickWithThrottle {
            search(true)
        }
    }

    fun setKeyword(keyword: String) {
        mSearchInputEditTextView.setText(keyword)
        // An empty keyword leaves the selection alone; otherwise the cursor goes to the end of the
        // text.
        if (!TextUtils.isEmpty(keyword)) {
            mSearchInputEditTextView.setSelection(keyword.length)
        }
    }

    // Read live from the input each time, so search always uses the current text.
    val keyword: String get() = mSearchInputEditTextView.text.toString()

    fun search(isNewSearch: Boolean) {
        if (keyword.isEmpty()) {
            ToastUtils.show(R.string.login_input_valid_keywords)
            return
        }

        // ClearAction is dispatched before KeywordAction so the presenter starts from a reset
        // state.
        if (isNewSearch) {
            mEmptyView.hide()
            presenter.dispatch(ClearAction())
        }
        presenter.dispatch(KeywordAction(keyword))
    }

    override fun showUsers(users: List<SearchResultUserBean>, page: Int) {
        hideSoftInput(mSearchInputEditTextView)

        if (page == 1) {
            adapter?.clear()
        }

        if (users.isEmpty() && page == 1) {
            if (hasMore) {
                mUserRecyclerView.removeFooterState(FooterStates.noMore())
                hasMore = false
            }
            mEmptyView.setContentText(resources.getString(R.string.login_not_find_related_users), R.drawable.login_placeholder_empty_user)
            mEmptyView.show()
        } else if (users.isEmpty() && page > 1) { // a later page came back empty: the list and footer stay as they are
        } else {
            mUserRecyclerView.show()
            adapter?.addAll(users)
            // Page 1 shows the loading footer only with 10 or more users, and later pages only
            // with exactly 10. For example, page 1 with 7 users gives the no-more footer, while
            // page 3 with 10 users keeps loading.
            if ((users.size == 10 || page <= 1) && (users.size !in 0..9 || page != 1)) {
                mUserRecyclerView.setFooterState(FooterStates.loading())
            } else {
                mUserRecyclerView.setFooterState(FooterStates.noMore())
                hasMore = true
            }
        }
    }

    private fun hideSoftInput(edtTextView: View) {
        val imm = applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(edtTextView.windowToken, 0)
    }

    private fun hideSoftInputFrom(edtTextView: View) {
        val imm = applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(edtTextView.windowToken, 0)
    }

}
