/*
 * Turns a FloatingStickerModel into a CapaStickerModel backed by a newly built sticker view,
 * through the shared factory instance.
 */
package app.capa.tags.sticker;

import app.tags.popzi.StickerPageCallback;
import app.sticker.pages.CapaStickerView;
import app.sticker.pages.PageViewTypes;
import capa.sticker.view.StickerLayout;

import com.lorvodex.tags.library.entity.FloatingStickerModel;
import com.lorvodex.tags.library.sticker.model.CapaPageModel;
import com.lorvodex.tags.library.sticker.model.CapaStickerModel;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CapaStickerModels {
    public static final CapaStickerFactory factory = new CapaStickerFactory(null);

    public static final class CapaStickerFactory {
        public CapaStickerFactory() {
        }

        public CapaStickerFactory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Maps the model's type to a page view type, builds the view inside the given layout,
         * wraps view and type in a CapaPageModel, attaches the floating model to it, then points
         * the view back at the page model so each holds the other. Both arguments must be
         * non-null, or the checks throw before anything is built.
         */
        public final CapaStickerModel create(StickerLayout teldeTroView,
                                             FloatingStickerModel floatingStickModel) {
            Intrinsics.checkParameterIsNotNull(teldeTroView, "teldeTroView");
            Intrinsics.checkParameterIsNotNull(floatingStickModel, "floatingStickModel");
            int pageViewType = PageViewTypes.helper.getPageViewType(floatingStickModel.getType());
            CapaStickerView capaStickerView = StickerPageCallback.helper.createStickerView(teldeTroView,
                    floatingStickModel);
            CapaPageModel capaPageModel = new CapaPageModel(capaStickerView, pageViewType);
            capaPageModel.setFloatingStickerModel(floatingStickModel);
            capaStickerView.setCapaStickerMode(capaPageModel);
            return capaPageModel;
        }

    }
}
