/*
 * Provides a sticker-list cell that shows a user-name watermark in a given font. It can mark
 * itself as selected and grows when the source is "sticker_library". On bind, the companion helper
 * writes the placeholder name, applies the font and may clear the background. The inner container
 * is then scaled to 0.8 and sized to 68dp square, and the select-cover view is toggled by
 * comparing the bound position with the type resolved from the shared selection stub. As in the
 * other cells, a click tracks the tap and then sends a model built from the clicked data through
 * the action subject.
 */
package app.tags.sticker.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvodex.tags.library.R;
import com.lorvodex.tags.library.sticker.model.CapaStickerModel;

import java.io.File;

import app.account.AccountManager;
import app.account.entities.UserInfoImpl;
import app.core.entities.sticker.StickerData;
import app.core.ui.font.FontLoader;
import app.modules.resource.store.FontFileStore;
import app.capa.tags.sticker.view.type.StickerTypeStub;
import app.input.StickerModelFactory;
import app.utils.display.DensityUtils;
import app.modules.widgets.adapter.BaseItemProvider;
import app.core.widgets.adapter.ItemClickListener;
import app.modules.widgets.adapter.ItemViewHolder;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.subjects.PublishSubject;
import tracker.model.NoteType;

public final class UserNameWatermarkItem extends BaseItemProvider<StickerData> {
    /**
     * Stateless helper shared by every instance; the binder calls it through the static $default
     * entry point.
     */
    public static final UserNameHelper companion = new UserNameHelper(null);
    public final PublishSubject<CapaStickerModel> action;
    public final StickerTypeStub selection;
    public final NoteType noteType;
    public final String stickerSource;

    public static final class UserNameHelper {
        public UserNameHelper() {}

        public UserNameHelper(DefaultConstructorMarker marker) {}

        // Applies the default arguments selected by the bit mask.
        public static void setUserName$default(final UserNameHelper helper, final View view, boolean isOwner, boolean isNoteProduction, final int mask, final Object marker) {
            if ((mask & 0x2) != 0x0) {
                isOwner = false;
            }
            if ((mask & 0x4) != 0x0) {
                isNoteProduction = true;
            }
            helper.setUserName(view, isOwner, isNoteProduction);
        }
        
