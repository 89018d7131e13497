/*
 * A single shared, stateless Predicate that keeps every AttributionsRequest except SENTINEL,
 * compared by reference. The class also hosts lengthWithOffset, which SignInAccountStore uses to
 * size a StringBuilder.
 */
package app.signin2;

import java.util.List;

import app.copyright.CopyrightAttributions;

import io.reactivex.functions.Predicate;

public final class NotSentinelPredicate implements Predicate {

    public static final NotSentinelPredicate INSTANCE = new NotSentinelPredicate();

    @Override
    public boolean test(Object obj) {
        CopyrightAttributions.AttributionsRequest attributionsRequest = (CopyrightAttributions.AttributionsRequest) obj;
        List<String> styleIds = CopyrightAttributions.STYLE_IDS;
        return attributionsRequest != CopyrightAttributions.AttributionsRequest.SENTINEL;
    }

    /**
     * String.valueOf turns null into the four-character text null, so lengthWithOffset(null, 20)
     * returns 24 instead of throwing.
     */
    public static int lengthWithOffset(String str, int i) {
        return String.valueOf(str).length() + i;
    }
}
