/*
 * Binds a full-width card in a profile post grid that shows a title, a close button and a row of
 * inflated topic views, one per topic in the model. Clicks leave through the two subjects passed
 * to the constructor. Close-button taps go to titleClicks as Unit. Each topic view sends a
 * ProfileTopicGuiderClickInfo to topicClicks through BtnClickMapper or ItemClickMapper.
 * onCreateViewHolder sets up the card's layout once, while onBindViewHolder clears and refills the
 * topic row on every bind and reports each shown topic to the tracker.
 */
package com.lorvodex.matrix.v2.profile.newpage.noteinfo.mypost.sub.list.viewbinder;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.lorvodex.matrix.R;
import com.lorvodex.matrix.v2.profile.newpage.widgets.TripleAvatarView;
import com.lorvodex.widgets.XYImageView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import multiadapter.BaseItemBinder;
import app.widgets.AvatarShape;
import app.widgets.ImageRequestOptions;
import app.core.matrix.profile.entities.GuiderTopic;
import app.core.matrix.profile.entities.GuiderUser;
import app.core.matrix.profile.entities.TopicGuiderModel;
import app.common.track.TopicGuiderTracker;
import app.utils.rx.ViewClicks;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import io.reactivex.subjects.PublishSubject;

/**
 * 个人页帖子列表-话题引导器
 */
public final class ProfileNoteTopicGuiderBinder extends BaseItemBinder<TopicGuiderModel, ProfileNoteTopicGuiderBinder.ProfileNoteTopicGuiderHolder> {

    /**
     * Receives one record per tap on a topic view or its button; subscribers tell the two apart by
     * ClickTarget.
     */
    public final PublishSubject<ProfileTopicGuiderClickInfo> topicClicks;
    /**
     * Fed by taps on the card's close button, which emit Unit.
     */
    public final PublishSubject<Unit> titleClicks;
    /**
     * Card margin of 10dp in pixels, set on all four sides in onCreateViewHolder.
     */
    public final int marginPx;
    /**
     * 4dp in pixels, passed with ROUNDED_RECT when loading each topic image.
     */
    public final int cornerRadiusPx;

    /**
     * Which part of a topic view was tapped: ITEM for the whole view, BTN for its button.
     */
    public enum ClickTarget {
        ITEM, BTN;
    }

    /**
     * Value record for one topic tap. equals and hashCode compare type, topic and position, so two
     * taps on the same button of the same topic at the same position are equal.
     */
    public static final class ProfileTopicGuiderClickInfo {
        public final ClickTarget type;
        public final GuiderTopic topic;
        public final int position;

        public ProfileTopicGuiderClickInfo(ClickTarget type, GuiderTopic topic, int position) {
            this.type = type;
            this.topic = topic;
            this.position = position;
        }

        public final int getPosition() {
            return this.position;
        }

