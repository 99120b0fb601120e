package opentools.jadnode.ui;

import com.borland.jbcl.layout.PaneConstraints;
import com.borland.jbcl.layout.PaneLayout;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.text.Document;

/**
 * Panel allow edit input just when checkbox is checked
 */
  public class JCCheckBoxAndEditPanel extends JPanel {
    /**
     * A JBCL layout that places components in named panes relative to each other.
     */
    PaneLayout paneLayout1;
    JCheckBox chkCheck;
    JTextField fldEdit;
    Component fLastFocusedComponent = null;

    /**
     * Constructs default item
     */
    public JCCheckBoxAndEditPanel() {
    paneLayout1 = new PaneLayout();
    chkCheck = new JCheckBox ();
    fldEdit = new JTextField();
        try {
            jbInit();
        }
        catch(Exception ex) {
            ex.printStackTrace();
        }
    }
    void jbInit() throws Exception {
        this.setLayout(paneLayout1);
        fldEdit.setMaximumSize(new Dimension(67, 20));
        fldEdit.setMinimumSize(new Dimension(67, 20));
        fldEdit.setPreferredSize(new Dimension(67, 20));
        fldEdit.setToolTipText("");
        // Focus moves from the checkbox straight to the field, even while the field is disabled.
        chkCheck.setNextFocusableComponent(fldEdit);
        chkCheck.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                chkCheck_itemStateChanged(e);
            }
        });
        this.add(chkCheck, new PaneConstraints("jCheckBox1", "jCheckBox1", "Root", 1.0F));
        // The field is placed to the right of the checkbox pane and takes 0.4075 of the width.
        this.add(fldEdit, new PaneConstraints("jTextField1", "jCheckBox1", "Right", 0.4075F));
        // Now all offs
        this.setSelected(false);
    }

    /**
     * Retrieves selection. If this is true, checkbox is selected and edit field
     * is enabled to set/replace info
     */
    public boolean isSelected() {
        return chkCheck.isSelected();
    }

    /**
     * Sets selection. It will set checkbox state and will set edit field to the
     * correct state
     */
    public void setSelected(boolean aEnable) {
        // Checking the box from code also fires the item listener, which can move focus to the
        // field.
        chkCheck.setSelected(aEnable);
        // The field is set directly as well, so the state holds even if the listener did not run.
        fldEdit.setEnabled(aEnable);
    }

    /**
     * Sets edit field text
     */
    public void setText(String aText) {
        fldEdit.setText(aText);
    }

    /**
     * Retrieves edit field text
     */
    public String getText() {
        return fldEdit.getText();
    }

    /**
     * Sets checkbox label
     */
    public void setLabelText(String aText) {
        chkCheck.setText(aText);
    }

    /**
     * Retrieves checkbox label
     */
    public String getLabelText() {
        return chkCheck.getText();
    }

    /**
     * Sets document for edit field.
     * @param aDocument document to use
     */
    public void setEditDocument(Document aDocument) {
        fldEdit.setDocument(aDocument);
    }

    /**
     * Disable or enable and move focus if necessary
     */
    void chkCheck_itemStateChanged(ItemEvent e) {
        boolean selected = chkCheck.isSelected();
        setEditEnabledAndFocus (selected);
    }

    /**
     * Enables edit field and moves focus in it if necessary
     */
    private void setEditEnabledAndFocus (boolean aEnable) {
        fldEdit.setEnabled(aEnable);
        // Focus moves only when enabling; on disabling it stays wherever it was.
        if (aEnable) fldEdit.requestFocus();
    }

}
