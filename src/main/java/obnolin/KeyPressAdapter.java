/*
 * Forwards each key press it receives to onComboKeyPressed on the panel held by the
 * RedListMouseListener it was built with.
 */
package obnolin;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

//non-anonymous listener for KeyListener
class KeyPressAdapter extends KeyAdapter {
	final RedListMouseListener outer;
		
	KeyPressAdapter(RedListMouseListener outer) {
		this.outer = outer;
	}
		
	@Override  
	public void keyPressed(KeyEvent event) {
		outer.panel.onComboKeyPressed(event);
	}
}
