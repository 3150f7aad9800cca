package app.sticker.pages;

/**
 * Kinds of stickers on the editing canvas and of the tag pages placed there.
 * <p>
 * A sticker model carries an int kind: bitmap stickers (emoji, neptune and server images), watermark
 * stickers and floating tag pages. A floating page's kind comes from its page type string, the way
 * the page views are picked: audio and record pages have their own views, every other page type
 * shows as a text tag.
 * <p>
 * Java callers use {@link #helper} (or {@link Helper#INSTANCE}); Kotlin callers use the static
 * methods of this interface.
 */
public interface PageViewTypes {

    /** Bitmap sticker drawn from an image (CapaBitmapModel). */
    int TYPE_BITMAP = 1;

    /** Floating tag page shown as a text tag. */
    int TYPE_PAGE_TEXT = 2;

    /** Floating audio page. */
    int TYPE_PAGE_AUDIO = 3;

    /** Floating record (check-in) page. */
    int TYPE_PAGE_RECORD = 4;

    /** Watermark sticker (CapaWaterMarkerModel). */
    int TYPE_WATER_MARKER = 11;

    String PAGE_AUDIO = "audio";
    String PAGE_RECORD = "record";
    String PAGE_GOODS = "goods";
    String PAGE_TOPIC = "topic";
    String PAGE_CUSTOM = "custom";
    String PAGE_CREATE = "create_page";

    /** Suffix of the page types that name a page of a kind, e.g. topic_page for topic. */
    String PAGE_SUFFIX = "_page";

    Helper helper = Helper.INSTANCE;

    static boolean isFloatingType(int type) {
        return Helper.INSTANCE.isFloatingType(type);
    }

    static boolean isTextType(String type) {
        return Helper.INSTANCE.isTextType(type);
    }

    static boolean isPopziType(String type) {
        return Helper.INSTANCE.isPopziType(type);
    }

    static boolean isGoodsType(String type) {
        return Helper.INSTANCE.isGoodsType(type);
    }

    static boolean isRecordType(String type) {
        return Helper.INSTANCE.isRecordType(type);
    }

    static boolean isTopicType(String type) {
        return Helper.INSTANCE.isTopicType(type);
    }

    final class Helper {
        public static final Helper INSTANCE = new Helper();

        private Helper() {
        }

        /**
         * Kind of the floating page for a page type: audio 3, record 4, any other type 2.
         */
        public final int getPageViewType(String type) {
            if (PAGE_AUDIO.equals(type)) {
                return TYPE_PAGE_AUDIO;
            }
            if (PAGE_RECORD.equals(type)) {
                return TYPE_PAGE_RECORD;
            }
            return TYPE_PAGE_TEXT;
        }

        public final boolean isFloatingType(int type) {
            return type == TYPE_PAGE_TEXT || type == TYPE_PAGE_AUDIO || type == TYPE_PAGE_RECORD;
        }

        public final boolean isBitmapType(int type) {
            return type == TYPE_BITMAP;
        }

        /**
         * A page type that shows as a text tag: any type but audio and record.
         */
        public final boolean isTextType(String type) {
            return getPageViewType(type) == TYPE_PAGE_TEXT;
        }

        public final boolean isGoodsType(String type) {
            return PAGE_GOODS.equals(type);
        }

        public final boolean isRecordType(String type) {
            return PAGE_RECORD.equals(type);
        }

        /** topic and topic_page. */
        public final boolean isTopicType(String type) {
            return PAGE_TOPIC.equals(kindOf(type));
        }

        /** A popzi (pop-up words) belongs to a topic page. */
        public final boolean isPopziType(String type) {
            return isTopicType(type);
        }

        /** custom and create_page: a page the user made. */
        public final boolean isCustomType(String type) {
            return PAGE_CUSTOM.equals(kindOf(type));
        }

        /**
         * Whether two page types fall in the same list section: the same kind, so location and
         * location_page match, and custom matches create_page. Null matches nothing.
         */
        public final boolean isSameLocation(String type, String other) {
            String kind = kindOf(type);
            return kind != null && kind.equals(kindOf(other));
        }

        /**
         * The kind a page type names: create_page is custom, x_page is x, any other type is itself.
         */
        private String kindOf(String type) {
            if (type == null) {
                return null;
            }
            if (PAGE_CREATE.equals(type)) {
                return PAGE_CUSTOM;
            }
            if (type.endsWith(PAGE_SUFFIX)) {
                return type.substring(0, type.length() - PAGE_SUFFIX.length());
            }
            return type;
        }
    }
}
