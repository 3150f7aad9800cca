package app.topic.header;

import android.widget.TextView;

import com.lorvodex.matrix.R;
import com.lorvodex.matrix.v2.topic.TopicActivity;
import com.lorvodex.matrix.v2.topic.content.header.TopicHeaderView;

import app.framework.BasePresenter2;
import app.topic.model.TopicInfo;
import app.tracking.page.TopicCountFormatter;
import app.utils.rx.ViewClicks;
import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Shows the topic's name, counts and follow state on the header card; a click on the follow
 * button carries the state it had when clicked.
 */
public final class TopicHeaderPresenter extends BasePresenter2<TopicHeaderView> {
    private final BehaviorSubject<Boolean> followed = BehaviorSubject.createDefault(false);
    private long viewNum = -1L;

    public TopicHeaderPresenter(TopicHeaderView view) {
        super(view);
    }

    /** The follow state held at each click of the follow button. */
    public Observable<FollowState> followStateStream() {
        return followed.switchMap(isFollowed -> ViewClicks.clicks(getView().findViewById(R.id.topicHeaderFollowButton))
                .map(new FollowStateMapper(isFollowed)));
    }

    public void showTopicInfo(TopicActivity activity, TopicInfo topicInfo) {
        TopicInfo.PageInfo pageInfo = topicInfo.getPageInfo();
        ((TextView) getView().findViewById(R.id.topicHeaderName)).setText(pageInfo != null ? pageInfo.getName() : "");
        if (pageInfo != null) {
            viewNum = pageInfo.getViewNum();
            ((TextView) getView().findViewById(R.id.topicHeaderCount)).setText(
                    TopicCountFormatter.INSTANCE.formatCounts(activity, pageInfo.getDiscussNum(), pageInfo.getViewNum()));
        }
        updateFollowState(pageInfo != null && pageInfo.isFollowed());
    }

    /** The note list's count of taking-part users, shown once it is known. */
    public void showUserCount(TopicActivity activity, long userCount) {
        ((TextView) getView().findViewById(R.id.topicHeaderCount)).setText(
                TopicCountFormatter.INSTANCE.formatCounts(activity, userCount, viewNum));
    }

    public void updateFollowState(boolean isFollowed) {
        ((TextView) getView().findViewById(R.id.topicHeaderFollowButton)).setText(
                isFollowed ? R.string.matrix_topic_followed : R.string.matrix_topic_follow);
        getView().findViewById(R.id.topicHeaderFollowButton).setSelected(isFollowed);
        followed.onNext(isFollowed);
    }

    /** The follow state at a click of the follow button. */
    public static final class FollowState {
        private final boolean followed;

        public FollowState(boolean followed) {
            this.followed = followed;
        }

        public boolean isFollowed() {
            return followed;
        }
    }
}
