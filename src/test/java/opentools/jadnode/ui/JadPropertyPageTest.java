/*
 * Tests JadPropertyPage against the global JAD settings: readProperties must show what is stored,
 * writeProperties must store the widgets back, and ticking "use JAD" must go through the license
 * dialog until acceptance is stored. Widgets are reached through their private field names by
 * reflection, so renaming a field breaks these tests. Swing work runs on the event thread. Clicks
 * are queued from a later event so that a modal dialog does not block the test. Settings are
 * cleared before each test, so every value not set in a test reads as its default.
 */
package opentools.jadnode.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.borland.primetime.properties.Settings;

import java.awt.Component;
import java.awt.Container;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.lang.reflect.Field;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;

import opentools.jadnode.JadPropertyGroup;

import org.junit.Before;
import org.junit.Test;

public class JadPropertyPageTest {
    private JadPropertyPage page;

    @Before
    public void setUp() {
        Settings.clear();
    }

    /**
     * The page is built and read on the event thread, with setUp's cleared settings plus whatever
     * the test stored first.
     */
    private JadPropertyPage readPage() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            page = new JadPropertyPage();
            page.readProperties();
        });
        return page;
    }

    @SuppressWarnings("unchecked")
    private <T> T widget(String name) {
        try {
            // getDeclaredField finds only fields declared in JadPropertyPage itself, not inherited
            // ones.
            Field field = JadPropertyPage.class.getDeclaredField(name);
            field.setAccessible(true);
            return (T)field.get(page);
        } catch (ReflectiveOperationException ex) {
            // The checked reflection exception is wrapped, so a misspelled widget name fails the
            // test at once.
            throw new RuntimeException(ex);
        }
    }

    @Test
    public void readPropertiesShowsTheStoredSettings() throws Exception {
        JadPropertyGroup.JAD_PROPERTY_ACCEPTED.setBoolean(true);
        JadPropertyGroup.JAD_PROPERTY_PATH.setValue("/opt/jad/jad");
        JadPropertyGroup.JAD_PROPERTY_DISASSM.setBoolean(true);
        JadPropertyGroup.JAD_PROPERTY_USE_INDENT_COUNT.setBoolean(true);
        JadPropertyGroup.JAD_PROPERTY_INDENT_COUNT.setValue("2");
        JadPropertyGroup.JAD_PROPERTY_USE_PR_CLASS.setBoolean(true);
        JadPropertyGroup.JAD_PROPERTY_PR_CLASS.setValue("Cls");
        JadPropertyGroup.JAD_INTEGERS_RADIX.setValue("16");
        JadPropertyGroup.JAD_LONGS_RADIX.setValue("8");
        readPage();

        assertTrue(this.<JCheckBox>widget("useJadCheckBox").isSelected());
        assertTrue(this.<JTabbedPane>widget("tabbedPane").isEnabled());
        assertEquals("/opt/jad/jad", this.<JTextField>widget("jadPathField").getText());
        assertTrue(this.<JCheckBox>widget("disassembleCheckBox").isSelected());
        // Not set in this test, so ticked by default.
        assertTrue(this.<JCheckBox>widget("noConstructorsCheckBox").isSelected());
        assertEquals("2", this.<JTextField>widget("indentCountField").getText());
        assertTrue(this.<JTextField>widget("indentCountField").isEnabled());
        JCCheckBoxAndEditPanel classPrefix = widget("classPrefixPanel");
        assertTrue(classPrefix.isSelected());
        assertEquals("Cls", classPrefix.getText());
        assertTrue(this.<JRadioButton>widget("intRadix16Button").isSelected());
        assertTrue(this.<JRadioButton>widget("longRadix8Button").isSelected());
        // count fields and radix buttons follow their unticked boxes
        assertFalse(this.<JTextField>widget("packImportCountField").isEnabled());
        assertFalse(this.<JTextField>widget("packFieldsCountField").isEnabled());
        assertFalse(this.<JTextField>widget("splitCountField").isEnabled());
        // A radix button stays selected even while disabled.
        assertFalse(this.<JRadioButton>widget("intRadix16Button").isEnabled());
    }

    @Test
    public void useJadAndRadixShowOnlyWhatTheRulesAllow() throws Exception {
        // "use" is shown only once the license is accepted
        JadPropertyGroup.JAD_PROPERTY_USE_JAD.setBoolean(true);
        // a radix other than exactly "8" or "16" shows 10
        JadPropertyGroup.JAD_INTEGERS_RADIX.setValue("2");
        JadPropertyGroup.JAD_LONGS_RADIX.setValue("");
        readPage();

        // USE_JAD is stored as true, but acceptance was cleared, so the box shows unticked and the
        // tabbed pane follows it.
        assertFalse(this.<JCheckBox>widget("useJadCheckBox").isSelected());
        assertFalse(this.<JTabbedPane>widget("tabbedPane").isEnabled());
        assertTrue(this.<JRadioButton>widget("intRadix10Button").isSelected());
        assertTrue(this.<JRadioButton>widget("longRadix10Button").isSelected());
    }

    @Test
    public void writePropertiesStoresTheWidgetsButKeepsValuesOfEmptyFields() throws Exception {
        JadPropertyGroup.JAD_PROPERTY_PR_CLASS.setValue("Cls");
        readPage();
        SwingUtilities.invokeAndWait(() -> {
            this.<JCheckBox>widget("disassembleCheckBox").setSelected(true);
            this.<JCheckBox>widget("noConstructorsCheckBox").setSelected(false);
            this.<JTextField>widget("jadPathField").setText("/usr/bin/jad");
            this.<JCheckBox>widget("packImportsCheckBox").setSelected(true);
            this.<JTextField>widget("packImportCountField").setText("7");
            // An emptied field does not overwrite what is stored: the indent count keeps "4" and
            // the class prefix keeps "Cls", as the asserts below show.
            this.<JTextField>widget("indentCountField").setText("");
            this.<JCCheckBoxAndEditPanel>widget("classPrefixPanel").setText("");
            this.<JCCheckBoxAndEditPanel>widget("fieldPrefixPanel").setSelected(true);
            this.<JCCheckBoxAndEditPanel>widget("fieldPrefixPanel").setText("F");
            this.<JRadioButton>widget("intRadix8Button").setSelected(true);
            page.writeProperties();
        });

        assertTrue(JadPropertyGroup.JAD_PROPERTY_DISASSM.getBoolean());
        assertFalse(JadPropertyGroup.JAD_PROPERTY_NOCONSTR.getBoolean());
        assertEquals("/usr/bin/jad", JadPropertyGroup.JAD_PROPERTY_PATH.getValue());
        assertTrue(JadPropertyGroup.JAD_PROPERTY_PACK_IMPORT.getBoolean());
        assertEquals("7", JadPropertyGroup.JAD_PROPERTY_PACK_IMPORT_NUM.getValue());
        // "4" is the default indent count, since setUp cleared the settings.
        assertEquals("4", JadPropertyGroup.JAD_PROPERTY_INDENT_COUNT.getValue());
        assertEquals("Cls", JadPropertyGroup.JAD_PROPERTY_PR_CLASS.getValue());
        assertTrue(JadPropertyGroup.JAD_PROPERTY_USE_PR_FIELD.getBoolean());
        assertEquals("F", JadPropertyGroup.JAD_PROPERTY_PR_FIELD.getValue());
        assertEquals("8", JadPropertyGroup.JAD_INTEGERS_RADIX.getValue());
        // The long radix buttons were not touched; writeProperties still stores "10".
        assertEquals("10", JadPropertyGroup.JAD_LONGS_RADIX.getValue());
        // No dialog was accepted, so acceptance stays unset.
        assertFalse(JadPropertyGroup.JAD_PROPERTY_ACCEPTED.getBoolean());
    }

    /**
     * The showing license dialog, looked for every 100 ms as often as tries says, or null.
     */
    private static LicenseDialog licenseDialog(int tries) throws Exception {
        // With 100 ms between rounds, 100 tries wait up to about 10 s, and 3 tries about 300 ms.
        for (int i = 0; i < tries; i++) {
            for (Window window : Window.getWindows()) {
                if (window instanceof LicenseDialog && window.isShowing()) {
                    return (LicenseDialog)window;
                }
            }
            Thread.sleep(100);
        }
        return null;
    }

    private static <T> T find(Container container, Class<T> type, String text) {
        for (Component component : container.getComponents()) {
            // A match by text casts to AbstractButton, so pass null as text for any other type.
            // The search is depth first and returns the first match.
            if (type.isInstance(component) && (text == null || text.equals(((AbstractButton)component).getText()))) {
                return type.cast(component);
            }
            if (component instanceof Container) {
                T found = find((Container)component, type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Clicks from a later event, as a user would, so a modal dialog it opens does not block the test.
     */
    private static void click(AbstractButton button) throws Exception {
        SwingUtilities.invokeLater(button::doClick);
        // When the click opens a modal dialog, doClick stays blocked inside it, but the dialog
        // still pumps events, so this empty task runs and the test can go on.
        SwingUtilities.invokeAndWait(() -> { });
    }

    @Test
    public void useJadAsksForTheLicenseUntilItIsAcceptedAndStored() throws Exception {
        readPage();
        JCheckBox useJad = widget("useJadCheckBox");

        click(useJad);
        LicenseDialog dialog = licenseDialog(100);
        // Cancel leaves the box unticked.
        click(find(dialog, JButton.class, "Cancel"));
        assertFalse(useJad.isSelected());

        click(useJad);
        dialog = licenseDialog(100);
        JButton ok = find(dialog, JButton.class, "OK");
        // OK stays disabled until the accept box is ticked.
        assertFalse(ok.isEnabled());
        click(find(dialog, JCheckBox.class, "I accept license agreement"));
        assertTrue(ok.isEnabled());
        click(ok);
        assertTrue(useJad.isSelected());
        assertTrue(this.<JTabbedPane>widget("tabbedPane").isEnabled());
        // Acceptance and use reach the settings only when the page is written.
        SwingUtilities.invokeAndWait(page::writeProperties);
        assertTrue(JadPropertyGroup.JAD_PROPERTY_ACCEPTED.getBoolean());
        assertTrue(JadPropertyGroup.JAD_PROPERTY_USE_JAD.getBoolean());

        readPage();
        useJad = widget("useJadCheckBox");
        // Acceptance is now stored, so unticking and ticking again opens no dialog, as the short
        // 300 ms look at the end confirms.
        click(useJad);
        click(useJad);
        assertTrue(useJad.isSelected());
        assertNull(licenseDialog(3));
    }

    @Test
    public void longLicenseCanBeScrolledToItsLastLine() throws Exception {
        LicenseDialog dialog = new LicenseDialog();
        // The license is loaded from a plain-text resource.
        dialog.setHTMLLicense(false);
        dialog.setLicenseURL("/opentools/jadnode/ui/LongLicense.txt");
        SwingUtilities.invokeAndWait(dialog::pack);
        JTextPane pane = find(dialog, JTextPane.class, null);
        assertTrue(find(dialog, JScrollPane.class, null).getVerticalScrollBar().getMaximum()
            >= pane.modelToView2D(pane.getDocument().getLength()).getMaxY());
        dialog.dispose();
    }

    @Test
    public void commandLineTabPreviewsTheWidgetsAndCopiesThem() throws Exception {
        JadPropertyGroup.JAD_PROPERTY_NOCONSTR.setBoolean(false);
        // With these two switched off, the preview holds only the flags this test ticks.
        JadPropertyGroup.JAD_PROPERTY_DEFAULTS.setBoolean(false);
        readPage();
        SwingUtilities.invokeAndWait(() -> {
            this.<JCheckBox>widget("disassembleCheckBox").setSelected(true);
            this.<JCheckBox>widget("useIndentCountCheckBox").setSelected(true);
            this.<JTextField>widget("indentCountField").setText("2");
            this.<JCheckBox>widget("packImportsCheckBox").setSelected(true);
            this.<JTabbedPane>widget("tabbedPane").setSelectedComponent(widget("commandLinePanel"));
        });
        // Pack imports was ticked without a count, so the default 3 gives -pi3.
        assertEquals(" -dis -t2 -pi3", this.<JTextPane>widget("commandLineText").getText());

        click(this.<JButton>widget("copyButton"));
        assertEquals(" -dis -t2 -pi3",
            Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));
    }

    @Test
    public void prefixRowEnablesItsFieldOnlyWhileTicked() throws Exception {
        // Component 0 is the check box and component 1 the text field.
        JCCheckBoxAndEditPanel row = new JCCheckBoxAndEditPanel();
        JTextField field = (JTextField)row.getComponent(1);
        assertFalse(field.isEnabled());
        click((JCheckBox)row.getComponent(0));
        assertTrue(row.isSelected());
        assertTrue(field.isEnabled());
        click((JCheckBox)row.getComponent(0));
        assertFalse(field.isEnabled());
    }
}
