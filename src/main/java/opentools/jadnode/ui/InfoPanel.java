package opentools.jadnode.ui;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * This component may be used to display some info about product
 */
public class InfoPanel extends JPanel {
    HyperlinkLabel lblProduct = new HyperlinkLabel();
    GridBagLayout gridBagLayout1 = new GridBagLayout();
    HyperlinkLabel lblURL = new HyperlinkLabel();
    JLabel lblCopyright = new JLabel();

    /**
     * Constructs object
      */
    public InfoPanel() {
        try {
            jbInit();
        }
        catch(Exception ex) {
            ex.printStackTrace();
        }
    }
    
    void jbInit() throws Exception {
        lblProduct.setForeground(Color.blue);
        // A single space gives the label text, and so a line's height, before setProductName
        // supplies a name.
        lblProduct.setText(" ");
        lblProduct.setHyperlinkColor(Color.red);
        this.setLayout(gridBagLayout1);
        lblURL.setForeground(Color.blue);
        lblURL.setToolTipText("Please visit our site to learn more about us");
        lblURL.setText(" Acme Tools");
        lblURL.setHyperlinkColor(Color.red);
        lblURL.setHyperlinkURL("http://www.acmetools.example");
        lblCopyright.setHorizontalAlignment(JLabel.TRAILING);
        lblCopyright.setText("Copyright © 2000-2005");
        this.add(lblProduct,  new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(2, 5, 2, 5), 0, 0));
        this.add(lblURL,  new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(2, 0, 2, 5), 0, 0));
        // The large weightx gives the middle column all spare width, keeping the product label at
        // the left edge and the link at the right.
        this.add(lblCopyright,  new GridBagConstraints(1, 0, 1, 1, 100.0, 0.0
            ,GridBagConstraints.EAST, GridBagConstraints.HORIZONTAL, new Insets(2, 5, 2, 2), 0, 0));
    }

    /**
     * Sets product name
     */
    public void setProductName (String aName) {
        lblProduct.setText (aName);
    }

    /**
     * Retrieves product name
     */
    public String getProductName () {
        return lblProduct.getText();
    }

    /**
     * Tooltip hint
     */
    public void setProductHint (String aText) {
        lblProduct.setToolTipText (aText);
    }

    /**
     * Retrieves text hint
     */
    public String getProductHint () {
        return lblProduct.getToolTipText( );
    }

    /**
     * Sets the URL opened when the product name is clicked
     */
    public void setProductURL (String aURL) {
        // While the address is null, clicks on the product label do nothing.
        lblProduct.setHyperlinkURL (aURL);
    }

    public String getProductURL () {
        return lblProduct.getHyperlinkURL( );
    }

}
