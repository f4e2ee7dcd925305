/*
 * A job built with an int passed to the XMPushService.iF superclass; a() has the owner report its
 * bind result, and b() returns a fixed description.
 */
package app.core;

import com.xiaomi.push.service.XMPushService;

class BindStatsJob extends XMPushService.iF {
    final BindStateListener owner;

    BindStatsJob(BindStateListener bindStateListener, int i) {
        super(i);
        this.owner = bindStateListener;
    }

    @Override // com.xiaomi.push.service.XMPushService.iF
    public void a() {
        this.owner.notifyBindResult();
    }

    @Override // com.xiaomi.push.service.XMPushService.iF
    public String b() {
        return "Handling bind stats";
    }
}
