package tab;

/**
 * Asks the main screen to show the bottom tab at position.
 */
public class NavEvent {

    public int position;
}
