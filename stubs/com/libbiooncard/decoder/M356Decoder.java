// Stand-in for the card-reader library's M356 decoder: reply "0001"+UID gives status 0 (2 for the same card again when duplicates are off), else 1.
package com.libbiooncard.decoder;

import com.libbiooncard.RFIDInfo;

public class M356Decoder extends AbstractDecoder {
    private String last;

    @Override
    public RFIDInfo decode(String reply) {
        if (reply == null || !reply.startsWith("0001")) {
            last = null;
            return new RFIDInfo(1, null);
        }
        String uid = reply.substring(4);
        if (reverse) {
            StringBuilder sb = new StringBuilder();
            for (int i = uid.length(); i >= 2; i -= 2) sb.append(uid, i - 2, i);
            uid = sb.toString();
        }
        int status = !duplicateCard && uid.equals(last) ? 2 : 0;
        last = uid;
        return new RFIDInfo(status, uid);
    }
}
