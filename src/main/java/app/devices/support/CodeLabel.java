/*
 * Pairs a code with a display label; the object is built empty and exposes both values only
 * through getters.
 */
package app.devices.support;

public final class CodeLabel {
    private String code;
    private String label;

    public CodeLabel() {
        super();
    }

    public final String getCode() {
        return code;
    }

    public final String getLabel() {
        return label;
    }
}
