package app.ui;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public final class FragmentTransactions {


    /**
     * Does nothing when activity is null.
     */
    public static void popFragment(FragmentActivity activity, final String fragmentTag) {
        if (activity != null) {
            FragmentManager fm = activity.getSupportFragmentManager();

            if (!fm.R()) {
                fm.W(fragmentTag);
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

        // Fails before any transaction is built when the container view is missing.
        if (activity == null || activity.findViewById(fragmentContainerId) == null) {
            throw new IllegalArgumentException("Argument 'activity' cannot be null and must " +
                    "contain view with ID passed in argument 'fragmentContainerId'");
        }

        // Add a new Fragment
        FragmentManager fragMgr = activity.getSupportFragmentManager();

        if (!fragMgr.R()) {
            BackStackRecord transaction = new BackStackRecord(fragMgr);
            transaction.mTransition = FragmentTransaction.TRANSIT_FRAGMENT_OPEN;
            // Op 1 adds the fragment
            transaction.doAddOp(fragmentContainerId, fragment, fragmentTag, 1);
            // The tag doubles as the back-stack entry name.
            transaction.addToBackStack(fragmentTag);
            transaction.d();
        }
    }

    public static void showHideFragment(final FragmentManager fragmentManager, final Fragment fragment, final boolean show) {
        // A null manager or fragment is ignored without error.
        if (fragmentManager != null && fragment != null) {
            BackStackRecord transaction = new BackStackRecord(fragmentManager);

            if (show) {
                transaction.r(fragment);
            } else {
                FragmentManager attachedManager = fragment.mFragmentManager;
                // A fragment attached to another manager can't be hidden through this one; this
                // check fails before commit.
                if (attachedManager != null && attachedManager != transaction.mManager) {
                    throw new IllegalStateException(android.support.v4.media.b_2.a("Cannot hide Fragment attached to a different FragmentManager. Fragment ")
                            .append(fragment.toString()).append(" is already attached to a FragmentManager.").toString());
                }
                // Op 4 hides the fragment
                transaction.addOp(new FragmentTransaction.Op(4, fragment));
            }

            transaction.d();
        }
    }

    public static void addFragmentToContent(FragmentActivity activity, Fragment fragment, String fragmentTag) {
        // Adds into the activity's root content view.
        addFragment(activity, fragment, fragmentTag, android.R.id.content);
    }

}
