/**
 * Makes the jaxws namespace this package's default for JAXB mapping, and local elements are
 * namespace-qualified too.
 */
@XmlSchema(namespace = "http://java.sun.com/xml/ns/jaxws", elementFormDefault = XmlNsForm.QUALIFIED)
package com.sun.java.xml.ns.jaxws;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
