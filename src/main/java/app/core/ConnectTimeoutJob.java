/*
 * Push-service job that hands its delay to the superclass; when it runs it calls service.a with
 * code 18 and null, and b returns its text description.
 */
package app.core;

import com.xiaomi.push.service.XMPushService;

public class ConnectTimeoutJob extends XMPushService.iF {

    final XMPushService service;

    public ConnectTimeoutJob(XMPushService service, int time) {
        super(time);
        this.service = service;
    }

    @Override
    public void a() {
        service.a(18, null);
    }

    @Override
    public String b() {
        return "disconnect because of connecting timeout";
    }

}
