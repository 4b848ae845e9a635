/*
 * Holds only a size; it keeps no objects of its own.
 */
package processing;

/** A pool of the given size, shared by the processors made from it. */
public class ObjectPool {

    public final int size;

    public ObjectPool(int size) {
        this.size = size;
    }
}
