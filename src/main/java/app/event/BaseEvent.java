package app.event;

/**
 * The common type of the events the app posts on its event bus: subscribers observe BaseEvent and
 * tell the events apart by their class.
 */
public class BaseEvent {
}
