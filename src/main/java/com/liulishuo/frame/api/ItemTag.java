package com.liulishuo.frame.api;

/**
 * A client-side tag carried with a parsed answer, e.g. its ETag. It is not part of the JSON.
 */
public class ItemTag
{
    private transient Object tag;

    public Object getTag()
    {
        return tag;
    }

    public void setTag(Object tag)
    {
        this.tag = tag;
    }
}
