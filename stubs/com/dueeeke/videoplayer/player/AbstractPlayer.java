// Stand-in for com.dueeeke.videoplayer.player.AbstractPlayer (dueeeke DKVideoPlayer): the base of
// the player wrappers, with the event listener they report to. Only the members the app reads.
package com.dueeeke.videoplayer.player;

public abstract class AbstractPlayer {

    /** The player's event listener (its VideoView). */
    public interface PlayerEventListener {
    }

    public PlayerEventListener mPlayerEventListener;
}
