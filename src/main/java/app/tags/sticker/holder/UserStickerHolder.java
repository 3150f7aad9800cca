/*
 * Renders a user-name watermark sticker as a grid item and turns a click into a sticker model.
 * Each bind writes a name into tvUserName, sets the item to a 68dp square and installs a click
 * listener. That listener reports exposure with the clicked position and emits a model from
 * StickerModelFactory on actionSubject. Binding always passes useAccountName as false, so the
 * localized tags_you_user_name string is shown rather than the account nickname. A static
 * bindUserName overload applies bit-mask defaults before delegating.
 */
package app.tags.sticker.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

import com.lorvodex.tags.library.R;
import com.lorvodex.tags.library.sticker.model.CapaStickerModel;

import tracker.model.NoteType;
import app.account.AccountManager;
import app.account.entities.UserInfoImpl;
import app.core.entities.sticker.StickerData;
import app.capa.tags.sticker.view.type.StickerTypeStub;
import app.input.StickerModelFactory;
import app.utils.display.DensityUtils;
import app.modules.widgets.adapter.BaseItemProvider;
import app.core.widgets.adapter.ItemClickListener;
import app.modules.widgets.adapter.ItemViewHolder;

/**
 * 用户名水印贴纸
 */
public final class UserStickerHolder extends BaseItemProvider<StickerData> {
    /**
     * Receives one CapaStickerModel for each click on a StickerData item.
     */
    public final io.reactivex.subjects.PublishSubject<CapaStickerModel> actionSubject;
    public final NoteType noteType;
    /**
     * When equal to "sticker_library" the item background is removed; the value is also sent with
     * exposure tracking.
     */
    public final String stickerSource;
    public static final UserStickerHolder.Companion Companion = new UserStickerHolder.Companion();

    public final io.reactivex.subjects.PublishSubject<CapaStickerModel> getActionSubject() {
        return actionSubject;
    }

    public final NoteType getNoteType() {
        return noteType;
    }

    public final String getStickerSource() {
        return stickerSource;
    }

    public UserStickerHolder(io.reactivex.subjects.PublishSubject<CapaStickerModel> action, StickerTypeStub selection, NoteType noteType, String stickerSource) {
        super();
        actionSubject = action;
        this.noteType = noteType;
        this.stickerSource = stickerSource;
    }


    public int getLayoutResId() {
        return R.layout.tags_water_marker_user_sty8;
    }

    @Override
    public void onBindDataView(ItemViewHolder vh, StickerData item, int position) {
        UserStickerHolder.Companion companion = Companion;
        View convertView = vh.getConvertView();
        // False for useAccountName shows the string resource. The background is cleared only when
        // stickerSource is "sticker_library", and a null stickerSource gives false.
        companion.bindUserName(convertView, false, "sticker_library".equals(stickerSource));
        convertView = vh.getConvertView();
        LayoutParams layoutParams = convertView.getLayoutParams();
        setItemSize(vh, layoutParams);
        // Each bind replaces the provider's click listener; items that are not StickerData are
        // ignored, and the context comes from the provider's viewHolder field.
        setOnItemClickListener((ItemClickListener) (new ItemClickListener() {
            @Override
            public final void onItemClick(View view, Object item, int position) {
                if (item instanceof StickerData) {
                    StickerModelFactory factory = StickerModelFactory.INSTANCE;
                    NoteType type = noteType;
                    StickerData stickerdata = (StickerData) item;
                    // Exposure is reported with the clicked item's position.
                    factory.trackExposure(type, stickerdata, position, stickerSource);
                    io.reactivex.subjects.PublishSubject<CapaStickerModel> subject = actionSubject;
                    ItemViewHolder itemviewholder = viewHolder;
                    Context context = itemviewholder.getContext();
                    subject.onNext(factory.createStickerModel(context, stickerdata));
                }

            }
        }));
    }

    /**
     * Unlike the location holder, nothing is scaled; only the given LayoutParams, which is the
     * item view's own, is set to 68dp square.
     */
    public final void setItemSize(ItemViewHolder vh, LayoutParams layoutParams) {
        layoutParams.width = DensityUtils.dpToPx(68.0F);
        layoutParams.height = DensityUtils.dpToPx(68.0F);
    }

    public static final class Companion {
        /**
         * Bit 2 of defaultMask forces useAccountName to false and bit 4 forces useJustifyFont to
         * true before delegating; the last argument is ignored. Example: a mask of 6 with (true,
         * false) becomes (false, true).
         */
        public static void bindUserName(UserStickerHolder.Companion companion, View view, boolean useAccountName, boolean useJustifyFont, int defaultMask, Object unused) {
            if ((defaultMask & 2) != 0) {
                useAccountName = false;
            }

            if ((defaultMask & 4) != 0) {
                useJustifyFont = true;
            }

            companion.bindUserName(view, useAccountName, useJustifyFont);
        }

        /**
         * With useAccountName true, the current user info is cast to UserInfoImpl and its nickname
         * is shown; otherwise the tags_you_user_name string is shown. useJustifyFont clears the
         * background of the whole item view.
         */
        public final void bindUserName(View view, boolean useAccountName, boolean useJustifyFont) {
            String nickName = useAccountName ? ((UserInfoImpl) AccountManager.INSTANCE.getUserInfo()).getNickname() : view.getResources().getString(R.string.tags_you_user_name);
            var nameTv = (TextView) view.findViewById(R.id.tvUserName);
            nameTv.setText((CharSequence) nickName);
            if (useJustifyFont) {
                view.setBackground(null);
            }

        }

        public Companion() {
        }
    }
}
