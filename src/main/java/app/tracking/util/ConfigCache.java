package app.tracking.util;

/**
 * The agent's configuration cache; the agent makes one as it starts and keeps nothing in it yet.
 */
public class ConfigCache {
}
