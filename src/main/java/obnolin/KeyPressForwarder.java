package obnolin;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Custom Key listener that will forward any key press event to the onComboKeyPressed
 * method of the relay's owner.
 */
class KeyPressForwarder extends KeyAdapter {

    final KeyEventRelay handler;

    KeyPressForwarder(KeyEventRelay relay) {
        handler = relay;
    }

    @Override
    public void keyPressed(KeyEvent e) {
        // Every key press is forwarded unfiltered; a null relay or owner throws a
        // NullPointerException.
        handler.owner.onComboKeyPressed(e);
    }
}
