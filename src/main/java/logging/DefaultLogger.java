package logging;

import java.util.HashSet;

/** The logger used when none is set; loggedMessages holds the warnings already written once. */
public final class DefaultLogger {
    /**
     * Static, so a message counts as logged for the whole life of the process.
     */
    public static final HashSet<String> loggedMessages = new HashSet<>();
}