        @Override
        public boolean equals(Object other) {
            // The same instance is equal at once. Any other object that is not a click info,
            // including null, is unequal. Intrinsics.areEqual lets a null type or topic be
            // compared without failing.
            if (this != other) {
                if (other instanceof ProfileTopicGuiderClickInfo) {
                    ProfileTopicGuiderClickInfo info = (ProfileTopicGuiderClickInfo) other;
                    if (Intrinsics.areEqual(this.type, info.type) && Intrinsics.areEqual(this.topic, info.topic) && this.position == info.position) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        public final GuiderTopic getTopic() {
            return this.topic;
        }

        public final ClickTarget getType() {
            return this.type;
        }

        @Override
        public String toString() {
            return "ProfileTopicGuiderClickInfo(type=" + this.type + ", topic=" + this.topic + ", position=" + this.position + ")";
        }

        @Override
        public int hashCode() {
            ClickTarget clickType = this.type;
            int topicHash = 0;
            int typeHash = clickType != null ? clickType.hashCode() : 0;
            GuiderTopic clickTopic = this.topic;
            if (clickTopic != null) {
                topicHash = clickTopic.hashCode();
            }

            // Null fields hash as 0. For example, a null type and topic with position 2 gives
            // (0*31+0)*31+2 = 2.
            return (typeHash * 31 + topicHash) * 31 + Integer.hashCode(this.position);
        }
    }

    /**
     * Finds the title, close button and topic container once per created view, so each bind reuses
     * them.
     */
    public static final class ProfileNoteTopicGuiderHolder extends RecyclerView.ViewHolder {

        public final ImageView getCloseButton() {
            return this.closeButton;
        }

        public final LinearLayout getTopicsLayout() {
            return this.topicsLayout;
        }

        public final TextView getTopicsTitleView() {
            return this.topicsTitleView;
        }

        public final LinearLayout topicsLayout;
        public final TextView topicsTitleView;
        public final ImageView closeButton;

        public ProfileNoteTopicGuiderHolder(View v) {
            super(v);
            this.topicsLayout = (LinearLayout) v.findViewById(R.id.profile_note_post_topics_ll);
            this.topicsTitleView = (TextView) v.findViewById(R.id.profile_note_post_topics_title);
            this.closeButton = (ImageView) v.findViewById(R.id.profile_note_post_topics_title_close_btn);
        }
    }

    @Override
    public void onBindViewHolder(ProfileNoteTopicGuiderHolder holder, TopicGuiderModel item) {

        TextView topicsTitleTv = holder.getTopicsTitleView();
        topicsTitleTv.setText(item.getTitle());

        // 设置话题列表
        holder.getTopicsLayout().removeAllViews();

        // Close-button taps are forwarded straight into titleClicks, with the subject acting as
        // the subscriber.
        ViewClicks.clicks(holder.getCloseButton(), 0L, 1, null).subscribe(titleClicks);

        // The topic row was emptied just above, so refilling it here keeps a recycled holder from
        // showing the previous item's topics next to the new ones.
        loadMultiTopics(item, holder);
    }

    /**
     * Builds one child view per topic, fills its image, texts, avatars and button label, wires its
     * two click streams, appends it to the row and tracks it.
     */
    private void loadMultiTopics(TopicGuiderModel item, ProfileNoteTopicGuiderHolder holder) {
        List<GuiderTopic> list = item.getTopics();
        // max is the last index; an empty list gives -1 and the loop is skipped.
        int max = list.size() - 1;

        if (0 <= max) {
            int p = 0;
            // Runs p from 0 to max inclusive; the exit check sits after the body so the last topic
            // is still added.
            while (true) {
                GuiderTopic topic = list.get(p);
                LinearLayout topicsLayout = holder.getTopicsLayout();
                LayoutInflater layoutInflater = LayoutInflater.from(topicsLayout.getContext());

                int layoutId = R.layout.matrix_item_profile_note_post_topics_item;
                ViewGroup root = holder.getTopicsLayout();
                // Inflated with the row as parent but not attached, so layout params come from the
                // row and the addView below attaches it.
                View topicView = layoutInflater.inflate(layoutId, root, false);

                XYImageView topicsImageRiv = (XYImageView) topicView.findViewById(R.id.profile_note_post_topics_title_item_image);

                int size = cornerRadiusPx;
                XYImageView.loadImage(topicsImageRiv, new ImageRequestOptions(topic.getImage(), 0, 0, AvatarShape.ROUNDED_RECT, size, 0, null, 0, 0.0F), null, 2, null);

                TextView textView = (TextView) topicView.findViewById(R.id.profile_note_post_topics_title_item_title);
                textView.setText(topic.getTitle());

                textView = (TextView) topicView.findViewById(R.id.profile_note_post_topics_title_item_joiner_tv);
                textView.setText(topic.getSubtitle());

                // 参与者头像
                Iterable<GuiderUser> users = topic.getUsers();
                // Capacity is the user count when users is a Collection, otherwise 10; each user
                // adds its image string in order.
                Collection<String> avatars = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(users, 10));
                for (GuiderUser user : users) {
                    avatars.add(user.getImage());
                }
                ArrayList<String> avatarList = new ArrayList<>(avatars);
                TripleAvatarView avatarView = (TripleAvatarView) topicView.findViewById(R.id.profile_note_post_topics_title_item_joiner_tav);
                avatarView.setAvatarList(avatarList);

                TextView button = (TextView) topicView.findViewById(R.id.profile_note_post_topics_title_item_btn);
                button.setText(topic.getButton().getText());

                // Both subscriptions capture the zero-based index p, so the third topic reports
                // position 2.
                ViewClicks.clicks((TextView) topicView.findViewById(R.id.profile_note_post_topics_title_item_btn), 0L, 1, null).map(new BtnClickMapper(topic, p)).subscribe(topicClicks);
                ViewClicks.clicks(topicView, 0L, 1, null).map(new ItemClickMapper(topic, p)).subscribe(topicClicks);
                holder.getTopicsLayout().addView(topicView);
                TopicGuiderTracker tracker = TopicGuiderTracker.LiveTracker;
                // The tracker gets a one-based position: the third topic is tracked as 3, while
                // its clicks carry 2.
                int pos = p + 1;
                tracker.trackTopic(pos, topic);
                if (p == max) {
                    break;
                }

                ++p;
            }
        }
    }

    @Override
    public ProfileNoteTopicGuiderHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.matrix_item_profile_note_post_topics, parent, false);
        ProfileNoteTopicGuiderHolder holder = new ProfileNoteTopicGuiderHolder(view);
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        // The card spans every column and gets the margin on all sides only in a staggered grid;
        // other layout params are left untouched.
        if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) layoutParams;
            params.setFullSpan(true);
            ((ViewGroup.MarginLayoutParams) params).setMargins(marginPx, marginPx, marginPx, marginPx);
        }

        return holder;
    }

    public final PublishSubject<Unit> getTitleClicks() {
        return titleClicks;
    }

    public final PublishSubject<ProfileTopicGuiderClickInfo> getTopicClicks() {
        return topicClicks;
    }

    public ProfileNoteTopicGuiderBinder(PublishSubject<ProfileTopicGuiderClickInfo> topicClicks, PublishSubject<Unit> titleClicks) {
        super();

        this.topicClicks = topicClicks;
        this.titleClicks = titleClicks;
        // Converted with system display metrics: at density 3.0, 10dp becomes 30px and 4dp becomes
        // 12px, truncated to int.
        float marginDp = 10;
        Resources resources = Resources.getSystem();
        this.marginPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, marginDp, resources.getDisplayMetrics());
        float cornerRadiusDp = 4;
        resources = Resources.getSystem();
        this.cornerRadiusPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, cornerRadiusDp, resources.getDisplayMetrics());
    }
}
