/*
 * A Processor that only carries the pool it was made with, as a public field.
 */
package task;

import processing.ObjectPool;
import processing.Processor;

/** A processor working from a pool. */
public class TaskProcessor implements Processor {

    public final ObjectPool pool;

    public TaskProcessor(ObjectPool pool) {
        this.pool = pool;
    }
}
