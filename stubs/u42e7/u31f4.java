// Stands in for androidx.lifecycle LifecycleOwner (lifecycle-common).
package u42e7;

public interface u31f4 {
    u3db4_2 getLifecycle();
}
