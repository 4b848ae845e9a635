// Stands in for autodispose-android-archcomponents' default corresponding events of a lifecycle.
package com.uber.autodispose.android.lifecycle;

final class u3586 implements u39b9.u3586<u42e7.u99a_2> {
    @Override
    public u42e7.u99a_2 apply(u42e7.u99a_2 last) {
        switch (last) {
            case ON_CREATE:
                return u42e7.u99a_2.ON_DESTROY;
            case ON_START:
                return u42e7.u99a_2.ON_STOP;
            case ON_RESUME:
                return u42e7.u99a_2.ON_PAUSE;
            case ON_PAUSE:
                return u42e7.u99a_2.ON_STOP;
            default:
                throw new IllegalStateException("Lifecycle has ended! Last event was " + last);
        }
    }
}
