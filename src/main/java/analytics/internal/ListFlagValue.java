package analytics.internal;

import java.util.List;

/**
 * A measurement flag whose value is a list.
 */
public interface ListFlagValue {
    List listValue();
}
