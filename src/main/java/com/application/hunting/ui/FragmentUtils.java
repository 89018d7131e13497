package com.application.hunting.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public final class FragmentUtils {

    public interface BackRequestListener {
        void onBackRequested();
    }

    // Hands the back press to the first back stack fragment that listens for it.
    public static boolean dispatchBack(FragmentManager fragmentManager) {
        final int entryIndex = fragmentManager.getBackStackEntryCount();
        // Walks down from the newest entry, so the topmost listener in the stack wins. A
        // fragment is found only if it was added with a tag equal to its back stack entry name.
        for (int i = entryIndex - 1; i >= 0; --i) {
            final String name = fragmentManager.getBackStackEntryAt(i).getName();
            final Fragment fragment = fragmentManager.findFragmentByTag(name);
            if (fragment instanceof BackRequestListener) {
                ((BackRequestListener) fragment).onBackRequested();
                return true;
            }
        }
        // With no entries or no listener, the caller keeps its default back handling.
        return false;
    }
}
