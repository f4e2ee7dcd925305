/*
 * Task built with an id that, when run, hands its reason and cause to the connection's service
 * through a; b describes the task with both values.
 */
package app.core;

import com.xiaomi.push.service.XMPushService;

class ShutdownTask extends XMPushService.iF {
  final int reason;
  final Exception cause;
  final PushConnectionHandler connection;

  ShutdownTask(PushConnectionHandler connection, int id, int reason, Exception cause) {
    super(id);
    this.connection = connection;
    this.reason = reason;
    this.cause = cause;
  }

  @Override
  public void a() {
    this.connection.service.a(this.reason, this.cause);
  }

  @Override
  public String b() {
    return ("shutdown the connection. " + this.reason + ", " + this.cause);
  }
}
