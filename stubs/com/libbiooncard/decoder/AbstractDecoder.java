// Stand-in for the card-reader library's decoder base: keeps the byte-order and duplicate-card settings.
package com.libbiooncard.decoder;

public abstract class AbstractDecoder implements CardDecoder {
    protected boolean reverse;
    protected boolean duplicateCard;

    public void setReverse(boolean reverse) { this.reverse = reverse; }

    public void setDuplicateCard(boolean duplicateCard) { this.duplicateCard = duplicateCard; }
}
