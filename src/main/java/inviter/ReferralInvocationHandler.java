/*
 * An InvocationHandler that answers every interface call with null, after logging the method's
 * name at debug level.
 */
package inviter;

import android.util.Log;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

// Answers the referral SDK's listener proxy: Object's methods run on this handler, callbacks are logged.
final class ReferralInvocationHandler implements InvocationHandler {

    private final int kind;

    ReferralInvocationHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (method.getDeclaringClass() == Object.class) {
            // Running Object's methods on the handler gives the proxy a real equals, hashCode and
            // toString, where null would fail to unbox for hashCode.
            return method.invoke(this, args);
        }
        Log.d("android-ts", method.getName());
        return null;
    }
}
