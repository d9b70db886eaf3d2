// Stand-in for the terminal's card reader SDK (card rules, card reads); a card enters via feedCard.
package com.quanetia.edk.card.lib;

import android.content.Context;
import java.util.HashMap;
import java.util.Map;

public class ZkCardManager {
    private static final ZkCardManager INSTANCE = new ZkCardManager();

    private volatile boolean bound;
    private volatile ICardReaderListener listener;
    private final Map<String, String> rules = new HashMap<>();

    private ZkCardManager() {
        rules.put("CardRuleMode", "default");
        rules.put("CardRevert", "0");
        rules.put("HexCard", "0");
        rules.put("StartPosition", "0");
        rules.put("CardLength", "4");
    }

    public static ZkCardManager getInstance() {
        return INSTANCE;
    }

    public int bindService(Context context) {
        bound = true;
        return 0;
    }

    public int unbindService(Context context) {
        bound = false;
        return 0;
    }

    public int isInit() {
        return bound ? 0 : -1;
    }

    public int loadCardDevice() {
        return isInit();
    }

    public synchronized int getCardRule(String name, String[] out) {
        String value = rules.get(name);
        if (value == null) return -1;
        out[0] = value;
        return 0;
    }

    public synchronized int setCardRule(String name, String value) {
        if (!rules.containsKey(name) || value == null) return -1;
        rules.put(name, value);
        return 0;
    }

    public void setCardReaderListener(ICardReaderListener listener) {
        this.listener = listener;
    }

    public void feedCard(String cardData) {
        ICardReaderListener l = listener;
        if (l != null) l.onCardRead(cardData);
    }
}
