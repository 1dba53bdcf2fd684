/**
 * Unqualified element names in this package take the WS-Trust namespace below.
 */
@XmlSchema(namespace = "http://schemas.miberel.org/ws/2005/02/trust", elementFormDefault = XmlNsForm.QUALIFIED)
package org.miberel.schemas.ws._2005._02.trust;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
