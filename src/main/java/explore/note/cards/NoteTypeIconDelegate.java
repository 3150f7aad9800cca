/*
 * Shows a small type badge over the note image and hides it otherwise. The checks run in order: an
 * eco-officer icon, a video icon, or a sound icon for normal notes with music. The eco-officer
 * icon wraps its content, so the delegate records the layout's original icon size once and
 * restores it for the other icons. bind skips the base binding and goes straight to bindTypeIcon.
 */
package explore.note.cards;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorvodex.entities.NoteItemBean;
import com.lorvodex.redview.R;

import app.utils.view.ViewUtils2;

import feed.component.ContainerViewHolder;
import feed.component.ItemComponent;

import kotlin.jvm.internal.Intrinsics;

public final class NoteTypeIconDelegate extends ItemComponent<NoteItemBean, ContainerViewHolder> {
    /**
     * These are saved once per delegate instance from the first holder bound, then used for every
     * holder this delegate binds.
     */
    private boolean typeIconSizeSaved;
    private int typeIconWidth;
    private int typeIconHeight;

    @Override
    public int getLayoutId() {
        return R.layout.red_view_new_explore_note_item_cover_type_v2;
    }

    @Override
    public int getParentId() {
        return R.id.iv_image;
    }

    @Override
    public void bind(ContainerViewHolder holder, NoteItemBean item) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        Intrinsics.checkParameterIsNotNull(item, "item");
        bindTypeIcon(holder, item);
    }

    public final void bindTypeIcon(ContainerViewHolder holder, NoteItemBean item) {
        // This must run before any branch edits the params. Otherwise a wrap_content size from the
        // eco-officer branch could be recorded as the original.
        if (!typeIconSizeSaved) {
            ViewGroup.LayoutParams saved = ((ImageView) holder.getView(R.id.iv_type)).getLayoutParams();
            typeIconWidth = saved.width;
            typeIconHeight = saved.height;
            typeIconSizeSaved = true;
        }
        // Checked first, so an eco-officer note that is also a video gets the eco-officer icon.
        if (item.isTopShowEcoOfficerNote) {
            ((ImageView) holder.getView(R.id.iv_type)).setImageResource(R.drawable.red_view_eco_officer_icon);
            ImageView iconView = (ImageView) holder.getView(R.id.iv_type);
            Intrinsics.checkExpressionValueIsNotNull(iconView, "holder.iv_type");
            // The eco-officer icon is sized to its content. The video and music branches restore
            // the size from the layout.
            ViewGroup.LayoutParams lp = iconView.getLayoutParams();
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;

            ImageView iv_type = (ImageView) holder.getView(R.id.iv_type);
            Intrinsics.checkExpressionValueIsNotNull(iv_type, "holder.iv_type");
            iv_type.setLayoutParams(lp);

            ViewUtils2.show(holder.getView(R.id.iv_type));
        } else if (TextUtils.equals(item.getType(), "video")) {
            ((ImageView) holder.getView(R.id.iv_type)).setImageResource(R.drawable.red_view_ic_note_type_video_new);
            restoreTypeIconSize(holder);
            ViewUtils2.show(holder.getView(R.id.iv_type));
        } else if (item.hasMusic && TextUtils.equals(item.getType(), "normal")) {
            ((ImageView) holder.getView(R.id.iv_type)).setImageResource(R.drawable.red_view_indiccator_image_sound);
            restoreTypeIconSize(holder);
            ViewUtils2.show(holder.getView(R.id.iv_type));
        } else {
            // Hiding leaves the size as last set. The next video or music bind restores it.
            ViewUtils2.hide(holder.getView(R.id.iv_type));
        }
    }

    private void restoreTypeIconSize(ContainerViewHolder holder) {
        ImageView iconView = (ImageView) holder.getView(R.id.iv_type);
        ViewGroup.LayoutParams lp = iconView.getLayoutParams();
        // setLayoutParams is called only when the size differs, which avoids requesting a layout
        // on every bind.
        if (lp.width != typeIconWidth || lp.height != typeIconHeight) {
            lp.width = typeIconWidth;
            lp.height = typeIconHeight;
            iconView.setLayoutParams(lp);
        }
    }
}
