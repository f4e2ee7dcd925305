/*
 * Passes every dispatch unchanged to the inherited RequestHandler implementation.
 */
package app.core;

public class ForwardingHandler extends RequestHandler {
    @Override
    public void dispatch(HandlerRequest request, RequestHandler.Listener listener) {
        super.dispatch(request, listener);
    }
}
