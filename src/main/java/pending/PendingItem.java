package pending;

/**
 * An entry NotificationCache keeps under a string key until its notifications are cancelled.
 */
public class PendingItem {
}
