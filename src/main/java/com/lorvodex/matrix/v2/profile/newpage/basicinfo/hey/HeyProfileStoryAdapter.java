/*
 * Shows story albums in a RecyclerView, where each HeyList entry becomes one of three rows chosen
 * by its view_type: a guide card (-1), an add button (1) or a story avatar (any other value).
 * getItemViewType picks the type, onCreateViewHolder inflates the matching layout and
 * onBindViewHolder hands the holder its data. Every holder subscribes to throttled clicks that
 * open a route through Routers and report to TopicGuiderTracker, and story holders also warm
 * Fresco's bitmap cache for their album's first item. Callers set heyLists, source and enabled;
 * the click handlers read source and enabled when a click happens, not at bind time.
 */
package com.lorvodex.matrix.v2.profile.newpage.basicinfo.hey;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.lorvodex.android.xhscomm.router.RouterBuilder;
import com.lorvodex.android.xhscomm.router.Routers;
import com.lorvodex.entities.hey.HeyItem;
import com.lorvodex.entities.hey.HeyList;
import com.lorvodex.matrix.R;
import com.lorvodex.redview.AvatarView;

import java.util.ArrayList;
import java.util.Collection;

import app.widgets.AvatarShape;
import app.widgets.ImageRequestOptions;
import app.error.ErrorLogger;
import ui.statusbar.StatusBarUtils;
import app.common.track.TopicGuiderTracker;
import app.theme.ColorUtils;
import app.utils.rx.ViewClicks;
import com.lorvodex.utils.core.ScreenUtils;
import com.uber.autodispose.ScopeProvider;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.request.ImageRequest;

