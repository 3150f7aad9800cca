/*
 * Turns a finished image upload into a profile update: apply takes the file id from the upload
 * result and passes it, with the field name given at construction, to the user service's
 * updateInfo, returning that call's observable unchanged.
 */
package app.profile.relation;

import com.lorvodex.matrix.profile.services.UserServices;
import com.lorvodex.net.api.XhsApi;

import app.core.entities.ImageUploadResult;
import app.core.entities.NoteActionResult;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public final class AvatarUpdateMapper<T, R> implements Function<ImageUploadResult, ObservableSource<? extends NoteActionResult>> {
    public final String field;

    public AvatarUpdateMapper(String field) {
        this.field = field;
    }

    @Override
    public final Observable<NoteActionResult> apply(ImageUploadResult imageUploadResult) {
        UserServices userServices = XhsApi.INSTANCE.getMainService(UserServices.class);
        String field = this.field;
        String fileid = imageUploadResult.getFileid();
        return userServices.updateInfo(field, fileid);
    }
}
