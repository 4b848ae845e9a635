// Stand-in for the IM login client: there is no IM server, so the login returns at once.
package com.sevengms.im;

public class ImClient {

    public void loginIM(Object callback) {
    }
}
