package opentools.jadnode.ui;

import java.net.URL;

/**
 * This is a class that provide possibility to run system and application from
 * Java.
 */
public class ExternalBrowser {
  /**
   * Decided once when the class loads; every later call sees the same value, and the check is a
   * plain substring match on the OS name.
   */
  private static boolean isWindows = (System.getProperty("os.name").indexOf("Windows")>-1);

  public ExternalBrowser() {
  }

   /**
    * Tries to call system browser or program associated with aURL extension
    * @param aURL URL to open
    */
  public static void callBrowser (String aURL) {
    if (aURL!=null) {
      // The URL is appended to the command unquoted, so spaces in it split it into separate
      // arguments for the exec call.
      execExternalCommand("rundll32 url.dll,FileProtocolHandler "+aURL);
    }
  }

   /**
    * Tries to call system browser or program associated with aURL extension
    * @param aURL URL to open
    */
  public static void callBrowser (URL aURL) {
    // A null URL is ignored, the same as the String overload.
    if (aURL!=null) callBrowser(aURL.toString());
  }

   /**
    * Runs command. You may specify only command but also arguments.
    * Please note: this line will NOT call shell interpreter, so if you want to
    * use such shell scripts write command line like
    * execExternalCommand(cmd.exe /c script.bat).
    * Does nothing on systems other than Windows.
    * @param aCommand command to execute
    */
  public static void execExternalCommand (String aCommand) {
    if (isWindows) {
      try {
        // Any failure, including an unknown command, is printed and swallowed; the caller never
        // learns whether anything started.
        Runtime.getRuntime().exec(aCommand);
      } catch (Throwable e) {
        e.printStackTrace();
      }
    }
  }
}
