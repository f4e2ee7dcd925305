package com.liulishuo.frame.api;

/**
 * One page of a paged list answer: the items, the number of this page (from 1) and the total
 * the server reports.
 */
public class TmodelPage<T> extends TmodelList<T>
{
    private int currentPage;
    private int total;

    public int getCurrentPage()
    {
        return currentPage;
    }

    public int getTotal()
    {
        return total;
    }
}
