/*
 * Static helpers for fragment transactions on an activity's support FragmentManager. They add a
 * fragment with a back-stack entry, pop up to and including a tag, show or hide a fragment, and
 * add to the content view. Adding and popping are silently skipped once state is saved, where the
 * manager would throw instead.
 */
package app.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public final class FragmentTransactions {


    public static void popFragment(FragmentActivity activity, final String fragmentTag) {
        if (activity != null) {
            FragmentManager fm = activity.getSupportFragmentManager();

            if (!fm.isStateSaved()) {
                // INCLUSIVE also pops the entry named fragmentTag itself, and a null tag pops only
                // the top entry.
                fm.popBackStack(fragmentTag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
        }
    }

    /**
     * Adds the fragment to the container with the given ID and puts the transaction on the back stack.
     */
    public static void addFragment(final FragmentActivity activity,
                                    final Fragment fragment,
                                    final String fragmentTag,
                                    final int fragmentContainerId) {

        // A null activity or a missing container throws rather than being skipped, unlike in
        // popFragment.
        if (activity == null || activity.findViewById(fragmentContainerId) == null) {
            throw new IllegalArgumentException("Argument 'activity' cannot be null and must " +
                    "contain view with ID passed in argument 'fragmentContainerId'");
        }

        // Add a new Fragment
        FragmentManager fragMgr = activity.getSupportFragmentManager();

        if (!fragMgr.isStateSaved()) {
            FragmentTransaction transaction = fragMgr.beginTransaction();
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            transaction.add(fragmentContainerId, fragment, fragmentTag);
            // The back-stack name equals the tag, which lets popFragment remove this entry by the
            // same tag.
            transaction.addToBackStack(fragmentTag);
            transaction.commit();
        }
    }

    public static void showHideFragment(final FragmentManager fragmentManager, final Fragment fragment, final boolean show) {
        // A null manager or fragment makes the call do nothing.
        if (fragmentManager != null && fragment != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();

            if (show) {
                transaction.show(fragment);
            } else {
                // A fragment attached to another manager can't be hidden through this one; hide
                // fails before commit.
                transaction.hide(fragment);
            }

            transaction.commit();
        }
    }

    public static void addFragmentToContent(FragmentActivity activity, Fragment fragment, String fragmentTag) {
        // android.R.id.content is the activity's root content view, so the fragment is placed over
        // the whole layout.
        addFragment(activity, fragment, fragmentTag, android.R.id.content);
    }

}
