/*
 * Binds the draft-entry row of a multi-type list. On each bind it fills the cover image, the
 * pending-post count text and two tinted icons from a DraftEntryItem. A tap on the whole row opens
 * the draft list route through a static nested listener that holds the view holder for its
 * context. Throttled taps on the close icon are pushed into the PublishSubject given to the
 * constructor, so the caller decides what closing does. Each bind also records a draft impression.
 */
package app.profile.drafts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvodex.android.xhscomm.router.Routers;
import com.lorvodex.matrix.R;
import com.lorvodex.matrix.v2.profile.newpage.noteinfo.mypost.sub.list.viewbinder.ProfileDraftEntryViewHolder;
import com.lorvodex.widgets.XYImageView;

import io.reactivex.subjects.PublishSubject;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import multiadapter.BaseItemBinder;
import app.base.matrix.entities.profile.DraftEntryItem;
import app.profile.router.TrackEvents;
import app.theme.ColorUtils;
import app.utils.StringUtils;
import app.utils.rx.ViewClicks;
import app.utils.view.ViewUtils2;

public final class DraftEntryBinder extends BaseItemBinder<DraftEntryItem, ProfileDraftEntryViewHolder> {
    /**
     * Receives a Unit for every throttled close tap on any row this binder has bound, since each
     * bind subscribes it again.
     */
    public final PublishSubject<Unit> closeDraftClicks;

    public DraftEntryBinder(PublishSubject<Unit> publishSubject) {
        Intrinsics.checkParameterIsNotNull(publishSubject, "closeDraftClicks");
        this.closeDraftClicks = publishSubject;
    }

    public final PublishSubject<Unit> getCloseDraftClicks() {
        return this.closeDraftClicks;
    }

    @Override
    public ProfileDraftEntryViewHolder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
        View inflate = layoutInflater.inflate(R.layout.matrix_home_draft_entry_item, viewGroup, false);
        Intrinsics.checkExpressionValueIsNotNull(inflate, "inflater.inflate(R.layou\u2026ntry_item, parent, false)");
        return new ProfileDraftEntryViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ProfileDraftEntryViewHolder profileDraftEntryViewHolder, DraftEntryItem item) {
        Intrinsics.checkParameterIsNotNull(profileDraftEntryViewHolder, "holder");
        Intrinsics.checkParameterIsNotNull(item, "item");
        View itemView = profileDraftEntryViewHolder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(itemView, "holder.itemView");
        // The draft icon comes from a theme drawable tinted with a theme colour, and the arrow
        // further down uses the same colour.
        ColorUtils.tintImage((ImageView) itemView.findViewById(R.id.ivDraftEntry), (int) com.lorvodex.xhstheme.R.drawable.drafts, (int) com.lorvodex.xhstheme.R.color.xhsTheme_colorWhitePatch1);
        View coverItemView = profileDraftEntryViewHolder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(coverItemView, "holder.itemView");
        ((XYImageView) coverItemView.findViewById(R.id.ivDraftIcon)).setImageURI(item.getCoverPath());
        View countItemView = profileDraftEntryViewHolder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(countItemView, "holder.itemView");
        TextView textView = (TextView) countItemView.findViewById(R.id.tvWaitToPostCount);
        Intrinsics.checkExpressionValueIsNotNull(textView, "holder.itemView.tvWaitToPostCount");
        // The count is formatted into a string resource, so for a draft count of 3 the resource's
        // placeholder receives the Integer 3.
        textView.setText(StringUtils.getString(R.string.matrix_have_count_waiting_to_post, new Object[]{Integer.valueOf(item.getDraftCount())}));
        View arrowItemView = profileDraftEntryViewHolder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(arrowItemView, "holder.itemView");
        ColorUtils.tintImage((ImageView) arrowItemView.findViewById(R.id.ivDraftArrow), (int) com.lorvodex.xhstheme.R.drawable.arrow_right_center_m, (int) com.lorvodex.xhstheme.R.color.xhsTheme_colorWhitePatch1);
        View closeItemView = profileDraftEntryViewHolder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(closeItemView, "holder.itemView");
        // The close icon's visibility follows the item's showCloseBtn flag on every bind, so a
        // recycled row takes on the current item's setting.
        ViewUtils2.showIf((ImageView) closeItemView.findViewById(R.id.ivCloseDraft), item.getShowCloseBtn(), null, 2, null);
        // setOnClickListener replaces any earlier listener, so a recycled holder gets a fresh
        // listener each bind, and that listener reads the context from the holder at click time.
        profileDraftEntryViewHolder.itemView.setOnClickListener(new DraftListClickListener(profileDraftEntryViewHolder));
        View closeClickItemView = profileDraftEntryViewHolder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(closeClickItemView, "holder.itemView");
        // Each bind subscribes the subject to a new throttled click stream of the close icon, so
        // close taps reach closeDraftClicks as Unit values.
        ViewClicks.throttleClicks((ImageView) closeClickItemView.findViewById(R.id.ivCloseDraft), 0L, 1, (Object) null).subscribe(this.closeDraftClicks);
        // This runs on every bind, so binding the same row again records another impression.
        TrackEvents.INSTANCE.trackNoteDraftImpression();
    }

    /**
     * Being static, it keeps no reference to the binder and needs only the holder to obtain a
     * Context for routing.
     */
    public static final class DraftListClickListener implements View.OnClickListener {
        public final ProfileDraftEntryViewHolder holder;

        public DraftListClickListener(ProfileDraftEntryViewHolder profileDraftEntryViewHolder) {
            this.holder = profileDraftEntryViewHolder;
        }

        @Override // android.view.View.OnClickListener
        public final void onClick(View view) {
            // The route is opened with a source string argument before the profile show event is
            // tracked.
            Routers.build("xhsdiscover://draft_list").withString("source", "{\"type\":\"note_draft_page\"}").open(this.holder.getContext());
            TrackEvents.INSTANCE.trackProfileShow();
        }
    }
}
