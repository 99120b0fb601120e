package opentools.jadnode.ui;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicHTML;
import javax.swing.plaf.basic.BasicLabelUI;

/**
 * Label UI that underlines the text of a hyperlink label on rollover
 */
class HyperlinkLabelUI extends BasicLabelUI {

  
    /**
     * Pixels between the text baseline and the underline.
     */
    public static final int UNDERLINE_OFFSET = 2;

    /**
     * These static scratch objects are reused on every paint; this is sound only while all
     * painting runs on the single event thread.
     */
    private static Insets scratchInsets = new Insets(0,0,0,0);
    private static Rectangle viewRect = new Rectangle();
    private static Rectangle iconRect = new Rectangle();
    private static Rectangle textRect = new Rectangle();


    public HyperlinkLabelUI() {
    }

    public void paint(Graphics g, JComponent c) {

	// The label paints first so the underline is drawn on top of the text.
	super.paint(g, c);

	HyperlinkLabel label = (HyperlinkLabel)c;
	String text = label.getText();
	 // Paint underline when is not html label only
	if (label.isMouseIn()
        && (text != null)
        && (c.getClientProperty(BasicHTML.propertyKey) == null)) {
	    Icon icon = (label.isEnabled()) ? label.getIcon() : label.getDisabledIcon();

	    /* Determine where to put the text and image icon*/
	    FontMetrics fm = g.getFontMetrics();
            Insets insets = c.getInsets(scratchInsets);

	    viewRect.x = insets.left;
	    viewRect.y = insets.top;
	    viewRect.width = c.getWidth() - (insets.left + insets.right);
	    viewRect.height = c.getHeight() - (insets.top + insets.bottom);

	    // ZERO rectangles
	    iconRect.height = iconRect.width = iconRect.y = iconRect.x = 0;
	    textRect.height = textRect.width = textRect.y = textRect.x = 0;

            layoutCL(label, fm, text, icon, viewRect, iconRect, textRect);
	    int textX = textRect.x;
	    // Baseline is the text top plus ascent, e.g. y 4 with ascent 12 puts the baseline at 16
	    // and the line at 18.
	    int textY = textRect.y + fm.getAscent();

	    // Underline in the hyperlink color
	    g.setColor(label.getHyperlinkColor());
	    // Paint underline below the text
	    g.drawLine(textX, textY + UNDERLINE_OFFSET,
		       textX + textRect.width, textY + UNDERLINE_OFFSET);
        }
    }
}
