/*
 * Asks for keyboard focus on a given text pane every time the component it listens to is shown; it
 * also keeps the RedListMouseListener it was given.
 */
package obnolin;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JTextPane;

class FocusOnShowAdapter extends ComponentAdapter {
	final JTextPane pane;
    final RedListMouseListener outer;
	
    FocusOnShowAdapter(final RedListMouseListener outer, JTextPane pane) {
        this.outer = outer;
		this.pane = pane;
    }
	
	@Override
	public void componentShown(ComponentEvent event) {
		// requestFocusInWindow only asks for focus, and focus moves only if this window may own
		// it.
		this.pane.requestFocusInWindow();
	}
}
