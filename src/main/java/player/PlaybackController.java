package player;

/**
 * The dueeeke player's MediaPlayer wrapper as PreparedListener's library branch reads it: the
 * player it reports to, and its prepared step. The app's VideoView stand-in does not use it.
 */
public class PlaybackController {
    public PlaybackOwner owner;

    /**
     * Empty, so the prepared step notifies no owner.
     */
    public void handlePrepared() {
    }
}
