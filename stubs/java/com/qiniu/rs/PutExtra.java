/*
 * Stand-in for the old Qiniu SDK: options of an upload. The stand-in's form upload sends neither
 * a CRC nor the custom parameters, so both are only kept.
 */
package com.qiniu.rs;

import java.util.HashMap;

public class PutExtra {
    public int checkCrc;
    public HashMap<String, String> params = new HashMap<String, String>();
}
