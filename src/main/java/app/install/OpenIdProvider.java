/*
 * Contract for reading an open ID with a Context; AppDataStore implements it by binding a service.
 */
package app.install;

import android.content.Context;

public interface OpenIdProvider {
    String getOpenId(Context context);
}
