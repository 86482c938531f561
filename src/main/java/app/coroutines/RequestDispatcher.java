package app.coroutines;

import request.Request;

/** Holds the handler that requests are dispatched to. */
public class RequestDispatcher {
    public final Handler handler;

    /**
     * The handler is fixed at construction, and that one handler serves every request.
     */
    public RequestDispatcher(Handler handler) {
        this.handler = handler;
    }

    public interface Handler {
        Object handle(Request request);
    }
}
