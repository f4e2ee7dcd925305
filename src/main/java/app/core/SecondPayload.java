package app.core;

/**
 * The answer of PUT /users/push. The client reads nothing from it; its arrival means the push
 * info was saved.
 */
public class SecondPayload {
}
