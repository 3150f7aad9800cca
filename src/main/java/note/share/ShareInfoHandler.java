/*
 * Prepares share entities for a ShareInfoDetail: for platform 3 the description is replaced by
 * text that ShareTextBuilder builds from the context, the held detail and the entity itself;
 * entities for other platforms are left as given.
 */
package note.share;

import android.content.Context;

import app.share.ShareHandler;
import com.lorvodex.entities.ShareInfoDetail;
import com.lorvodex.socialsdk.ShareEntity;
import kotlin.jvm.internal.Intrinsics;
import share.text.ShareTextBuilder;

public final class ShareInfoHandler extends ShareHandler {
    public final Context context;
    public final ShareInfoDetail shareInfo;

    public ShareInfoHandler(Context context, ShareInfoDetail shareInfo) {
        super();
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(shareInfo, "tag");
        this.context = context;
        this.shareInfo = shareInfo;
    }

    @Override
    public void prepareData(ShareEntity shareEntity) {
        Intrinsics.checkParameterIsNotNull(shareEntity, "shareEntity");
        // super.prepareData is not called, so this platform 3 change is the only preparation done
        // here.
        if (shareEntity.getSharePlatform() == 3) {
            shareEntity.setDescription(ShareTextBuilder.INSTANCE.tagShareText(this.context, this.shareInfo, shareEntity));
        }
    }
}
