/*
 * Builds the phone-friends screen from a parent view group and the hosting activity. It inflates
 * the layout as NewLordaRelView, creates a PhoneFriendsController, and builds a component from the
 * dependency and a module holding view, controller and activity. It returns a linker wrapping all
 * three. The module's provider methods create a new adapter, binder, repository, user-actions
 * object and presenter on each call, and also expose the activity and a contact count read from
 * its intent.
 */
package app.lordarel.di

import android.view.LayoutInflater
import android.view.ViewGroup
import app.recommend.injection.LordaRelRepository
import app.lordarel.di.LordaRelPresenter as NewLordaRelPresenter
import com.lorvodex.foundation.framework.v2.XhsActivity
import com.lorvodex.matrix.R
import com.lorvodex.matrix.v2.profile.phonefriendv2.NewLordaRelView
import com.lorvodex.redview.multiadapter.MultiTypeAdapter
import app.framework.BaseBuilder2
import app.framework.BaseComponent
import app.framework.BasePresenter
import matrix.lordarel.search.SearchBinder
import matrix.lordarel.search.contact.ContactBuilder
import app.social.action.UserActions

class LordaRelBuilder(dependency : LordaRelDependency) : BaseBuilder2<NewLordaRelView, LordaRelLinker, LordaRelBuilder.LordaRelDependency>(dependency) {

    interface LordaRelDependency {
    }

    fun build(parentViewGroup: ViewGroup, activity: XhsActivity): LordaRelLinker {
        // The cast assumes the inflated layout's root is a NewLordaRelView; any other root type
        // throws ClassCastException here.
        val view = createView(parentViewGroup) as NewLordaRelView
        val controller = PhoneFriendsController()
        val component =  LordaRelComponentImpl.builder()
                .dependencies(dependency as LordaRelDependency)
                .module(LordaRelModule(view, controller, activity))
                .build()
        return LordaRelLinker(view, controller, component)
    }

    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): NewLordaRelView {
        // Passing false for attachToRoot returns the view unattached, so the parent only supplies
        // layout params and attaching is left to the caller.
        return inflater.inflate(R.layout.matrix_activity_phone_friends_new, parentViewGroup, false) as NewLordaRelView
    }

    class LordaRelModule(view: NewLordaRelView, controller: PhoneFriendsController, val activity : XhsActivity) : BasePresenter<NewLordaRelView, PhoneFriendsController>(view, controller) {

        /**
         * Read from the activity's current intent on every access, so it is 0 whenever the
         * "contact_count" extra is absent.
         */
        val contactCount: Int
            get() = activity.intent.getIntExtra("contact_count", 0)


        fun activity(): XhsActivity = activity

        /**
         * Each call creates a new instance rather than returning a shared one; the same holds for
         * the providers below.
         */
        fun adapter(): MultiTypeAdapter {
            return MultiTypeAdapter()
        }

        fun provideInteractor(): SearchBinder {
            return SearchBinder()
        }

        fun provideRouteTracker(): LordaRelRepository {
            return LordaRelRepository()
        }

        fun provideDataLoader(): UserActions {
            return UserActions()
        }

        fun presenter(): NewLordaRelPresenter {
            return NewLordaRelPresenter(view)
        }

    }

    /**
     * Extending ContactBuilder.ContactDependency lets this component be passed wherever a
     * ContactDependency is required.
     */
    interface LordaRelComponent : BaseComponent<PhoneFriendsController>, ContactBuilder.ContactDependency {
        fun injectInteractor(binder : LordaRelRepository)
    }
}
