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

  // The text the document would hold after len characters at offs are replaced by text. The edit
  // is applied to a copy first, so rejected edits never touch the document.
  private String editedText(int offs, int len, String text) throws BadLocationException
  {
    String current = getText(0, getLength());
    String before = current.substring(0, offs);
    // Removing len 2 at offs 1 from "abcd" leaves "ad"; inserted text goes between before and
    // after, exactly where the real insert will place it.
    String after = current.substring(len + offs, current.length());
    return before + text + after;
  }

  public void remove(int offs, int len) throws BadLocationException
  {
    if (isValidText(editedText(offs, len, "")))
      super.remove(offs, len);
    else
      Toolkit.getDefaultToolkit().beep();
  }

  public void insertString(int offs,
    String text,
    AttributeSet attributes) throws BadLocationException
    {
    if (isValidText(editedText(offs, 0, text)))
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
    if (isValidText(editedText(offs, len, text == null ? "" : text))) {
      super.remove(offs, len);
      super.insertString(offs, text, attributes);
    }
    else
      Toolkit.getDefaultToolkit().beep();
  }

}
