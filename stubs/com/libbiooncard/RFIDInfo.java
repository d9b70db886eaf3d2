// Stand-in for the card-reader library's tag package: status (0 = a card read) and the card's UID as hex text.
package com.libbiooncard;

public class RFIDInfo {
    private final int status;
    private final String uid;

    public RFIDInfo(int status, String uid) {
        this.status = status;
        this.uid = uid;
    }

    public int getStatus() { return status; }

    public String getUid() { return uid; }
}
