/*
 * Serves two roles: an RxJava Function that stores a GarminDevice through the owner's track DAO,
 * and a back listener that pops the fragment tagged GameCameraDialogFragment.TAG and shows the
 * owner's dialog again.
 */
package app.gamecamera;

import api.callback.EasyhuntRepository;
import app.ui.FragmentTransactions;
import com.application.hunting.network.model.etracks.GarminDevice;
import com.application.hunting.ui.MenuFormHeaderFragment;

import io.reactivex.functions.Function;

public final class GarminDeviceCallback implements Function, MenuFormHeaderFragment.BackListener
{
    public final Object owner;

    public GarminDeviceCallback(final Object owner)
    {
        this.owner = owner;
    }

    @Override
    public final Object apply(Object device)
    {
        // Throws ClassCastException unless the owner is an EasyhuntRepository and the argument a
        // GarminDevice; the result is whatever the DAO insert returns.
        return ((EasyhuntRepository)this.owner).getTrackDao()
            .insert((GarminDevice)device);
    }

    @Override
    public final void onBack()
    {
        GameCameraDialogFragment fragment = (GameCameraDialogFragment)this.owner;
        FragmentTransactions.popFragment(fragment.getActivity(), GameCameraDialogFragment.TAG);
        if (fragment.getDialog() != null)
        {
            fragment.getDialog().show();
        }
        // Cleared so that a later onResume call does not hide h0 again.
        fragment.bigImageShown = false;
    }
}
