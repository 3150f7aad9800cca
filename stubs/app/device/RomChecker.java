/*
 * Stand-in for the device vendors' ROM checks of the overlay permission (app.device RomChecker, RomPermissionA-D,
 * FloatWindowUtils). The code names the vendor ROMs only by letter (A to E), so which device each letter stands for
 * is not known and no vendor screen can be opened; the host is a stock Android build, which runs none of them
 * unless setRom says otherwise. The permission checks and the settings screen are the stock ones.
 */
package app.device;

/** Tells which of the vendor ROMs A to E this device runs. */
public final class RomChecker {
    private static volatile char rom;

    private RomChecker() {
    }

    /** Sets the vendor ROM the device runs, by its letter; any other character stands for stock Android. */
    public static void setRom(char letter) {
        rom = letter;
    }

    public static boolean isRomA() {
        return rom == 'A';
    }

    public static boolean isRomB() {
        return rom == 'B';
    }

    public static boolean isRomC() {
        return rom == 'C';
    }

    public static boolean isRomD() {
        return rom == 'D';
    }

    public static boolean isRomE() {
        return rom == 'E';
    }
}
