package com.application.hunting.dao;

public final class SqlBuilderUtils {

    /**
     * Appends both parts to the builder and returns its whole text, e.g. a dialog tag made of a
     * class tag and a suffix.
     */
    public static String appendToBuilder(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }
}
