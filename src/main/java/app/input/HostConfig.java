/*
 * Holds a shared, mutable host name that any code can read or reassign at runtime.
 */
package app.input;

public class HostConfig {
    public static String host = "www.notes.example";
}
