/*
 * Forwards every key press from the component it listens on to onComboKeyPressed of the panel held
 * by the given DamageListMouseListener; other key events are ignored.
 */
package obnolin;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class KeyEventForwarder extends KeyAdapter {

    final DamageListMouseListener listener;

    KeyEventForwarder(DamageListMouseListener damagelistmouselistener) {
        listener = damagelistmouselistener;
    }

    @Override
    public void keyPressed(KeyEvent e) {
        
        listener.panel.onComboKeyPressed(e);
    }
}