import io.reactivex.Observable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class HeyProfileStoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Read only when a story is clicked, then passed to TopicGuiderTracker.trackStoryClick.
     */
    public boolean enabled;
    /**
     * One entry per row, guide and add rows included; a story row's album must hold at least one
     * HeyItem, because CommonViewHolder.bind reads hey_list[0].
     */
    public ArrayList<HeyList> heyLists;
    /**
     * Decides whether a story click opens the viewer and which 'from' value it sends.
     */
    public String source;
    /**
     * Fetched once in the constructor and shared by every story holder for its memory-cache checks
     * and prefetches.
     */
    public final ImagePipeline imagePipeline;
    /**
     * Used to inflate each row layout and as the launch context for every route opened from a
     * click.
     */
    public Context context;

    static {
        new Companion(null);
    }

    /**
     * Row for view type 1, a button that opens the post screen.
     */
    public final class AddViewHolder extends RecyclerView.ViewHolder {
        public final View addView = this.itemView.findViewById(R.id.heyProfileAdd);
        public final ImageView addIcon = ((ImageView) this.itemView.findViewById(R.id.heyProfileAddIcon));

        public AddViewHolder(View v) {
            super(v);
            Intrinsics.checkParameterIsNotNull(v, "v");
        }

        /**
         * Sets the icon, then subscribes to throttled clicks with ScopeProvider.UNBOUND, so no
         * lifecycle scope here disposes of the subscription.
         */
        public final void bindAddButton() {
            this.addIcon.setImageDrawable(ColorUtils.getDrawable(R.drawable.matrix_profile_hey_add_icon));
            Observable clicks = ViewClicks.throttleClicks(this.addView, 0, 1, null);
            ScopeProvider scopeProvider = ScopeProvider.UNBOUND;
            Intrinsics.checkExpressionValueIsNotNull(scopeProvider, "ScopeProvider.UNBOUND");
            final class AddClickHandler extends Lambda implements Function1 {
                AddClickHandler() {
                    super(1);
                }

                @Override
                public Object invoke(Object o) {
                    invoke((Unit) o);
                    return Unit.INSTANCE;
                }

                public final void invoke(Unit it) {
                    Intrinsics.checkParameterIsNotNull(it, "it");
                    // Navigation runs before tracking, and both use the source value mine_profile
                    // rather than the adapter's source field.
                    Routers.build("xhsdiscover://hey_post").withString("router_hey_param_source", "mine_profile")
                            .open(HeyProfileStoryAdapter.this.getContext());
                    TopicGuiderTracker.trackAddClick();
                }
            }
            // Errors from this click stream go to ErrorLogger through AddViewHolderErrorLogger.
            ViewClicks.subscribeWithScope(clicks, scopeProvider, new AddClickHandler(), new AddViewHolderErrorLogger(ErrorLogger.INSTANCE));
        }
    }

    /**
     * Row for story albums: the avatar shows the album cover, the text shows the album name and a
     * tap opens the story viewer.
     */
    public final class CommonViewHolder extends RecyclerView.ViewHolder {
        public final TextView albumName = ((TextView) this.itemView.findViewById(R.id.heyProfileStoryAlbumName));
        public final AvatarView avatar = ((AvatarView) this.itemView.findViewById(R.id.heyProfileStoryAvatar));

        public final AvatarView getAvatar() {
            return this.avatar;
        }

        public CommonViewHolder(View v) {
            super(v);
            Intrinsics.checkParameterIsNotNull(v, "v");
            this.itemView.findViewById(R.id.heyProfileStoryAvatarCircleBg);
        }

        /**
         * Reads heyList[position] directly, so position must be valid. The click handler captures
         * this same list object, so it sees later in-place edits but not a list replaced through
         * setHeyLists.
         */
        public final void bind(final ArrayList<HeyList> heyList, int position) {
            Intrinsics.checkParameterIsNotNull(heyList, "heyList");
            Object obj = heyList.get(position);
            Intrinsics.checkExpressionValueIsNotNull(obj, "heyList[position]");
            HeyList item = (HeyList) obj;
            AvatarView avatar = this.avatar;
            // Loads the album's cover image into the avatar as a circle.
            AvatarView.bindUser$default(avatar, new ImageRequestOptions(item.getCover_image(), 0, 0, AvatarShape.CIRCLE, 0, 0, null, 0, 0.0f, 502, null), null, null, null, 14, null);
            TextView textView = this.albumName;
            Intrinsics.checkExpressionValueIsNotNull(textView, "this.heyProfileStoryAlbumName");
            textView.setText(item.getAlbum_name());
            ArrayList<HeyItem> hey_list = item.getHey_list();
            // Takes the album's first item; an empty hey_list throws IndexOutOfBoundsException
            // here, so an empty album must not be given a story view type.
            Object obj2 = hey_list.get(0);
            Intrinsics.checkExpressionValueIsNotNull(obj2, "story.hey_list[0]");
            final HeyItem heyItem = (HeyItem) obj2;
            // Type 1 prefetches the item's url and type 2 its placeholder into Fresco's bitmap
            // cache. Empty strings and images already in memory are skipped, and other types
            // prefetch nothing in this branch.
            if (heyItem.getType() == 1) {
                boolean hasUrl = heyItem.getUrl().length() > 0;
                if (hasUrl && !HeyProfileStoryAdapter.this.imagePipeline.isInBitmapMemoryCache(Uri.parse(heyItem.getUrl()))) {
                    HeyProfileStoryAdapter.this.imagePipeline.prefetchToBitmapCache(ImageRequest.fromUri(heyItem.getUrl()), null);
                }
            } else if (heyItem.getType() == 2) {
                boolean hasPlaceholder = heyItem.getPlaceholder().length() > 0;
                if (hasPlaceholder && !HeyProfileStoryAdapter.this.imagePipeline.isInBitmapMemoryCache(Uri.parse(heyItem.getPlaceholder()))) {
                    HeyProfileStoryAdapter.this.imagePipeline.prefetchToBitmapCache(ImageRequest.fromUri(heyItem.getPlaceholder()), null);
                }
            }
            // A new throttled click subscription is built on every bind, as in the other holders.
            Observable clicks = ViewClicks.throttleClicks(this.avatar, 0, 1, null);
            ScopeProvider scopeProvider = ScopeProvider.UNBOUND;
            Intrinsics.checkExpressionValueIsNotNull(scopeProvider, "ScopeProvider.UNBOUND");
            final class StoryClickHandler extends Lambda implements Function1 {
                StoryClickHandler() {
                    super(1);
                }

                @Override
                public Object invoke(Object o) {
                    invoke((Unit) o);
                    return Unit.INSTANCE;
                }

                public final void invoke(Unit it) {
                    Intrinsics.checkParameterIsNotNull(it, "it");
                    // Index among the lists that have stories; empty lists are skipped
                    int adapterPosition = CommonViewHolder.this.getAdapterPosition();
                    ArrayList<HeyList> stories = new ArrayList<>();
                    for (int i = 0; i < heyList.size(); i++) {
                        HeyList story = heyList.get(i);
                        if (!story.getHey_list().isEmpty()) {
                            stories.add(story);
                            continue;
                        }
                        // Empty albums after the tapped row leave the index unchanged; the row's
                        // current adapter position is re-read on each pass.
                        if (i < CommonViewHolder.this.getAdapterPosition()) {
                            adapterPosition--;
                        }
                    }
                    // hey_id is sent as a literal string. The viewer receives the filtered
                    // stories, the start index and the avatar's centre, which seeds its opening
                    // animation.
                    RouterBuilder builder = Routers.build("xhsdiscover://hey/hey_id").withString("hey_id", "hey_id")
                            .withParcelableArrayList("heylist", stories).withBoolean("transition_anim_open", true);
                    RouterBuilder withX = builder.withFloat("transition_anim_x",
                            HeyProfileStoryAdapter.this.computeCenterX(CommonViewHolder.this.getAvatar()));
                    RouterBuilder withY = withX.withFloat("transition_anim_y",
                            HeyProfileStoryAdapter.this.computeCenterY(CommonViewHolder.this.getAvatar())).withInt("index", adapterPosition);
                    // Only these two sources navigate, and each passes its own value as 'from'.
                    // For any other source, including the initial empty string, the click is still
                    // tracked but nothing opens.
                    if (HeyProfileStoryAdapter.this.getSource().equals("profile")) {
                        withY.withString("from", "profile").open(HeyProfileStoryAdapter.this.getContext());
                    } else if (HeyProfileStoryAdapter.this.getSource().equals("other_profile")) {
                        withY.withString("from", "other_profile").open(HeyProfileStoryAdapter.this.getContext());
                    }
                    // Tracks the id of the first item, fixed when the row was bound, together with
                    // the enabled flag as it stands at click time.
                    TopicGuiderTracker.trackStoryClick(heyItem.getId(), HeyProfileStoryAdapter.this.isEnabled());
                }
            }
            ViewClicks.subscribeWithScope(clicks, scopeProvider, new StoryClickHandler(), new CommonViewHolderErrorLogger(ErrorLogger.INSTANCE));
            // This prefetch runs for every item type, so for type 2 it repeats the check above.
            // The memory-cache test skips a placeholder that is already decoded in memory.
            boolean hasPlaceholder = heyItem.getPlaceholder().length() > 0;
            if (hasPlaceholder && !HeyProfileStoryAdapter.this.imagePipeline.isInBitmapMemoryCache(Uri.parse(heyItem.getPlaceholder()))) {
                HeyProfileStoryAdapter.this.imagePipeline.prefetchToBitmapCache(ImageRequest.fromUri(heyItem.getPlaceholder()), null);
            }
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Row for view type -1, a bordered card that opens the same post screen as the add button.
     */
    public final class GuideViewHolder extends RecyclerView.ViewHolder {
        public final View guideView = this.itemView.findViewById(R.id.heyProfileGuide);

        public final View getGuideView() {
            return this.guideView;
        }

        public GuideViewHolder(View v) {
            super(v);
            Intrinsics.checkParameterIsNotNull(v, "v");
        }

        public final void bindGuide() {
            this.guideView.setBackgroundDrawable(ColorUtils.getDrawable(R.drawable.matrix_profile_hey_gray_border_bg));
            Observable clicks = ViewClicks.throttleClicks(this.guideView, 0, 1, null);
            ScopeProvider scopeProvider = ScopeProvider.UNBOUND;
            Intrinsics.checkExpressionValueIsNotNull(scopeProvider, "ScopeProvider.UNBOUND");
            final class GuideClickHandler extends Lambda implements Function1 {
                GuideClickHandler() {
                    super(1);
                }

                @Override
                public Object invoke(Object o) {
                    invoke((Unit) o);
                    return Unit.INSTANCE;
                }

                public final void invoke(Unit it) {
                    Intrinsics.checkParameterIsNotNull(it, "it");
                    Routers.build("xhsdiscover://hey_post").withString("router_hey_param_source", "mine_profile")
                            .open(HeyProfileStoryAdapter.this.getContext());
                    TopicGuiderTracker.trackGuideClick();
                }
            }
            // Errors from the guide card's click stream are logged through
            // GuideViewHolderErrorLogger.
            ViewClicks.subscribeWithScope(clicks, scopeProvider, new GuideClickHandler(), new GuideViewHolderErrorLogger(ErrorLogger.INSTANCE));
        }
    }

    /**
     * Horizontal centre in screen pixels: the left edge from getLocationOnScreen plus half the
     * width, halved with integer division. Example: left 100 and width 75 give 100 + 37 = 137.0.
     */
    public final float computeCenterX(View view) {
        int i = 2;
        int[] location = new int[i];
        view.getLocationOnScreen(location);
        return ((float) location[0]) + (((float) (view.getWidth() / 2)) / ((float) 1));
    }

    // Screen position relative to the area below the status bar
    public final float computeCenterY(View view) {
        int i = 2;
        int[] location = new int[i];
        view.getLocationOnScreen(location);
        // Half the height also uses integer division. Example: top 400, height 80 and a 60 px
        // status bar give 400 + 40 - 60 = 380.0.
        return (((float) location[1]) + (((float) (view.getHeight() / 2)) / ((float) 1))) - ((float) StatusBarUtils.getStatusBarHeight(view.getContext()));
    }

    /**
     * source starts empty, so story taps navigate only after setSource. heyLists starts empty,
     * giving zero rows.
     */
    public HeyProfileStoryAdapter(Context context) {
        this.context = context;
        this.heyLists = new ArrayList<>();
        this.source = "";
        // Fresco must already be initialized when the adapter is constructed.
        this.imagePipeline = Fresco.getImagePipeline();
    }

    public final Context getContext() {
        return this.context;
    }

    public final ArrayList<HeyList> getHeyLists() {
        return this.heyLists;
    }

    /**
     * Swaps the list reference without notifying the RecyclerView, so callers need a notify call
     * for the new rows to appear. Holders that are already bound keep the old list in their click
     * handlers.
     */
    public final void setHeyLists(ArrayList<HeyList> arrayList) {
        Intrinsics.checkParameterIsNotNull(arrayList, "<set-?>");
        this.heyLists = arrayList;
    }

    public final String getSource() {
        return this.source;
    }

    public final void setSource(String str) {
        Intrinsics.checkParameterIsNotNull(str, "<set-?>");
        this.source = str;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final void setEnabled(boolean z) {
        this.enabled = z;
    }

    /**
     * Returns false as soon as one entry has a view_type of exactly 0, and true for an empty list
     * or when none does. Example: types [-1, 1] give true, [1, 0] give false. getItemViewType also
     * shows values such as 2 as stories, but they are not counted here.
     */
    public final boolean containsNoStories() {
        Iterable lists = this.heyLists;
        if ((lists instanceof Collection) && ((Collection) lists).isEmpty()) {
            return true;
        }
        for (Object element : lists) {
            int i = ((HeyList) element).getView_type() == 0 ? 1 : 0;
            if (i != 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int getItemViewType(int position) {
        // Maps -1 to the guide row, 1 to the add row and every other value to 0, the story row;
        // for example, view_type 3 is shown as a story.
        int view_type = ((HeyList) this.heyLists.get(position)).getView_type();
        if (view_type != -1) {
            if (view_type == 1) {
                return 1;
            }
            return 0;
        } else {
            return -1;
        }
    }

    @Override
    public int getItemCount() {
        // Counts every row, guide and add rows included, not only stories.
        return this.heyLists.size();
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        // Dispatches on the same mapping used at creation. Each branch checks the holder's class
        // with instanceof, so a holder of an unexpected class is left unbound rather than causing
        // an exception.
        int itemViewType = getItemViewType(position);
        if (itemViewType != 1) {
            if (itemViewType != -1) {
                RecyclerView.ViewHolder viewHolder = holder;
                if (!(viewHolder instanceof CommonViewHolder)) {
                    viewHolder = null;
                }
                CommonViewHolder storyHolder = (CommonViewHolder) viewHolder;
                if (storyHolder != null) {
                    storyHolder.bind(this.heyLists, position);
                }
            } else {
                RecyclerView.ViewHolder viewHolder2 = holder;
                if (!(viewHolder2 instanceof GuideViewHolder)) {
                    viewHolder2 = null;
                }
                GuideViewHolder guideHolder = (GuideViewHolder) viewHolder2;
                if (guideHolder != null) {
                    guideHolder.bindGuide();
                }
            }
        } else {
            RecyclerView.ViewHolder viewHolder3 = holder;
            if (!(viewHolder3 instanceof AddViewHolder)) {
                viewHolder3 = null;
            }
            AddViewHolder addHolder = (AddViewHolder) viewHolder3;
            if (addHolder != null) {
                addHolder.bindAddButton();
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each layout is inflated against the parent with attachToRoot false, so the parent's
        // layout params apply while RecyclerView attaches the view itself.
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        View view;
        if (viewType != -1) {
            // Type 1 gets the add layout and any other value except -1 gets the story layout,
            // matching getItemViewType.
            if (viewType == 1) {
                view = LayoutInflater.from(this.context).inflate(R.layout.matrix_hey_profile_story_add_item_new, parent, false);
                Intrinsics.checkExpressionValueIsNotNull(view, "view");
                return new AddViewHolder(view);
            }
            view = LayoutInflater.from(this.context).inflate(R.layout.matrix_hey_profile_story_item_new, parent, false);
            Intrinsics.checkExpressionValueIsNotNull(view, "view");
            return new CommonViewHolder(view);
        }
        view = LayoutInflater.from(this.context).inflate(R.layout.matrix_hey_profile_story_guide_item, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "view");
        GuideViewHolder newHolder = new GuideViewHolder(view);
        View heyProfileGuide = newHolder.getGuideView();
        Intrinsics.checkExpressionValueIsNotNull(heyProfileGuide, "this.heyProfileGuide");
        // The guide card's width is set only when the holder is created: screen width minus 30dp,
        // converted with the system display metrics. The float result is cut to an int before
        // subtracting; for example, 1080 px at density 3 gives 1080 - 90 = 990 px.
        android.view.ViewGroup.LayoutParams layoutParams = heyProfileGuide.getLayoutParams();
        int screenWidth = ScreenUtils.getScreenWidth();
        float f = (float) 30;
        Resources system = Resources.getSystem();
        Intrinsics.checkExpressionValueIsNotNull(system, "Resources.getSystem()");
        layoutParams.width = screenWidth - ((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, f, system.getDisplayMetrics()));
        return newHolder;
    }
}
