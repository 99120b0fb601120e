package opentools.jadnode.ui;

import com.borland.primetime.ide.Browser;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextPane;
import javax.swing.UIManager;
import javax.swing.border.Border;

/**
 *  This dialog asks to accept/decline
 * license agreement.<BR>
 * To use this dialog create it with proper style and attributes and
 * then just did setVisible(true), or call showLicense
 */
public class LicenseDialog extends JDialog {
  private JPanel mainPanel = new JPanel();
  private BorderLayout mainLayout = new BorderLayout();
  private JPanel noticePanel = new JPanel();
  private JPanel centerPanel = new JPanel();
  private JPanel acceptPanel = new JPanel();
  private JPanel buttonPanel = new JPanel();
  private InfoPanel infoPanel = new InfoPanel();
  private JPanel bottomPanel = new JPanel();
  private JPanel southPanel = new JPanel();
  private JPanel centerWrapPanel = new JPanel();
  private JButton btnCancel = new JButton();
  private JTextArea noticeArea = new JTextArea();
  private JCheckBox chkAccept = new JCheckBox();
  private BorderLayout noticeLayout = new BorderLayout();
  private BorderLayout centerWrapLayout = new BorderLayout();
  private JButton btnOK = new JButton();
  private BorderLayout centerLayout = new BorderLayout();
  private BorderLayout acceptLayout = new BorderLayout();
  private BorderLayout southLayout = new BorderLayout();
  private Border etchedBorder;
  private JScrollPane licenseScroll = new JScrollPane();
  private JTextPane licensePane = new JTextPane();
  // By default license is not accepted
  private boolean licenseAccepted = false;

  /**
   * Minimal size of dialog
   */
  protected static Dimension DIM_MINIMAL_SIZE =  new Dimension(400, 300);

