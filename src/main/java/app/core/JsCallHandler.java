package app.core;

import com.alipay.sdk.authjs.CallInfo;

public abstract interface JsCallHandler
{
  /**
   * Handles one call described by the given CallInfo.
   */
  public abstract void handle(CallInfo callInfo);
}
