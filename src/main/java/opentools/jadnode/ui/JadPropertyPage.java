/*
 * Builds a tabbed settings page and keeps it in step with the values stored in JadPropertyGroup.
 * jbInit lays out the controls, readProperties copies the stored values into them, and
 * writeProperties copies them back. The constructor must run jbInit before setupFields, which puts
 * validating documents into the numeric and prefix fields. useJadCheckBox gates the tabs through
 * setTabsEnabled and asks for license acceptance at most once per page. Item listeners keep each
 * count field's enabled state in step with its box, and the loadingProperties flag stops them from
 * taking focus while values load. Selecting the Command Line tab rebuilds an option string from
 * the current selections, and the copy button puts that string on the clipboard.
 */
package opentools.jadnode.ui;

import com.borland.primetime.help.HelpTopic;
import com.borland.primetime.properties.GlobalProperty;
import com.borland.primetime.properties.PropertyPage;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.SingleSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import opentools.jadnode.JadPropertyGroup;
import opentools.utils.validators.IntegerFieldValidator;
import opentools.utils.validators.JavaNameFieldValidator;

/**
 * Extends the platform PropertyPage and listens to its own tab model as a ChangeListener. All
 * state lives in the Swing controls plus two boolean flags. writeProperties stores whatever the
 * controls hold, so stored values round-trip unchanged only when readProperties has filled the
 * controls first.
 */
public class JadPropertyPage extends PropertyPage implements ChangeListener {
    /**
     * Set only in chkUseJad_actionPerformed, after showLicense returns true. It remembers
     * acceptance for this page instance only. writeProperties copies it into
     * JAD_PROPERTY_ACCEPTED, and only while that stored flag is still false.
     */
    private boolean licenseAccepted = false;
    /**
     * True only while readProperties runs. JCheckBox.setSelected fires the box's ItemListeners
     * when the state changes, so loading reaches the count-field helpers. The flag lets those
     * helpers enable fields without calling requestFocus.
     */
    private boolean loadingProperties = false;
    private BorderLayout pageLayout = new BorderLayout();
    private JPanel mainPanel = new JPanel();
    private JPanel topPanel = new JPanel();
    private BorderLayout rootLayout = new BorderLayout();
    private Border unusedBorder0;
    private JCheckBox useJadCheckBox = new JCheckBox();
    /**
     * jbInit adds the tabs in this order: General (0), Style (1), Prefixes (2), Naming setting (3)
     * and Command Line (4). So setSelectedIndex(3) in jbInit picks Naming setting, and the
     * constructor's setSelectedIndex(0) picks General.
     */
    private JTabbedPane tabbedPane = new JTabbedPane();
    private SingleSelectionModel tabModel;
    private JPanel generalPanel = new JPanel();
    private JPanel stylePanel = new JPanel();
    private JPanel prefixesPanel = new JPanel();
    private Border unusedBorder1;
    private Border testBorderLine;
    private TitledBorder testTitledBorder;
    private JPanel generalOptionsPanel = new JPanel();
    private Border unusedBorder2;
    private TitledBorder generalTitledBorder;
    private JPanel decompilePanel = new JPanel();
    private Border decompileBorder;
    private TitledBorder decompileTitledBorder;
    private Border decompileBorder2;
    private TitledBorder decompileTitledBorder2;
    private JPanel styleBracesPanel = new JPanel();
    private Border bracesBorder;
    private TitledBorder bracesTitledBorder;
    private JPanel orderPanel = new JPanel();
    private Border orderBorder;
    private TitledBorder orderTitledBorder;
    private JPanel usePrefixesPanel = new JPanel();
    private Border prefixesBorder;
    private TitledBorder prefixesTitledBorder;
    private Border otherBorder;
    private TitledBorder otherTitledBorder;
    private JPanel namingPanel = new JPanel();
    private JPanel optionsPanel = new JPanel();
    private InfoPanel infoPanel = new InfoPanel();
    private Border miscBorder;
    private TitledBorder miscTitledBorder;
    private Border integersBorder;
    private TitledBorder integersTitledBorder;
    /**
     * Makes the three integer radix buttons mutually exclusive, so selecting one in readProperties
     * deselects the others. The buttons join the group only at the end of jbInit.
     */
    private ButtonGroup intRadixGroup = new ButtonGroup();
    private Border longsBorder;
    private TitledBorder longsTitledBorder;
    private Border usePrefixesBorder;
    private TitledBorder usePrefixesTitledBorder;
    private JPanel clearPrefixesPanel = new JPanel();
    private JCheckBox clearPrefixesCheckBox = new JCheckBox();
    /**
     * Same exclusivity for the three long radix buttons, which also join their group at the end of
     * jbInit.
     */
    private ButtonGroup longRadixGroup = new ButtonGroup();
    private JPanel conversionsOuterPanel = new JPanel();
    private GridBagLayout topPanelLayout = new GridBagLayout();
    private JPanel topFillerPanel = new JPanel();
    private JPanel jadLocationPanel = new JPanel();
    private JButton browseButton = new JButton();
    /**
     * jbInit makes this field read-only, so its text changes only through readProperties and the
     * Browse button's file chooser. writeProperties stores its text unconditionally, even when
     * empty.
     */
    private JTextField jadPathField = new JTextField();
    private JLabel jadLocationLabel = new JLabel();
    private GridBagLayout jadLocationLayout = new GridBagLayout();
    private GridBagLayout prefixesLayout = new GridBagLayout();
    private BorderLayout mainPanelLayout = new BorderLayout();
    private BorderLayout namingPanelLayout = new BorderLayout();
    private JPanel generalWestPanel = new JPanel();
    private JPanel generalOptionsContent = new JPanel();
    private JCheckBox annotateFullCheckBox = new JCheckBox();
    private JCheckBox disassembleCheckBox = new JCheckBox();
    private JCheckBox noCodeCheckBox = new JCheckBox();
    private JCheckBox annotateCheckBox = new JCheckBox();
    private BorderLayout generalOptionsLayout = new BorderLayout();
    private GridLayout generalOptionsGridLayout = new GridLayout();
    private JPanel orderWestSpacer = new JPanel();
    private JPanel orderContent = new JPanel();
    private BorderLayout orderLayout = new BorderLayout();
    private JCheckBox fieldsFirstCheckBox = new JCheckBox();
    private JCheckBox noCastCheckBox = new JCheckBox();
    private JCheckBox defaultsCheckBox = new JCheckBox();
    private JCheckBox splitNewlineCheckBox = new JCheckBox();
    private GridLayout orderGridLayout = new GridLayout();
    private BorderLayout generalLayout = new BorderLayout();
    private BorderLayout styleLayout = new BorderLayout();
    private JPanel styleWestSpacer = new JPanel();
    private JPanel bracesContent = new JPanel();
    private BorderLayout bracesLayout = new BorderLayout();
    private JCheckBox spaceAfterKeywordCheckBox = new JCheckBox();
    private JLabel spacesLabel = new JLabel();
    private JPanel indentPanel = new JPanel();
    /**
     * Holds the count that buildCommandLine appends directly after -t. setupFields gives it an
     * IntegerFieldValidator document, and its enabled state follows useIndentCountCheckBox.
     */
    private JTextField indentCountField = new JTextField();
    private JCheckBox useTabsCheckBox = new JCheckBox();
    private JCheckBox redundantBracesCheckBox = new JCheckBox();
    private JCheckBox newlineBraceCheckBox = new JCheckBox();
    private JCheckBox useIndentCountCheckBox = new JCheckBox();
    private GridLayout bracesGridLayout = new GridLayout();
    private JPanel indentFillerPanel = new JPanel();
    private GridBagLayout indentLayout = new GridBagLayout();
    private JPanel decompileWestSpacer = new JPanel();
    private JPanel decompileContent = new JPanel();
    private BorderLayout decompileLayout = new BorderLayout();
    private JCheckBox noConstructorsCheckBox = new JCheckBox();
    private JCheckBox noInnerCheckBox = new JCheckBox();
    private JCheckBox deadCodeCheckBox = new JCheckBox();
    private JCheckBox noLvtCheckBox = new JCheckBox();
    private GridLayout decompileGridLayout = new GridLayout();
    private JPanel prefixesWestSpacer = new JPanel();
    private JPanel prefixesContent = new JPanel();
    private JPanel prefixesEastSpacer = new JPanel();
    private BorderLayout usePrefixesLayout = new BorderLayout();
    /**
     * Each of the seven JCCheckBoxAndEditPanel fields pairs a selection with an edit text.
     * readProperties sets both from a USE_PR_ and PR_ property pair, and writeProperties saves
     * them back. When a panel is selected, buildCommandLine appends its text after a switch such
     * as -pl.
     */
    private JCCheckBoxAndEditPanel localPrefixPanel =
        new JCCheckBoxAndEditPanel();
    private JCCheckBoxAndEditPanel exceptionPrefixPanel =
        new JCCheckBoxAndEditPanel();
    private JCCheckBoxAndEditPanel fieldPrefixPanel =
        new JCCheckBoxAndEditPanel();
    private JCCheckBoxAndEditPanel methodPrefixPanel =
        new JCCheckBoxAndEditPanel();
    private JCCheckBoxAndEditPanel paramPrefixPanel =
        new JCCheckBoxAndEditPanel();
    private JCCheckBoxAndEditPanel classPrefixPanel =
        new JCCheckBoxAndEditPanel();
    private JCCheckBoxAndEditPanel packagePrefixPanel =
        new JCCheckBoxAndEditPanel();
    private GridLayout prefixesContentLayout = new GridLayout();
    private JPanel optionsWestSpacer = new JPanel();
    private JPanel optionsContent = new JPanel();
    private BorderLayout optionsLayout = new BorderLayout();
    private GridLayout optionsContentLayout = new GridLayout();
    private JTextField splitCountField = new JTextField();
    private JTextField packImportCountField = new JTextField();
    private JCheckBox splitStringsCheckBox = new JCheckBox();
    private JLabel packagesLabel = new JLabel();
    private JCheckBox noConvCheckBox = new JCheckBox();
    private JCheckBox packImportsCheckBox = new JCheckBox();
    private JCheckBox fullQualifyCheckBox = new JCheckBox();
    private JPanel splitStringsPanel = new JPanel();
    private JCheckBox noDisambiguateCheckBox = new JCheckBox();
    private JPanel packImportsPanel = new JPanel();
    private JLabel charsMaxLabel = new JLabel();
    private JCheckBox additionalCastsCheckBox = new JCheckBox();
    private JCheckBox lineNumbersCheckBox = new JCheckBox();
    private GridBagLayout splitStringsLayout = new GridBagLayout();
    private JPanel splitStringsFiller = new JPanel();
    private GridBagLayout packImportsLayout = new GridBagLayout();
    private JPanel packImportsFiller = new JPanel();
    private JPanel commandLinePanel = new JPanel();
    private JPanel commandLineContent = new JPanel();
    private BorderLayout commandLinePanelLayout = new BorderLayout();
    private Border commandLineBorder;
    private TitledBorder commandLineTitledBorder;
    private JScrollPane commandLineScroll = new JScrollPane();
    private BorderLayout commandLineContentLayout = new BorderLayout();
    /**
     * Read-only view of the string built by buildCommandLine. It is refreshed only when the
     * Command Line tab becomes selected, and copyCommandLine copies its whole content.
     */
    private JTextPane commandLineText = new JTextPane();
    private JPanel commandLineButtons = new JPanel();
    private JButton copyButton = new JButton();
    private Border unusedBorder3;
    private JPanel fieldsPackPanel = new JPanel();
    private JCheckBox packFieldsCheckBox = new JCheckBox();
    private GridBagLayout fieldsPackLayout = new GridBagLayout();
    private JTextField packFieldsCountField = new JTextField();
    private JLabel onesLabel = new JLabel();
    private JPanel conversionsPanel = new JPanel();
    private JRadioButton intRadix10Button = new JRadioButton();
    private JRadioButton longRadix16Button = new JRadioButton();
    private GridLayout integersGridLayout = new GridLayout();
    private JRadioButton longRadix8Button = new JRadioButton();
    private GridLayout longsGridLayout = new GridLayout();
    private JPanel longsRadixPanel = new JPanel();
    private JRadioButton intRadix8Button = new JRadioButton();
    private JPanel integersRadixPanel = new JPanel();
    private JRadioButton longRadix10Button = new JRadioButton();
    private JRadioButton intRadix16Button = new JRadioButton();
    private BorderLayout conversionsOuterLayout = new BorderLayout();
    private Border conversionsBorderLine;
    private TitledBorder conversionsTitledBorder;
    private GridBagLayout conversionsLayout = new GridBagLayout();
    /**
     * Gates both radix groups. chkUseConversions_itemStateChanged enables or disables the six
     * radio buttons from this box's state, and buildCommandLine adds -radix and -lradix only while
     * it is selected.
     */
    private JCheckBox useConversionCheckBox = new JCheckBox();

