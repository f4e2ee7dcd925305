/*
 * Task built with a connection and the send time of one ping. When run, it sends message 22
 * through the connection's handler only if the connection is up and that ping is not pending.
 */
package app.core;

import com.xiaomi.push.service.XMPushService;

class PingTimeoutTask extends XMPushService.iF {
    final PushConnection connection;
    final long sentTime;

    PingTimeoutTask(PushConnection connection, int id, long sentTime) {
        super(id);
        this.connection = connection;
        this.sentTime = sentTime;
    }

    @Override
    public void a() {
        if (connection.isConnected() && !connection.isPingPending(sentTime)) {
            connection.handler.send(22, null);
        }
    }

    @Override
    public String b() {
        return "check the ping-pong.";
    }
}
