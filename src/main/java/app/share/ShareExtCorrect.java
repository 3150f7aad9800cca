/*
 * Groups optional extra share data: a correction link, mini-program params, a friend string and a
 * report URL. Any of these may be null, since none is checked. Only the report URL can change
 * after construction, and toString shows just the correction link.
 */
package app.share;

public final class ShareExtCorrect {
    public final ShareExtUrl correct;
    public final String friend;
    public final MiniProgramParams miniprogram;
    public String reportUrl;

    public ShareExtCorrect(ShareExtUrl correct, MiniProgramParams miniprogram, String friend, String reportUrl) {
        this.correct = correct;
        this.miniprogram = miniprogram;
        this.friend = friend;
        this.reportUrl = reportUrl;
    }

    public final ShareExtUrl getCorrect() {
        return this.correct;
    }

    public final String getFriend() {
        return this.friend;
    }

    public final MiniProgramParams getMiniprogram() {
        return this.miniprogram;
    }

    public final String getReportUrl() {
        return this.reportUrl;
    }

    public final void setReportUrl(String reportUrl) {
        this.reportUrl = reportUrl;
    }

    @Override
    public String toString() {
        return "ShareExtCorrect(correct=" + this.correct + ')';
    }
}
