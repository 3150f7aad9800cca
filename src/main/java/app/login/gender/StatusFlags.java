/*
 * Uses element 0 of an int array as a bit set. With {5}, hasStatus(4) is true, clearStatus(4)
 * leaves {1}, and addStatus(2) then gives {3}.
 */
package app.login.gender;

public final class StatusFlags {
    public static final StatusFlags INSTANCE = new StatusFlags();

    public static boolean hasStatus(int[] $receiver, int status) {
        return ($receiver[0] & status) != 0;
    }

    public static void clearStatus(int[] $receiver, int status) {
        $receiver[0] = $receiver[0] & ~status;
    }

    public static void addStatus(int[] $receiver, int status) {
        $receiver[0] = $receiver[0] | status;
    }
}
