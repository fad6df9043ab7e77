// Stand-in for the vendor SDK class of the same name (not the vendor code): only the members the project calls.
package com.tencent.ysdk.module.pay;

public class PayRet {
    public int ret;
    /** 0 paid, 1 cancelled, 2 error, -1 unknown. */
    public int payState;
    public int flag;
    public String msg = "";

    @Override
    public String toString() {
        return "PayRet{ret=" + ret + ", payState=" + payState + ", flag=" + flag + ", msg=" + msg + "}";
    }
}
