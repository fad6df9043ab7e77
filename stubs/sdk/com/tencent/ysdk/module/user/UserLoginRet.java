// Stand-in for the vendor SDK class of the same name (not the vendor code): only the members the project calls.
package com.tencent.ysdk.module.user;

public class UserLoginRet {
    public int flag = -1;
    public int ret = -1;
    public int platform;
    public String msg = "";
    public String open_id = "";
    public String pf = "";
    public String pf_key = "";
    /** Backing fields of getAccessToken() and getPayToken(). */
    public String access_token = "";
    public String pay_token = "";

    public String getAccessToken() {
        return access_token == null ? "" : access_token;
    }

    public String getPayToken() {
        return pay_token == null ? "" : pay_token;
    }

    @Override
    public String toString() {
        return "UserLoginRet{flag=" + flag + ", ret=" + ret + ", platform=" + platform
                + ", msg=" + msg + ", open_id=" + open_id + ", pf=" + pf + "}";
    }
}
