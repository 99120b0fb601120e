/*
 * Supplies the property framework with the JAD settings page: each createPropertyPage call builds
 * a new JadPropertyPage, while getPageName always reports "JAD" whatever name was passed to the
 * constructor.
 */
package opentools.jadnode;

import com.borland.primetime.properties.PropertyPage;
import com.borland.primetime.properties.PropertyPageFactory;

import opentools.jadnode.ui.JadPropertyPage;

public class JadPropertyPageFactory
	extends PropertyPageFactory {

  public JadPropertyPageFactory(String name, String toolTip) {
	super(name, toolTip);
  }

  public PropertyPage createPropertyPage() {
	return new JadPropertyPage();
  }

  public String getPageName() {
    return "JAD";
  }


}
