/*
 * Typed View getters for login_view_login_recommend_list, looked up below the view they are called
 * on. mListRecycleView is a LoadMoreRecyclerView and mAppBarLayout a material AppBarLayout, so
 * those casts hold only when the layout declares those classes or subclasses. Every read searches
 * anew and throws NullPointerException on a missing id.
 */
package kotlinx.android.synthetic.main.login_view_login_recommend_list.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.appbar.AppBarLayout
import app.core.widgets.recyclerview.LoadMoreRecyclerView
import com.lorvodex.login.R
import com.lorvodex.login.customview.RegisterSimpleTitleView

/** The views of login_view_login_recommend_list that the find-friends, friends-in-app and interest pages use, by id. */
val View.mTitleView: RegisterSimpleTitleView get() = findViewById<RegisterSimpleTitleView>(R.id.mTitleView)!!
val View.mListRecycleView: LoadMoreRecyclerView get() = findViewById<LoadMoreRecyclerView>(R.id.mListRecycleView)!!
val View.mNextStepTextView: TextView get() = findViewById<TextView>(R.id.mNextStepTextView)!!
val View.mPlaceHolderTextView: TextView get() = findViewById<TextView>(R.id.mPlaceHolderTextView)!!
val View.mPlaceHolderImageView: ImageView get() = findViewById<ImageView>(R.id.mPlaceHolderImageView)!!
val View.mAppBarLayout: AppBarLayout get() = findViewById<AppBarLayout>(R.id.mAppBarLayout)!!
