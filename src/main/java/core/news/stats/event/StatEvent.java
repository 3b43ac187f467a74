/*
 * Base of stats events; the name is a public final field, so Gson writes it alongside the
 * subclass's own fields.
 */
package core.news.stats.event;

/**
 * One stats event: its name and the fields of its type, which StatEventDispatcher sends as JSON.
 */
public abstract class StatEvent {
    public final String event;

    protected StatEvent(String event) {
        this.event = event;
    }
}
