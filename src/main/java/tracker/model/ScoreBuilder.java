/*
 * Collects item id, item type, label and score for a Score; strings start empty and score at zero.
 */
package tracker.model;

/**
 * Fills a Score; each setter overwrites the earlier value and returns this builder.
 */
public final class ScoreBuilder {
    String itemId = "";
    String itemType = "";
    String label = "";
    float score = 0f;

    public ScoreBuilder setItemId(String value) {
        this.itemId = value;
        return this;
    }

    public ScoreBuilder setItemType(String value) {
        this.itemType = value;
        return this;
    }

    public ScoreBuilder setLabel(String value) {
        this.label = value;
        return this;
    }

    /**
     * Score skips a zero score, so 0 and an unset score look the same once written.
     */
    public ScoreBuilder setScore(float value) {
        this.score = value;
        return this;
    }

    public Score build() {
        return new Score(this);
    }
}
