/*
 * Stand-in for the Umeng update SDK: the description of an offered update. The stand-in never
 * offers one, so it carries nothing.
 */
package com.umeng.update;

public class UpdateResponse {
}
