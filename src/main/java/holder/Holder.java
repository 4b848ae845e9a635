/*
 * A single-method source of a buffer, typed only as Object.
 */
package holder;

/** Hands out a buffer ready to be read from the start. */
public interface Holder {

    Object getBuffer();
}
