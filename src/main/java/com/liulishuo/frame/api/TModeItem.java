/*
 * Gson model adding a generic "items" field to the fields inherited from ItemTag.
 */
package com.liulishuo.frame.api;

import com.google.gson.annotations.SerializedName;

public class TModeItem<T> extends ItemTag
{
    @SerializedName("items")
    private T items;

    public T getItems()
    {
        return items;
    }
}
