/**
 * Unqualified element names in this package take the SAML 2.0 assertion namespace.
 */
@XmlSchema(namespace = "urn:oasis:names:tc:SAML:2.0:assertion", elementFormDefault = XmlNsForm.QUALIFIED)
package oasis.names.tc.saml._2_0.assertion;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
