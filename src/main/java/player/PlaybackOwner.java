package player;

/**
 * The video player a PlaybackController drives (the dueeeke player's view, merged into the app by
 * the shrinker). The app's VideoView stand-in drives its MediaPlayer itself, so no job reaches it.
 */
public interface PlaybackOwner {
}
