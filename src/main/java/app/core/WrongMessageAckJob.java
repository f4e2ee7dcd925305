/*
 * Holds a message, an error and a reason for a push-service job. When run, it builds an
 * acknowledgement of that message, adds "error" and "reason" entries, and hands it to the service.
 * If that throws the caught exception type, the exception is reported and then passed to the
 * service.
 */
package app.core;

import com.xiaomi.push.service.XMPushService;

final class WrongMessageAckJob extends com.xiaomi.push.service.XMPushService.iF
{

    WrongMessageAckJob(int i, XMPushService xmpushservice, com.xiaomi.xmpush.thrift.h h, String error, String reason)
    {
        super(i);
        service = xmpushservice;
        message = h;
        this.error = error;
        this.reason = reason;
    }

    public void a()
    {
        try
        {
            com.xiaomi.xmpush.thrift.h ackMessage = AckMessageFactory.createAck(service, message);
            ackMessage.h_2.a("error", error);
            ackMessage.h_2.a("reason", reason);
            service.ˋ(ackMessage);
        }
        catch(com.xiaomi.smack.x x)
        {
            ExceptionReporter.report(x);
            service.a(10, x);
        }
    }

    public String b()
    {
        return "send wrong message ack for message.";
    }

    final XMPushService service;
    final com.xiaomi.xmpush.thrift.h message;
    final String error;
    final String reason;
}
