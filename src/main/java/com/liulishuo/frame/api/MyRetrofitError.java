/*
 * Wraps a Retrofit RetrofitError. When a response exists, the HTTP status and the body parsed as
 * ErrorDetail are copied out; otherwise the status stays 0 and the detail stays null.
 */
package com.liulishuo.frame.api;

import app.core.ErrorDetail;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Custom API Error
 *
 */
public class MyRetrofitError extends Throwable
{
    //http自定义状态码
    private int         mHttpStatus = 0;
    private ErrorDetail mDetail;
    private Response    mResponse;

    private MyRetrofitError(RetrofitError re)
    {
        super(re);
        mResponse = re.getResponse();
        try
        {
            if(mResponse != null)
            {
                mHttpStatus = mResponse.getStatus();
                // A body that fails to parse leaves the detail null but keeps the status already
                // read.
                mDetail = (ErrorDetail)re.getBodyAs(ErrorDetail.class);
            }
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }

    public int getHttpStatus()
    {
        return mHttpStatus;
    }

    public ErrorDetail getDetail()
    {
        return mDetail;
    }

    public Response getResponse()
    {
        return mResponse;
    }

    public boolean isETag()
    {
        // 304 is HTTP Not Modified.
        return mHttpStatus == 304;
    }

    public static MyRetrofitError buildMyRetrofitError(Throwable e)
    {
        // Returns null for any other throwable, so callers must check for it.
        return e instanceof RetrofitError ? new MyRetrofitError((RetrofitError)e) : null;
    }
}
