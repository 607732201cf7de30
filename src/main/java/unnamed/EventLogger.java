package unnamed;

/**
 * Second name of the action analytics (see ActionLogger).
 */
public class EventLogger extends ActionLogger {
}
