/*
 * Stand-in for the Gensee live SDK: the kind of room joined.
 */
package com.gensee.common;

public enum ServiceType {
    ST_TRAINING
}
