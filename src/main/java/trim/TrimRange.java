package trim;

/**
 * The export range of the blur-background editor, in milliseconds, as the trim bar last reported
 * it.
 */
public final class TrimRange {
    /**
     * Plain fields, with no check that start comes before end.
     */
    public int startTime;
    public int endTime;
}
