// Stand-in for the card-reader library's decoder type: turns the reader's reply to a tag query into an RFIDInfo.
package com.libbiooncard.decoder;

import com.libbiooncard.RFIDInfo;

public interface CardDecoder {
    RFIDInfo decode(String reply);
}
