/*
 * Keeps the state of the feedback list and sends the chosen feedback. filterByType and
 * updateContentLength build a new list from a header string plus copied FeedbackItem objects, and
 * diffItems compares it with currentItems before storing it, returning the new list and its
 * DiffUtil result inside an Observable. sendFeedback turns the injected request data, a device
 * description and the user's reason into a request body for NoteDetailService. service, dataList
 * and requestData are set from outside through ControllerInjector and are read as required values.
 */
package app.videofeed.feedback;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;

import androidx.recyclerview.widget.DiffUtil;

import com.google.gson.GsonBuilder;
import com.lorvodex.matrix.R;
import com.lorvodex.matrix.notedetail.NoteDetailService;
import com.lorvodex.matrix.v2.videofeed.videofeedback.VideoFeedbackItemDiff;
import com.lorvodex.matrix.v2.videofeed.videofeedback.data.VideoFeedbackDeviceInfoBean;
import com.lorvodex.matrix.v2.videofeed.videofeedback.data.VideoFeedbackReasonBean;
import com.lorvodex.matrix.v2.videofeed.videofeedback.data.VideoFeedbackRequestBody;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.modules.common.feedback.entities.FeedbackItem;
import app.entities.CommonResult;
import app.net.common.NetworkMonitor;
import app.core.base.utils.AppUtils;
import app.utils.display.DensityUtils;

public final class VideoFeedbackModel {
    public final Context context;

    public NoteDetailService service;
    public List<FeedbackItem> dataList;
    public VideoFeedbackRequestData requestData;
    /**
     * Starts as an empty list, so the first diff treats every item as an insertion; it is replaced
     * only in diffItems.
     */
    public List<? extends Object> currentItems;

    public final String getString(int id) {
        String string = this.context.getResources().getString(id);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(string, "context.resources.getString(id)");
        return string;
    }

    /**
     * Returns the given list paired with the diff from the previous currentItems to it.
     */
    public final kotlin.Pair<List<Object>, DiffUtil.DiffResult> diffItems(List<? extends Object> list, boolean detectMoves) {
        kotlin.Pair result = new kotlin.Pair(list, DiffUtil.calculateDiff(new VideoFeedbackItemDiff(this.currentItems, list), detectMoves));
        // The old list is replaced only after the diff is computed against it; storing first would
        // diff the list against itself and report no change.
        this.currentItems = list;
        return result;
    }

    // Default-argument bridge: bit 2 of the mask means detectMoves was not given
    public static kotlin.Pair diffItems$default(VideoFeedbackModel videoFeedbackModel, List list, boolean z, int i, Object obj) {
        if ((i & 2) != 0) {
            z = false;
        }
        return videoFeedbackModel.diffItems(list, z);
    }

    // An empty type restores the injected items; otherwise the item of that type toggles its selection
    public final io.reactivex.Observable<kotlin.Pair<List<Object>, DiffUtil.DiffResult>> filterByType(String type) {
        // Position 0 is always the header string from resources, followed only by FeedbackItem
        // copies.
        ArrayList<Object> arrayList = new ArrayList<>();
        arrayList.add(getString(R.string.matrix_video_feedback));
        boolean typeIsEmpty = true;
        if (type != null) {
            if (type.length() != 0) {
                typeIsEmpty = false;
            }
        }
        if (typeIsEmpty) {
            List<FeedbackItem> dataList = this.dataList;
            if (dataList == null) {
                // The call below always throws, so an unset dataList never reaches the loop.
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("dataList");
                throw null;
            }
            Iterator<FeedbackItem> it = dataList.iterator();
            while (it.hasNext()) {
                // Copies are added instead of the injected objects, so later changes on these
                // copies cannot alter dataList.
                arrayList.add(it.next().copy());
            }
        } else {
            ArrayList<FeedbackItem> items = new ArrayList<>();
            // Only FeedbackItem entries are taken, which drops the header string stored at
            // position 0 of the previous list.
            for (Object item : this.currentItems) {
                if (item instanceof FeedbackItem) {
                    items.add((FeedbackItem) item);
                }
            }
            Iterator<FeedbackItem> it2 = items.iterator();
            while (it2.hasNext()) {
                FeedbackItem copy = it2.next().copy();
                // Selected becomes true only if the item was unselected and its type matches: with
                // A selected and B not, type B gives A false and B true, and calling again with B
                // gives both false.
                copy.setSelected(copy.isSelected() ^ true && kotlin.jvm.internal.Intrinsics.areEqual(type, copy.getType()));
                arrayList.add(copy);
            }
        }
        // Observable.just holds an already computed value, so the list and diff are built when
        // this method is called, not when the result is subscribed to.
        io.reactivex.Observable c = io.reactivex.Observable.just(diffItems$default(this, arrayList, false, 2, (Object) null));
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(c, "Observable.just(getDiffResultPair(list))");
        return c;
    }

