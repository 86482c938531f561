package j5;

/**
 * The dueeeke player's MediaPlayer wrapper as VideoCompletionListener's library branch reads it:
 * v is the listener it reports to. The app's VideoView stand-in does not use it.
 */
public class f_2 {
    public a_2 v;
}
