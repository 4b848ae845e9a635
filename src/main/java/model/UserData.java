/*
 * Read-only account model that Gson fills from the login answer's data object; the field names are
 * the JSON keys, hence the underscores.
 */
package model;

// The account in a LoginResponse.
public class UserData {

    private String id;
    /**
     * UserInfo has no token field, so the token is not carried over into it.
     */
    private String token;
    /**
     * A primitive, so a missing key reads as false.
     */
    private boolean newAccount;
    private String phone;
    private String total_account;
    private String nick_name;
    private String vip;
    private String head_img;

    public boolean isNewAccount() {
        return newAccount;
    }

    public String getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public String getPhone() {
        return phone;
    }

    public String getTotal_account() {
        return total_account;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getVip() {
        return vip;
    }

    public String getHead_img() {
        return head_img;
    }
}
