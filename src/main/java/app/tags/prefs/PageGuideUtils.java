/*
 * Static getters and setters for guide and hint values kept in the guide_config key-value store.
 * It also reads the last-known latitude and longitude from the app's default preferences through
 * GuidePrefsHolder. Every call looks the store up again. The boolean flags are read with a default
 * of true and the coordinates with 0.
 */
package app.tags.prefs;

import app.storage.KeyValueStore;

public class PageGuideUtils implements GuideStorage{
    public static KeyValueStore getGuideStore(){
        return KeyValueStore.getKV("guide_config", null);
    }

    public static boolean isAudioTagGuideBubble() {
        return getGuideStore().getBoolean("pages_audio_tag_guide_bubble", true);
    }

    public static void setAudioTagGuideBubble(boolean isShow) {
        getGuideStore().putBoolean("pages_audio_tag_guide_bubble", isShow);
    }

    public static boolean isAuthorChangeGuideBubble() {
        return getGuideStore().getBoolean("pages_author_change_guide_bubble", true);
    }

    public static void setAuthorChangeGuideBubble(boolean isShow) {
        getGuideStore().putBoolean("pages_author_change_guide_bubble", isShow);
    }

    public static float getLastLatitude() {
        return GuidePrefsHolder.helper.getFloat("lastTimeLocationLatitude", 0.0F);
    }

    public static float getLastLongitude() {
        return GuidePrefsHolder.helper.getFloat("lastTimeLocationLongitude", 0.0F);
    }

    public static String getSearchHintText(String defaultValue) {
        return getGuideStore().getString("pages_search_edit_hint_txt", defaultValue);
    }

    public static void setSearchHintText(String hintText) {
        getGuideStore().putString("pages_search_edit_hint_txt", hintText);
    }

    // 从未显示过，或距上次显示已超过 24 小时
    public static boolean shouldShowAuthorChangeGuide() {
        long lastTimeMillis = getGuideStore().getLong("image_create_author_change_guide_show", 0L);
        // A negative stored time returns false, 0 returns true, and a positive time returns true
        // once 86,400,000 ms have passed. Example: a stored 1,000,000 becomes eligible when the
        // clock reaches 87,400,000.
        boolean compareResult = lastTimeMillis < 0L;
        if (compareResult) {
            return false;
        } else {
            compareResult = lastTimeMillis == 0L;
            return compareResult ? true : lastTimeMillis + (long)24 * (long)60 * (long)60 * (long)1000 <= System.currentTimeMillis();
        }
    }

    /**
     * shouldShowAuthorChangeGuide reads the stored value as a timestamp in milliseconds; a
     * negative value here makes it return false.
     */
    public static void setAuthorChangeGuideShowTime(long millisInterval) {
        getGuideStore().putLong("image_create_author_change_guide_show", millisInterval);
    }

    public static void setVideoFiveSecTagShown(boolean isShow) {
        getGuideStore().putBoolean("video_create_tag_five_s_is_show",isShow);
    }

    public static boolean isVideoFiveSecTagShown() {
        return getGuideStore().getBoolean("video_create_tag_five_s_is_show", true);
    }
}
