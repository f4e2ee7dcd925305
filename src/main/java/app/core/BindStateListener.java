/*
 * Listens for bind state changes on a push connection and turns the first change out of the
 * binding state into at most one stats event. register attaches the listener and stores the
 * ServerConnection returned by the service's ˊ. It must run before notifyBindResult, which reads
 * the host from that config. Every callback also queues a BindStatsJob with code 4 on the service.
 * notifyBindResult detaches the listener before it builds and submits the event.
 */
package app.core;

import com.xiaomi.push.service.XMPushService;

class BindStateListener implements com.xiaomi.push.service.v.u2ca.if_ {

  private XMPushService service;
  private com.xiaomi.push.service.v.u2ca connection;
  private com.xiaomi.push.service.v.c bindState;
  private ServerConnection config;
  /**
   * Latches on the first transition out of binding; later callbacks leave bindState and errorCode
   * untouched.
   */
  private boolean bound = false;
  private int errorCode;

  BindStateListener(XMPushService _service, com.xiaomi.push.service.v.u2ca connection) {
    this.service = _service;
    this.bindState = com.xiaomi.push.service.v.c.binding;
    this.connection = connection;
  }

  private void unbindSelf() {
    this.connection.ˋ(this);
  }

  final void notifyBindResult() {
    this.unbindSelf();
    if (!bound) {
      return;
    }
    if (this.errorCode == 11) {
      return;
    }
    com.xiaomi.push.thrift.b message = StatsHelper.getCollector().createEvent();
    switch (this.bindState) {
      case unbind:
        if (this.errorCode == 17) {
          message.b_3 = com.xiaomi.push.thrift.a.BIND_TCP_READ_TIMEOUT.a();
        } else if (this.errorCode == 21) {
          message.b_3 = com.xiaomi.push.thrift.a.BIND_TIMEOUT.a();
        } else {
          // Any other unbind code takes its type and detail from the tracker's last error; a
          // NullPointerException there drops the event.
          try {
            BindErrorMapper.ErrorInfo errorType = BindErrorMapper.map(StatsHelper.getTracker().getLastError());
            message.b_3 = errorType.type.a();
            message.c(errorType.detail);
          } catch (NullPointerException e) {
            message = null;
          }
        }
        break;
      case binded:
        message.b_3 = com.xiaomi.push.thrift.a.BIND_SUCCESS.a();
        break;
      default:
        break;
    }

    if (message!=null) {
      message.b(this.config.getHost());
      message.d(this.connection.b);
      message.c_3 = 1;
      try {
        // The id string is narrowed to a byte, so "300" becomes 44; a non-numeric string leaves
        // the field unset.
        message.a((byte) Integer.parseInt(this.connection.h));
      } catch (NumberFormatException e) {
      }
      StatsHelper.getCollector().submit(message);
    }
  }

  void register() {
    this.connection.ˊ(this);
    this.config = this.service.ˊ();
  }

  @Override
  public void ˊ(com.xiaomi.push.service.v.c from, com.xiaomi.push.service.v.c to, int errorCode) {
    if (!this.bound) {
      if (from == com.xiaomi.push.service.v.c.binding) {
        this.bindState = to;
        this.errorCode = errorCode;
        this.bound = true;
      }
    }
    this.service.ˊ(new BindStatsJob(this, 4));

  }
}
