/*
 * Turns strings that start with '!' into decoded text and caches each result in F, keyed by the
 * full input, so repeat lookups skip decoding. Strings without the mark come back unchanged.
 * Marked strings with nothing after an '@' come back with the '!' removed. On any exception the
 * stack trace is printed and "[td]" is prefixed to the string as it stood at that point.
 */
package com.tencent.mm.sdk.b;

import app.core.Decoder;

public final class d {
    private Decoder E;
    private c<String, String> F;

    // Resolves "!<n>@..." strings: the n characters after '@' are decoded, the rest is appended as is
    public final String i(String str) {
        try {
            if (str.startsWith("!")) {
                String s = str;
                if (F.a(s)) {
                    return F.get(s);
                }
                str = str.substring("!".length());
                String[] stringArray = str.split("@");
                if (stringArray.length > 1) {
                    String prefix = stringArray[0];
                    // A non-numeric prefix, or a length running past the end, throws here or on
                    // the next line and falls to the catch.
                    int length = Integer.valueOf(stringArray[0]).intValue();
                    // For "!3@abcXY", the prefix is "3", the encoded part is "abc" and the rest is
                    // "XY".
                    String encoded = str.substring(prefix.length() + 1, prefix.length() + 1 + length);
                    String rest = str.substring(prefix.length() + 1 + length);
                    String decodedString = E.decode(encoded) + rest;
                    F.put(s, decodedString);
                    return decodedString;
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            str = "[td]" + str;
        }
        return str;
    }
}
