/*
 * Holds two strings named Z02 and Z06 plus a pair of byte arrays, send and result. They can be set
 * together through the four-argument constructor or one at a time through the setters.
 */
package com.evvonix.rechargelibrary.bean.apiParam;

import com.evvonix.rechargelibrary.bean.BaseBean;

public class CpuBean extends BaseBean {
    private String Z02;
    private String Z06;

    /**
     * The arrays are stored by reference, and the getters return those same arrays, so a caller's
     * later changes show through here.
     */
    private byte[] send;
    private byte[] result;

    public CpuBean() {
    }

    public CpuBean(String z02, String z06, byte[] send, byte[] result) {
        Z02 = z02;
        Z06 = z06;
        this.send = send;
        this.result = result;
    }

    public byte[] getResult() {
        return result;
    }

    public byte[] getSend() {
        return send;
    }

    public String getZ02() {
        return Z02;
    }

    public String getZ06() {
        return Z06;
    }

    public void setResult(byte[] result) {
        this.result = result;
    }

    public void setSend(byte[] send) {
        this.send = send;
    }

    public void setZ02(String z02) {
        Z02 = z02;
    }

    public void setZ06(String z06) {
        Z06 = z06;
    }
}
