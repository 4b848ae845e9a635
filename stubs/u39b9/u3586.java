// Stands in for autodispose-lifecycle CorrespondingEventsFunction: the event that ends a scope begun at an event.
package u39b9;

public interface u3586<E> {
    E apply(E event);
}
