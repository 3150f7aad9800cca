package com.lorvodex.matrix.notedetail;

import com.lorvodex.entities.CommonResultBean;
import com.lorvodex.entities.VoteStickerBean;
import com.lorvodex.matrix.minezo.entities.NoteFeed;
import com.lorvodex.matrix.minezo.entities.VideoMarksInfo;
import com.lorvodex.matrix.notedetail.r10.entities.DislikeListResult;
import com.lorvodex.matrix.v2.entities.VoteUserResult;
import com.lorvodex.matrix.v2.nns.lottery.LotteryResponse;

import com.lorvodex.matrix.v2.videofeed.videofeedback.data.VideoFeedbackRequestBody;

import java.util.List;
import java.util.Map;

import app.core.entities.NoteActionResult;
import app.core.matrix.feature.prop.PropInfo;
import app.entities.CommonResult;
import app.feed.video.entities.SaveVideoResult;
import app.modules.matrix.v2.guide.CommentGuideInfo;
import app.video.segment.SegmentVideoInfo;

import platform.modules.feed.video.detail.entities.NoteGuideConfig;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The back end's note detail requests: the videos of a collection around a note, a note's privacy, the comment
 * guide, a video note's feedback and its lottery, the video feed that opens on a note, the reasons offered for not
 * liking a note, votes, a video's marks, props and saving a video.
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

    /** The reasons the note detail's feedback offers for the note, for the feed it was shown in. */
    @GET("/api/sns/v1/note/feedback/reasons")
    Observable<DislikeListResult> getNoteDetailFeedbackList(@Query("note_id") String noteId,
            @Query("source") String source, @Query("track_id") String trackId);

    /** The reasons offered for seeing fewer notes like this one: its author, its kind. */
    @GET("/api/sns/v1/note/dislike/reasons")
    Observable<DislikeListResult> getDislikeList(@Query("note_id") String noteId, @Query("source") String source,
            @Query("track_id") String trackId);

    /** What follows when a video note has played to its end; success false for a note that is no video. */
    @GET("/api/sns/v1/note/video/finished_config")
    Observable<CommonResult> fetchVideoFinishedConfig(@Query("note_id") String noteId);

    /** A video note's video played to its end and began again. */
    @FormUrlEncoded
    @POST("/api/sns/v1/note/video/loop")
    Observable<CommonResult> reportVideoLoop(@Field("note_id") String noteId);

    /**
     * The viewer's vote (vote_id, vote_option_id, note_id); answers the vote sticker as it stands after it, the
     * viewer's option and every option's count.
     */
    @FormUrlEncoded
    @POST("/api/sns/v1/note/vote")
    Observable<VoteStickerBean> noteDoVote(@FieldMap Map<String, String> params);

    /** A page of a video's marks after the cursor (the last mark's cursor id; an empty one starts). */
    @GET("/api/sns/v1/note/video/marks")
    Observable<VideoMarksInfo> getVideoMarks(@Query("note_id") String noteId, @Query("cursor_id") String cursorId);

    /** Whether the follow/comment guide is shown under the note. */
    @GET("/api/sns/v1/note/guide_config")
    Observable<NoteGuideConfig> fetchNoteGuideConfig(@Query("note_id") String noteId);

    /** Asks to save a video note to the device; a note whose author forbids it answers success false. */
    @FormUrlEncoded
    @POST("/api/sns/v1/note/video/save")
    Observable<SaveVideoResult> saveVideo(@Field("note_id") String noteId);
}
