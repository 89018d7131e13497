/*
 * Reads the "measurement.sdk.collection.validate_param_names_alphabetical" flag, default true,
 * created once at class load, as a ParamNameValidationFlags.
 */
package analytics.internal;

public final class ValidateParamNamesFlag implements ParamNameValidationFlags {
    public static final BooleanValueFlag FLAG;

    static {
        FlagFactory factory = new FlagFactory(FlagUris.getContentUri());
        FLAG = (BooleanValueFlag) factory.booleanFlag(
                "measurement.sdk.collection.validate_param_names_alphabetical", true);
    }

    @Override
    public final boolean isEnabled() {
        return (Boolean) FLAG.getValue();
    }
}
