package j5;

/** The dueeeke player's event listener (its VideoView), as VideoCompletionListener's library branch reads it. */
public interface a_2 {
}