        /**
         * With isOwner true, the nickname comes from the account manager's user info cast to
         * UserInfoImpl. Otherwise it is the tags_you_user_name resource. The font path is then
         * resolved, and the background is cleared last when isNoteProduction is set.
         */
        public final void setUserName(final View view, final boolean isOwner, final boolean isNoteProduction) {
            Intrinsics.checkParameterIsNotNull(view, "view");
            final String nickname;
            if (isOwner) {
                nickname = ((UserInfoImpl) AccountManager.INSTANCE.getUserInfo()).getNickname();
            } else {
                nickname = view.getResources().getString(R.string.tags_you_user_name);
                Intrinsics.checkExpressionValueIsNotNull(nickname, "view.resources.getString\u2026tring.tags_you_user_name)");
            }
            final TextView textView = view.findViewById(R.id.tvUserName);
            Intrinsics.checkExpressionValueIsNotNull(textView, "nameTv");
            textView.setText((CharSequence)nickname);
            final FontFileStore.Companion companion = FontFileStore.Companion;
            final Context context = view.getContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "view.context");
            // The path is the font directory for the "video_text_font" key under this context,
            // joined with the fixed file name also passed to the loader.
            final File file = new File(companion.getFontDir(context, "video_text_font").getAbsolutePath(), "WenYue-XinQingNianTi-W8_1.006.otf");
            // loadTypeface is called whether or not the file exists; the existence check below
            // only changes the size.
            textView.setTypeface(FontLoader.loadTypeface("WenYue-XinQingNianTi-W8_1.006.otf", file.getAbsolutePath()));
            if (!file.exists()) {
                // setTextSize(float) uses scaled-pixel units, so a missing font file gives 8sp
                // text.
                textView.setTextSize(8.0f);
            }
            if (isNoteProduction) {
                view.setBackground(null);
            }
        }
    }
    
    public UserNameWatermarkItem(final PublishSubject<CapaStickerModel> action, final boolean flag, final StickerTypeStub selection, final NoteType noteType, final String stickerSource) {
        this.action = action;
        this.selection = selection;
        this.noteType = noteType;
        this.stickerSource = stickerSource;
    }
    
    public final PublishSubject<CapaStickerModel> getAction() {
        return this.action;
    }
    
    public final NoteType getNoteType() {
        return this.noteType;
    }
    
    public final String getStickerSource() {
        return this.stickerSource;
    }
    
    /**
     * selected is true only when a selection stub exists and its resolveType() equals the
     * position. For example, resolveType 3 at position 3 is selected, at position 4 it is not, and
     * a null stub never is. A missing cover view is skipped.
     */
    public final void updateSelectCover(ItemViewHolder vh, final int position) {
        final StickerTypeStub selection = this.selection;
        final boolean selected = selection != null && selection.resolveType() == position;
        final View viewById = vh.get(R.id.selectCoverView);
        if (viewById != null) {
            viewById.setSelected(selected);
        }
    }
    
    /**
     * The container shrinks to 0.8 on both axes while the cell params take 68dp for width and
     * height. Scaling does not change layout size, so the text draws smaller inside the same
     * square.
     */
    public final void applyTextContainerSize(final ItemViewHolder itemViewHolder, final ViewGroup.LayoutParams layoutParams) {
        final RelativeLayout relativeLayout = itemViewHolder.getConvertView().findViewById(R.id.textContainer);
        Intrinsics.checkExpressionValueIsNotNull(relativeLayout, "textContainer");
        relativeLayout.setScaleY(0.8f);
        relativeLayout.setScaleX(0.8f);
        layoutParams.width = DensityUtils.dp2px(68.0f);
        layoutParams.height = DensityUtils.dp2px(68.0f);
    }
    
    public int getLayoutResId() {
        return R.layout.tags_water_mark_user_sty5;
    }
    
    @Override
    public void onBindDataView(final ItemViewHolder vh, final StickerData stickerData, final int position) {
        Intrinsics.checkParameterIsNotNull(vh, "vh");
        // isOwner is forced false by mask 2, so the resource name is shown, not the account
        // nickname. isNoteProduction is true only for the "sticker_library" source.
        UserNameHelper.setUserName$default(UserNameWatermarkItem.companion, vh.getConvertView(), false, Intrinsics.areEqual(this.stickerSource, "sticker_library"), 2, null);
        final View convertView = vh.getConvertView();
        Intrinsics.checkExpressionValueIsNotNull(convertView, "vh.convertView");
        final ViewGroup.LayoutParams layoutParams = convertView.getLayoutParams();
        Intrinsics.checkExpressionValueIsNotNull(layoutParams, "layoutParams");
        this.applyTextContainerSize(vh, layoutParams);
        // The cover state is set on every bind, so a reused holder picks up the correct selected
        // state for its new position.
        this.updateSelectCover(vh, position);
        this.setOnItemClickListener(new ItemClickListener() {
            @Override
            public final void onItemClick(View clickedView, Object item, int itemPosition) {
                if (item instanceof StickerData) {
                    final StickerModelFactory factory = StickerModelFactory.INSTANCE;
                    final NoteType noteType = getNoteType();
                    final StickerData clickedData = (StickerData) item;
                    factory.trackClick(noteType, clickedData, mPosition, getStickerSource());
                    final PublishSubject<CapaStickerModel> subject = getAction();
                    final ItemViewHolder holder = viewHolder;
                    Intrinsics.checkExpressionValueIsNotNull(holder, "viewHolder");
                    final Context context = holder.getContext();
                    Intrinsics.checkExpressionValueIsNotNull(context, "viewHolder.context");
                    subject.onNext(StickerModelFactory.INSTANCE.createStickerModel(context, clickedData));
                }
            }
        });
        // stickerSource is final, so every bind from one provider takes the same branch. In the
        // library the cell is scaled to 1.2, so the 0.8 container appears at 0.8 × 1.2 = 0.96 of
        // its unscaled size.
        if (Intrinsics.areEqual(this.stickerSource, "sticker_library")) {
            final View convertView2 = vh.getConvertView();
            Intrinsics.checkExpressionValueIsNotNull(convertView2, "vh.convertView");
            convertView2.setScaleY(1.2f);
            final View convertView3 = vh.getConvertView();
            Intrinsics.checkExpressionValueIsNotNull(convertView3, "vh.convertView");
            convertView3.setScaleX(1.2f);
        }
    }
}
