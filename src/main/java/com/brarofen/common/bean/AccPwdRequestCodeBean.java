/*
 * Carries the u and p values together with the three captcha values handed to the superclass
 * constructor; toString prints only u and p.
 */
package com.brarofen.common.bean;

public class AccPwdRequestCodeBean extends BaseGeetestRequestCodeBean {
    String u;
    String p;

    public AccPwdRequestCodeBean(String u, String p, String captcha_id, String lot_number, String pass_token) {
        super(captcha_id, lot_number, pass_token);
        this.u = u;
        this.p = p;
    }

    @Override
    public String toString() {
        return "AccPwdRequestCodeBean{" +
                "u='" + u + '\'' +
                ", p='" + p + '\'' +
                '}';
    }
}
