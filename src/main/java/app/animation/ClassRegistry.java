/*
 * Wraps a map keyed by class and answers whether a class is a key; the copy constructor takes a
 * read-only snapshot of another registry's entries.
 */
package app.animation;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ClassRegistry {
  private final Map entries;

  public ClassRegistry(ClassRegistry other) {
    this.entries = Collections.unmodifiableMap(new HashMap<>(other.entries));
  }

  public ClassRegistry() {
    this.entries = new HashMap<>();
  }

  public final boolean containsType(Class c) {
    return this.entries.containsKey(c);
  }
}
