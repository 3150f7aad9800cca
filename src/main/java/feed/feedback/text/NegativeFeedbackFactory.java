package feed.feedback.text;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.style.ImageSpan;

import androidx.appcompat.app.AppCompatActivity;

import com.lorvodex.redview.R;

import java.util.List;

import app.core.entities.feedback.FeedBackBean;
import app.core.common.feedback.FeedBackReason;
import app.core.common.feedback.FeedbackType;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;


public final class NegativeFeedbackFactory {
    public static final NegativeFeedbackFactory INSTANCE = new NegativeFeedbackFactory();


    /**
     * Colors the range [i, i2) with gray level 2. Both ends must lie within str or setSpan throws
     * IndexOutOfBoundsException.
     */
    public final SpannableString createStyledText(int i, int i2, String str) {
        Intrinsics.checkParameterIsNotNull(str, "str");
        SpannableString spannableString = new SpannableString(str);
        TextSpanUtils.applyGrayLevel2Style(spannableString, i, i2);
        return spannableString;
    }

    /**
     * With a drawable, the icon covers character 0 and the bold gray style starts at 1, ignoring
     * i. The labels start with spaces so the icon covers a space rather than text.
     */
    public final SpannableString createTextWithIcon(int i, int i2, String str, Drawable drawable) {
        Intrinsics.checkParameterIsNotNull(str, "str");
        SpannableString spannableString = new SpannableString(str);
        if (drawable == null) {
            TextSpanUtils.applyBoldGrayStyle(spannableString, i, i2);
        } else {
            // ImageSpan draws using the drawable's bounds, so without this the icon would have
            // zero size.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, and alignment 0 is ALIGN_BOTTOM.
            spannableString.setSpan(new ImageSpan(drawable, 0), 0, 1, 33);
            TextSpanUtils.applyBoldGrayStyle(spannableString, 1, i2);
        }
        return spannableString;
    }

    public final List<FeedBackBean> buildDefaultFeedbackItems(AppCompatActivity appCompatActivity, String str) {
        Intrinsics.checkParameterIsNotNull(appCompatActivity, "activity");
        Intrinsics.checkParameterIsNotNull(str, "trackId");
        return CollectionsKt.listOf(new FeedBackBean[]{createFeedbackItem("   不满意这个结果", str, FeedBackReason.CONTENT, true, appCompatActivity.getResources().getDrawable(R.drawable.red_view_ic_feedstream_uninterest)), createFeedbackItem("   广告内容质量差", str, FeedBackReason.ADS_BAD, true, appCompatActivity.getResources().getDrawable(R.drawable.red_view_ic_feedstream_bad))});
    }

    public final FeedBackBean createDontSeeUserItem(AppCompatActivity appCompatActivity, String str, String str2) {
        Intrinsics.checkParameterIsNotNull(appCompatActivity, "activity");
        Intrinsics.checkParameterIsNotNull(str, "userName");
        Intrinsics.checkParameterIsNotNull(str2, "trackId");
        // End 7 is the full label length: 2 spaces plus 5 characters.
        SpannableString createTextWithIcon = createTextWithIcon(0, 7, "  不看该作者", appCompatActivity.getResources().getDrawable(R.drawable.red_view_ic_feedstream_dontsee));
        // A blank user name yields "", which becomes an empty subtitle with a zero-length span.
        String wrapInBrackets = TextSpanUtils.wrapInBrackets(str);
        return new FeedBackBean(FeedbackType.USER, FeedBackReason.USER, "", str2, createTextWithIcon, createStyledText(0, wrapInBrackets.length(), wrapInBrackets), CollectionsKt.emptyList(), false, "");
    }

    public final FeedBackBean createDontLikeUserItem(AppCompatActivity appCompatActivity, String str, String str2, String str3) {
        Intrinsics.checkParameterIsNotNull(appCompatActivity, "activity");
        Intrinsics.checkParameterIsNotNull(str, "userName");
        Intrinsics.checkParameterIsNotNull(str2, "userId");
        Intrinsics.checkParameterIsNotNull(str3, "trackId");
        // Unlike createDontSeeUserItem, this one carries the user id and a plain title text.
        SpannableString createTextWithIcon = createTextWithIcon(0, 8, "  不喜欢该作者", appCompatActivity.getResources().getDrawable(R.drawable.red_view_ic_feedstream_dontsee));
        String wrapInBrackets = TextSpanUtils.wrapInBrackets(str);
        return new FeedBackBean(FeedbackType.USER, FeedBackReason.USER, str2, str3, createTextWithIcon, createStyledText(0, wrapInBrackets.length(), wrapInBrackets), CollectionsKt.emptyList(), false, "不喜欢该作者");
    }

    public final FeedBackBean createReportItem(AppCompatActivity appCompatActivity, String str, boolean z, boolean z2) {
        Intrinsics.checkParameterIsNotNull(appCompatActivity, "activity");
        Intrinsics.checkParameterIsNotNull(str, "trackId");
        // End 7 covers 3 spaces plus 4 characters.
        SpannableString createTextWithIcon = createTextWithIcon(1, 7, "   反馈问题", appCompatActivity.getResources().getDrawable(R.drawable.red_view_ic_feedstream_report));
        // 16 is the full length of the subtitle.
        SpannableString createStyledText = createStyledText(0, 16, "广告内容，造谣传谣，内容令人不适");
        // z2 chooses the list whose third item reports CONTENT_RUMOR instead of CONTENT_COPY.
        List buildReportList = z2 ? buildRumorReportList(appCompatActivity, str) : buildReportList(appCompatActivity, str);
        return new FeedBackBean(FeedbackType.NO_INTEREST, FeedBackReason.CONTENT_ADS, "", str, createTextWithIcon, createStyledText, buildReportList, false, "");
    }

