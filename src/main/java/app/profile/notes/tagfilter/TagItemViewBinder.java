/*
 * Renders one NoteTagBean as a tag chip in a multi-type list and reports taps on unchecked chips.
 * Binding sets the label and picks checked or unchecked styling. It then subscribes the row's
 * click stream, through UncheckedTagFilter and TagClickInfoMapper, into the shared clickObserver
 * subject given at construction. FilterTagClickInfo is the value carried by that subject, compared
 * by position, tag id and tag name.
 */
package app.profile.notes.tagfilter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lorvodex.matrix.R;
import com.lorvodex.matrix.profile.entities.NoteTagBean;
import com.lorvodex.redview.multiadapter.KotlinViewHolder;

import lib.core.design.util.TextViewUtils;
import app.theme.ColorUtils;
import app.utils.rx.ViewClicks;
import multiadapter.BaseItemBinder;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import app.utils.HashUtils;

public final class TagItemViewBinder extends BaseItemBinder<NoteTagBean, KotlinViewHolder> {
    /**
     * Shared across all rows; each bound row's click stream is subscribed into it, so one
     * subscriber sees clicks from every row.
     */
    public final io.reactivex.subjects.BehaviorSubject<FilterTagClickInfo> clickObserver;

    public static final class FilterTagClickInfo {
        public final int position;
        public final String tagId;
        public final String tagName;

        public FilterTagClickInfo(int position, String tagId, String tagName) {
            this.position = position;
            this.tagId = tagId;
            this.tagName = tagName;
        }

        public final String getTagId() {
            return this.tagId;
        }

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof FilterTagClickInfo) {
                    FilterTagClickInfo filterTagClickInfo = (FilterTagClickInfo) obj;
                    // Intrinsics.areEqual compares null-safely, so two infos with null ids and the
                    // same other fields are equal.
                    if (this.position == filterTagClickInfo.position && Intrinsics.areEqual(this.tagId, filterTagClickInfo.tagId) && Intrinsics.areEqual(this.tagName, filterTagClickInfo.tagName)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int i = HashUtils.hashCode(this.position) * 31;
            String str = this.tagId;
            int i2 = 0;
            // Combines as (h(position)*31 + h(tagId))*31 + h(tagName), with a null string counting
            // as 0; for position 2 with a null id and a null name the result is
            // HashUtils.hashCode(2)*961.
            int hashCode = (i + (str != null ? str.hashCode() : 0)) * 31;
            str = this.tagName;
            if (str != null) {
                i2 = str.hashCode();
            }
            return hashCode + i2;
        }

        @Override
        public String toString() {
            return "FilterTagClickInfo(position=" + this.position + ", tagId=" + this.tagId + ", tagName=" + this.tagName + ")";
        }
    }

    public TagItemViewBinder(io.reactivex.subjects.BehaviorSubject<FilterTagClickInfo> clickObserver) {
        Intrinsics.checkParameterIsNotNull(clickObserver, "clickObserver");
        this.clickObserver = clickObserver;
    }

    @Override
    public KotlinViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        // attachToRoot is false so that the adapter, not the inflater, adds the row to parent.
        View root = inflater.inflate(R.layout.matrix_item_simple_tag, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(root, "inflater.inflate(R.layou\u2026imple_tag, parent, false)");
        return new KotlinViewHolder(root);
    }

    @Override
    public void onBindViewHolder(KotlinViewHolder holder, NoteTagBean item) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        Intrinsics.checkParameterIsNotNull(item, "item");
        TextView textView = (TextView) ((kotlinx.android.extensions.LayoutContainer) holder).getContainerView().findViewById(R.id.tv_title);
        String tagText = item.getName();
        // Append the notes count after a middle dot unless the name already has one
        if (!StringsKt.contains(tagText, "·", false)) {
            tagText = tagText + "·" + item.getNotesCount();
        }
        textView.setText(tagText);
        Drawable drawable;
        // Checked chips get the darker gray level 1 text, the checked style and the tag
        // background. Unchecked chips get gray level 3, the unchecked style and a null background,
        // so a reused view does not keep the checked background.
        if (item.getChecked()) {
            textView.setTextColor(ColorUtils.INSTANCE.getColor(com.lorvodex.xhstheme.R.color.xhsTheme_colorGrayLevel1));
            TextViewUtils.applyCheckedStyle(textView);
            drawable = ColorUtils.INSTANCE.getDrawable(R.drawable.matrix_profile_note_tag_bg);
        } else {
            textView.setTextColor(ColorUtils.INSTANCE.getColor(com.lorvodex.xhstheme.R.color.xhsTheme_colorGrayLevel3));
            TextViewUtils.applyUncheckedStyle(textView);
            drawable = null;
        }
        textView.setBackground(drawable);
        ((FrameLayout) ((kotlinx.android.extensions.LayoutContainer) holder).getContainerView().findViewById(R.id.tag_container_fl)).setBackgroundColor(ColorUtils.INSTANCE.getColor(com.lorvodex.xhstheme.R.color.xhsTheme_colorWhite));
        // Each click on an unchecked tag becomes a FilterTagClickInfo pushed into clickObserver;
        // clicks on checked tags are dropped by the filter.
        ViewClicks.clicks$default(holder.itemView, 0L, 1, null).filter(new UncheckedTagFilter(item)).map(new TagClickInfoMapper(holder, item)).subscribe(this.clickObserver);
    }
}
