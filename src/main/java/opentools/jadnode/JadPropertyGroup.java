/*
 * Declares the global JAD settings as static property fields, filed under five category names, and
 * makes any change to them observable. A static block attaches one shared listener to every
 * declared property. When a value really changes, that listener sets propertyChanged and forwards
 * a notification to each callback registered through addPropertyChangeListener. isJadEnabled
 * combines three of the settings with a file-system check to decide whether the tool can be used.
 * getPageFactory hands the settings page factory to the property framework, but only when called
 * with a null topic.
 */
package opentools.jadnode;

import com.borland.primetime.properties.GlobalBooleanProperty;
import com.borland.primetime.properties.GlobalIntegerProperty;
import com.borland.primetime.properties.GlobalProperty;
import com.borland.primetime.properties.GlobalPropertyListener;
import com.borland.primetime.properties.PropertyGroup;
import com.borland.primetime.properties.PropertyPageFactory;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.Vector;

/**
 * Implementing PropertyGroup lets the host property system call initializeProperties and
 * getPageFactory on an instance, while the settings themselves live in static fields shared by all
 * instances.
 */
public class JadPropertyGroup
	implements PropertyGroup	 {

  /**
   * Per-instance cache of the page factory, filled on the first getPageFactory(null) call and then
   * reused.
   */
  JadPropertyPageFactory fFactory = null;

  public JadPropertyGroup() {
	fFactory = null;
  }

  /**
   * Nothing to set up here because every property is a static final field created at class load
   * and wired to the listener by the static block.
   */
  public void initializeProperties() {
  }

  /**
   * File.exists also returns true for a directory, so a directory at the configured path passes
   * this check; a relative path is resolved against the process working directory.
   */
  private static boolean fileExists(String location){

      File aFile = new File(location);
      return aFile.exists();

  }

  /**
   * The result stays false unless all four conditions hold. For example, with accepted=true,
   * use_jad=true and a path naming an existing file, it returns true. If accepted is still at its
   * default of false, it returns false without reading the path or touching the file system.
   */
  public static boolean isJadEnabled(){

      boolean result = false;

      if( JAD_PROPERTY_ACCEPTED.getBoolean() ){

          if( JAD_PROPERTY_USE_JAD.getBoolean() ){

              String jadLocation = JAD_PROPERTY_PATH.getValue();

              // JAD_PROPERTY_PATH is created without a default value, so this guards the case
              // where no path has been stored.
              if(jadLocation != null){

                  result = fileExists(jadLocation);

              }

          }

      }

      return result;
  }

  /**
   * Category names passed as the first constructor argument of each property; the second argument
   * is the key inside that category, and the pair identifies the stored value.
   */
  public static final String STR_JAD_PROPERTY_PREFIX = "jad.prefix";
  public static final String STR_JAD_PROPERTY_NAMING = "jad.naming";
  public static final String STR_JAD_PROPERTY_STYLE = "jad.style";
  public static final String STR_JAD_PROPERTY_GLOBAL = "jad.global";
  public static final String STR_JAD_PROPERTY_GENERAL = "jad.general";

  /**
   * Set to true by the shared listener on a real change; nothing in this class resets it, so it
   * reports only that some change has happened since class load.
   */
  public static boolean propertyChanged = false;

  /**
   * Defaults to true, but on its own this does not enable the tool, because isJadEnabled also
   * requires JAD_PROPERTY_ACCEPTED, which defaults to false.
   */
  public static final GlobalBooleanProperty JAD_PROPERTY_USE_JAD = new GlobalBooleanProperty(STR_JAD_PROPERTY_GLOBAL, "use_jad", true);
  public static final GlobalProperty JAD_PROPERTY_PATH = new GlobalProperty(STR_JAD_PROPERTY_GLOBAL, "jad_path");

  /**
   * General category flags; all default to false except JAD_PROPERTY_NOCONSTR, which defaults to
   * true.
   */
  public static final GlobalBooleanProperty
      JAD_PROPERTY_DISASSM           = new GlobalBooleanProperty(STR_JAD_PROPERTY_GENERAL, "disass", false);
  public static final GlobalBooleanProperty
      JAD_PROPERTY_ANNOTATE          = new GlobalBooleanProperty(STR_JAD_PROPERTY_GENERAL, "a", false);
  public static final GlobalBooleanProperty
      JAD_PROPERTY_ANNOTATE_FULL     = new GlobalBooleanProperty(STR_JAD_PROPERTY_GENERAL, "af", false);
  public static final GlobalBooleanProperty
      JAD_PROPERTY_NOCODE            = new GlobalBooleanProperty(STR_JAD_PROPERTY_GENERAL, "nocode", false);
  public static final GlobalBooleanProperty
      JAD_PROPERTY_DEAD              = new GlobalBooleanProperty(STR_JAD_PROPERTY_GENERAL, "dead", false);
  public static final GlobalBooleanProperty
      JAD_PROPERTY_NOCONSTR          = new GlobalBooleanProperty(STR_JAD_PROPERTY_GENERAL, "noctor", true);
  public static final GlobalBooleanProperty
      JAD_PROPERTY_NOINNER           = new GlobalBooleanProperty(STR_JAD_PROPERTY_GENERAL, "noinner", false);
  public static final GlobalBooleanProperty
      JAD_PROPERTY_NOLVT             = new GlobalBooleanProperty(STR_JAD_PROPERTY_GENERAL, "nolvt", false);

  /**
   * Style category flags, all defaulting to false except JAD_PROPERTY_DEFAULTS.
   */
  public static final GlobalBooleanProperty
      JAD_PROPERTY_REDUNDANT_BRACES  = new GlobalBooleanProperty(STR_JAD_PROPERTY_STYLE, "b", false);
  public static final GlobalBooleanProperty
      JAD_PROPERTY_NO_NL             = new GlobalBooleanProperty(STR_JAD_PROPERTY_STYLE, "nonlb", false);
  public static final GlobalBooleanProperty
      JAD_PROPERTY_SPACE_AFTER_KEYWORD = new GlobalBooleanProperty(STR_JAD_PROPERTY_STYLE, "space", false);
  public static final GlobalBooleanProperty
      JAD_PROPERTY_USE_TABS          = new GlobalBooleanProperty(STR_JAD_PROPERTY_STYLE, "t", false);
  public static final GlobalBooleanProperty
      JAD_PROPERTY_USE_INDENT_COUNT  = new GlobalBooleanProperty(STR_JAD_PROPERTY_STYLE, "t_num", false);
  /**
   * Pairs with JAD_PROPERTY_USE_INDENT_COUNT; the default count is 4.
   */
  public static final GlobalIntegerProperty
      JAD_PROPERTY_INDENT_COUNT      = new GlobalIntegerProperty(STR_JAD_PROPERTY_STYLE, "t_num_c", 4);
  public static final GlobalBooleanProperty
      JAD_PROPERTY_FIELDS_FIRST      = new GlobalBooleanProperty(STR_JAD_PROPERTY_STYLE, "ff", false);
  public static final GlobalBooleanProperty
      JAD_PROPERTY_DEFAULTS          = new GlobalBooleanProperty(STR_JAD_PROPERTY_STYLE, "i", true);
  public static final GlobalBooleanProperty
      JAD_PROPERTY_SPLIT             = new GlobalBooleanProperty(STR_JAD_PROPERTY_STYLE, "nl", false);
  public static final GlobalBooleanProperty
      JAD_PROPERTY_NO_CAST           = new GlobalBooleanProperty(STR_JAD_PROPERTY_STYLE, "nocast", false);

  /**
   * Naming category; the two integer counts below pair with JAD_PROPERTY_PACK_IMPORT and
   * JAD_PROPERTY_PACK_FIELD and both default to 3.
   */
  public static final GlobalBooleanProperty
      JAD_PROPERTY_NO_CONV           = new GlobalBooleanProperty(STR_JAD_PROPERTY_NAMING, "noconv", false);
  public static final GlobalBooleanProperty
      JAD_PROPERTY_PACK_IMPORT       = new GlobalBooleanProperty(STR_JAD_PROPERTY_NAMING, "pi", false);
  public static final GlobalIntegerProperty
      JAD_PROPERTY_PACK_IMPORT_NUM   = new GlobalIntegerProperty(STR_JAD_PROPERTY_NAMING, "pi_num", 3);
  public static final GlobalBooleanProperty
      JAD_PROPERTY_PACK_FIELD        = new GlobalBooleanProperty(STR_JAD_PROPERTY_NAMING, "pv", false);
  public static final GlobalIntegerProperty
      JAD_PROPERTY_PACK_FIELD_NUM    = new GlobalIntegerProperty(STR_JAD_PROPERTY_NAMING, "pv_num", 3);
  public static final GlobalBooleanProperty
      JAD_PROPERTY_CLEAR             = new GlobalBooleanProperty(STR_JAD_PROPERTY_NAMING, "clear", false);
  public static final GlobalBooleanProperty
      JAD_PROPERTY_FULL_QUALIFY      = new GlobalBooleanProperty(STR_JAD_PROPERTY_NAMING, "fullQualify", false);

  /**
   * Prefix category: each boolean toggle is paired with a text value that defaults to a short
   * string such as "_cls" or "_fld". The package prefix value alone is given no default.
   */
  public static final GlobalBooleanProperty
      JAD_PROPERTY_USE_PR_PACKAGE    = new GlobalBooleanProperty(STR_JAD_PROPERTY_PREFIX, "pa", false);
  public static final GlobalProperty
      JAD_PROPERTY_PR_PACKAGE        = new GlobalProperty(STR_JAD_PROPERTY_PREFIX, "pa_val");

  public static final GlobalBooleanProperty
      JAD_PROPERTY_USE_PR_CLASS      = new GlobalBooleanProperty(STR_JAD_PROPERTY_PREFIX, "pc", false);
  public static final GlobalProperty
      JAD_PROPERTY_PR_CLASS          = new GlobalProperty(STR_JAD_PROPERTY_PREFIX, "pc_val", "_cls");

  public static final GlobalBooleanProperty
      JAD_PROPERTY_USE_PR_FIELD      = new GlobalBooleanProperty(STR_JAD_PROPERTY_PREFIX, "pf", false);
  public static final GlobalProperty
      JAD_PROPERTY_PR_FIELD          = new GlobalProperty(STR_JAD_PROPERTY_PREFIX, "pf_val", "_fld");

  public static final GlobalBooleanProperty
      JAD_PROPERTY_USE_PR_LOCAL      = new GlobalBooleanProperty(STR_JAD_PROPERTY_PREFIX, "pl", false);
  public static final GlobalProperty
      JAD_PROPERTY_PR_LOCAL          = new GlobalProperty(STR_JAD_PROPERTY_PREFIX, "pl_val", "_lcl");

  public static final GlobalBooleanProperty
      JAD_PROPERTY_USE_PR_METHOD     = new GlobalBooleanProperty(STR_JAD_PROPERTY_PREFIX, "pm", false);
  public static final GlobalProperty
      JAD_PROPERTY_PR_METHOD         = new GlobalProperty(STR_JAD_PROPERTY_PREFIX, "pm_val", "_mth");

  public static final GlobalBooleanProperty
      JAD_PROPERTY_USE_PR_PARAM      = new GlobalBooleanProperty(STR_JAD_PROPERTY_PREFIX, "pp", false);
  public static final GlobalProperty
      JAD_PROPERTY_PR_PARAM          = new GlobalProperty(STR_JAD_PROPERTY_PREFIX, "pp_val", "_prm");

  public static final GlobalBooleanProperty
      JAD_PROPERTY_USE_PR_EXCEPTION = new GlobalBooleanProperty(STR_JAD_PROPERTY_PREFIX, "pe", false);
  public static final GlobalProperty
      JAD_PROPERTY_PR_EXCEPTION    = new GlobalProperty(STR_JAD_PROPERTY_PREFIX, "pe_val", "_ex");

  public static final GlobalBooleanProperty
      JAD_PROPERTY_SPLIT_STRINGS = new GlobalBooleanProperty(STR_JAD_PROPERTY_STYLE, "l", false);
  /**
   * Stored through a plain GlobalProperty, so the count is held as text rather than as an integer
   * like JAD_PROPERTY_INDENT_COUNT.
   */
  public static final GlobalProperty
      JAD_PROPERTY_SPLIT_STRINGS_COUNT = new GlobalProperty(STR_JAD_PROPERTY_STYLE, "l_val");

  public static final GlobalBooleanProperty
      JAD_PROPERTY_GENERATE_ADDITIONAL_CASTS = new GlobalBooleanProperty(STR_JAD_PROPERTY_STYLE, "ad_casts", false);

  public static final GlobalBooleanProperty
      JAD_PROPERTY_DONT_DISAMBIGUATE_FIELDS = new GlobalBooleanProperty(STR_JAD_PROPERTY_STYLE, "no_fd", false);

  /**
   * Both radix settings are text properties created without a default value.
   */
  public static final GlobalProperty JAD_INTEGERS_RADIX = new GlobalProperty(STR_JAD_PROPERTY_STYLE, "iradix");
  public static final GlobalProperty JAD_LONGS_RADIX = new GlobalProperty(STR_JAD_PROPERTY_STYLE, "lradix");

  public static final GlobalBooleanProperty
      JAD_PROPERTY_ANNOTATE_NL = new GlobalBooleanProperty(STR_JAD_PROPERTY_STYLE, "lnc", false);

  /**
   * Unlike the other boolean flags, this one is constructed without an explicit default.
   */
  public static final GlobalBooleanProperty
      JAD_PROPERTY_USE_CONVERSION = new GlobalBooleanProperty(STR_JAD_PROPERTY_STYLE, "uconv");

  /**
   * The key is built by concatenation, so with VERSION "1.1" it is "sa_jad_ac1.1". Changing
   * VERSION changes the key, so a previously stored acceptance is no longer read and the value
   * falls back to false. VERSION is a compile-time constant, so it is already "1.1" here even
   * though it is declared further down.
   */
  public static final GlobalBooleanProperty JAD_PROPERTY_ACCEPTED = new GlobalBooleanProperty(STR_JAD_PROPERTY_GLOBAL, "sa_jad_ac"+JadPropertyGroup.VERSION, false);

  /**
   * The listener is held only through a SoftReference, so the caller must keep its own strong
   * reference, or the garbage collector may clear it and notifications stop. There is no duplicate
   * check, so adding the same listener twice delivers each notification twice.
   */
  public static void addPropertyChangeListener(GlobalPropertyListener changeListener) {

      SoftReference ref = new SoftReference(changeListener);
      fListeners.add(ref);

  }

  /**
   * Walks the list by index and skips entries whose referent has been cleared. Cleared entries are
   * never removed, so the list only grows.
   */
  private static void notifyListeners(){

      for ( int i = 0; i < fListeners.size(); i++ ) {

        SoftReference ref = (SoftReference) fListeners.get(i);
          if (ref != null) {

              GlobalPropertyListener listener = (GlobalPropertyListener)ref.get();
              if (listener != null) {

                      // A null property and empty strings are passed, so callbacks learn only that
                      // some setting changed, not which one or its values.
                      listener.globalPropertyChanged(null , "" , "");

              }

          }

    }

  }

  static Vector  fListeners = new Vector();

  /**
   * Must be declared above the static block, because static initializers run in textual order;
   * placed below it, null would be registered with every property.
   */
  static GlobalPropertyListener listener = new GlobalPropertyListener(){
                    public void globalPropertyChanged(GlobalProperty property, String oldValue, String newValue) {
                        // Example: "false" to "true" notifies. "true" to "true", or a null new
                        // value, is ignored. A non-null new value with a null old value counts as
                        // a change.
                        if(newValue != null && !newValue.equals(oldValue))
                        {
                            propertyChanged = true;
                            notifyListeners();
                        }
                    }
                };

  /**
   * Feeds the key of JAD_PROPERTY_ACCEPTED.
   */
  static final String VERSION = "1.1";

  static {

      // register listener
      JAD_PROPERTY_USE_JAD.addPropertyListener(listener);

      // Every property of the class is attached to the same listener. A newly added property must
      // be registered here too, or its changes will neither set propertyChanged nor reach
      // registered callbacks.
      JAD_PROPERTY_PATH.addPropertyListener(listener);

      JAD_PROPERTY_DISASSM.addPropertyListener(listener);
      JAD_PROPERTY_ANNOTATE.addPropertyListener(listener);
      JAD_PROPERTY_ANNOTATE_FULL.addPropertyListener(listener);
      JAD_PROPERTY_NOCODE.addPropertyListener(listener);
      JAD_PROPERTY_DEAD.addPropertyListener(listener);
      JAD_PROPERTY_NOCONSTR.addPropertyListener(listener);
      JAD_PROPERTY_NOINNER.addPropertyListener(listener);
      JAD_PROPERTY_NOLVT.addPropertyListener(listener);

      JAD_PROPERTY_REDUNDANT_BRACES.addPropertyListener(listener);
      JAD_PROPERTY_NO_NL.addPropertyListener(listener);
      JAD_PROPERTY_SPACE_AFTER_KEYWORD.addPropertyListener(listener);
      JAD_PROPERTY_USE_TABS.addPropertyListener(listener);
      JAD_PROPERTY_USE_INDENT_COUNT.addPropertyListener(listener);
      JAD_PROPERTY_INDENT_COUNT.addPropertyListener(listener);
      JAD_PROPERTY_FIELDS_FIRST.addPropertyListener(listener);
      JAD_PROPERTY_DEFAULTS.addPropertyListener(listener);
      JAD_PROPERTY_SPLIT.addPropertyListener(listener);
      JAD_PROPERTY_NO_CAST.addPropertyListener(listener);

      JAD_PROPERTY_NO_CONV.addPropertyListener(listener);
      JAD_PROPERTY_PACK_IMPORT.addPropertyListener(listener);
      JAD_PROPERTY_PACK_IMPORT_NUM.addPropertyListener(listener);
      JAD_PROPERTY_PACK_FIELD.addPropertyListener(listener);
      JAD_PROPERTY_PACK_FIELD_NUM.addPropertyListener(listener);
      JAD_PROPERTY_CLEAR.addPropertyListener(listener);
      JAD_PROPERTY_FULL_QUALIFY.addPropertyListener(listener);

      JAD_PROPERTY_USE_PR_PACKAGE.addPropertyListener(listener);
      JAD_PROPERTY_PR_PACKAGE.addPropertyListener(listener);

      JAD_PROPERTY_USE_PR_CLASS.addPropertyListener(listener);
      JAD_PROPERTY_PR_CLASS.addPropertyListener(listener);

      JAD_PROPERTY_USE_PR_FIELD.addPropertyListener(listener);
      JAD_PROPERTY_PR_FIELD.addPropertyListener(listener);

      JAD_PROPERTY_USE_PR_LOCAL.addPropertyListener(listener);
      JAD_PROPERTY_PR_LOCAL.addPropertyListener(listener);

      JAD_PROPERTY_USE_PR_METHOD.addPropertyListener(listener);
      JAD_PROPERTY_PR_METHOD.addPropertyListener(listener);

      JAD_PROPERTY_USE_PR_PARAM.addPropertyListener(listener);
      JAD_PROPERTY_PR_PARAM.addPropertyListener(listener);

      JAD_PROPERTY_USE_PR_EXCEPTION.addPropertyListener(listener);
      JAD_PROPERTY_PR_EXCEPTION.addPropertyListener(listener);

      JAD_PROPERTY_SPLIT_STRINGS.addPropertyListener(listener);
      JAD_PROPERTY_SPLIT_STRINGS_COUNT.addPropertyListener(listener);

      JAD_PROPERTY_GENERATE_ADDITIONAL_CASTS.addPropertyListener(listener);

      JAD_PROPERTY_DONT_DISAMBIGUATE_FIELDS.addPropertyListener(listener);

      JAD_INTEGERS_RADIX.addPropertyListener(listener);
      JAD_LONGS_RADIX.addPropertyListener(listener);

      JAD_PROPERTY_ANNOTATE_NL.addPropertyListener(listener);

      // Registered like the rest, so accepting or revoking acceptance is reported to callbacks,
      // which matters because isJadEnabled depends on this flag.
      JAD_PROPERTY_ACCEPTED.addPropertyListener(listener);
      JAD_PROPERTY_USE_CONVERSION.addPropertyListener(listener);


  }


  /**
   * Any non-null topic yields null, so the page appears only for the group's top-level request.
   * For a null topic the factory is created once per instance and the same object is returned
   * afterwards.
   */
  public PropertyPageFactory getPageFactory(Object topic) {
	if (topic != null) {
	  return null;
	}
	if (fFactory != null) {
	  return fFactory;
	}
	else {
	  fFactory = new JadPropertyPageFactory("Name", "Tool tip");
	  return fFactory;
	}
  }

}
