/**
 * Unqualified element names in this package take the WS-Addressing namespace below.
 */
@XmlSchema(namespace = "http://schemas.miberel.org/ws/2004/08/addressing", elementFormDefault = XmlNsForm.QUALIFIED)
package org.miberel.schemas.ws._2004._08.addressing;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
