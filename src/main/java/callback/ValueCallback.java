package callback;

/** A callback that supplies a property's value to what a key path resolves to. */
public class ValueCallback {
}
