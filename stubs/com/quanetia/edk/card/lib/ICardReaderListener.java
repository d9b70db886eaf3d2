// Stand-in for the terminal's card reader SDK: card read listener.
package com.quanetia.edk.card.lib;

public interface ICardReaderListener {
    void onCardRead(String cardData);
}
