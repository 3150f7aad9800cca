/*
 * Holds two fixed lookup tables for an emoji picker. The first pairs each custom sticker image
 * file name with a bracketed text token, and the second lists plain Unicode emoji strings. Both
 * arrays are public and static and are built once when the class loads. The static getters hand
 * out the same array instances rather than copies, so a change to any element is seen by every
 * caller.
 */
package emoji.model;

public final class EmojiData {
    /**
     * Each entry has the form "fileName,token", and no entry contains a second comma. Splitting at
     * the first comma therefore gives the image name before it and the bracketed token after it.
     * Keep both halves in one string so that an image and its token cannot fall out of step when
     * entries are added, removed or reordered.
     */
    public static final String[] emotionNames = {"xhs_theme_xy_emotion_redclub_weixiao_v2.png,[微笑R]", "xhs_theme_xy_emotion_redclub_haixiu_v2.png,[害羞R]", "xhs_theme_xy_emotion_redclub_shiwang_v2.png,[失望R]", "xhs_theme_xy_emotion_redclub_hanyan_v2.png,[汗颜R]", "xhs_theme_xy_emotion_redclub_wa_v2.png,[哇R]", "xhs_theme_xy_emotion_redclub_henaicha_v2.png,[喝奶茶R]", "xhs_theme_xy_emotion_redclub_zipai_v2.png,[自拍R]", "xhs_theme_xy_emotion_redclub_touxiao_v2.png,[偷笑R]", "xhs_theme_xy_emotion_redclub_feiwen_v2.png,[飞吻R]", "xhs_theme_xy_emotion_redclub_shihua_v2.png,[石化R]", "xhs_theme_xy_emotion_redclub_xiaoku_v2.png,[笑哭R]", "xhs_theme_xy_emotion_redclub_zan_v2.png,[赞R]", "xhs_theme_xy_emotion_redclub_anzhongguancha_v2.png,[暗中观察R]", "xhs_theme_xy_emotion_redclub_maibao_v2.png,[买爆R]", "xhs_theme_xy_emotion_redclub_daxiao_v2.png,[大笑R]", "xhs_theme_xy_emotion_redclub_sese_v2.png,[色色R]", "xhs_theme_xy_emotion_redclub_shengqi_v2.png,[生气R]", "xhs_theme_xy_emotion_redclub_kure_v2.png,[哭惹R]", "xhs_theme_xy_emotion_redclub_mengmengda_v2.png,[萌萌哒R]", "xhs_theme_xy_emotion_redclub_nidongde_v2.png,[斜眼R]", "xhs_theme_xy_emotion_redclub_sang_v2.png,[可怜R]", "xhs_theme_xy_emotion_redclub_bishi_v2.png,[鄙视R]", "xhs_theme_xy_emotion_redclub_kelian_v2.png,[皱眉R]", "xhs_theme_xy_emotion_redclub_zhuakuang_v2.png,[抓狂R]", "xhs_theme_xy_emotion_redclub_wulian_v2.png,[捂脸R]", "xhs_theme_xy_emotion_redclub_paidui_v2.png,[派对R]", "xhs_theme_xy_emotion_redclub_baji_v2.png,[吧唧R]", "xhs_theme_xy_emotion_redclub_jingkong_v2.png,[惊恐R]", "xhs_theme_xy_emotion_redclub_koubi_v2.png,[抠鼻R]", "xhs_theme_xy_emotion_redclub_zaijian_v2.png,[再见R]", "xhs_theme_xy_emotion_redclub_tanqi_v2.png,[叹气R]", "xhs_theme_xy_emotion_redclub_shuijiao_v2.png,[睡觉R]", "xhs_theme_xy_emotion_redclub_deyi_v2.png,[得意R]", "xhs_theme_xy_emotion_redclub_chigua_v2.png,[吃瓜R]", "xhs_theme_xy_emotion_redclub_fuqiang_v2.png,[扶墙R]", "xhs_theme_xy_emotion_redclub_heishuwenhao_v2.png,[黑薯问号R]", "xhs_theme_xy_emotion_redclub_huangjinshu_v2.png,[黄金薯R]", "xhs_theme_xy_emotion_redclub_half_tushetou_v2.png,[吐舌头H]", "xhs_theme_xy_emotion_redclub_half_chelian_v2.png,[扯脸H]", "xhs_theme_xy_emotion_redclub_doge.png,[doge]"};
    /**
     * Entries are not all one code point. Some carry a trailing variation selector, and the flag
     * is a pair of regional indicators, so String.length() ranges from 1 (for "➕") to 4 (for the
     * flag). Code that measures, slices or deletes emoji must treat each entry as a single unit
     * rather than counting chars.
     */
    public static final String[] emojiUnicodes = {"😀", "😃", "😄", "😁", "😆", "😅", "😂", "🤣", "☺️", "😊", "😇", "🙃", "😉", "😌", "😍", "😘", "😗", "😙", "😚", "😋", "😛", "😝", "😜", "😎", "😏", "😒", "😞", "😔", "😣", "😖", "😢", "😭", "😡", "😳", "😱", "😨", "😥", "😓", "🤗", "🤔", "😶", "😬", "😯", "😴", "😪", "😷", "💩", "👻", "👏", "👍", "👎", "👊", "✊", "✌️", "👌", "👈", "👉", "👆", "👇", "👋", "🙌", "💪", "🙏", "💄", "💋", "👄", "👀", "👶", "👧", "👩", "👨", "👸", "👼", "💁", "🙆", "🙋", "💅", "💃", "🏃", "👭", "👗", "👑", "💍", "👓", "🐶", "🐱", "🐭", "🐰", "🐻", "🐷", "🙈", "🙊", "🐟", "🍀", "🍃", "🌹", "🌸", "🌻", "🌝", "🌚", "🌙", "💫", "⭐️", "🌟", "✨", "💥", "🔥", "🌈", "💧", "💦", "🍎", "🍊", "🍓", "🍑", "🍠", "🍰", "🎂", "🍬", "🏠", "🎆", "📱", "📷", "📸", "💰", "💎", "🎁", "🎈", "🎀", "🎊", "🎉", "💌", "🔍", "❤️", "💛", "💚", "💙", "💜", "♥️", "💔", "💕", "💞", "💓", "💗", "💖", "💘", "🈑", "🈶", "🈐", "㊗️", "‼️", "💤", "➕", "💬", "🇨🇳"};

    public static final String[] getEmotionNames() {
        return emotionNames;
    }

    public static final String[] getEmojiUnicodes() {
        return emojiUnicodes;
    }
}
