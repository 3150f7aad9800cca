package config.entities;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import app.modules.common.feedback.entities.FeedbackItem;

/**
 * The app's configuration as the back end hands it out; each field starts at what an app with no fetched
 * configuration uses (features off, empty lists).
 */
public final class ConfigBean {
    /** The version of this configuration; sent along with requests that depend on it. */
    public int version;

    /** Where the share watermark picture is kept; its hash names the cached marker file. */
    @SerializedName("watermark_pic_path")
    public String watermarkPicPath = "";

    @SerializedName("user_profile_collection_enable")
    public boolean userProfileCollectionEnable;

    @SerializedName("user_profile_draft_closeable")
    public boolean userProfileDraftCloseable;

    /** The hint the search bar shows. */
    private String hint = "";

    /** The reasons offered when leaving the video feed; an empty list offers no feedback. */
    @SerializedName("video_feedback_reasons")
    public ArrayList<FeedbackItem> videoFeedBackReasons = new ArrayList<>();

    @SerializedName("question_info")
    public QuestionInfo questionInfo = new QuestionInfo();

    /** When a video shows the follow lead. */
    @SerializedName("user_video_feed_lead_rules")
    public List<VideoFeedLeadRule> userVideoFeedLeadRules = new ArrayList<>();

    @SerializedName("share_config")
    public ShareConfig shareConfig = new ShareConfig();

    public String getHint() {
        return hint;
    }

    /** The question shown on leaving the video feed, and when it may show. */
    public static final class QuestionInfo {
        public List<QuestionRule> rules = new ArrayList<>();
        /** The question's version, sent back when the question has been shown. */
        public int id;
        public String title = "";
        @SerializedName("sub_title")
        public String subTitle = "";
        @SerializedName("image_url")
        public String imageUrl = "";
        /** Where the positive button leads. */
        public String link = "";
    }

    /** A time range, in epoch milliseconds, inclusive at both ends. */
    public static final class QuestionRule {
        @SerializedName("start_time")
        public long startTime;
        @SerializedName("end_time")
        public long endTime;
    }

    /**
     * Video lengths in seconds between which the rule holds, the plays needed, and the seconds before the end
     * from which the lead shows.
     */
    public static final class VideoFeedLeadRule {
        @SerializedName("min_length")
        public int minLength;
        @SerializedName("max_length")
        public int maxLength;
        @SerializedName("repeat_count")
        public int repeatCount;
        @SerializedName("lead_end_length")
        public int leadEndLength;
    }

    /** The share channels each share panel offers; an empty list leaves the panel its local channels. */
    public static final class ShareConfig {
        @SerializedName("default")
        public List<ShareChannel> defaultConfig = new ArrayList<>();
        @SerializedName("note")
        public List<ShareChannel> noteConfig = new ArrayList<>();
        @SerializedName("screenshot")
        public List<ShareChannel> screenshotConfig = new ArrayList<>();
        @SerializedName("note_cover")
        public List<ShareChannel> noteCoverConfig = new ArrayList<>();
        @SerializedName("note_image")
        public List<ShareChannel> noteImageConfig = new ArrayList<>();
        @SerializedName("topic")
        public List<ShareChannel> topicConfig = new ArrayList<>();
        @SerializedName("board")
        public List<ShareChannel> boardConfig = new ArrayList<>();
        @SerializedName("hey")
        public List<ShareChannel> heyConfig = new ArrayList<>();
        @SerializedName("live")
        public List<ShareChannel> liveConfig = new ArrayList<>();
        @SerializedName("user")
        public List<ShareChannel> userConfig = new ArrayList<>();
    }

    /** One channel of a share panel: its type, the name it shows and its icon. */
    public static final class ShareChannel {
        public String type = "";
        public String name = "";
        public String icon = "";
    }
}
