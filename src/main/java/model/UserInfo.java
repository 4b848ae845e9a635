/*
 * Write-only model: its setters fill it, and Gson turns it into the JSON row that UserDao saves.
 * It holds UserData's profile fields but not the token or the new-account flag.
 */
package model;

// The logged-in user as the user store keeps it.
public class UserInfo {

    /**
     * The field names become the saved JSON keys, so renaming one changes the rows that get
     * written.
     */
    private String id;
    private String phone;
    private String total_account;
    private String nick_name;
    private String vip;
    private String head_img;

    public void setId(String id) {
        this.id = id;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setTotal_account(String total_account) {
        this.total_account = total_account;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }
}
