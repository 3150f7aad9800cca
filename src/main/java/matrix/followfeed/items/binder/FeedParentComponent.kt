package matrix.followfeed.items.binder

import com.lorvodex.foundation.framework.v2.XhsActivity
import io.reactivex.subjects.PublishSubject

/**
 * What the feed's note and video cards take from the page that lists them: its activity and the
 * stream their taps go to.
 */
interface FeedParentComponent {
    fun activity(): XhsActivity

    fun createActionSubject(): PublishSubject<Any>
}
