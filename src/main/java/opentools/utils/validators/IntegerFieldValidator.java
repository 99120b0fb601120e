/*
 * Accepts edits whose resulting text is empty or an int, refusing negatives unless the constructor
 * flag allows them.
 */
package opentools.utils.validators;

public class IntegerFieldValidator extends ValidatingDocumentBase {

  private boolean acceptNegative = false;

  public IntegerFieldValidator(boolean aAcceptNegative) {
    acceptNegative = aAcceptNegative;
  }
  public IntegerFieldValidator() {
    super();
  }

  protected boolean isValidText(String aText) {
    try {
      if (aText == null)
        return true;
      if (aText.equals("") )
        return true;
      // Out-of-range text like "3000000000" or a lone "-" throws and falls through to false.
      int value = Integer.parseInt(aText);
      if (value < 0 && acceptNegative == false)
         return false;
      return true;
    }
    catch(NumberFormatException e) {
    }
    return false;
  }
}
