/*
 * Checks that HyperlinkLabel shows its hyperlink colour and hand cursor while the mouse is in, and
 * drops both after HIDE_TIMEOUT without mouse moves.
 */
package opentools.jadnode.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import org.junit.Test;

public class HyperlinkLabelTest {
    private HyperlinkLabel label;

    private void mouse(int id) throws Exception {
        // Events are dispatched on the event thread and waited for, so the assertions see their
        // effect.
        SwingUtilities.invokeAndWait(() -> label.dispatchEvent(
            new MouseEvent(label, id, System.currentTimeMillis(), 0, 1, 1, 0, false)));
    }

    @Test
    public void rolloverIsDroppedAfterHideTimeoutWithoutMouseMoves() throws Exception {
        // HIDE_TIMEOUT is static, so this shorter timeout holds for every label made afterwards.
        HyperlinkLabel.HIDE_TIMEOUT = 1000;
        SwingUtilities.invokeAndWait(() -> {
            label = new HyperlinkLabel("link");
            label.setForeground(Color.blue);
            label.setHyperlinkColor(Color.red);
        });

        mouse(MouseEvent.MOUSE_ENTERED);
        assertTrue(label.isMouseIn());
        assertEquals(Color.red, label.getForeground());
        assertEquals(Cursor.HAND_CURSOR, label.getCursor().getType());
        // Eight moves 250 ms apart span 2 s, twice the timeout, yet the rollover stays, because
        // each move starts the countdown again.
        for (int i = 0; i < 8; i++) {
            Thread.sleep(250);
            mouse(MouseEvent.MOUSE_MOVED);
        }
        assertTrue(label.isMouseIn());

        Thread.sleep(2000);
        // The empty task runs only after the timer's event already queued ahead of it, so the
        // checks see the hidden state.
        SwingUtilities.invokeAndWait(() -> { });
        assertFalse(label.isMouseIn());
        assertEquals(Color.blue, label.getForeground());
        assertEquals(Cursor.DEFAULT_CURSOR, label.getCursor().getType());
    }
}
