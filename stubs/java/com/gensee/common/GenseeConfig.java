/*
 * Stand-in for the Gensee live SDK: global switches. The simulated room checks no user ids.
 */
package com.gensee.common;

public class GenseeConfig {
    public static boolean isUIDVerification;
}
