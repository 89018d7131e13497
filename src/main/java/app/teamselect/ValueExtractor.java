/*
 * Function that maps a LoginData input to its state field, usable both as a Mapper and as an
 * RxJava Function.
 */
package app.teamselect;

import app.model.LoginData;

import com.application.hunting.login.EHLoginManager;

import io.reactivex.functions.Function;

import mapping.Mapper;

public final class ValueExtractor implements Mapper, Function {
    public static final ValueExtractor INSTANCE = new ValueExtractor();
    public static final ValueExtractor SECOND_INSTANCE = new ValueExtractor();

    @Override
    public final Object apply(final Object input) {
        // Input that is not LoginData throws ClassCastException here.
        final LoginData loginData = (LoginData) input;
        final EHLoginManager eHLoginManager = EHLoginManager.instance;
        return loginData.state;
    }
}
