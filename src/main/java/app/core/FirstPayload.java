package app.core;

/**
 * The first payload of a ResultPair. Nothing reads a member of it.
 */
public class FirstPayload {
}
