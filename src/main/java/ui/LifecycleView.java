package ui;

// A view that has a lifecycle: requests bound to it end with it.
public interface LifecycleView extends u42e7.u31f4 {
}
