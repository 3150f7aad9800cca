package app.tracking.base;

/**
 * Base of the tracking records. The records keep their own fields; this base holds none.
 */
public class BaseRecord {
}