  /**
   * Constructs dialog
   * @param frame Frame dialog will attache to
   * @param title dialog title
   * @param modal if true, this dialog will block all other windows when shown
   */
  public LicenseDialog(Frame frame, String title, boolean modal) {
    super (frame, title, modal);
    try {
      jbInit ();
      // Packing here sizes the dialog before showLicense packs it again after the page loads.
      pack();
    } catch(Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Default constructor
   */
  public LicenseDialog() {
    this(null, "", false);
  }

  /**
   * Retrieves true, if accepted
   * @return boolean
   */
  public boolean isLicenseAccepted () {
    return licenseAccepted;
  }

  /**
   * Sets all components and initializes dialog
   * @throws java.lang.Exception
   */
  void jbInit() throws Exception {
    etchedBorder = BorderFactory.createEtchedBorder(Color.white,new Color(142, 142, 142));
    mainPanel.setLayout(mainLayout);
    // Always modal, whatever the constructor argument says, so setVisible(true) blocks until the
    // dialog hides.
    this.setModal(true);
    this.addComponentListener(new java.awt.event.ComponentAdapter() {
      private final LicenseDialog owner = LicenseDialog.this;
      public void componentResized(ComponentEvent e) {
        owner.this_componentResized(e);
      }
    });
    noticePanel.setLayout(noticeLayout);
    centerPanel.setLayout(centerLayout);
    acceptPanel.setLayout(acceptLayout);
    southPanel.setLayout(southLayout);
    centerWrapPanel.setLayout(centerWrapLayout);
    btnCancel.setMnemonic('C');
    btnCancel.setText("Cancel");
    btnCancel.addActionListener(new java.awt.event.ActionListener() {
      private final LicenseDialog owner = LicenseDialog.this;
      public void actionPerformed(ActionEvent e) {
        owner.btnCancel_actionPerformed(e);
      }
    });
    noticeArea.setBackground(UIManager.getColor("Panel.background"));
    noticeArea.setFont(new java.awt.Font("Dialog", Font.PLAIN, 11));
    noticeArea.setBorder(etchedBorder);
    noticeArea.setPreferredSize(new Dimension(400, 60));
    noticeArea.setEditable(false);
    noticeArea.setText("Please read and accept license below. As soon as you'll accept license, this dialog will not appear");
    noticeArea.setLineWrap(true);
    noticeArea.setRows(3);
    noticeArea.setWrapStyleWord(true);
    chkAccept.setAlignmentX((float) 0.5);
    chkAccept.setMnemonic('A');
    chkAccept.setText("I accept license agreement");
    chkAccept.addActionListener(new java.awt.event.ActionListener() {
      private final LicenseDialog owner = LicenseDialog.this;
      public void actionPerformed(ActionEvent e) {
        owner.chkAccept_actionPerformed(e);
      }
    });
    // OK starts disabled and is enabled only while the accept box is ticked.
    btnOK.setEnabled(false);
    btnOK.setMnemonic('O');
    btnOK.setText("OK");
    btnOK.addActionListener(new java.awt.event.ActionListener() {
      private final LicenseDialog owner = LicenseDialog.this;
      public void actionPerformed(ActionEvent e) {
        owner.btnOK_actionPerformed(e);
      }
    });
    bottomPanel.setBorder(etchedBorder);
    infoPanel.setBorder(etchedBorder);
    // Viewport, south and center panels get strong colors, visible wherever the content does not
    // cover them.
    licenseScroll.getViewport().setBackground(Color.red);
    licenseScroll.setMinimumSize(new Dimension(460, 400));
    licenseScroll.setPreferredSize(new Dimension(460, 400));
    licensePane.setEditable(false);
    southPanel.setBackground(Color.red);
    centerPanel.setBackground(Color.orange);
    mainPanel.setBackground(Color.blue);
    this.getContentPane().add(mainPanel);
    bottomPanel.add(acceptPanel, null);
    acceptPanel.add(chkAccept, BorderLayout.NORTH);
    bottomPanel.add(buttonPanel, null);
    buttonPanel.add(btnOK, null);
    buttonPanel.add(btnCancel, null);
    southPanel.add(infoPanel, java.awt.BorderLayout.SOUTH);
    mainPanel.add(centerWrapPanel, java.awt.BorderLayout.CENTER);
    southPanel.add(bottomPanel, java.awt.BorderLayout.CENTER);
    centerWrapPanel.add(noticePanel, BorderLayout.NORTH);
    noticePanel.add(noticeArea, BorderLayout.CENTER);
    centerWrapPanel.add(centerPanel, java.awt.BorderLayout.CENTER);
    centerPanel.add(licenseScroll, BorderLayout.CENTER);
    licenseScroll.getViewport().add(licensePane, null);
    mainPanel.add(southPanel, java.awt.BorderLayout.SOUTH);
  }

  /**
   * Sets URL of license file, resolved as a resource
   * @param aLicenseURL String URL
   * @throws Exception thrown if the license page can't be loaded
   */
  public void setLicenseURL(String aLicenseURL)
  throws Exception {
    // Resolved against the class loader of this dialog, so the name should be an absolute resource
    // path starting with a slash; an unknown name gives a null URL and setPage throws.
    URL url = LicenseDialog.class.getResource(aLicenseURL);
    licensePane.setPage(url);
  }

  /**
   * Enable click button and set license acceptance options
   */
  void chkAccept_actionPerformed(ActionEvent e) {
    // OK is enabled only while the check box is set
    btnOK.setEnabled(chkAccept.isSelected());
  }

  /**
   * Marks license as accepted and hides dialog
   */
  void btnOK_actionPerformed(ActionEvent e) {
    licenseAccepted = true;
    setVisible(false);
  }

  /**
   * Hide dialog when nothing to do
   */
  void btnCancel_actionPerformed(ActionEvent e) {
    // Just hide entire dialog
    setVisible(false);
  }

  /**
   * Override size to prevent layout shrinking
   */
  void this_componentResized(ComponentEvent e) {
    // Restore minimal size if the dialog shrinks below it
    Dimension size = getSize();
    // Shrinking either side below the minimum resets both sides to 400 by 300.
    if ((size.getHeight() < DIM_MINIMAL_SIZE.getHeight())
        || (size.getWidth() < DIM_MINIMAL_SIZE.getWidth())) {
      // Now set and update
      setSize(DIM_MINIMAL_SIZE);
    }
  }

  /**
   * Copy of method from InfoPanel object
   * @param aName String
   */
  public void setProductName(String aName) {
    infoPanel.setProductName(aName);
  }

  /**
   * Copy of method from InfoPanel object
   * @return String
   */
  public String getProductName() {
    return infoPanel.getProductName();
  }

  /**
   * Copy of method from InfoPanel object
   * @param aHint String
   */
  public void setProductHint(String aHint) {
    infoPanel.setProductHint(aHint);
  }

  /**
   * Copy of method from InfoPanel object
   * @return String
   */
  public String getProductHint() {
    return infoPanel.getProductHint();
  }

  /**
   * Copy of method from InfoPanel object
   * @param aURL String
   */
  public void setProductURL(String aURL) {
    infoPanel.setProductURL(aURL);
  }

  /**
   * Copy of method from InfoPanel object
   * @return String
   */
  public String getProductURL() {
    return infoPanel.getProductURL();
  }

  /**
   * Turns HTML mode for license file
   * @param aEnable boolean
   */
  public void setHTMLLicense(boolean aEnable) {
    if (aEnable) {
      // The content type has to be set before setLicenseURL loads the page, or the text is read
      // with the wrong type.
      licensePane.setContentType("text/html");
    } else {
      licensePane.setContentType("text/plain");
    }
  }

  /**
   * Displays license. Most of attributes may be null, simple text arguments
   * may be passed empty strings
   * @param aComponent not used, the active browser is the parent frame
   * @param aLicenseURL URL of license
   * @param aHTML if true, this is HTML file
   * @param aDialogTitle title of dialog
   * @param aProductName product name
   * @param aProductURL product URL
   * @param aProductHint tooltip for the product name
   * @return boolean true if accepted
   */
  public static boolean showLicense(Component aComponent, String aLicenseURL, boolean aHTML,
                                    String aDialogTitle,
                                    String aProductName, String aProductURL,
                                    String aProductHint
                                    ) {

    LicenseDialog licenseFrame =
        new LicenseDialog(Browser.getActiveBrowser(), aDialogTitle, true);
    // Packed before the page loads, so the size comes from preferred sizes, not from the license
    // text.
    licenseFrame.pack();

    // Read license text
    licenseFrame.setHTMLLicense(aHTML);
    try {
      licenseFrame.setLicenseURL(aLicenseURL);
    } catch (Exception e) {
      // An unloadable license counts as declined, and the dialog is disposed without being shown.
      licenseFrame.dispose();
      return false;
    }

    // Now fill the info panel
    licenseFrame.setProductName(aProductName);
    licenseFrame.setProductURL(aProductURL);
    licenseFrame.setProductHint(aProductHint);

    // Move frame to the center of the screen
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension frameSize = licenseFrame.getSize();
    // Clamped so an oversized dialog still gets a non-negative top-left corner.
    if (frameSize.height > screenSize.height) {
      frameSize.height = screenSize.height;
    }
    if (frameSize.width > screenSize.width) {
      frameSize.width = screenSize.width;
    }
    // Centered, e.g. a 1024 by 768 screen and a 500 by 600 dialog give the point 262, 84.
    licenseFrame.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);

    // Show dialog and wait till it closes
    licenseFrame.setVisible(true);

    // When did - read accept
    boolean result = licenseFrame.isLicenseAccepted();
    // Disposed after the result is read so the dialog's native resources are released.
    licenseFrame.dispose();
    return result;
  }
}
