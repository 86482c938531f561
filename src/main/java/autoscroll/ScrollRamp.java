package autoscroll;

/**
 * The speed curve of an auto-scroll, from 0 to 1: from startTime it rises to 0.5 over
 * rampUpDuration ms, and after stopTime it goes from 1 - stopValue to 1 over rampDownDuration ms.
 * deltaTime is when the last scroll step was taken.
 */
public final class ScrollRamp {
    public int rampUpDuration;
    public int rampDownDuration;
    public float targetVelocityY;
    public long startTime;
    /**
     * -1 means no stop yet, so valueAt keeps ramping up.
     */
    public long stopTime = -1L;
    public long deltaTime;
    public float stopValue;

    public float valueAt(long now) {
        if (now < startTime) {
            return 0.0f;
        }
        if (stopTime < 0 || now < stopTime) {
            // Example: 250 ms into a 500 ms ramp-up gives 0.5 × 0.5 = 0.25.
            return 0.5f * clamp((now - startTime) / (float) rampUpDuration);
        }
        return (1.0f - stopValue) + stopValue * clamp((now - stopTime) / (float) rampDownDuration);
    }

    private static float clamp(float value) {
        // Negative input gives 0, and so does NaN (0/0 from a zero duration).
        return value > 0.0f ? Math.min(value, 1.0f) : 0.0f;
    }
}
