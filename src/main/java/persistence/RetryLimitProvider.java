package persistence;

import java.util.List;

import javax.inject.Provider;

public final class RetryLimitProvider implements Provider {

    @Override
    public Object get() {
        // Reading the field makes sure the schema class is initialized
        List<DatabaseSchema.Step> steps = DatabaseSchema.steps;
        // Always 4, boxed as an Integer, whatever the schema steps hold.
        return 4;
    }

    public static final class Holder {
        public static final RetryLimitProvider INSTANCE = new RetryLimitProvider();
    }
}
