package obnolin;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JTextPane;

/**
 * Gives keyboard focus to the text pane each time the listened dialog is shown or resized.
 */
class CommentDialogResizeListener extends ComponentAdapter {
	final JTextPane pane;
	final BlackListMouseListener outer;

	CommentDialogResizeListener(final BlackListMouseListener outer, JTextPane pane) {
		this.outer = outer;
		this.pane = pane;
	}

	@Override
	public void componentShown(ComponentEvent event) {
		this.pane.requestFocusInWindow();
	}

	@Override
	public void componentResized(ComponentEvent event) {
		this.pane.requestFocusInWindow();
	}
}
