/*
 * An empty dependency object for TopicBuilder with no fields of its own.
 */
package com.lorvodex.matrix.v2.topic;

import app.topic.TopicBuilder;

public final class TopicComponent implements TopicBuilder.Dependency {
    public TopicComponent() {
    }
}
