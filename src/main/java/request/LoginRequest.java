/*
 * A mutable request body filled field by field; build ends the chain without making a copy.
 */
package request;

// Body of the login (getDetail) and refreshDetail calls.
public class LoginRequest {

    private String account;
    private String deviceId;
    private String code;
    private String token;
    private String channel;
    private String deviceName;
    /**
     * Set by LoginCallback once an invitation code is ready.
     */
    private String inviterCode;

    public void setAccount(String account) {
        this.account = account;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setInviterCode(String inviterCode) {
        this.inviterCode = inviterCode;
    }

    /**
     * Returns this, so setter calls after build still change the request already built.
     */
    public LoginRequest build() {
        return this;
    }
}
