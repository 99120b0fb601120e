package opentools.jadnode.ui;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.Icon;
import javax.swing.JLabel;

/**
 * This active label class is directly intended to use with
 * ExternalBrowser. Just register URL for the label and
 * component automatically service mouse actions
 */
public class HyperlinkLabel extends JLabel
implements MouseListener, MouseMotionListener {
  /**
   * Delay in milliseconds after which the rollover expires
   */
  public static int HIDE_TIMEOUT = 7000;

  /**
   * Creates a <code>Label</code> instance with the specified text,
   * image, and horizontal alignment.
   * @param text the text to be displayed by the label
   * @param icon the image to be displayed by the label
   * @param horizontalAlignment one of the following constants:
   * <code>SwingConstants.LEFT</code>,
   * <code>SwingConstants.CENTER</code>,
   * <code>SwingConstants.RIGHT</code> or
   * <code>SwingConstants.LEADING</code> or
   * <code>SwingConstants.TRAILING</code>
   */
  public HyperlinkLabel(String text, Icon icon,
                       int horizontalAlignment) {
    // Every constructor must end with initListeners, or the label never reacts to the mouse.
    super(text,icon,horizontalAlignment);
    initListeners();
  }

  /**
   * Creates a <code>Label</code> instance with the specified text
   * and alignment.
   * @param text the text to be displayed by the label
   * @param horizontalAlignment one of the following constants:
   * <code>SwingConstants.LEFT</code>,
   * <code>SwingConstants.CENTER</code>,
   * <code>SwingConstants.RIGHT</code> or
   * <code>SwingConstants.LEADING</code> or
   * <code>SwingConstants.TRAILING</code>
   */
  public HyperlinkLabel(String text, int horizontalAlignment) {
    super(text,horizontalAlignment);
    initListeners();
  }

  /**
   * Creates a <code>Label</code> instance with the specified text.
   * The label is left-aligned.
   * @param text the text to be displayed by the label
   */
  public HyperlinkLabel(String text) {
    super(text);
    initListeners();
  }

  /**
   * Creates a <code>Label</code> instance with the specified image
   * and horizontal alignment.
   * @param image the image to be displayed by the label
   * @param horizontalAlignment the horizontal alignment
   */
  public HyperlinkLabel(Icon image, int horizontalAlignment) {
    super(image,horizontalAlignment);
    initListeners();
  }

  /**
   * Creates a <code>Label</code> instance with the specified
   * image.
   * @param image the image to be displayed by the label
   */
  public HyperlinkLabel(Icon image) {
    super(image);
    initListeners();
  }

  /**
   * Creates a <code>Label</code> instance.
   */
  public HyperlinkLabel() {
    initListeners();
  }

  private void initListeners() {
    // Just add self as listener
    this.addMouseListener(this);
    // The label listens to itself, so mouse handling needs no outside setup.
    this.addMouseMotionListener(this);
  }

    /**
     * Also resets the rollover state
     */
    public void setVisible(boolean aFlag) {
        super.setVisible(aFlag);
      // Cursor, foreground and the expiry timer are reset along with the flag, as on mouse exit.
      onMouseExited();
    }

  public boolean isMouseIn() {
    return mouseIn;
  }

    /**
     * Sets the rollover state and swaps the foreground color if
     * a hyperlink color is set. Does nothing if the state is unchanged
     */
  public void setMouseIn(boolean aMouseIn) {
    // The early return keeps savedForeground from being overwritten with the hyperlink color on a
    // repeated true.
    if (mouseIn!=aMouseIn) {
      // Now set and update
      mouseIn = aMouseIn;
      if (hyperlinkColor!=null) {
	if (mouseIn) {
	  // The current color must be captured before the swap, since leaving the rollover restores
	  // exactly this value.
	  savedForeground = this.getForeground();
	  this.setForeground (hyperlinkColor);
	} else {
	  this.setForeground (savedForeground);
	}
      } // if hyperlink color set
    }
  }

  private boolean mouseIn = false;
  private Cursor savedCursor = null;
  private Color  savedForeground = null;

  public void mouseEntered(MouseEvent e) {
    // A disabled label ignores mouse events entirely, including clicks.
    if (!isEnabled()) return;
    onMouseEntered();
  }

    public void onMouseEntered() {
      if (!mouseIn) {
        // Restart the expiry timer
        if (isExpireRollover()) hideTimer.takeUp();
	mouseIn = true;
	// Save cursor and change to the hand cursor
	savedCursor = this.getCursor();
	this.setCursor (Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
	if (hyperlinkColor!=null) {
	  savedForeground = this.getForeground();
	  this.setForeground (hyperlinkColor);
	}
	this.repaint();
      }
    }

  public void mouseExited(MouseEvent e) {
    if (!isEnabled()) return;
    onMouseExited();
  }

    /**
     * Also run by the expiry timer and by setEnabled; it does nothing when the rollover is already
     * off.
     */
    public void onMouseExited() {
      if (mouseIn) {
        // Cancel the expiry timer
        if (isExpireRollover()) hideTimer.stop();
	mouseIn = false;
	this.setCursor (savedCursor);
	if (hyperlinkColor!=null) {
	  this.setForeground (savedForeground);
	}
	this.repaint();
      }
    }

  public void mouseClicked(MouseEvent e) {
    if (!isEnabled()) return;
    // All what we would do - just start browser
    if (hyperlinkURL!=null) {
      ExternalBrowser.callBrowser(hyperlinkURL);
    }
  }

  public void mousePressed(MouseEvent e) {
  }

  public void mouseReleased(MouseEvent e) {
  }

  private static HyperlinkLabelUI sharedUI = new HyperlinkLabelUI();
  /**
   * Overrides to set UI
   */
  public void updateUI() {
    // One UI instance is shared by all labels, which works because the UI keeps no per-label state
    // beyond the paint call.
    setUI(sharedUI); 
  }

  /**
   * Returns hyperlink color
   */
  public  Color getHyperlinkColor() {
    // Never returns null, so the UI can paint the underline even when no hyperlink color is set.
    return hyperlinkColor!=null?hyperlinkColor:this.getForeground();
  }

  public void setHyperlinkColor(Color hyperlinkColor) {
    this.hyperlinkColor = hyperlinkColor;
  }

  public String getHyperlinkURL() {
    return hyperlinkURL;
  }

  public void setHyperlinkURL(String aHyperlinkURL) {
    hyperlinkURL = aHyperlinkURL;
  }

  private String hyperlinkURL = null;
  private Color  hyperlinkColor = null;

  public void mouseDragged(MouseEvent e) {
  }

  public void mouseMoved(MouseEvent e) {
    if (!isEnabled()) return;
    if (!mouseIn) {
      // A move with the rollover off, as after expiry, starts the rollover again.
      onMouseEntered();  
    } else if (isExpireRollover()) hideTimer.takeUp();
  }

    /**
     * Also drops the rollover state
     */
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Disabling drops the rollover; enabling calls it too, which does nothing while the
        // rollover is off.
        onMouseExited();
    }

    public boolean isExpireRollover() {
        return fExpireRollover;
    }

    public void setExpireRollover(boolean aExpireRollover) {
        fExpireRollover = aExpireRollover;
    }

    protected boolean fExpireRollover = true;

    /**
     * Used to expire the rollover
     */
    private DelayedInvoker hideTimer = new DelayedInvoker(HIDE_TIMEOUT, new ActionListener() {
        public void actionPerformed(ActionEvent e) {
            onMouseExited();
        }
    });


}
