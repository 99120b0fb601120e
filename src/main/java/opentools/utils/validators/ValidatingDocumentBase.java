package opentools.utils.validators;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public abstract class ValidatingDocumentBase extends PlainDocument {
  public ValidatingDocumentBase() {
    super();
  }

  // Checks the text the document would hold after an edit; invalid edits are rejected with a beep.
  abstract protected boolean isValidText(String aText);

  public void remove(int offs, int len) throws BadLocationException
  {
    // The edit is applied to a copy first, so rejected edits never touch the document.
    String current = getText(0, getLength());
    String before = current.substring(0, offs);
    // Removing len 2 at offs 1 from "abcd" leaves "ad".
    String after = current.substring(len + offs, current.length());
    String result = before + after;
    if (isValidText(result))
      super.remove(offs, len);
    else
      Toolkit.getDefaultToolkit().beep();
  }

  public void insertString(int offs,
    String text,
    AttributeSet attributes) throws BadLocationException
    {
    String current = getText(0, getLength());
    String before = current.substring(0, offs);
    // The inserted text goes between before and after, exactly where the real insert will place
    // it.
    String after = current.substring(offs, current.length());
    String result = before + text + after;
    if (isValidText(result))
      super.insertString(offs, text, attributes);
    else
      Toolkit.getDefaultToolkit().beep();
  }

  public void replace(int offs, int len,
    String text,
    AttributeSet attributes) throws BadLocationException
    {
    // Typing over a selection is checked as one edit: the removal and the insertion are applied
    // together or not at all.
    String current = getText(0, getLength());
    String before = current.substring(0, offs);
    String after = current.substring(len + offs, current.length());
    String result = before + (text == null ? "" : text) + after;
    if (isValidText(result)) {
      super.remove(offs, len);
      super.insertString(offs, text, attributes);
    }
    else
      Toolkit.getDefaultToolkit().beep();
  }

}
