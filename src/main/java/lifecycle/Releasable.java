/*
 * A one-method contract for freeing held resources.
 */
package lifecycle;

/** Something that frees what it holds when released. */
public interface Releasable {

    void release();
}
