package com.liulishuo.frame.api;

import java.util.List;

/**
 * A list answer: Gson fills items from the key "items". T must be supplied through a full generic
 * type.
 */
public class TmodelList<T> extends ItemTag
{
    private List<T> items;

    public List<T> getItems()
    {
        return items;
    }
}
