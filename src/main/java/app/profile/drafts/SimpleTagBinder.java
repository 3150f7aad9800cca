/*
 * Renders note tags as selectable chips in a list tied to one position and user id given at
 * construction. On each bind it writes the title, applies the checked or unchecked colour, style
 * and background, and installs a click listener. A click on an unchecked tag posts a
 * NoteTagSelectEvent on the event bus carrying the tag, its id, the position and the user id. This
 * binder never changes the checked flag, so a chip's look changes only when the list is bound
 * again with updated beans.
 */
package app.profile.drafts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvodex.matrix.R;
import com.lorvodex.matrix.profile.entities.NoteTagBean;
import com.lorvodex.redview.multiadapter.KotlinViewHolder;

import kotlinx.android.extensions.LayoutContainer;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import multiadapter.BaseItemBinder;
import app.base.model.event.NoteTagSelectEvent;
import app.theme.ColorUtils;
import lib.core.design.util.TextViewUtils;
import app.event.bus.EventBus;

public final class SimpleTagBinder extends BaseItemBinder<NoteTagBean, KotlinViewHolder> {
    /**
     * Copied into every selection event alongside userId.
     */
    public final int position;
    public final String userId;

    public SimpleTagBinder(int position, String userId) {
        Intrinsics.checkParameterIsNotNull(userId, "mUserId");
        this.position = position;
        this.userId = userId;
    }

    /**
     * Picks one of two full styles by the checked flag. Checked gets level-1 gray text, the
     * selected text style and the highlighted background; unchecked gets level-3 gray, the
     * unselected style and the normal background. Both branches set every property, so a recycled
     * holder keeps nothing from its last tag.
     */
    public final void bindCheckedStyle(KotlinViewHolder kotlinViewHolder, NoteTagBean noteTagBean) {
        if (noteTagBean.getChecked()) {
            ((TextView) ((LayoutContainer) kotlinViewHolder).getContainerView().findViewById(R.id.tv_title)).setTextColor(ColorUtils.getColor((int) com.lorvodex.xhstheme.R.color.xhsTheme_colorGrayLevel1));
            TextViewUtils.setSelectedStyle((TextView) ((LayoutContainer) kotlinViewHolder).getContainerView().findViewById(R.id.tv_title));
            TextView textView = (TextView) ((LayoutContainer) kotlinViewHolder).getContainerView().findViewById(R.id.tv_title);
            Intrinsics.checkExpressionValueIsNotNull(textView, "holder.tv_title");
            textView.setBackground(ColorUtils.getDrawable(R.drawable.matrix_profile_note_tag_bg));
            return;
        }
        ((TextView) ((LayoutContainer) kotlinViewHolder).getContainerView().findViewById(R.id.tv_title)).setTextColor(ColorUtils.getColor((int) com.lorvodex.xhstheme.R.color.xhsTheme_colorGrayLevel3));
        TextViewUtils.setUnselectedStyle((TextView) ((LayoutContainer) kotlinViewHolder).getContainerView().findViewById(R.id.tv_title));
        TextView textView = (TextView) ((LayoutContainer) kotlinViewHolder).getContainerView().findViewById(R.id.tv_title);
        Intrinsics.checkExpressionValueIsNotNull(textView, "holder.tv_title");
        textView.setBackground(ColorUtils.getDrawable(R.drawable.matrix_profile_note_tag_bg_normal));
    }

    /**
     * The listener captures the bean bound now and is replaced on each bind, so a recycled view
     * never posts for an earlier tag.
     */
    public final void bindClick(KotlinViewHolder kotlinViewHolder, final NoteTagBean noteTagBean) {
        kotlinViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // only an unchecked tag posts a selection event
                if (!noteTagBean.getChecked()) {
                    NoteTagSelectEvent event = new NoteTagSelectEvent(noteTagBean, SimpleTagBinder.this.getPosition(), SimpleTagBinder.this.getUserId());
                    event.id = noteTagBean.getId();
                    // This branch runs only for an unchecked tag, so the value set here is always
                    // true.
                    event.is2Selected = !noteTagBean.getChecked();
                    EventBus.post(event);
                }
            }
        });
    }

    /**
     * Example: a name "Travel" with 12 notes shows "Travel·12". A name already containing "·",
     * such as "Travel·12", is kept unchanged. A blank name still gets the count appended.
     */
    public final void bindTitle(KotlinViewHolder kotlinViewHolder, NoteTagBean noteTagBean) {
        String str;
        String name = noteTagBean.getName();
        // a name that already holds the separator is shown as it is, else the note count is appended
        if (name != null && !StringsKt.isBlank(name) && StringsKt.contains(name, "·", false)) {
            str = name;
        } else {
            str = name + "·" + noteTagBean.getNotesCount();
        }
        TextView textView = (TextView) ((LayoutContainer) kotlinViewHolder).getContainerView().findViewById(R.id.tv_title);
        Intrinsics.checkExpressionValueIsNotNull(textView, "holder.tv_title");
        textView.setText(str);
    }

    public final int getPosition() {
        return this.position;
    }

    public final String getUserId() {
        return this.userId;
    }

    @Override
    public KotlinViewHolder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
        View inflate = layoutInflater.inflate(R.layout.matrix_item_simple_tag, viewGroup, false);
        Intrinsics.checkExpressionValueIsNotNull(inflate, "inflater.inflate(R.layou\u2026imple_tag, parent, false)");
        return new KotlinViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(KotlinViewHolder kotlinViewHolder, NoteTagBean noteTagBean) {
        Intrinsics.checkParameterIsNotNull(kotlinViewHolder, "holder");
        Intrinsics.checkParameterIsNotNull(noteTagBean, "item");
        // Title, style and click listener are all reset on every bind because holders are reused
        // for different tags.
        bindTitle(kotlinViewHolder, noteTagBean);
        bindCheckedStyle(kotlinViewHolder, noteTagBean);
        bindClick(kotlinViewHolder, noteTagBean);
    }
}
