/*
 * Base type for every row model fed to ItemsAdapter, carrying an optional id and a static helper
 * that maps a list of source objects into row items through a Converter.
 */
package com.application.hunting.common.adapters.recycler_view;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Item implements Serializable {

    private Long itemId;

    /**
     * A null input list yields a new empty list; otherwise the result keeps the input's order and
     * size, with null elements passed to the converter as is.
     */
    public static <T, R extends Item> List<R> getListFrom(List<T> items, Converter<T, R> converter) {
        List<R> resultList = new ArrayList<>();

        if (items != null) {
            for (T item : items) {
                resultList.add(converter.convert(item));
            }
        }

        return resultList;
    }

    public Long getItemId() {
        return itemId;
    }

    public Item setItemId(Long itemId) {
        this.itemId = itemId;
        return this;
    }

    public interface Converter<T, R extends Item> {

        R convert(T sourceItem);

    }

}
