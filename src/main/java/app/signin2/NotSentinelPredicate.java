package app.signin2;

import java.util.List;

import app.copyright.CopyrightAttributions;

import vd.h_2;

public final class NotSentinelPredicate implements h_2 {

    public static final NotSentinelPredicate INSTANCE = new NotSentinelPredicate();

    /**
     * Returns true for every request except the shared SENTINEL instance, which is compared by
     * identity. A non-request argument throws ClassCastException.
     */
    @Override
    public boolean a(Object obj) {
        CopyrightAttributions.AttributionsRequest attributionsRequest = (CopyrightAttributions.AttributionsRequest) obj;
        List<String> styleIds = CopyrightAttributions.STYLE_IDS;
        return attributionsRequest != CopyrightAttributions.AttributionsRequest.SENTINEL;
    }

    /**
     * A null str counts as 4 characters, the length of "null".
     */
    public static int lengthWithOffset(String str, int i) {
        return String.valueOf(str).length() + i;
    }
}
