/*
 * Renders one sticker-list cell that shows a user-name label in a fixed font, and turns a click on
 * that cell into a sticker model pushed onto a shared PublishSubject. onBindDataView fills the
 * label through the static FontNameBinder, sizes the cell to a 68 dp square and installs an item
 * click listener. That listener records an exposure through StickerModelFactory and then emits the
 * model it creates on action. As bound here, the label always shows the placeholder string,
 * because isReal is passed as false.
 */
package app.tags.sticker.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvodex.tags.library.R;
import com.lorvodex.tags.library.sticker.model.CapaStickerModel;

import java.io.File;

import app.account.AccountManager;
import app.account.entities.UserInfoImpl;
import app.core.ui.font.FontLoader;
import app.core.entities.sticker.StickerData;
import app.input.StickerModelFactory;
import app.capa.tags.sticker.view.type.StickerTypeStub;
import app.utils.display.DensityUtils;
import app.modules.resource.store.FontFileStore;
import app.modules.widgets.adapter.BaseItemProvider;
import app.core.widgets.adapter.ItemClickListener;
import app.modules.widgets.adapter.ItemViewHolder;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import tracker.model.NoteType;

public final class FontStickerHolder extends BaseItemProvider<StickerData> {
    /**
     * One binder is shared by every instance. The null argument only selects the marker
     * constructor, which delegates to the no-arg one.
     */
    public static final FontNameBinder fontBinder = new FontNameBinder(null);

    /**
     * Each handled click emits exactly one CapaStickerModel here via onNext.
     */
    public final io.reactivex.subjects.PublishSubject<CapaStickerModel> action;

    public final NoteType noteType;

    public final String stickerSource;

    public FontStickerHolder(io.reactivex.subjects.PublishSubject<CapaStickerModel> action,
                                             StickerTypeStub selectedItem,
                                             NoteType noteType, String stickerSource) {
        Intrinsics.checkParameterIsNotNull(action, "action");
        Intrinsics.checkParameterIsNotNull(noteType, "noteType");
        Intrinsics.checkParameterIsNotNull(stickerSource, "stickerSource");
        this.action = action;
        this.noteType = noteType;
        this.stickerSource = stickerSource;
    }

    /**
     * Static accessor so the anonymous click listener can reach the inherited viewHolder field.
     */
    public static final ItemViewHolder getViewHolder(FontStickerHolder holder) {
        return holder.viewHolder;
    }

    /**
     * Changes the passed LayoutParams object in place rather than assigning new params. dp2px
     * converts 68 dp to pixels for the current screen density.
     */
    public final void applyCoverSize(final ItemViewHolder viewHolder, ViewGroup.LayoutParams layoutParams) {
        layoutParams.width = DensityUtils.dp2px(68.0f);
        layoutParams.height = DensityUtils.dp2px(68.0f);
    }

    public int getLayoutResId() {
        return R.layout.tags_water_marker_user_sty9;
    }

    @Override
    public void onBindDataView(final ItemViewHolder vh, StickerData stickerData, int position) {
        Intrinsics.checkParameterIsNotNull(vh, "vh");
        // isReal is false, so the placeholder string is shown. The background is cleared only when
        // stickerSource equals "sticker_library"; for any other source the layout's background
        // stays.
        fontBinder.applyUserName(vh.getConvertView(), false, Intrinsics.areEqual(this.stickerSource, "sticker_library"));
        ViewGroup.LayoutParams layoutParams = vh.getConvertView().getLayoutParams();
        // Fails fast with an exception if the convert view has no layout params yet.
        Intrinsics.checkExpressionValueIsNotNull(layoutParams, "layoutParams");
        applyCoverSize(vh, layoutParams);
        // Installed again on every bind. The listener gets the clicked item's data and adapter
        // position, and ignores any item that isn't StickerData.
        setOnItemClickListener(new ItemClickListener() {
            @Override
            public final void onItemClick(View view, Object itemData, int position) {
                if (itemData instanceof StickerData) {
                    // The exposure is tracked before the model is emitted, using the position
                    // handed to the listener.
                    StickerModelFactory.INSTANCE.trackExposure(getNoteType(), (StickerData)itemData, position, getStickerSource());
                    // The model is built with the context of the holder's current viewHolder, not
                    // the clicked view passed to the listener.
                    action.onNext(StickerModelFactory.INSTANCE.createStickerModel(getViewHolder(FontStickerHolder.this).getContext(), (StickerData)itemData));
                }
            }
        });
    }

    public final io.reactivex.subjects.PublishSubject<CapaStickerModel> getAction() {
        return this.action;
    }

    public final NoteType getNoteType() {
        return this.noteType;
    }

    public final String getStickerSource() {
        return this.stickerSource;
    }

    /**
     * Stateless helper that writes a user name into a cell's tvUserName view, sets its typeface
     * and optionally drops the cell background.
     */
    public static final class FontNameBinder {
        public FontNameBinder() {
        }

        public FontNameBinder(DefaultConstructorMarker marker) {
            this();
        }

        // Falls back to isReal = false and transparentFrame = true when their mask bits are set.
        public static void applyUserNameWithDefaults(FontNameBinder binder, View view, boolean isReal,
                                                     boolean transparentFrame, int mask, Object marker) {
            if ((mask & 2) != 0) {
                isReal = false;
            }
            if ((mask & 4) != 0) {
                transparentFrame = true;
            }
            binder.applyUserName(view, isReal, transparentFrame);
        }

        public final void applyUserName(View view, boolean isReal, boolean transparentFrame) {
            Intrinsics.checkParameterIsNotNull(view, "view");
            // When isReal is true, the nickname comes from AccountManager and the result is cast
            // to UserInfoImpl, so any other user-info type would throw ClassCastException.
            String userName = isReal ? ((UserInfoImpl) AccountManager.INSTANCE.getUserInfo()).getNickname() : view.getResources().getString(R.string.tags_you_user_name);
            TextView nameTv = view.findViewById(R.id.tvUserName);
            Intrinsics.checkExpressionValueIsNotNull(nameTv, "nameTv");
            nameTv.setText((CharSequence)userName);
            Context context = view.getContext();
            // The font path is the directory FontFileStore returns for the "video_text_font" key
            // plus a fixed .otf file name. The same name is then given to loadTypeface as its
            // first argument.
            File file = new File(FontFileStore.Companion.getFontDir(context, "video_text_font").getAbsolutePath(), "WenYue-XinQingNianTi-W8_1.006.otf");
            String typeFace = "WenYue-XinQingNianTi-W8_1.006.otf";
            nameTv.setTypeface(FontLoader.INSTANCE.loadTypeface(typeFace, file.getAbsolutePath()));
            // Only ever clears the background. When the flag is false, whatever background the
            // layout set is left as is.
            if (transparentFrame) {
                view.setBackground(null);
            }
        }
    }
}
