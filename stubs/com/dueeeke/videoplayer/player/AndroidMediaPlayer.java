// Stand-in for com.dueeeke.videoplayer.player.AndroidMediaPlayer (dueeeke DKVideoPlayer): the
// MediaPlayer wrapper as VideoCompletionListener's library branch reads it (its
// mPlayerEventListener). The app's VideoView stand-in does not use it.
package com.dueeeke.videoplayer.player;

public class AndroidMediaPlayer extends AbstractPlayer {
}
