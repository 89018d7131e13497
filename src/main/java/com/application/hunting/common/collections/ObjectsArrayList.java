/*
 * List of objects that can look up an element and its position by an id read from each element.
 */
package com.application.hunting.common.collections;

import com.application.hunting.network.model.UsernameAndPasswordLogin;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.collection.IdentifiableList;

import mapping.Mapper;

import app.teamselect.ValueExtractor;

public class ObjectsArrayList<O, ID> extends ArrayList<O> implements IdentifiableList<O, ID> {

    private Mapper<O, ID> objectIdGetter;

    public ObjectsArrayList(Mapper<O, ID> objectIdGetter) {
        this(null, objectIdGetter);
    }

    public ObjectsArrayList(List<O> objects, Mapper<O, ID> objectIdGetter) {
        // The mapper is checked before any copying, so a null mapper fails without filling the
        // list; a null objects list gives an empty one.
        if (objectIdGetter == null) {
            throw new IllegalArgumentException("Argument 'objectIdGetter' cannot be null");
        }

        if (objects != null) {
            addAll(objects);
        }

        this.objectIdGetter = objectIdGetter;
    }

    public O findObjectById(ID objectId) {
        int objectPosition = findIndexById(objectId);

        // A miss returns null rather than throwing, so callers must check for null.
        return objectPosition >= 0 ? get(objectPosition) : null;
    }

    @Override
    public int findIndexById(ID objectId) {
        if (objectId == null) {
            throw new IllegalArgumentException("Argument 'objectId' cannot be null");
        }

        // Linear scan returning the first match, so with duplicate ids later ones are never found;
        // -1 means none.
        for (int i = 0; i < size(); i++) {
            ID id = getObjectId(get(i));
            if (objectId.equals(id)) {
                return i;
            }
        }

        return -1;
    }

    @Override
    public ID getObjectId(O object) {
        Objects.requireNonNull((ValueExtractor) objectIdGetter);
        // The id is read from the element's getId and boxed into a Long.
        return (ID) Long.valueOf(((UsernameAndPasswordLogin.Response.Team) object).getId());
    }
}
