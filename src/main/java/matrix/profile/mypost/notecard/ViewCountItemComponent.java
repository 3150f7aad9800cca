/*
 * Fills the overlay on a note's cover image in the posts list, showing exactly one of three
 * states. A note with illegal-info status 5 shows the audit label. Otherwise a note whose privacy
 * info asks to be shown gets the privacy marker. Every other note gets a view count with a tinted
 * eye icon. Each branch hides the other views explicitly, so state left by an earlier bind of the
 * same holder doesn't stay visible.
 */
package matrix.profile.mypost.notecard;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.widget.TextView;

import com.lorvodex.matrix.minezo.entities.IllegalInfo;
import com.lorvodex.entities.NoteItemBean;
import com.lorvodex.matrix.minezo.entities.Privacy;
import com.lorvodex.matrix.R;
import com.lorvodex.xhstheme.utils.TextDrawable;

import feed.component.ContainerViewHolder;
import feed.component.ItemComponent;
import kotlin.jvm.internal.Intrinsics;
import app.theme.ColorUtils;
import app.utils.view.ViewUtils2;

public final class ViewCountItemComponent extends ItemComponent<NoteItemBean, ContainerViewHolder> {


    @Override
    public int getParentId() {
        // The layout is attached inside the view with this id, so the overlay sits on the cover
        // image.
        return com.lorvodex.redview.R.id.iv_image;
    }

    @Override
    public int getLayoutId() {
        return R.layout.matrix_layout_profile_my_posts_view_count;
    }

    @Override
    public void bind(ContainerViewHolder holder, NoteItemBean item) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        Intrinsics.checkParameterIsNotNull(item, "item");
        IllegalInfo illegal = item.illegalInfo;
        // Checked first, so the audit label wins even when privacy or a view count is also set.
        if (illegal != null && illegal.getStatus() == 5) {
            ViewUtils2.hide(holder.getContainerView().findViewById(R.id.tv_view_count));
            ViewUtils2.hide(holder.getContainerView().findViewById(R.id.privacy));
            ViewUtils2.show(holder.getContainerView().findViewById(R.id.noteIllegalAudit));
            TextView auditView = (TextView) holder.getContainerView().findViewById(R.id.noteIllegalAudit);
            Intrinsics.checkExpressionValueIsNotNull(auditView, "holder.noteIllegalAudit");
            auditView.setText(holder.getResources().getString(R.string.matrix_profile_note_illegal_audit));
            return;
        }
        // Hidden here because neither remaining branch shows the audit label.
        ViewUtils2.hide(holder.getContainerView().findViewById(R.id.noteIllegalAudit));
        Privacy privacy = item.privacy;
        // A non-null privacy object alone is not enough; it must also report isNeedShow.
        if (privacy != null && privacy.isNeedShow()) {
            ViewUtils2.hide(holder.getContainerView().findViewById(R.id.tv_view_count));
            ViewUtils2.show(holder.getContainerView().findViewById(R.id.privacy));
            return;
        }

        ViewUtils2.hide(holder.getContainerView().findViewById(R.id.privacy));
        // A zero count hides the view but the text is still set below, so it reads "0" if
        // something else shows it.
        ViewUtils2.hideIf((TextDrawable) holder.getContainerView().findViewById(R.id.tv_view_count), item.viewCount == 0);
        TextDrawable viewCountDrawable = (TextDrawable) holder.getContainerView().findViewById(R.id.tv_view_count);
        Drawable icon = ColorUtils.getTintedDrawable(R.drawable.view_f, com.lorvodex.xhstheme.R.color.xhsTheme_colorWhitePatch1);
        float iconSize = (float) 14;
        // 14 dp is turned into pixels with the system display metrics and cut to an int, for
        // example 28 px at density 2.0 or 36 px at density 2.625 (36.75 rounded down); the icon is
        // drawn square at that size.
        viewCountDrawable.setDrawable(icon, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, iconSize, Resources.getSystem().getDisplayMetrics()), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, iconSize, Resources.getSystem().getDisplayMetrics()));
        TextView viewCountText = (TextDrawable) holder.getContainerView().findViewById(R.id.tv_view_count);
        Intrinsics.checkExpressionValueIsNotNull(viewCountText, "holder.tv_view_count");
        viewCountText.setText(String.valueOf(item.viewCount));
    }
}
