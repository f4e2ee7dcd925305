/*
 * Builds a session request from a URL and validates it with 1 during construction.
 */
package app.core;

final class BoshSessionRequest extends BoshParameter {

  private BoshSessionRequest(String url) throws com.xiaomi.kenai.jbosh.aa {
    super(url);

    validate(1);
  }

  /**
   * A null URL yields null instead of an exception.
   */
  static BoshSessionRequest create(String boshURL) throws com.xiaomi.kenai.jbosh.aa {
    BoshSessionRequest sessionRequest = null;

    if (boshURL != null) {
      sessionRequest = new BoshSessionRequest(boshURL);
    }

    return sessionRequest;
  }
}
