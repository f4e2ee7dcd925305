/*
 * Stand-in for the Gensee live SDK: a publish or record state (0 stopped, 1 running, 2 paused,
 * 3 resumed). The simulated room publishes nothing, so it never sends one.
 */
package com.gensee.routine;

public class State {
    private final int value;

    public State(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
