package app.hashtag.span;

/**
 * Tally of the tag spans found in a rich text, one counter per tag kind, filled by
 * SpanTextParser.countHashTags.
 */
public class SpanCounts {

    public int atUser;
    public int brand;
    public int region;
    public int emoji;
    public int goods;
    public int place;
    public int topic;
    public int record;
    public int book;

    /**
     * The "#" tags the text carries: every kind except mentions and emoji.
     */
    public int getHashTagsCount() {
        return brand + region + goods + place + topic + record + book;
    }

    public int getTopicsCount() {
        return topic;
    }
}
