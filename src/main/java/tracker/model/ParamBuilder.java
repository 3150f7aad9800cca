/*
 * Collects a Param's fields through chained setters; strings start empty, score at zero and values
 * at an empty list, so a Param built with no setters writes nothing.
 */
package tracker.model;

/**
 * Fills a Param; each setter overwrites the earlier value and returns this builder.
 */
public final class ParamBuilder {
    String name = "";
    String keyword = "";
    String searchWord = "";
    String description = "";
    /**
     * Collections.emptyList is immutable and shared, which causes no trouble because this builder
     * never adds to values and only replaces the list in setValues.
     */
    java.util.List<String> values = java.util.Collections.<String>emptyList();
    String key = "";
    String value = "";
    String extra = "";
    float score = 0f;
    String title = "";

    public ParamBuilder setName(String value) {
        this.name = value;
        return this;
    }

    public ParamBuilder setKeyword(String value) {
        this.keyword = value;
        return this;
    }

    public ParamBuilder setSearchWord(String value) {
        this.searchWord = value;
        return this;
    }

    public ParamBuilder setDescription(String value) {
        this.description = value;
        return this;
    }

    public ParamBuilder setValues(java.util.List<String> value) {
        // Copies the caller's list, so later changes to it do not reach this builder. A null list
        // throws NullPointerException from the ArrayList constructor, while null elements are
        // copied as they are.
        this.values = new java.util.ArrayList<>(value);
        return this;
    }

    public ParamBuilder setKey(String value) {
        this.key = value;
        return this;
    }

    public ParamBuilder setValue(String value) {
        this.value = value;
        return this;
    }

    public ParamBuilder setExtra(String value) {
        this.extra = value;
        return this;
    }

    public ParamBuilder setScore(float value) {
        this.score = value;
        return this;
    }

    public ParamBuilder setTitle(String value) {
        this.title = value;
        return this;
    }

    public Param build() {
        return new Param(this);
    }
}
