/*
 * Public-field data holder; idType is an int and the rest are strings, all unset until assigned.
 */
package request;

// Facts about this install sent with a new account's referral report.
public class ClientInfo {

    public String userId;
    public String deviceId;
    public String appVersion;
    public String deviceUuid;
    public String channel;
    public int idType;
}
