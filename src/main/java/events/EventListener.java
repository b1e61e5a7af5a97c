package events;

/**
 * The host's receiver of the events that the device bridge reports.
 */
public interface EventListener {
    void onEventReceived(WebEvent event);
}
