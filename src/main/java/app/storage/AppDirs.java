package app.storage;

public class AppDirs {

    public static String getFilesDirPath() {
        // Path of the app's internal files directory, which is private to the app and removed on
        // uninstall.
        return FollowBinder.getContext().getApplicationContext().getFilesDir().getPath();
    }
}
