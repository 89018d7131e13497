package cache;

import com.application.hunting.EasyhuntApp;

import java.io.File;

/**
 * Empties the app's cache folder on logout, so files of the user who logged out (copied uploads,
 * downloaded images) are not left for the next one.
 */
public final class CacheCleaner {

    private CacheCleaner() {
    }

    public static void clear() {
        File cacheDir = EasyhuntApp.appContext.getCacheDir();
        if (cacheDir != null) {
            deleteContents(cacheDir);
        }
    }

    private static void deleteContents(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteContents(file);
            }
            file.delete();
        }
    }
}
