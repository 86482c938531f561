package checks;

/** Told the outcome of a check; the app calls none of its members. */
public interface Callback {
}
