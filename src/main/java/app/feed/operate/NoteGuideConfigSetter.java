/*
 * Function-reference object that feeds a NoteGuideConfig into a VideoFeedGuideManager, letting the
 * setter be passed as a one-argument Kotlin function. The manager given to the constructor becomes
 * the bound receiver, the getters supply reflection metadata, and invoke casts its argument and
 * returns Unit.
 */
package app.feed.operate;

import com.lorvodex.matrix.videofeed.utils.VideoFeedGuideManager;

import platform.modules.feed.video.detail.entities.NoteGuideConfig;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class NoteGuideConfigSetter extends FunctionReference implements Function1 {
    public NoteGuideConfigSetter(VideoFeedGuideManager videoFeedGuideManager) {
        super(1, videoFeedGuideManager);
    }

    public final String getName() {
        return "setNoteGuideConfig";
    }

    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(VideoFeedGuideManager.class);
    }

    public final String getSignature() {
        return "setNoteGuideConfig(Lcom/lorvodex/matrix/notedetail/r10/entities/NoteGuideConfig;)V";
    }

    @Override
    public Object invoke(Object obj) {
        invoke((NoteGuideConfig) obj);
        return Unit.INSTANCE;
    }

    /**
     * Reads the bound receiver back from FunctionReference and casts it to the manager before
     * calling setGuideConfig.
     */
    public final void invoke(NoteGuideConfig noteGuideConfig) {
        ((VideoFeedGuideManager) this.receiver).setGuideConfig(noteGuideConfig);
    }
}
