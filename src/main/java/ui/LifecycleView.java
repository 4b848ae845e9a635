package ui;

import androidx.lifecycle.LifecycleOwner;

// A view that has a lifecycle: requests bound to it end with it.
public interface LifecycleView extends LifecycleOwner {
}
