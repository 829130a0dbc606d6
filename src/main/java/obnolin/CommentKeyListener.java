package obnolin;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

//non-anonymous listener for KeyListener
class CommentKeyListener extends KeyAdapter {
	final SelectionListMouseHandler outer;

	CommentKeyListener(SelectionListMouseHandler outer) {
		this.outer = outer;
	}

	@Override
	public void keyPressed(KeyEvent event) {
		// Forwards every key press to the selection panel's handleKeyDeletion handler.
		outer.selectionPanel.handleKeyDeletion(event);
	}
}
