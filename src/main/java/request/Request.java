package request;

/** A request handed to a dispatcher's handler. */
public class Request {
}
