package com.taltaro.module_mine.entity;

/**
 * State of a QR login token: 1 new, 2 scanned, 3 confirmed, 4 expired, 5 cancelled.
 */
public class QrCodeStatusEntity {
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
