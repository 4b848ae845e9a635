/*
 * Contract for building an Intent from an input and parsing its result code and data; by default
 * it offers no synchronous result.
 */
package app.player.util;

import android.content.Intent;

import androidx.activity.ComponentActivity;

public abstract class IntentResultContract {

    public abstract Intent createIntent(Object input);

    public abstract Object parseResult(int resultCode, Intent intent);

    public ResourceWrapper getSynchronousResult(ComponentActivity activity, Object input) {
        return null;
    }
}
