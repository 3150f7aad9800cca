/*
 * Renders a user-name sticker cell at full text scale, marks it selected when the selectedItem
 * stub resolves to the bound position, and emits a sticker model on click. onBindDataView first
 * writes the placeholder name and then updates the selection cover. Next it resets the text
 * container's scale to 1 and sizes the cell to 68 dp, and finally installs a click listener. That
 * listener tracks an exposure and pushes the model from StickerModelFactory onto action.
 */
package app.tags.sticker.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvodex.tags.library.R;
import com.lorvodex.tags.library.sticker.model.CapaStickerModel;

import app.account.AccountManager;
import app.account.entities.UserInfoImpl;
import app.core.entities.sticker.StickerData;
import app.input.StickerModelFactory;
import app.capa.tags.sticker.view.type.StickerTypeStub;
import app.utils.display.DensityUtils;
import app.modules.widgets.adapter.BaseItemProvider;
import app.core.widgets.adapter.ItemClickListener;
import app.modules.widgets.adapter.ItemViewHolder;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import tracker.model.NoteType;

public final class UserStickerHolderStyle6 extends BaseItemProvider<StickerData> {
    /**
     * One binder is shared by every instance; the null argument only selects the marker
     * constructor.
     */
    public static final UserNameBinderStyle6 nameBinder = new UserNameBinderStyle6(null);

    public final io.reactivex.subjects.PublishSubject<CapaStickerModel> action;

    /**
     * May be null, in which case no cell is ever shown as selected.
     */
    public final StickerTypeStub selectedItem;

    public final NoteType noteType;

    public final String stickerSource;

    public UserStickerHolderStyle6(io.reactivex.subjects.PublishSubject<CapaStickerModel> action,
                                             boolean needHide, StickerTypeStub selectedItem,
                                             NoteType noteType, String stickerSource) {
        Intrinsics.checkParameterIsNotNull(action, "action");
        Intrinsics.checkParameterIsNotNull(noteType, "noteType");
        Intrinsics.checkParameterIsNotNull(stickerSource, "stickerSource");
        this.action = action;
        this.selectedItem = selectedItem;
        this.noteType = noteType;
        this.stickerSource = stickerSource;
    }

    // Falls back to needHide = false and selectedItem = null when their mask bits are set.
    public UserStickerHolderStyle6(io.reactivex.subjects.PublishSubject action, boolean needHide, StickerTypeStub selectedItem,
                                 NoteType noteType, String stickerSource, int mask, DefaultConstructorMarker marker) {
        // Example: with mask 6, both bits 2 and 4 are set, so needHide becomes false and
        // selectedItem becomes null. With mask 0, both arguments pass through unchanged.
        this(action, (mask & 2) != 0 ? false : needHide, (mask & 4) != 0 ? null : selectedItem, noteType, stickerSource);
    }

    public static final int getItemPosition(UserStickerHolderStyle6 holder) {
        return holder.mPosition;
    }

    public static final ItemViewHolder getViewHolder(UserStickerHolderStyle6 holder) {
        return holder.viewHolder;
    }

    /**
     * A cell is selected only when selectedItem is non-null and resolveType() equals the bound
     * position. For example, if it resolves to 3, only the cell at position 3 is marked. A layout
     * without selectCoverView is tolerated.
     */
    public final void updateSelectCover(ItemViewHolder viewHolder, int position) {
        /*
         * 修要根据 StickerTypeStub 来判定是否选中
         */
        boolean selectStub = selectedItem != null && selectedItem.resolveType() == position;
        View coverView = viewHolder.get(R.id.selectCoverView);
        if (coverView != null) {
            coverView.setSelected(selectStub);
        }
    }

    public final void applyCoverSize(final ItemViewHolder viewHolder, ViewGroup.LayoutParams layoutParams) {
        RelativeLayout textContainer = viewHolder.getConvertView().findViewById(R.id.textContainer);
        Intrinsics.checkExpressionValueIsNotNull(textContainer, "textContainer");
        // The scale is set explicitly to 1, so the text container draws at its natural size inside
        // the 68 dp cell.
        textContainer.setScaleY(1.0f);
        textContainer.setScaleX(1.0f);
        layoutParams.width = DensityUtils.dp2px(68.0f);
        layoutParams.height = DensityUtils.dp2px(68.0f);
    }

    public int getLayoutResId() {
        return R.layout.tags_water_mark_user_sty6_rect;
    }

    @Override
    public void onBindDataView(final ItemViewHolder vh, StickerData stickerData, int position) {
        Intrinsics.checkParameterIsNotNull(vh, "vh");
        // The placeholder name is always shown here. The background is cleared only for the
        // "sticker_library" source.
        nameBinder.applyUserName(vh.getConvertView(), false, Intrinsics.areEqual(this.stickerSource, "sticker_library"));
        ViewGroup.LayoutParams layoutParams = vh.getConvertView().getLayoutParams();
        /*
         * resolve select item stub
         */
        updateSelectCover(vh, position);
        Intrinsics.checkExpressionValueIsNotNull(layoutParams, "layoutParams");
        applyCoverSize(vh, layoutParams);
        setOnItemClickListener(new ItemClickListener() {
            @Override
            public final void onItemClick(View view, Object itemData, int position) {
                if (itemData instanceof StickerData) {
                    // Uses the holder's mPosition for tracking rather than the position argument
                    // the listener receives.
                    StickerModelFactory.INSTANCE.trackExposure(getNoteType(), (StickerData)itemData, getItemPosition(UserStickerHolderStyle6.this), getStickerSource());
                    // The model is created with the context of the holder's current viewHolder and
                    // emitted once per click on StickerData.
                    action.onNext(StickerModelFactory.INSTANCE.createStickerModel(getViewHolder(UserStickerHolderStyle6.this).getContext(), (StickerData)itemData));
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
     * Stateless helper that writes a user name into tvUserName and optionally drops the cell
     * background. Unlike the font variant, it leaves the typeface as the layout defines it.
     */
    public static final class UserNameBinderStyle6 {
        public UserNameBinderStyle6() {
        }

        public UserNameBinderStyle6(DefaultConstructorMarker marker) {
            this();
        }

        // Falls back to isReal = false and transparentFrame = true when their mask bits are set.
        public static void applyUserNameWithDefaults(UserNameBinderStyle6 binder, View view, boolean isReal,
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
            // When isReal is true, the nickname is read from AccountManager and cast to
            // UserInfoImpl, so any other user-info type would throw ClassCastException.
            String userName = isReal ? ((UserInfoImpl) AccountManager.INSTANCE.getUserInfo()).getNickname() : view.getResources().getString(R.string.tags_you_user_name);
            TextView nameTv = view.findViewById(R.id.tvUserName);
            Intrinsics.checkExpressionValueIsNotNull(nameTv, "nameTv");
            nameTv.setText((CharSequence)userName);
            // Only ever clears the background; when the flag is false, the layout's background
            // stays.
            if (transparentFrame) {
                view.setBackground(null);
            }
        }
    }
}
