/*
 * RolloutFlagApi backed by the feature-rollout enable flag, default true, built once from the flag
 * content URI at class load; reset does nothing.
 */
package analytics.internal;

public final class RolloutFlag
        implements RolloutFlagApi
{

    public static final Flag flag;

    @Override
    public final boolean isEnabled()
    {
        return ((Boolean)flag.getValue()).booleanValue();
    }

    @Override
    public final void reset()
    {
    }

    static
    {
        flag = (Flag) (new FlagFactory(FlagUris.getContentUri())).booleanFlag("measurement.client.firebase_feature_rollout.v1.enable", true);
    }
}
