/*
 * Concatenates name (skipped if null), orderId, orderNo and a fixed suffix, takes characters 1
 * through 8, and returns the bytes of their hex digest.
 */
package com.tencent.mm.sdk.a.a;

import app.core.Hashes;

public final class b {
    public static byte[] a(String name, int orderId, String orderNo) {
        StringBuffer sb = new StringBuffer();
        if (name != null) {
            sb.append(name);
        }
        sb.append(orderId);
        sb.append(orderNo);
        sb.append("mMcShCsTr");

        return Hashes.hexDigest(sb.toString().substring(1, 9).getBytes()).getBytes();
    }
}
