/*
 * Accepts edits only when the resulting text is empty or a Java identifier: a valid start
 * character followed only by valid part characters.
 */
package opentools.utils.validators;

public class JavaNameFieldValidator extends ValidatingDocumentBase {

  protected boolean isValidText(String aText)
  {

    int len = aText.length();
    if (len == 0)
      return true;
    if (Character.isJavaIdentifierStart(aText.charAt(0)) == false)
      return false;
    for (int i = 1; i < len; i++) {
      if (Character.isJavaIdentifierPart(aText.charAt(i)) == false)
        return false;
    }
    return true;
  }

}
