package obnolin;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

//non-anonymous listener for KeyListener
class CommentTextKeyListener extends KeyAdapter {
	final BlackListMouseListener outer;

	CommentTextKeyListener(BlackListMouseListener outer) {
		this.outer = outer;
	}

	@Override
	public void keyPressed(KeyEvent event) {
		// Forwards every key press to the panel's onComboKeyPressed handler.
		outer.panel.onComboKeyPressed(event);
	}
}
