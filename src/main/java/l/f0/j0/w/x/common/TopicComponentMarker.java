package l.f0.j0.w.x.common;

/**
 * Empty marker interface that declares no members.
 */
public interface TopicComponentMarker {
}
