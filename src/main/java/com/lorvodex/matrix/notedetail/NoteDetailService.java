package com.lorvodex.matrix.notedetail;

import com.lorvodex.entities.CommonResultBean;
import com.lorvodex.matrix.minezo.entities.NoteFeed;
import com.lorvodex.matrix.v2.entities.VoteUserResult;
import com.lorvodex.matrix.v2.nns.lottery.LotteryResponse;

import com.lorvodex.matrix.v2.videofeed.videofeedback.data.VideoFeedbackRequestBody;

import java.util.List;

import app.core.entities.NoteActionResult;
import app.core.matrix.feature.prop.PropInfo;
import app.entities.CommonResult;
import app.modules.matrix.v2.guide.CommentGuideInfo;
import app.video.segment.SegmentVideoInfo;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The back end's note detail requests: the videos of a collection around a note, a note's privacy, the comment
 * guide, a video note's feedback and its lottery, and the video feed that opens on a note.
 */
public interface NoteDetailService {
    /**
     * The collection's videos next to the given note: num after the cursor, or -num before it; an empty cursor starts
     * at the note.
     */
    @GET("/api/sns/v1/note/collection/videos")
    Observable<List<NoteFeed>> queryCollectionVideo(@Query("collection_id") String collectionId,
            @Query("note_id") String noteId, @Query("cursor") String cursor, @Query("num") int num);

    /** Makes the note private (1) or public (0). */
    @FormUrlEncoded
    @POST("/api/sns/v1/note/privacy")
    Observable<NoteActionResult> updateNotePrivacy(@Field("note_id") String noteId, @Field("privacy_type") int privacyType);

    /** The comment guide shown for the given engagement; secCheckPass is 1 once the security check passed. */
    @GET("/api/sns/v1/note/comment/guide")
    Observable<CommentGuideInfo> getCommentGuideInfo(@Query("engagement") String engagement,
            @Query("sec_check_pass") int secCheckPass);

    /** Sends the user's feedback on a video note. */
    @POST("/api/sns/v1/note/video/feedback")
    Observable<CommonResult> sendVideoFeedback(@Body VideoFeedbackRequestBody body);

    /** The camera prop with the given id and the mask image shared with it. */
    @GET("/api/sns/v1/note/prop")
    Observable<PropInfo> getPropInfo(@Query("prop_id") String propId);

    @GET("/api/sns/v1/note/lottery")
    Observable<LotteryResponse> getLotteryInfo(@Query("note_id") String noteId);

    /** Joins the viewer to the lottery; an ended lottery answers success false. */
    @FormUrlEncoded
    @POST("/api/sns/v1/note/lottery/register")
    Observable<CommonResultBean> reqLotteryRegister(@Field("lottery_id") String lotteryId);

    /**
     * A page of the video feed opened on a note: page 1 starts with the note itself, then the other videos follow,
     * num a page.
     */
    @GET("/api/sns/v2/note/videofeed")
    Observable<List<NoteFeed>> queryVideoNoteDetailFeedData(@Query("note_id") String noteId, @Query("page") int page,
            @Query("num") int num, @Query("fetch_mode") int fetchMode, @Query("source") String source,
            @Query("extra_params") String extraParams, @Query("feedback") String feedback,
            @Query("track_id") String trackId);

    /**
     * A user's videos next to the given note: num after the cursor, or -num before it; an empty cursor starts at the
     * note.
     */
    @GET("/api/sns/v1/note/user/videos")
    Observable<List<NoteFeed>> queryVideoNoteDetailFeedDataForProfile(@Query("user_id") String userId,
            @Query("note_id") String noteId, @Query("cursor") String cursor, @Query("num") int num,
            @Query("source") String source);

    /** A page of the users who voted for the option, pageSize of them from the cursor; an empty cursor starts. */
    @GET("/api/sns/v1/note/vote/users")
    Observable<VoteUserResult> getVoteUserDetail(@Query("vote_id") String voteId, @Query("option_id") String optionId,
            @Query("cursor") String cursor, @Query("num") int pageSize);

    /** The segments a long video note is cut into, in playing order. */
    @GET("/api/sns/v1/note/segment/videos")
    Observable<List<SegmentVideoInfo>> getSegmentVideoListInfo(@Query("note_id") String noteId);
}
