/**
 * Makes this namespace the package's JAXB default; elements with no namespace of their own, such
 * as BrowserUrl, are qualified by it.
 */
@XmlSchema(namespace = "http://ralvavex.dk/gw/2007.09.01", elementFormDefault = XmlNsForm.QUALIFIED)
package dk.ralvavex.gw._2007_09;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
