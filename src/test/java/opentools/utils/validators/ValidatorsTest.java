/*
 * Tests the document validators: a JTextField whose document is an IntegerFieldValidator or a
 * JavaNameFieldValidator must keep its old text when an insert, remove or replace would leave
 * invalid text, and take the edit otherwise.
 */
package opentools.utils.validators;

import static org.junit.Assert.assertEquals;

import javax.swing.JTextField;
import javax.swing.text.Document;

import org.junit.Test;

public class ValidatorsTest {

    private static JTextField field(Document document, String text) {
        JTextField field = new JTextField();
        // The document is set first, so the initial text is checked too: an invalid start value
        // leaves the field empty, as the last assert of integerFieldTakesNegativesOnlyWhenAllowed
        // shows.
        field.setDocument(document);
        field.setText(text);
        return field;
    }

    @Test
    public void integerFieldTakesDigitsAndEmptyButRejectsOtherEdits() throws Exception {
        JTextField count = field(new IntegerFieldValidator(), "12");
        count.getDocument().insertString(2, "a", null);
        assertEquals("12", count.getText());
        // The no-argument validator rejects a minus sign.
        count.getDocument().insertString(0, "-", null);
        assertEquals("12", count.getText());
        count.getDocument().insertString(1, "0", null);
        assertEquals("102", count.getText());
        // Removing every digit is allowed: empty text passes.
        count.getDocument().remove(0, 3);
        assertEquals("", count.getText());
        count.getDocument().insertString(0, "-", null);
        assertEquals("", count.getText());
    }

    @Test
    public void typingOverASelectionIsCheckedAsOneEdit() throws Exception {
        JTextField prefix = field(new JavaNameFieldValidator(), "_a1");
        prefix.select(0, 2);
        // A replace is a remove and an insert, checked as one edit. Removing "_a" from "_a1" alone
        // would leave "1", which javaNameFieldTakesIdentifiersOnly shows is rejected, yet the
        // whole replace gives "x1" and is taken.
        prefix.replaceSelection("x");
        assertEquals("x1", prefix.getText());
        JTextField count = field(new IntegerFieldValidator(), "12");
        count.selectAll();
        // Replacing "12" with "a" fails as one edit, so the old text stays, not an empty field.
        count.replaceSelection("a");
        assertEquals("12", count.getText());
    }

    @Test
    public void integerFieldTakesNegativesOnlyWhenAllowed() throws Exception {
        JTextField count = field(new IntegerFieldValidator(true), "5");
        count.getDocument().insertString(0, "-", null);
        assertEquals("-5", count.getText());
        count.getDocument().remove(1, 1);
        // Removing the 5 would leave a bare "-", which is rejected, so "-5" stays.
        assertEquals("-5", count.getText());
        assertEquals("", field(new IntegerFieldValidator(false), "-5").getText());
    }

    @Test
    public void javaNameFieldTakesIdentifiersOnly() throws Exception {
        JTextField prefix = field(new JavaNameFieldValidator(), "_a1");
        assertEquals("_a1", prefix.getText());
        prefix.getDocument().insertString(3, "-", null);
        assertEquals("_a1", prefix.getText());
        prefix.getDocument().insertString(0, "1", null);
        assertEquals("_a1", prefix.getText());
        prefix.getDocument().remove(0, 2);
        assertEquals("_a1", prefix.getText());
        prefix.getDocument().remove(0, 3);
        assertEquals("", prefix.getText());
        // "$" is accepted as the first character of a name.
        prefix.getDocument().insertString(0, "$x", null);
        assertEquals("$x", prefix.getText());
    }
}