    /**
     * The order matters. jbInit must build the components before setSelectedIndex and setupFields
     * touch them. The listener is added after setSelectedIndex(0), so switching from the Naming
     * tab chosen inside jbInit to General does not call stateChanged. Any exception in these steps
     * is only printed, which leaves a partly built page.
     */
    public JadPropertyPage() {
        try {
            jbInit();
            tabbedPane.setSelectedIndex(0);
            tabbedPane.getModel().addChangeListener(this);
            setupFields();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds the whole component tree in one pass: it creates borders, then sets texts, sizes and
     * layouts, wires listeners to the handler methods, adds children, and finally groups the radio
     * buttons. Only the constructor calls it, and it reads no stored property.
     */
    void jbInit() throws Exception {
        // Each titled group frame wraps an etched border, with a white highlight and a mid-grey
        // shadow, in a TitledBorder that carries the group's caption.
        unusedBorder0 =
                new EtchedBorder(EtchedBorder.RAISED, Color.white,
                                 new Color(142, 142, 142));
        tabModel = tabbedPane.getModel();
        unusedBorder1 =
                new EtchedBorder(EtchedBorder.RAISED, Color.white,
                                 new Color(142, 142, 142));
        testBorderLine =
                new EtchedBorder(EtchedBorder.RAISED, Color.white,
                                 new Color(142, 142, 142));
        testTitledBorder = new TitledBorder(testBorderLine, "test");
        unusedBorder2 =
                new EtchedBorder(EtchedBorder.RAISED, Color.white,
                                 new Color(142, 142, 142));
        generalTitledBorder =
                new TitledBorder(BorderFactory.createEtchedBorder(Color.white,
                                                                  new Color(142,
                                                                            142,
                                                                            142)),
                                 "General");
        decompileBorder =
                new EtchedBorder(EtchedBorder.RAISED, Color.white,
                                 new Color(142, 142, 142));
        decompileTitledBorder =
                new TitledBorder(decompileBorder, "What to decompile");
        decompileBorder2 =
                BorderFactory.createEtchedBorder(Color.white,
                                                 new Color(142, 142, 142));
        decompileTitledBorder2 =
                new TitledBorder(decompileBorder2, "What to decompile");
        bracesBorder =
                BorderFactory.createEtchedBorder(Color.white,
                                                 new Color(142, 142, 142));
        bracesTitledBorder =
                new TitledBorder(bracesBorder, "Braces and indentaion");
        orderBorder =
                new EtchedBorder(EtchedBorder.RAISED, Color.white,
                                 new Color(142, 142, 142));
        orderTitledBorder =
                new TitledBorder(BorderFactory.createEtchedBorder(Color.white,
                                                                  new Color(142,
                                                                            142,
                                                                            142)),
                                 "Order");
        prefixesBorder =
                new EtchedBorder(EtchedBorder.RAISED, Color.white,
                                 new Color(142, 142, 142));
        prefixesTitledBorder =
                new TitledBorder(BorderFactory.createEmptyBorder(), "Prefixes");
        otherBorder =
                new EtchedBorder(EtchedBorder.RAISED, Color.white,
                                 new Color(142, 142, 142));
        otherTitledBorder =
                new TitledBorder(BorderFactory.createEmptyBorder(), "Other");
        miscBorder =
                BorderFactory.createEtchedBorder(Color.white,
                                                 new Color(142, 142, 142));
        miscTitledBorder = new TitledBorder(miscBorder, "Misc");
        integersBorder =
                BorderFactory.createEtchedBorder(Color.white,
                                                 new Color(142, 142, 142));
        integersTitledBorder =
                new TitledBorder(BorderFactory.createEtchedBorder(Color.white,
                                                                  new Color(142,
                                                                            142,
                                                                            142)),
                                 "Integers conversion radix");
        longsBorder =
                BorderFactory.createEtchedBorder(Color.white,
                                                 new Color(142, 142, 142));
        longsTitledBorder =
                new TitledBorder(BorderFactory.createEtchedBorder(Color.white,
                                                                  new Color(142,
                                                                            142,
                                                                            142)),
                                 "Long integers conversion radix");
        usePrefixesBorder =
                BorderFactory.createEtchedBorder(Color.white,
                                                 new Color(142, 142, 142));
        usePrefixesTitledBorder =
                new TitledBorder(usePrefixesBorder, "Use prefixes");
        commandLineBorder =
                BorderFactory.createEtchedBorder(Color.white,
                                                 new Color(142, 142, 142));
        commandLineTitledBorder =
                new TitledBorder(commandLineBorder, "Current command line");
        unusedBorder3 =
                BorderFactory.createEtchedBorder(Color.white,
                                                 new Color(142, 142, 142));
        conversionsBorderLine =
                BorderFactory.createEtchedBorder(Color.white,
                                                 new Color(142, 142, 142));
        conversionsTitledBorder =
                new TitledBorder(conversionsBorderLine, "Conversions");
        this.setLayout(rootLayout);
        mainPanel.setLayout(mainPanelLayout);
        topPanel.setLayout(topPanelLayout);
        useJadCheckBox.setAlignmentX((float)0.5);
        useJadCheckBox.setBorder(null);
        useJadCheckBox.setText("Use Jad decompiler");
        // An ActionListener rather than an ItemListener. It fires on user clicks but not on the
        // setSelected call in readProperties, so loading a stored true value neither shows the
        // license dialog nor reruns chkUseJad_actionPerformed. readProperties calls setTabsEnabled
        // itself for that reason.
        useJadCheckBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                chkUseJad_actionPerformed(e);
            }
        });
        generalPanel.setLayout(generalLayout);
        generalOptionsPanel.setBorder(generalTitledBorder);
        generalOptionsPanel.setMaximumSize(new Dimension(274, 141));
        generalOptionsPanel.setMinimumSize(new Dimension(274, 141));
        generalOptionsPanel.setPreferredSize(new Dimension(274, 141));
        generalOptionsPanel.setLayout(generalOptionsLayout);
        // Disabling a JPanel does not disable the boxes added to it later. Whenever the General
        // tab is the selected one, setEnabledRecursive in setTabsEnabled overwrites this flag
        // together with its children's.
        decompilePanel.setEnabled(false);
        decompilePanel.setBorder(decompileTitledBorder2);
        decompilePanel.setMaximumSize(new Dimension(394, 144));
        decompilePanel.setMinimumSize(new Dimension(229, 140));
        decompilePanel.setPreferredSize(new Dimension(229, 140));
        decompilePanel.setLayout(decompileLayout);
        stylePanel.setLayout(styleLayout);
        styleBracesPanel.setBorder(bracesTitledBorder);
        styleBracesPanel.setMaximumSize(new Dimension(398, 157));
        styleBracesPanel.setMinimumSize(new Dimension(393, 135));
        styleBracesPanel.setPreferredSize(new Dimension(393, 135));
        styleBracesPanel.setLayout(bracesLayout);
        orderPanel.setLayout(orderLayout);
        orderPanel.setBorder(orderTitledBorder);
        orderPanel.setMaximumSize(new Dimension(274, 141));
        orderPanel.setMinimumSize(new Dimension(274, 141));
        orderPanel.setPreferredSize(new Dimension(274, 141));
        prefixesPanel.setLayout(prefixesLayout);
        usePrefixesPanel.setLayout(usePrefixesLayout);
        optionsPanel.setLayout(optionsLayout);
        namingPanel.setLayout(namingPanelLayout);
        // Equal minimum, preferred and maximum sizes ask for a fixed 450 by 395 page. The
        // enclosing layout manager still decides how far these hints are honoured.
        this.setMaximumSize(new Dimension(450, 395));
        this.setMinimumSize(new Dimension(450, 395));
        this.setPreferredSize(new Dimension(450, 395));
        this.setToolTipText("");
        usePrefixesPanel.setBorder(usePrefixesTitledBorder);
        usePrefixesPanel.setMaximumSize(new Dimension(395, 180));
        usePrefixesPanel.setMinimumSize(new Dimension(395, 180));
        usePrefixesPanel.setPreferredSize(new Dimension(395, 180));
        generalPanel.setMaximumSize(new Dimension(395, 297));
        stylePanel.setMaximumSize(new Dimension(398, 303));
        prefixesPanel.setMaximumSize(new Dimension(395, 283));
        namingPanel.setMaximumSize(new Dimension(392, 270));
        namingPanel.setMinimumSize(new Dimension(400, 265));
        namingPanel.setPreferredSize(new Dimension(600, 271));
        tabbedPane.setMaximumSize(new Dimension(403, 331));
        infoPanel.setBorder(BorderFactory.createEtchedBorder());
        infoPanel.setMaximumSize(new Dimension(369, 76));
        // Texts for the InfoPanel shown below the tabs. showLicense passes its own, separately
        // written texts to LicenseDialog, so editing one place leaves the other unchanged.
        infoPanel.setProductName("JADFileClassNode v1.23");
        infoPanel
                .setProductHint("Send your comments and feedback to feedback@vendor.example");
        infoPanel
                .setProductURL(" mailto:feedback@vendor.example?subject=JADFileClassNode v1.23 feedback");
        conversionsOuterPanel.setLayout(conversionsOuterLayout);
        clearPrefixesPanel.setMaximumSize(new Dimension(245, 20));
        clearPrefixesPanel.setMinimumSize(new Dimension(245, 20));
        clearPrefixesPanel.setPreferredSize(new Dimension(245, 20));
        optionsPanel.setMaximumSize(new Dimension(745, 210));
        optionsPanel.setMinimumSize(new Dimension(600, 210));
        optionsPanel.setPreferredSize(new Dimension(600, 210));
        conversionsOuterPanel.setMaximumSize(new Dimension(246, 152));
        conversionsOuterPanel.setMinimumSize(new Dimension(246, 85));
        conversionsOuterPanel.setPreferredSize(new Dimension(246, 95));
        topFillerPanel.setMaximumSize(new Dimension(10, 10));
        browseButton.setMnemonic('B');
        browseButton.setText("Browse ...");
        // Routes the Browse button to jbSelectLocation_actionPerformed, the only user path that
        // changes the read-only path field.
        browseButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jbSelectLocation_actionPerformed(e);
            }
        });
        jadPathField.setMinimumSize(new Dimension(40, 20));
        jadPathField.setPreferredSize(new Dimension(40, 20));
        jadPathField.setEditable(false);
        jadLocationLabel.setForeground(UIManager.getColor("windowText"));
        jadLocationLabel.setAlignmentX((float)0.2);
        jadLocationLabel.setHorizontalAlignment(SwingConstants.CENTER);
        jadLocationLabel.setLabelFor(jadPathField);
        jadLocationLabel.setText("JAD Location :");
        jadLocationPanel.setLayout(jadLocationLayout);
        mainPanel.setMaximumSize(new Dimension(407, 402));
        optionsPanel.setBorder(miscTitledBorder);
        clearPrefixesCheckBox.setText("Clear all prefixes, including the default ones");
        annotateFullCheckBox.setBorder(null);
        annotateFullCheckBox.setText("Output fully qualified names when annotating");
        disassembleCheckBox.setBorder(null);
        disassembleCheckBox.setText("Disassemble method bytecodes");
        noCodeCheckBox.setBorder(null);
        noCodeCheckBox.setText("Don't generate code for methods");
        annotateCheckBox.setBorder(null);
        annotateCheckBox.setText("Annotate the output with JVM bytecodes");
        generalWestPanel.setMaximumSize(new Dimension(5,32767));
        generalWestPanel.setMinimumSize(new Dimension(5, 10));
        generalWestPanel.setPreferredSize(new Dimension(5, 10));
        generalOptionsContent.setLayout(generalOptionsGridLayout);
        // Four rows and one column stack the four general boxes in the order they are added
        // further down.
        generalOptionsGridLayout.setRows(4);
        generalOptionsGridLayout.setColumns(1);
        orderWestSpacer.setMaximumSize(new Dimension(5,32767));
        orderWestSpacer.setMinimumSize(new Dimension(5, 10));
        orderWestSpacer.setPreferredSize(new Dimension(5, 10));
        fieldsFirstCheckBox.setText("Output class fields before methods");
        noCastCheckBox.setText("Don't generate auxiliary casts");
        defaultsCheckBox.setText("Output default initializers for all non-final fields");
        splitNewlineCheckBox.setText("Split strings on newline characte");
        orderContent.setLayout(orderGridLayout);
        // Only the row count is set, and the column count stays at GridLayout's default of 0.
        // GridLayout then derives the columns from the children: four children in four rows give
        // one column.
        orderGridLayout.setRows(4);
        styleWestSpacer.setMinimumSize(new Dimension(5, 10));
        styleWestSpacer.setPreferredSize(new Dimension(5, 10));
        spaceAfterKeywordCheckBox.setText("Output space between keyword (if/for/while/etc) and expression ");
        spacesLabel.setText("spaces for indentation");
        spacesLabel.setForeground(UIManager.getColor("windowText"));
        indentPanel.setLayout(indentLayout);
        indentCountField.setMinimumSize(new Dimension(40, 20));
        indentCountField.setPreferredSize(new Dimension(40, 20));
        indentCountField.setText("4");
        useTabsCheckBox.setText("Use tabs instead of spaces for indentation  ");
        redundantBracesCheckBox.setText("Output redundant braces");
        newlineBraceCheckBox.setText("Don't output a newline before opening brace");
        useIndentCountCheckBox.setText("Use");
        // This is an ItemListener, so unlike useJadCheckBox it also fires when readProperties
        // changes the state through setSelected. That is why setIndentCountEnabled checks
        // loadingProperties before requesting focus.
        useIndentCountCheckBox.addItemListener(
            new java.awt.event.ItemListener() {

            public void itemStateChanged(ItemEvent e) {
                chkUseIndentCount_itemStateChanged(e);
            }
        });
        bracesContent.setLayout(bracesGridLayout);
        // Five rows hold the four style boxes plus indentPanel, which is added last as the fifth
        // row.
        bracesGridLayout.setRows(5);
        indentPanel.setMinimumSize(new Dimension(207, 20));
        indentPanel.setPreferredSize(new Dimension(207, 20));
        decompileWestSpacer.setMaximumSize(new Dimension(5, 32767));
        decompileWestSpacer.setMinimumSize(new Dimension(5, 10));
        decompileWestSpacer.setPreferredSize(new Dimension(5, 10));
        noConstructorsCheckBox.setText("Suppress the empty constructors ");
        noInnerCheckBox.setText("Turn off the support of inner classes ");
        deadCodeCheckBox.setText("Try to decompile dead parts of code ");
        noLvtCheckBox.setText("Ignore Local Variable Table information");
        decompileContent.setLayout(decompileGridLayout);
        decompileGridLayout.setRows(4);
        jadLocationPanel.setMinimumSize(new Dimension(223, 28));
        jadLocationPanel.setPreferredSize(new Dimension(223, 28));
        localPrefixPanel.setMaximumSize(new Dimension(330, 24));
        localPrefixPanel.setMinimumSize(new Dimension(330, 24));
        localPrefixPanel.setPreferredSize(new Dimension(330, 24));
        localPrefixPanel.setLabelText("Locals with numerical names");
        exceptionPrefixPanel.setMaximumSize(new Dimension(330, 24));
        exceptionPrefixPanel.setMinimumSize(new Dimension(330, 24));
        exceptionPrefixPanel.setPreferredSize(new Dimension(330, 24));
        exceptionPrefixPanel.setLabelText("Unused exception name");
        fieldPrefixPanel.setMaximumSize(new Dimension(330, 24));
        fieldPrefixPanel.setMinimumSize(new Dimension(330, 24));
        fieldPrefixPanel.setPreferredSize(new Dimension(330, 24));
        fieldPrefixPanel.setToolTipText("");
        fieldPrefixPanel.setLabelText("Field with numerical name");
        methodPrefixPanel.setMaximumSize(new Dimension(330, 24));
        methodPrefixPanel.setMinimumSize(new Dimension(330, 24));
        methodPrefixPanel.setPreferredSize(new Dimension(330, 24));
        methodPrefixPanel.setLabelText("Methods with numerical names");
        paramPrefixPanel.setMaximumSize(new Dimension(330, 24));
        paramPrefixPanel.setLabelText("Method parms with numerical name");
        classPrefixPanel.setMaximumSize(new Dimension(330, 24));
        classPrefixPanel.setMinimumSize(new Dimension(330, 24));
        classPrefixPanel.setPreferredSize(new Dimension(330, 24));
        classPrefixPanel.setLabelText("Class with numerical name");
        packagePrefixPanel.setMaximumSize(new Dimension(330, 24));
        packagePrefixPanel.setMinimumSize(new Dimension(330, 24));
        packagePrefixPanel.setPreferredSize(new Dimension(330, 24));
        packagePrefixPanel.setLabelText("Packages");
        prefixesContent.setLayout(prefixesContentLayout);
        // Seven rows, one per prefix panel added below. With seven rows and a computed column
        // count, an eighth child would make GridLayout use two columns, because 8 divided by 7
        // rounds up to 2.
        prefixesContentLayout.setRows(7);
        prefixesWestSpacer.setMaximumSize(new Dimension(5, 32767));
        prefixesWestSpacer.setMinimumSize(new Dimension(15, 10));
        prefixesWestSpacer.setPreferredSize(new Dimension(5, 10));
        prefixesEastSpacer.setMinimumSize(new Dimension(30, 10));
        prefixesEastSpacer.setPreferredSize(new Dimension(40, 10));
        optionsContent.setLayout(optionsContentLayout);
        // Eight rows match the eight children added further down: fieldsPackPanel,
        // noDisambiguateCheckBox, packImportsPanel, additionalCastsCheckBox, lineNumbersCheckBox,
        // noConvCheckBox, fullQualifyCheckBox and splitStringsPanel.
        optionsContentLayout.setRows(8);
        splitCountField.setText(" ");
        splitCountField.setPreferredSize(new Dimension(40, 20));
        packImportCountField.setText("3");
        packImportCountField.setPreferredSize(new Dimension(40, 20));
        packImportCountField.setToolTipText("");
        splitStringsCheckBox.addItemListener(new java.awt.event.ItemListener() {

            public void itemStateChanged(ItemEvent e) {
                chkSplitStrings_itemStateChanged(e);
            }
        });
        splitStringsCheckBox.setText("Split strings into pieces of");
        packagesLabel.setText("packages");
        packagesLabel.setForeground(UIManager.getColor("windowText"));
        noConvCheckBox.setText("Don't convert Java identifiers ");
        packImportsCheckBox.setText("Pack imports into one line after");
        packImportsCheckBox.addItemListener(new java.awt.event.ItemListener() {

            public void itemStateChanged(ItemEvent e) {
                chkPackImports_itemStateChanged(e);
            }
        });
        fullQualifyCheckBox.setText("Output fully qualified names for classes/fields/methods ");
        noDisambiguateCheckBox.setText("Don't disambiguate fields with the same names by adding signatures ");
        charsMaxLabel.setForeground(UIManager.getColor("windowText"));
        charsMaxLabel.setText("chars maximum");
        additionalCastsCheckBox.setText("Generate additional casts to disambiguate methods/fields");
        lineNumbersCheckBox.setText("Annotate output with line numbers");
        optionsContent.setMinimumSize(new Dimension(600, 250));
        optionsContent.setPreferredSize(new Dimension(600, 250));
        splitStringsPanel.setLayout(splitStringsLayout);
        packImportsPanel.setLayout(packImportsLayout);
        optionsWestSpacer.setMaximumSize(new Dimension(5, 32767));
        optionsWestSpacer.setMinimumSize(new Dimension(5, 10));
        optionsWestSpacer.setPreferredSize(new Dimension(5, 10));
        commandLinePanel.setLayout(commandLinePanelLayout);
        commandLineContent.setBorder(commandLineTitledBorder);
        commandLineContent.setLayout(commandLineContentLayout);
        copyButton.setMnemonic('C');
        copyButton.setText("Copy to clipboard");
        copyButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                btnCopy_actionPerformed(e);
            }
        });
        // The pane is read-only for the user, but JTextComponent.copy still works on a
        // non-editable component, so copyCommandLine can copy its text.
        commandLineText.setEditable(false);
        packFieldsCheckBox.setText("Pack fields with identical types into one line if more then");
        packFieldsCheckBox.addItemListener(new java.awt.event.ItemListener() {

            public void itemStateChanged(ItemEvent e) {
                chkPackFields_itemStateChanged(e);
            }
        });
        fieldsPackPanel.setLayout(fieldsPackLayout);
        packFieldsCountField.setMinimumSize(new Dimension(40, 20));
        packFieldsCountField.setPreferredSize(new Dimension(40, 20));
        packFieldsCountField.setText(" ");
        onesLabel.setForeground(Color.black);
        onesLabel.setHorizontalAlignment(SwingConstants.LEFT);
        onesLabel.setText("ones");
        intRadix10Button.setText("10");
        intRadix10Button.setHorizontalAlignment(SwingConstants.CENTER);
        longRadix16Button.setText("16");
        longRadix16Button.setHorizontalAlignment(SwingConstants.CENTER);
        longRadix8Button.setText("8");
        longRadix8Button.setHorizontalAlignment(SwingConstants.CENTER);
        longsRadixPanel.setPreferredSize(new Dimension(123, 65));
        longsRadixPanel.setMinimumSize(new Dimension(123, 61));
        longsRadixPanel.setMaximumSize(new Dimension(123, 65));
        longsRadixPanel.setBorder(longsTitledBorder);
        longsRadixPanel.setLayout(longsGridLayout);
        intRadix8Button.setHorizontalAlignment(SwingConstants.CENTER);
        intRadix8Button.setText("8");
        integersRadixPanel.setLayout(integersGridLayout);
        integersRadixPanel.setBorder(integersTitledBorder);
        integersRadixPanel.setMaximumSize(new Dimension(123, 51));
        longRadix10Button.setHorizontalAlignment(SwingConstants.CENTER);
        longRadix10Button.setToolTipText("");
        longRadix10Button.setText("10");
        intRadix16Button.setHorizontalAlignment(SwingConstants.CENTER);
        intRadix16Button.setText("16");
        conversionsPanel.setBorder(conversionsTitledBorder);
        conversionsPanel.setLayout(conversionsLayout);
        useConversionCheckBox.setText("Enable conversions");
        // The handler reads useConversionCheckBox directly and ignores the event, which is why
        // readProperties and setTabsEnabled can call it with null.
        useConversionCheckBox.addItemListener(new java.awt.event.ItemListener() {

            public void itemStateChanged(ItemEvent e) {
                chkUseConversions_itemStateChanged(e);
            }
        });
        // The command-line text sits in a scroll pane in the centre, with the copy button in a
        // flow panel beneath it, all inside the titled frame.
        commandLineContent.add(commandLineScroll, BorderLayout.CENTER);
        commandLineContent.add(commandLineButtons, BorderLayout.SOUTH);
        commandLineButtons.add(copyButton, null);
        commandLineScroll.getViewport().add(commandLineText, null);
        // The page's BorderLayout holds topPanel (north) with useJadCheckBox, mainPanel (centre)
        // with the tabs, and infoPanel (south). The three adds are spread through this method, but
        // only their regions matter.
        this.add(mainPanel, BorderLayout.CENTER);
        generalPanel.add(jadLocationPanel, BorderLayout.NORTH);
        tabbedPane.add(generalPanel, "General");
        tabbedPane.add(stylePanel, "Style");
        // One GridBag row: label in column 0, path field in column 1, Browse button in column 2.
        // Only the field has a horizontal weight (2.0), so it takes all extra width. The label
        // gets 4 pixels of extra height, and the button 13 pixels of extra width and 5 pixels less
        // height.
        jadLocationPanel.add(jadLocationLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(2, 10, 2, 0), 0, 4));
        jadLocationPanel.add(jadPathField, new GridBagConstraints(1, 0, 1, 1, 2.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 4, 0, 5), 0, 0));
        jadLocationPanel.add(browseButton, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(2, 5, 2, 5), 13, -5));
        generalPanel.add(generalOptionsPanel, BorderLayout.SOUTH);
        generalOptionsPanel.add(generalWestPanel, BorderLayout.WEST);
        generalOptionsPanel.add(generalOptionsContent, BorderLayout.CENTER);
        generalOptionsContent.add(annotateFullCheckBox, null);
        generalOptionsContent.add(disassembleCheckBox, null);
        generalOptionsContent.add(noCodeCheckBox, null);
        generalOptionsContent.add(annotateCheckBox, null);
        generalPanel.add(decompilePanel, BorderLayout.CENTER);
        decompilePanel.add(decompileWestSpacer, BorderLayout.WEST);
        decompilePanel.add(decompileContent, BorderLayout.CENTER);
        decompileContent.add(noConstructorsCheckBox, null);
        decompileContent.add(noInnerCheckBox, null);
        decompileContent.add(deadCodeCheckBox, null);
        decompileContent.add(noLvtCheckBox, null);
        stylePanel.add(styleBracesPanel, BorderLayout.CENTER);
        styleBracesPanel.add(styleWestSpacer, BorderLayout.WEST);
        styleBracesPanel.add(bracesContent, BorderLayout.CENTER);
        // Indent row: box, count field, label and filler. GridBagLayout shares extra width by
        // weight, so the field gets 1 part in 13 and the filler 12. For 130 spare pixels, that is
        // 10 for the field and 120 for the filler, which keeps the field narrow.
        indentPanel.add(useIndentCountCheckBox, new GridBagConstraints(
                0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
                GridBagConstraints.NONE, new Insets(2, 0, 0, 0), 0, 0));
        indentPanel.add(indentCountField, new GridBagConstraints(
                1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER,
                GridBagConstraints.HORIZONTAL, new Insets(2, 0, 0, 5), 0, 0));
        indentPanel.add(spacesLabel, new GridBagConstraints(2, 0, 1, 1,
                0.0, 0.0, GridBagConstraints.CENTER,
                GridBagConstraints.NONE, new Insets(2, 0, 0, 0), 0, 0));
        indentPanel.add(indentFillerPanel, new GridBagConstraints(
                3, 0, 1, 1, 12.0, 1.0, GridBagConstraints.CENTER,
                GridBagConstraints.BOTH, new Insets(12, 0, 7, 0), 0, 0));
        bracesContent.add(useTabsCheckBox, null);
        bracesContent.add(redundantBracesCheckBox, null);
        bracesContent.add(newlineBraceCheckBox, null);
        bracesContent.add(spaceAfterKeywordCheckBox, null);
        bracesContent.add(indentPanel, null);
        orderPanel.add(orderWestSpacer, BorderLayout.WEST);
        orderPanel.add(orderContent, BorderLayout.CENTER);
        orderContent.add(fieldsFirstCheckBox, null);
        orderContent.add(noCastCheckBox, null);
        orderContent.add(defaultsCheckBox, null);
        orderContent.add(splitNewlineCheckBox, null);
        stylePanel.add(orderPanel, BorderLayout.SOUTH);
        tabbedPane.add(prefixesPanel, "Prefixes");
        // clearPrefixesPanel takes grid row 1, under usePrefixesPanel, which is placed at row 0
        // further down. Both have weight 1.0, so they split spare height evenly.
        prefixesPanel.add(clearPrefixesPanel, new GridBagConstraints(
                0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        clearPrefixesPanel.add(clearPrefixesCheckBox, null);
        this.add(topPanel, BorderLayout.NORTH);
        optionsPanel.add(optionsWestSpacer, BorderLayout.WEST);
        optionsPanel.add(optionsContent, BorderLayout.CENTER);
        // Split-strings row: the count field has weight 1.2 and the filler 12.0. The field
        // therefore gets 1.2/13.2, about 9 percent, of any spare width, and the label stays next
        // to it.
        splitStringsPanel.add(splitStringsCheckBox, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        splitStringsPanel.add(splitCountField, new GridBagConstraints(1, 0, 1, 1, 1.2, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 5), 0, 0));
        splitStringsPanel.add(charsMaxLabel, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        splitStringsPanel.add(splitStringsFiller, new GridBagConstraints(3, 0, 1, 1, 12.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        optionsContent.add(fieldsPackPanel, null);
        // Only onesLabel carries a weight (10.0), so it absorbs all spare width. The count field
        // with fill NONE keeps its 40 by 20 preferred size.
        fieldsPackPanel.add(packFieldsCheckBox, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        fieldsPackPanel.add(packFieldsCountField, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        fieldsPackPanel.add(onesLabel, new GridBagConstraints(2, 0, 1, 1, 10.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 3, 0, 0), 0, 0));
        optionsContent.add(noDisambiguateCheckBox, null);
        optionsContent.add(packImportsPanel, null);
        // Pack-imports row: the field has weight 1.0 against the filler's 12.0, the same
        // narrow-field pattern as the indent and split rows.
        packImportsPanel.add(packImportsCheckBox, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        packImportsPanel.add(packImportCountField, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        packImportsPanel.add(packagesLabel, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));
        packImportsPanel.add(packImportsFiller, new GridBagConstraints(3, 0, 1, 1, 12.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        optionsContent.add(additionalCastsCheckBox, null);
        optionsContent.add(lineNumbersCheckBox, null);
        optionsContent.add(noConvCheckBox, null);
        optionsContent.add(fullQualifyCheckBox, null);
        optionsContent.add(splitStringsPanel, null);
        namingPanel.add(optionsPanel, BorderLayout.CENTER);
        namingPanel.add(conversionsOuterPanel, BorderLayout.NORTH);
        conversionsOuterPanel.add(conversionsPanel, BorderLayout.CENTER);
        longsRadixPanel.add(longRadix8Button, null);
        longsRadixPanel.add(longRadix10Button, null);
        longsRadixPanel.add(longRadix16Button, null);
        // Conversions grid: the box is at column 0, row 0, and longsRadixPanel at column 0, row 1.
        // integersRadixPanel is at column 1, row 1, with gridheight 0, the value of
        // GridBagConstraints.REMAINDER, so it spans to the last row of its column.
        conversionsPanel.add(useConversionCheckBox, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 0), 0, 0));
        conversionsPanel.add(integersRadixPanel, new GridBagConstraints(1, 1, 1, 0, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        integersRadixPanel.add(intRadix8Button, null);
        integersRadixPanel.add(intRadix10Button, null);
        integersRadixPanel.add(intRadix16Button, null);
        conversionsPanel.add(longsRadixPanel, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.EAST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        // Extra internal padding of 33 pixels in width and minus 8 in height is applied to the
        // prefixes frame on top of its fixed 395 by 180 size.
        prefixesPanel.add(usePrefixesPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 33, -8));
        usePrefixesPanel.add(prefixesWestSpacer, BorderLayout.WEST);
        usePrefixesPanel.add(prefixesContent, BorderLayout.CENTER);
        prefixesContent.add(localPrefixPanel, null);
        prefixesContent.add(exceptionPrefixPanel, null);
        prefixesContent.add(fieldPrefixPanel, null);
        prefixesContent.add(methodPrefixPanel, null);
        prefixesContent.add(paramPrefixPanel, null);
        prefixesContent.add(classPrefixPanel, null);
        prefixesContent.add(packagePrefixPanel, null);
        usePrefixesPanel.add(prefixesEastSpacer, BorderLayout.EAST);
        tabbedPane.add(namingPanel, "Naming setting");
        // The box has no weight and the filler has weight 15, so all spare width goes to the
        // filler. The box stays at the left, inset by 10 pixels.
        topPanel.add(useJadCheckBox, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0, 0));
        topPanel.add(topFillerPanel, new GridBagConstraints(1, 0, 1, 1, 15.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        this.add(infoPanel, BorderLayout.SOUTH);
        mainPanel.add(tabbedPane, BorderLayout.NORTH);
        tabbedPane.add(commandLinePanel, "Command Line");
        commandLinePanel.add(commandLineContent, BorderLayout.CENTER);
        // Selects Naming setting (index 3) while building. The constructor then selects General
        // (index 0), so the page opens on General.
        tabbedPane.setSelectedIndex(3);
        // Grouping happens after all buttons exist. Until readProperties selects one, no button in
        // either group is selected.
        longRadixGroup.add(longRadix8Button);
        longRadixGroup.add(longRadix10Button);
        longRadixGroup.add(longRadix16Button);
        intRadixGroup.add(intRadix8Button);
        intRadixGroup.add(intRadix10Button);
        intRadixGroup.add(intRadix16Button);
    }

    /**
     * Returns null, so this page offers no help topic.
     */
    public HelpTopic getHelpTopic() {
        return null;
    }

    /**
     * Empty override: nothing is reported, and isPageValid never rejects the page.
     */
    protected void reportValidationError(Component component, String s) {
    }

    /**
     * Runs after jbInit. setDocument replaces each field's model, so any text jbInit put in these
     * fields stays with the discarded document, and readProperties later sets texts through the
     * new ones. Each field gets its own instance because a Document holds the text, and a shared
     * one would mirror typing across fields.
     */
    protected void setupFields() {
        indentCountField.setDocument(new IntegerFieldValidator());
        packImportCountField.setDocument(new IntegerFieldValidator());
        packFieldsCountField.setDocument(new IntegerFieldValidator());
        splitCountField.setDocument(new IntegerFieldValidator());

        classPrefixPanel.setEditDocument(new JavaNameFieldValidator());
        exceptionPrefixPanel.setEditDocument(new JavaNameFieldValidator());
        fieldPrefixPanel.setEditDocument(new JavaNameFieldValidator());
        localPrefixPanel.setEditDocument(new JavaNameFieldValidator());
        methodPrefixPanel.setEditDocument(new JavaNameFieldValidator());
        packagePrefixPanel.setEditDocument(new JavaNameFieldValidator());
        paramPrefixPanel.setEditDocument(new JavaNameFieldValidator());
    }

    /**
     * Copies every stored value into the controls, then re-derives the dependent enabled states.
     * Booleans come from getBoolean and texts from getValue.
     */
    public void readProperties() {
        loadingProperties = true;
        boolean value = JadPropertyGroup.JAD_PROPERTY_USE_JAD.getBoolean();
        // Example: with JAD_PROPERTY_USE_JAD stored as true but JAD_PROPERTY_ACCEPTED false, the
        // box loads unchecked and setTabsEnabled(false) disables the tab pane and the selected
        // tab.
        if (!JadPropertyGroup.JAD_PROPERTY_ACCEPTED.getBoolean()) {
            value = false;
        }
        useJadCheckBox.setSelected(value);
        // This runs before the other boxes are loaded, so its own re-derivation uses their earlier
        // states. The explicit enable calls further down bring each count field in line with the
        // loaded values.
        setTabsEnabled(value);
        jadPathField.setText(JadPropertyGroup.JAD_PROPERTY_PATH.getValue());
        disassembleCheckBox.setSelected(JadPropertyGroup.JAD_PROPERTY_DISASSM.getBoolean());
        annotateCheckBox.setSelected(JadPropertyGroup.JAD_PROPERTY_ANNOTATE.getBoolean());
        annotateFullCheckBox.setSelected(JadPropertyGroup.JAD_PROPERTY_ANNOTATE_FULL.getBoolean());
        noCodeCheckBox.setSelected(JadPropertyGroup.JAD_PROPERTY_NOCODE.getBoolean());
        deadCodeCheckBox.setSelected(JadPropertyGroup.JAD_PROPERTY_DEAD.getBoolean());
        noConstructorsCheckBox.setSelected(JadPropertyGroup.JAD_PROPERTY_NOCONSTR.getBoolean());
        noInnerCheckBox.setSelected(JadPropertyGroup.JAD_PROPERTY_NOINNER.getBoolean());
        noLvtCheckBox.setSelected(JadPropertyGroup.JAD_PROPERTY_NOLVT.getBoolean());
        redundantBracesCheckBox.setSelected(JadPropertyGroup.JAD_PROPERTY_REDUNDANT_BRACES.getBoolean());
        newlineBraceCheckBox.setSelected(JadPropertyGroup.JAD_PROPERTY_NO_NL.getBoolean());
        spaceAfterKeywordCheckBox.setSelected(JadPropertyGroup.JAD_PROPERTY_SPACE_AFTER_KEYWORD.getBoolean());
        useTabsCheckBox.setSelected(JadPropertyGroup.JAD_PROPERTY_USE_TABS.getBoolean());
        // setSelected fires setIndentCountEnabled only when the state actually changes, so the
        // field's enabled state is also set explicitly here.
        value = JadPropertyGroup.JAD_PROPERTY_USE_INDENT_COUNT.getBoolean();
        useIndentCountCheckBox.setSelected(value);
        indentCountField.setText(JadPropertyGroup.JAD_PROPERTY_INDENT_COUNT.getValue());
        indentCountField.setEnabled(value);
        fieldsFirstCheckBox.setSelected(JadPropertyGroup.JAD_PROPERTY_FIELDS_FIRST.getBoolean());
        defaultsCheckBox.setSelected(JadPropertyGroup.JAD_PROPERTY_DEFAULTS.getBoolean());
        splitNewlineCheckBox.setSelected(JadPropertyGroup.JAD_PROPERTY_SPLIT.getBoolean());
        noCastCheckBox.setSelected(JadPropertyGroup.JAD_PROPERTY_NO_CAST.getBoolean());
        fullQualifyCheckBox.setSelected(JadPropertyGroup.JAD_PROPERTY_FULL_QUALIFY.getBoolean());
        noConvCheckBox.setSelected(JadPropertyGroup.JAD_PROPERTY_NO_CONV.getBoolean());
        // setPackImports is called directly for the same reason, covering both the count field and
        // packagesLabel when setSelected changed nothing.
        value = JadPropertyGroup.JAD_PROPERTY_PACK_IMPORT.getBoolean();
        packImportsCheckBox.setSelected(value);
        setPackImports(value);
        packImportCountField.setText(JadPropertyGroup.JAD_PROPERTY_PACK_IMPORT_NUM.getValue());
        clearPrefixesCheckBox.setSelected(JadPropertyGroup.JAD_PROPERTY_CLEAR.getBoolean());
        packagePrefixPanel.setSelected(JadPropertyGroup.JAD_PROPERTY_USE_PR_PACKAGE.getBoolean());
        packagePrefixPanel.setText(JadPropertyGroup.JAD_PROPERTY_PR_PACKAGE.getValue());
        classPrefixPanel.setSelected(JadPropertyGroup.JAD_PROPERTY_USE_PR_CLASS.getBoolean());
        classPrefixPanel.setText(JadPropertyGroup.JAD_PROPERTY_PR_CLASS.getValue());
        fieldPrefixPanel.setSelected(JadPropertyGroup.JAD_PROPERTY_USE_PR_FIELD.getBoolean());
        fieldPrefixPanel.setText(JadPropertyGroup.JAD_PROPERTY_PR_FIELD.getValue());
        localPrefixPanel.setSelected(JadPropertyGroup.JAD_PROPERTY_USE_PR_LOCAL.getBoolean());
        localPrefixPanel.setText(JadPropertyGroup.JAD_PROPERTY_PR_LOCAL.getValue());
        methodPrefixPanel.setSelected(JadPropertyGroup.JAD_PROPERTY_USE_PR_METHOD.getBoolean());
        methodPrefixPanel.setText(JadPropertyGroup.JAD_PROPERTY_PR_METHOD.getValue());
        paramPrefixPanel.setSelected(JadPropertyGroup.JAD_PROPERTY_USE_PR_PARAM.getBoolean());
        paramPrefixPanel.setText(JadPropertyGroup.JAD_PROPERTY_PR_PARAM.getValue());
        exceptionPrefixPanel.setSelected(JadPropertyGroup.JAD_PROPERTY_USE_PR_EXCEPTION.
                                         getBoolean());
        exceptionPrefixPanel.setText(JadPropertyGroup.JAD_PROPERTY_PR_EXCEPTION.getValue());
        splitStringsCheckBox.setSelected(JadPropertyGroup.JAD_PROPERTY_SPLIT_STRINGS.getBoolean());
        splitCountField.setText(JadPropertyGroup.JAD_PROPERTY_SPLIT_STRINGS_COUNT.getValue());
        additionalCastsCheckBox.setSelected(JadPropertyGroup.JAD_PROPERTY_GENERATE_ADDITIONAL_CASTS.getBoolean());
        noDisambiguateCheckBox.setSelected(JadPropertyGroup.JAD_PROPERTY_DONT_DISAMBIGUATE_FIELDS.getBoolean());
        lineNumbersCheckBox.setSelected(JadPropertyGroup.JAD_PROPERTY_ANNOTATE_NL.getBoolean());
        packFieldsCheckBox.setSelected(JadPropertyGroup.JAD_PROPERTY_PACK_FIELD.getBoolean());
        packFieldsCountField.setText(JadPropertyGroup.JAD_PROPERTY_PACK_FIELD_NUM.getValue());
        // These read back the boxes just loaded rather than the properties, so the enabled state
        // always matches what the user sees.
        setPackFieldsCountEnabled(packFieldsCheckBox.isSelected());
        setSplitCountEnabled(splitStringsCheckBox.isSelected());

        String radix = JadPropertyGroup.JAD_INTEGERS_RADIX.getValue();
        // Selecting 10 first makes it the fallback. For a null, empty or unrecognised stored value
        // such as "2", no later branch runs. For "8", selecting the 8 button makes the ButtonGroup
        // drop 10.
        intRadix10Button.setSelected(true); // Default
        if (radix != null) {
            if (!radix.equals("")) {
                if (radix.equals("8")) {
                    intRadix8Button.setSelected(true);
                } else if (radix.equals("16")) {
                    intRadix16Button.setSelected(true);
                }
            }
        }

        // Same fallback for long integers, read from JAD_LONGS_RADIX: 10 unless the stored text is
        // exactly "8" or "16".
        longRadix10Button.setSelected(true); // Default
        radix = JadPropertyGroup.JAD_LONGS_RADIX.getValue();
        if (radix != null) {
            if (!radix.equals("")) {
                if (radix.equals("8")) {
                    longRadix8Button.setSelected(true);
                } else if (radix.equals("16")) {
                    longRadix16Button.setSelected(true);
                }
            }
        }
        // The handler ignores its event, so null is acceptable. The explicit call syncs the six
        // radio buttons even when setSelected fired no ItemEvent because the state did not change.
        useConversionCheckBox.setSelected(JadPropertyGroup.JAD_PROPERTY_USE_CONVERSION.getBoolean());
        chkUseConversions_itemStateChanged(null);

        // Cleared only after every load step, so the handlers fired above have all skipped
        // requestFocus.
        loadingProperties = false;
    }

    /**
     * An empty string leaves the stored property unchanged instead of blanking it. For example,
     * clearing the class prefix field and applying keeps the previously stored prefix. Only the
     * exact empty string is skipped; a field holding one space is stored as that space.
     */
    private void setPropertyIfNotEmpty(GlobalProperty aProperty, String aValue) {
        if (!aValue.equals(""))
        {
            aProperty.setValue(aValue);
        }
    }

    /**
     * Maps the selected integer button to "10", "8" or "16", testing 10 first, and returns null
     * when none of the three is selected.
     */
    private String intRadixValue() {
        String result = null;
        if (intRadix10Button.isSelected()) {
            result = "10";
        } else if (intRadix8Button.isSelected()) {
            result = "8";
        } else if (intRadix16Button.isSelected()) {
            result = "16";
        }
        return result;
    }

    /**
     * Same mapping for the long radix buttons, with null when none is selected.
     */
    private String longRadixValue() {
        String result = null;
        if (longRadix10Button.isSelected()) {
            result = "10";
        } else if (longRadix8Button.isSelected()) {
            result = "8";
        } else if (longRadix16Button.isSelected()) {
            result = "16";
        }
        return result;
    }

    /**
     * Copies the controls back. Booleans, the path and the radix values are written
     * unconditionally, while texts go through setPropertyIfNotEmpty. The use-Jad box is stored as
     * shown; chkUseJad_actionPerformed has already unchecked it if the license was refused.
     */
    public void writeProperties() {
        JadPropertyGroup.JAD_PROPERTY_USE_JAD.setBoolean(useJadCheckBox.isSelected());
        JadPropertyGroup.JAD_PROPERTY_PATH.setValue(jadPathField.getText());
        JadPropertyGroup.JAD_PROPERTY_DISASSM.setBoolean(disassembleCheckBox.isSelected());
        JadPropertyGroup.JAD_PROPERTY_ANNOTATE.setBoolean(annotateCheckBox.isSelected());
        JadPropertyGroup.JAD_PROPERTY_ANNOTATE_FULL.setBoolean(annotateFullCheckBox.isSelected());
        JadPropertyGroup.JAD_PROPERTY_NOCODE.setBoolean(noCodeCheckBox.isSelected());
        JadPropertyGroup.JAD_PROPERTY_DEAD.setBoolean(deadCodeCheckBox.isSelected());
        JadPropertyGroup.JAD_PROPERTY_NOCONSTR.setBoolean(noConstructorsCheckBox.isSelected());
        JadPropertyGroup.JAD_PROPERTY_NOINNER.setBoolean(noInnerCheckBox.isSelected());
        JadPropertyGroup.JAD_PROPERTY_NOLVT.setBoolean(noLvtCheckBox.isSelected());
        JadPropertyGroup.JAD_PROPERTY_REDUNDANT_BRACES.setBoolean(redundantBracesCheckBox.isSelected());
        JadPropertyGroup.JAD_PROPERTY_NO_NL.setBoolean(newlineBraceCheckBox.isSelected());
        JadPropertyGroup.JAD_PROPERTY_SPACE_AFTER_KEYWORD.setBoolean(spaceAfterKeywordCheckBox.isSelected());
        JadPropertyGroup.JAD_PROPERTY_USE_TABS.setBoolean(useTabsCheckBox.isSelected());
        JadPropertyGroup.JAD_PROPERTY_USE_INDENT_COUNT.setBoolean(useIndentCountCheckBox.isSelected());
        JadPropertyGroup.JAD_PROPERTY_FIELDS_FIRST.setBoolean(fieldsFirstCheckBox.isSelected());
        JadPropertyGroup.JAD_PROPERTY_DEFAULTS.setBoolean(defaultsCheckBox.isSelected());
        JadPropertyGroup.JAD_PROPERTY_SPLIT.setBoolean(splitNewlineCheckBox.isSelected());
        JadPropertyGroup.JAD_PROPERTY_NO_CAST.setBoolean(noCastCheckBox.isSelected());
        JadPropertyGroup.JAD_PROPERTY_NO_CONV.setBoolean(noConvCheckBox.isSelected());
        JadPropertyGroup.JAD_PROPERTY_PACK_IMPORT.setBoolean(packImportsCheckBox.isSelected());
        JadPropertyGroup.JAD_PROPERTY_CLEAR.setBoolean(clearPrefixesCheckBox.isSelected());
        JadPropertyGroup.JAD_PROPERTY_FULL_QUALIFY.setBoolean(fullQualifyCheckBox.isSelected());
        JadPropertyGroup.JAD_PROPERTY_USE_PR_PACKAGE.setBoolean(packagePrefixPanel.
                isSelected());
        JadPropertyGroup.JAD_PROPERTY_USE_PR_CLASS.setBoolean(classPrefixPanel.
                isSelected());
        JadPropertyGroup.JAD_PROPERTY_USE_PR_FIELD.setBoolean(fieldPrefixPanel.
                isSelected());
        JadPropertyGroup.JAD_PROPERTY_USE_PR_LOCAL.setBoolean(localPrefixPanel.
                isSelected());
        JadPropertyGroup.JAD_PROPERTY_USE_PR_METHOD.setBoolean(methodPrefixPanel.
                isSelected());
        JadPropertyGroup.JAD_PROPERTY_USE_PR_PARAM.setBoolean(paramPrefixPanel.
                isSelected());
        JadPropertyGroup.JAD_PROPERTY_USE_PR_EXCEPTION.setBoolean(exceptionPrefixPanel.
                isSelected());
        JadPropertyGroup.JAD_PROPERTY_SPLIT_STRINGS.setBoolean(splitStringsCheckBox.
                isSelected());
        JadPropertyGroup.JAD_PROPERTY_GENERATE_ADDITIONAL_CASTS.setBoolean(additionalCastsCheckBox.
                isSelected());
        JadPropertyGroup.JAD_PROPERTY_DONT_DISAMBIGUATE_FIELDS.setBoolean(noDisambiguateCheckBox.
                isSelected());
        JadPropertyGroup.JAD_PROPERTY_ANNOTATE_NL.setBoolean(lineNumbersCheckBox.
                isSelected());
        JadPropertyGroup.JAD_PROPERTY_PACK_FIELD.setBoolean(packFieldsCheckBox.
                isSelected());
        // Count and prefix texts use the empty-string guard, so an empty field keeps the previous
        // stored count or prefix rather than storing nothing.
        setPropertyIfNotEmpty(JadPropertyGroup.JAD_PROPERTY_SPLIT_STRINGS_COUNT,
                              splitCountField.getText());
        setPropertyIfNotEmpty(JadPropertyGroup.JAD_PROPERTY_PACK_IMPORT_NUM,
                              packImportCountField.getText());
        setPropertyIfNotEmpty(JadPropertyGroup.JAD_PROPERTY_PR_PACKAGE,
                              packagePrefixPanel.getText());
        setPropertyIfNotEmpty(JadPropertyGroup.JAD_PROPERTY_PR_CLASS,
                              classPrefixPanel.getText());
        setPropertyIfNotEmpty(JadPropertyGroup.JAD_PROPERTY_PR_FIELD,
                              fieldPrefixPanel.getText());
        setPropertyIfNotEmpty(JadPropertyGroup.JAD_PROPERTY_PR_LOCAL,
                              localPrefixPanel.getText());
        setPropertyIfNotEmpty(JadPropertyGroup.JAD_PROPERTY_PR_METHOD,
                              methodPrefixPanel.getText());
        setPropertyIfNotEmpty(JadPropertyGroup.JAD_PROPERTY_PR_PARAM,
                              paramPrefixPanel.getText());
        setPropertyIfNotEmpty(JadPropertyGroup.JAD_PROPERTY_PR_EXCEPTION,
                              exceptionPrefixPanel.getText());
        setPropertyIfNotEmpty(JadPropertyGroup.JAD_PROPERTY_PACK_FIELD_NUM,
                                       packFieldsCountField.getText());
        setPropertyIfNotEmpty(JadPropertyGroup.JAD_PROPERTY_INDENT_COUNT,
                              indentCountField.getText());
        JadPropertyGroup.JAD_INTEGERS_RADIX.setValue(intRadixValue());
        JadPropertyGroup.JAD_LONGS_RADIX.setValue(longRadixValue());
        // Acceptance only moves from false to true. Once JAD_PROPERTY_ACCEPTED is stored as true
        // this branch is skipped, so a false licenseAccepted on a later page cannot clear it.
        if (!JadPropertyGroup.JAD_PROPERTY_ACCEPTED.getBoolean()) {
            JadPropertyGroup.JAD_PROPERTY_ACCEPTED.setBoolean(this.
                    licenseAccepted);
        }
        JadPropertyGroup.JAD_PROPERTY_USE_CONVERSION.setBoolean(useConversionCheckBox.isSelected());
    }


    /**
     * Shows a modal open dialog parented to this page. Only APPROVE_OPTION updates the path, so
     * Cancel or an error leaves the previous text. The chosen file's absolute path is used
     * whatever file is picked.
     */
    void jbSelectLocation_actionPerformed(ActionEvent e) {
        JFileChooser fileChooser = new JFileChooser();
        int result = fileChooser.showOpenDialog(this);
        if (result == JFileChooser.APPROVE_OPTION) {
            String jadLocation = fileChooser.getSelectedFile().getAbsolutePath();
            setJadLocation(jadLocation);
        }
    }

    /**
     * Only turning the box on can require the license. If no acceptance is stored and none was
     * given earlier on this page, showLicense runs. A refusal unchecks the box and returns before
     * setTabsEnabled, so the tabs keep their state. Turning the box off skips every check and
     * disables the tabs.
     */
    void chkUseJad_actionPerformed(ActionEvent e) {
        if (useJadCheckBox.isSelected()) {
            if (!JadPropertyGroup.JAD_PROPERTY_ACCEPTED.getBoolean()) {
                if (!licenseAccepted) {
                    if (!showLicense()) {
                        useJadCheckBox.setSelected(false);
                        return;
                    }
                    // Kept only in memory until writeProperties stores it. Without it, a second
                    // click on the box on this page would show the dialog again.
                    licenseAccepted = true;
                }
            }
        }
        setTabsEnabled(useJadCheckBox.isSelected());
    }

    /**
     * Changes the tab pane itself and only the selected tab's component tree. The contents of the
     * other tabs keep their current enabled state, but for the fields with a box of their own,
     * which follow that box again on enabling.
     */
    private void setTabsEnabled(boolean aEnabled) {
        tabbedPane.setEnabled(aEnabled);
        Component c = tabbedPane.getSelectedComponent();
        setEnabledRecursive(c, aEnabled);
        if (aEnabled) {
            // The walk above enabled every field; those with a box of their own follow it again.
            indentCountField.setEnabled(useIndentCountCheckBox.isSelected());
            spacesLabel.setEnabled(useIndentCountCheckBox.isSelected());
            packImportCountField.setEnabled(packImportsCheckBox.isSelected());
            packagesLabel.setEnabled(packImportsCheckBox.isSelected());
            packFieldsCountField.setEnabled(packFieldsCheckBox.isSelected());
            splitCountField.setEnabled(splitStringsCheckBox.isSelected());
            // Disables the radio buttons again when conversions are off, after the walk above may
            // have enabled them with the rest of the Naming tab.
            chkUseConversions_itemStateChanged(null);
            JCCheckBoxAndEditPanel[] prefixPanels = {packagePrefixPanel, classPrefixPanel,
                fieldPrefixPanel, localPrefixPanel, methodPrefixPanel, paramPrefixPanel,
                exceptionPrefixPanel};
            // Each panel receives the selection it already has, so no selection value changes in
            // this loop.
            for (int i = 0; i < prefixPanels.length; i++) {
                prefixPanels[i].setSelected(prefixPanels[i].isSelected());
            }
        }
    }

    /**
     * Its only caller is the file-chooser handler, after the user approves a file.
     */
    private void setJadLocation(String aLocation) {
        jadPathField.setText(aLocation);
    }

    /**
     * Depth-first walk that sets the flag on the component and on every descendant. Every Swing
     * JComponent is also a Container, so the walk reaches the inner children of composite
     * components and scroll panes too.
     */
    private void setEnabledRecursive(Component aComponent, boolean aEnable) {
        aComponent.setEnabled(aEnable);
        if (aComponent instanceof Container) {
            Component[] subcomponents = ((Container)aComponent).getComponents();
            for (int i = 0; i < subcomponents.length; i++) {
                setEnabledRecursive(subcomponents[i], aEnable);
            }
        }
    }

    /**
     * Called from chkPackImports_itemStateChanged and from readProperties. The single & evaluates
     * both operands, which here only reads a field, so the result matches &&. Focus moves to the
     * count field only when a user turns the box on.
     */
    void setPackImports(boolean aEnable) {
        packImportCountField.setEnabled(aEnable);
        packagesLabel.setEnabled(aEnable);
        if (aEnable & !loadingProperties) {
            packImportCountField.requestFocus();
        }
    }

    /**
     * Always true, so the page never reports itself invalid. Input in the numeric and name fields
     * is shaped only by the documents set in setupFields.
     */
    public boolean isPageValid() {
        return true;
    }

    /**
     * Blocks on LicenseDialog with the bundled License.html resource and returns its answer, which
     * chkUseJad_actionPerformed treats as acceptance when true. Because the method is protected, a
     * subclass can replace the dialog while the acceptance flow stays the same.
     */
    protected boolean showLicense() {
        boolean result = LicenseDialog.showLicense(this,
                "/opentools/jadnode/License.html",
                true,
                "JADClassFileNode License Agreement",
                "JADClassFileNode v1.23",
                "mailto:feedback@vendor.example?subject=JADFileClassNode v1.23 feedback",
                "Send your comments and feedback to feedback@vendor.example");
        return result;
    }

    void btnCopy_actionPerformed(ActionEvent e) {
        copyCommandLine();
    }

    /**
     * JTextComponent.copy transfers only the current selection to the system clipboard, so the
     * whole text is selected first. select(0, 0) then collapses the selection so the pane is not
     * left highlighted.
     */
    private void copyCommandLine() {
        commandLineText.selectAll();
        commandLineText.copy();
        commandLineText.select(0, 0);
    }

    /**
     * The tab model calls this on every selection change, since the constructor registered it. The
     * text is rebuilt only when the Command Line tab becomes selected, so it reflects the controls
     * at that moment, including unsaved edits.
     */
    public void stateChanged(ChangeEvent e) {
        Component selectedComponent = tabbedPane.getSelectedComponent();
        if (selectedComponent.equals(commandLinePanel)) {
            updateCommandLine();
        }
    }

    private void updateCommandLine() {
        String commandLine = buildCommandLine();
        commandLineText.setText(commandLine);
    }

    /**
     * Appends one switch per selected option in a fixed order and glues counts and prefixes
     * straight onto their switch. The buffer starts with a space and -dis adds none, while every
     * other switch adds its own. So disassemble, annotate and pack imports with "3" give " -dis -a
     * -pi3", but annotate alone gives "  -a". Only selection decides a switch; neither the use-Jad
     * box nor enabled states are consulted.
     */
    private String buildCommandLine() {
        StringBuffer result = new StringBuffer(" ");
        if (disassembleCheckBox.isSelected()) {
            result.append("-dis");
        }
        if (annotateCheckBox.isSelected()) {
            result.append(" -a");
        }
        if (annotateFullCheckBox.isSelected()) {
            result.append(" -af");
        }
        if (noCodeCheckBox.isSelected()) {
            result.append(" -nocode");
        }
        if (deadCodeCheckBox.isSelected()) {
            result.append(" -dead");
        }
        if (noConstructorsCheckBox.isSelected()) {
            result.append(" -noctor");
        }
        if (noInnerCheckBox.isSelected()) {
            result.append(" -noinner");
        }
        if (noLvtCheckBox.isSelected()) {
            result.append(" -nolvt");
        }
        if (redundantBracesCheckBox.isSelected()) {
            result.append(" -b");
        }
        if (newlineBraceCheckBox.isSelected()) {
            result.append(" -nonlb");
        }
        if (spaceAfterKeywordCheckBox.isSelected()) {
            result.append(" -space");
        }
        // -t is written when either box is on, and the count follows only for the indent-count
        // box. Tabs alone give " -t"; the indent-count box with text "4", alone or with tabs,
        // gives " -t4".
        if (useTabsCheckBox.isSelected() | useIndentCountCheckBox.isSelected()) {
            result.append(" -t");
        }
        if (useIndentCountCheckBox.isSelected()) {
            result.append(indentCountField.getText());
        }
        if (fieldsFirstCheckBox.isSelected()) {
            result.append(" -ff");
        }
        if (defaultsCheckBox.isSelected()) {
            result.append(" -i");
        }
        if (splitNewlineCheckBox.isSelected()) {
            result.append(" -nl");
        }
        if (noCastCheckBox.isSelected()) {
            result.append(" -nocast");
        }
        if (noConvCheckBox.isSelected()) {
            result.append(" -noconv");
        }
        // Counts come straight from the text fields, so an empty count field yields a bare switch
        // such as " -pi".
        if (packImportsCheckBox.isSelected()) {
            result.append(" -pi").append(packImportCountField.getText());
        }
        if (packFieldsCheckBox.isSelected()) {
            result.append(" -pv").append(packFieldsCountField.getText());
        }
        if (clearPrefixesCheckBox.isSelected()) {
            result.append(" -clear");
        }
        if (fullQualifyCheckBox.isSelected()) {
            result.append(" -f");
        }
        // Prefix switches come out in the order -pa, -pe, -pc, -pf, -pl, -pm, -pp, which differs
        // from the panel order on the Prefixes tab.
        if (packagePrefixPanel.isSelected()) {
            result.append(" -pa").append(packagePrefixPanel.getText());
        }
        if (exceptionPrefixPanel.isSelected()) {
            result.append(" -pe").append(exceptionPrefixPanel.getText());
        }
        if (classPrefixPanel.isSelected()) {
            result.append(" -pc").append(classPrefixPanel.getText());
        }
        if (fieldPrefixPanel.isSelected()) {
            result.append(" -pf").append(fieldPrefixPanel.getText());
        }
        if (localPrefixPanel.isSelected()) {
            result.append(" -pl").append(localPrefixPanel.getText());
        }
        if (methodPrefixPanel.isSelected()) {
            result.append(" -pm").append(methodPrefixPanel.getText());
        }
        if (paramPrefixPanel.isSelected()) {
            result.append(" -pp").append(paramPrefixPanel.getText());
        }
        if (lineNumbersCheckBox.isSelected()) {
            result.append(" -lnc");
        }
        if (splitStringsCheckBox.isSelected()) {
            result.append(" -l").append(splitCountField.getText());
        }
        if (additionalCastsCheckBox.isSelected()) {
            result.append(" -safe");
        }
        if (noDisambiguateCheckBox.isSelected()) {
            result.append(" -nofd");
        }
        // Both radix switches appear together or not at all. With 16 for integers and 10 for
        // longs, the tail is " -radix16 -lradix10".
        if (useConversionCheckBox.isSelected()) {
            result.append(" -radix").append(intRadixValue());
            result.append(" -lradix").append(longRadixValue());
        }
        return result.toString();
    }

    /**
     * Reads the new state from the event, so unlike chkUseConversions_itemStateChanged it needs a
     * real ItemEvent. It fires for user clicks and for setSelected changes during readProperties.
     */
    void chkUseIndentCount_itemStateChanged(ItemEvent e) {
        setIndentCountEnabled(e.getStateChange() == ItemEvent.SELECTED);
    }

    /**
     * Enables or disables spacesLabel together with the field. Focus moves only when enabling
     * outside readProperties.
     */
    private void setIndentCountEnabled(boolean enable) {
        indentCountField.setEnabled(enable);
        spacesLabel.setEnabled(enable);
        if (enable & !loadingProperties) {
            indentCountField.requestFocus();
        }
    }

    /**
     * Called by the pack-imports ItemListener. It passes SELECTED versus DESELECTED from the event
     * on to setPackImports.
     */
    void chkPackImports_itemStateChanged(ItemEvent e) {
        setPackImports(e.getStateChange() == ItemEvent.SELECTED);
    }

    /**
     * Called by the split-strings ItemListener, which fires on user clicks and on state-changing
     * setSelected calls.
     */
    void chkSplitStrings_itemStateChanged(ItemEvent e) {
        setSplitCountEnabled(e.getStateChange() == ItemEvent.SELECTED);
    }

    /**
     * Only the count field is toggled. requestFocus runs only for an enable outside
     * readProperties.
     */
    private void setSplitCountEnabled(boolean aEnable) {
        splitCountField.setEnabled(aEnable);
        if (aEnable & !loadingProperties) {
            splitCountField.requestFocus();
        }
    }

    /**
     * Used by the pack-fields listener and directly by readProperties. Focus moves only on a
     * user-driven enable.
     */
    private void setPackFieldsCountEnabled(boolean aEnable) {
        packFieldsCountField.setEnabled(aEnable);
        if (aEnable & !loadingProperties) {
            packFieldsCountField.requestFocus();
        }
    }

    /**
     * Called by the pack-fields ItemListener. It turns the event's state change into the enable
     * flag.
     */
    void chkPackFields_itemStateChanged(ItemEvent e) {
        setPackFieldsCountEnabled(e.getStateChange() == ItemEvent.SELECTED);
    }

    /**
     * Ignores its event and reads useConversionCheckBox directly, so it also works as a resync
     * called with null. Selections inside both ButtonGroups are kept while the buttons are
     * disabled, and buildCommandLine omits them only through its box test.
     */
    void chkUseConversions_itemStateChanged(ItemEvent e) {
        boolean useConversions = useConversionCheckBox.isSelected();
        longRadix10Button.setEnabled(useConversions);
        longRadix8Button.setEnabled(useConversions);
        longRadix16Button.setEnabled(useConversions);
        intRadix10Button.setEnabled(useConversions);
        intRadix8Button.setEnabled(useConversions);
        intRadix16Button.setEnabled(useConversions);
    }
}
