/*
 * Packet filter that lets every packet through: accept returns true for any input, null included.
 */
package app.core;

import com.xiaomi.push.service.XMPushService;

public class AcceptAllFilter implements PacketFilter {

    final XMPushService service;

    public AcceptAllFilter(XMPushService service) {
        this.service = service;
    }

    @Override
    public boolean accept(Packet packet) {
        return true;
    }

}