    /**
     * Copies every item and changes only those of the given type; the rest keep their values.
     */
    public final io.reactivex.Observable<kotlin.Pair<List<Object>, DiffUtil.DiffResult>> updateContentLength(String type, int contentLength) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(type, "type");
        ArrayList<Object> arrayList = new ArrayList<>();
        arrayList.add(getString(R.string.matrix_video_feedback));
        ArrayList<FeedbackItem> items = new ArrayList<>();
        // As in filterByType, the previous list is the source and its header string is skipped.
        for (Object item : this.currentItems) {
            if (item instanceof FeedbackItem) {
                items.add((FeedbackItem) item);
            }
        }
        for (FeedbackItem feedbackItem : items) {
            FeedbackItem copy = feedbackItem.copy();
            if (kotlin.jvm.internal.Intrinsics.areEqual(copy.getType(), type)) {
                // With items of types A and B and type B, only the B copy gets the new length; an
                // unknown type changes nothing yet still yields a fresh list and diff.
                copy.setContentLength(contentLength);
            }
            arrayList.add(copy);
        }
        io.reactivex.Observable c = io.reactivex.Observable.just(diffItems$default(this, arrayList, false, 2, (Object) null));
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(c, "Observable.just(getDiffResultPair(list))");
        return c;
    }

    @SuppressLint({"AppUtilsSuggestion"})
    public final io.reactivex.Observable<CommonResult> sendFeedback(String type, String reason) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(type, "type");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(reason, "reason");
        VideoFeedbackReasonBean reasonBean = new VideoFeedbackReasonBean();
        VideoFeedbackRequestData modelData = this.requestData;
        if (modelData == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("requestData");
            throw null;
        }
        // The request data's model fills the reason bean before the device information is
        // completed below.
        FeedbackBeanMapper.setData(reasonBean, modelData.getModel());
        VideoFeedbackDeviceInfoBean deviceInfo = reasonBean.getDeviceInfo();
        // Produces a line such as "<http.agent> Resolution/1080*2340 Version/<name> Build/<code>
        // Device/(<maker>;<model>) NetType/<type>", with width and height taken from DensityUtils.
        StringBuilder sb = new StringBuilder();
        sb.append(System.getProperty("http.agent"));
        sb.append(" Resolution/");
        sb.append(DensityUtils.getScreenWidth());
        sb.append('*');
        sb.append(DensityUtils.getScreenHeight());
        sb.append(" Version/");
        sb.append(AppUtils.getVersionName(this.context));
        sb.append(" Build/");
        sb.append(AppUtils.getVersionCode(this.context));
        sb.append(" Device/(");
        sb.append(Build.MANUFACTURER);
        sb.append(';');
        sb.append(Build.MODEL);
        sb.append(')');
        sb.append(" NetType/");
        sb.append(NetworkMonitor.INSTANCE.getNetworkType(this.context));
        deviceInfo.setUserAgent(sb.toString());
        // The user's text goes into the bean's user info, while the type and note id go straight
        // into the request body.
        reasonBean.setUserInfo(reason);
        VideoFeedbackRequestBody body = new VideoFeedbackRequestBody();
        body.setType(type);
        VideoFeedbackRequestData noteData = this.requestData;
        if (noteData == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("requestData");
            throw null;
        }
        body.setNoteId(noteData.getNoteId());
        // serializeSpecialFloatingPointValues lets Gson write NaN or Infinity values instead of
        // throwing an IllegalArgumentException on them.
        String jsonString = new GsonBuilder().serializeSpecialFloatingPointValues().create().toJson(reasonBean);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(jsonString, "jsonString");
        body.setReason(jsonString);
        NoteDetailService noteDetailService = this.service;
        if (noteDetailService == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("service");
            throw null;
        }
        // The returned Observable comes straight from the service; this model does not subscribe
        // to it.
        return noteDetailService.sendVideoFeedback(body);
    }

    public VideoFeedbackModel(Context context) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
        // Only the context is required at construction; the other fields must be injected before
        // use.
        this.currentItems = kotlin.collections.CollectionsKt.emptyList();
    }
}
