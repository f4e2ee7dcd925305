/*
 * Wraps one packet as a push-service job. a() passes the packet to the service. If that throws the
 * push library's exception, a() reports the exception and hands it to the service's a method with
 * the value 10.
 */
package app.core;

import com.xiaomi.push.service.XMPushService;

public class SendMessageJob extends XMPushService.iF {
	private XMPushService xmPushService = null;
	private Packet packet;

	public SendMessageJob(XMPushService service, Packet packet) {
		super(4);
		this.xmPushService = service;
		this.packet = packet;
	}

	@Override
	public void a() {
		try {
			xmPushService.ˊ(packet);
		} catch (com.xiaomi.smack.x smack) {
			ExceptionReporter
					.report(smack);
			xmPushService.a(10, smack);
		}
	}

	@Override
	public java.lang.String b() {
		return "send a message.";
	}

}
