package app.core;

/**
 * The act id as an {@link EventParam} ("act_id").
 */
public class ActIdFilter extends EventParam {
    public ActIdFilter(final String actId) {
        super("act_id", actId);
    }
}