    public final FeedBackBean createDislikeNoteItem(String str, String str2) {
        Intrinsics.checkParameterIsNotNull(str, "noteId");
        Intrinsics.checkParameterIsNotNull(str2, "trackId");
        // No texts or sublist are set here, only the note id, the track id and the title text.
        return new FeedBackBean(FeedbackType.NO_INTEREST, FeedBackReason.CONTENT, str, str2, new SpannableString(""), new SpannableString(""), CollectionsKt.emptyList(), false, "不喜欢该笔记");
    }

    /**
     * Styles the whole title, so str must not be null. The subtitle is always empty.
     */
    public final FeedBackBean createFeedbackItem(String str, String str2, FeedBackReason feedBackReason, boolean z, Drawable drawable) {
        FeedBackReason feedBackReason2 = feedBackReason;
        FeedBackBean feedBackBean = new FeedBackBean(FeedbackType.NO_INTEREST, feedBackReason2, "", str2, createTextWithIcon(0, str.length(), str, drawable), new SpannableString(""), CollectionsKt.emptyList(), z, "");
        return feedBackBean;
    }

    // Mask bit 8 means the flag was left out and defaults to false.
    public static FeedBackBean createFeedbackItem$default(NegativeFeedbackFactory negativeFeedbackFactory, String str, String str2, FeedBackReason feedBackReason, boolean z, Drawable drawable, int i, Object obj) {
        if ((i & 8) != 0) {
            z = false;
        }
        return negativeFeedbackFactory.createFeedbackItem(str, str2, feedBackReason, z, drawable);
    }

    public final FeedBackBean createUserFeedbackItem(String str, FeedBackReason feedBackReason, String str2, String str3) {
        Intrinsics.checkParameterIsNotNull(str, "title");
        Intrinsics.checkParameterIsNotNull(feedBackReason, "type");
        Intrinsics.checkParameterIsNotNull(str2, "noteId");
        Intrinsics.checkParameterIsNotNull(str3, "trackId");
        return new FeedBackBean(FeedbackType.USER, feedBackReason, str2, str3, new SpannableString(""), new SpannableString(""), CollectionsKt.emptyList(), false, str);
    }

    public final List<FeedBackBean> buildReportList(AppCompatActivity appCompatActivity, String str) {
        // Only the first entry gets an icon. The rest pass a null drawable, so bold gray covers
        // their whole text.
        return CollectionsKt.listOf(new FeedBackBean[]{createFeedbackItem$default(this, "  反馈问题", str, FeedBackReason.CONTENT_SICK, false, appCompatActivity.getResources().getDrawable(R.drawable.red_view_ic_feedstream_report), 8, null), createFeedbackItem$default(this, "疑似广告内容", str, FeedBackReason.CONTENT_ADS, false, null, 8, null), createFeedbackItem$default(this, "造谣传谣、内容不实", str, FeedBackReason.CONTENT_COPY, false, null, 8, null), createFeedbackItem$default(this, "内容令人不适", str, FeedBackReason.CONTENT_SICK, false, null, 8, null)});
    }

    public final List<FeedBackBean> buildRumorReportList(AppCompatActivity appCompatActivity, String str) {
        // Same as buildReportList, except the third entry's reason is CONTENT_RUMOR.
        return CollectionsKt.listOf(new FeedBackBean[]{createFeedbackItem$default(this, "  反馈问题", str, FeedBackReason.CONTENT_SICK, false, appCompatActivity.getResources().getDrawable(R.drawable.red_view_ic_feedstream_report), 8, null), createFeedbackItem$default(this, "疑似广告内容", str, FeedBackReason.CONTENT_ADS, false, null, 8, null), createFeedbackItem$default(this, "造谣传谣、内容不实", str, FeedBackReason.CONTENT_RUMOR, false, null, 8, null), createFeedbackItem$default(this, "内容令人不适", str, FeedBackReason.CONTENT_SICK, false, null, 8, null)});
    }

    public final FeedBackBean createOptimizeSearchItem(AppCompatActivity appCompatActivity, String str) {
        Intrinsics.checkParameterIsNotNull(appCompatActivity, "activity");
        Intrinsics.checkParameterIsNotNull(str, "trackId");
        SpannableString createTextWithIcon = createTextWithIcon(0, 10, "   不满意这个结果", appCompatActivity.getResources().getDrawable(R.drawable.red_view_ic_feedstream_uninterest));
        SpannableString createStyledText = createStyledText(0, 6, "优化搜索结果");
        return new FeedBackBean(FeedbackType.NO_INTEREST, FeedBackReason.CONTENT, "", str, createTextWithIcon, createStyledText, CollectionsKt.emptyList(), false, "");
    }

    /**
     * A single-element list from listOf, which cannot be modified.
     */
    public final List<FeedBackBean> createUninterestedItems(AppCompatActivity appCompatActivity, String str) {
        Intrinsics.checkParameterIsNotNull(appCompatActivity, "activity");
        Intrinsics.checkParameterIsNotNull(str, "trackId");
        return CollectionsKt.listOf(createFeedbackItem$default(this, "   不感兴趣", str, FeedBackReason.CONTENT, false, appCompatActivity.getResources().getDrawable(R.drawable.red_view_ic_feedstream_uninterest), 8, null));
    }
}
