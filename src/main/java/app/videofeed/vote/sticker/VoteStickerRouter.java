package app.videofeed.vote.sticker;

import com.lorvodex.matrix.videofeed.item.vote.VoteStickerView;

import app.framework.BaseLinker;

/**
 * Keeps the sticker layer's view, its controller and the component that VoteStickerBuilder.buildSticker creates.
 */
public final class VoteStickerRouter extends BaseLinker<VoteStickerView, VoteStickerController, VoteStickerRouter,
        VoteStickerBuilder.VoteStickerSubcomponent> {

    public VoteStickerRouter(VoteStickerView view, VoteStickerController controller,
            VoteStickerBuilder.VoteStickerSubcomponent component) {
        super(view, controller, component);
    }
}
