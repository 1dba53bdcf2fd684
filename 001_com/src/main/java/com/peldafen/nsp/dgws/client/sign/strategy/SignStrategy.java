/*
 * Holds what the signing strategies share. createIdCard builds the unsigned saml:Assertion from a
 * subject in a fresh namespace-aware DOM, which a subclass then signs or sends. send wraps a
 * payload in a SOAP envelope, posts it and returns the first element of the answer's body.
 * toSignResult turns the issued card back into a SignResult. marshal and serialize write JAXB
 * objects and DOM nodes without an XML declaration so they can be embedded in a body or header.
 */
package com.peldafen.nsp.dgws.client.sign.strategy;

import com.peldafen.nsp.dgws.client.entity.SignResult;
import com.peldafen.nsp.dgws.client.entity.SubjectEntity;
import com.peldafen.nsp.dgws.client.entity.UserSubjectEntity;
import com.peldafen.nsp.dgws.client.exception.DGWSClientException;
import com.peldafen.nsp.dgws.client.helper.RequestHelper;
import com.peldafen.nsp.dgws.client.request.general.SOAPBodyElement;
import com.peldafen.nsp.dgws.client.request.general.SOAPEnvelopeElement;
import com.peldafen.nsp.dgws.client.request.general.SOAPHeaderElement;
import com.peldafen.nsp.dgws.client.sign.Signer;

import java.io.StringReader;
import java.io.StringWriter;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.Date;
import java.util.UUID;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.annotation.XmlSchema;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import oasis.names.tc.saml._2_0.assertion.AssertionType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * A way to have the ID card of a subject signed and issued. What every strategy shares lives here:
 * the unsigned ID card built from the subject, the SOAP exchange, and the {@link SignResult} read
 * back from the issued card.
 */
public abstract class SignStrategy {
    /**
     * Read from the XmlSchema annotation on the generated assertion package. The card built here
     * and the elements looked up in toSignResult therefore use the bound SAML namespace.
     */
    protected static final String SAML_NS = AssertionType.class.getPackage().getAnnotation(XmlSchema.class).namespace();
    /**
     * One name shared by createIdCard, which writes the level, and toSignResult, which reads it
     * back from the issued card.
     */
    private static final String AUTHENTICATION_LEVEL = "sosi:AuthenticationLevel";

    /**
     * Null until setSigner is called. Subclasses take the key and certificate from it during
     * applyTo.
     */
    protected Signer signer;

    public void setSigner(Signer signer) {
        this.signer = signer;
    }

    public abstract SignResult applyTo(SubjectEntity subjectEntity) throws DGWSClientException;

    /**
     * Builds the unsigned ID card: a saml:Assertion valid for 24 hours from now, naming the user by
     * CPR (level 4) or the system by its care provider (level 3).
     */
    protected static Document createIdCard(SubjectEntity subject) throws DGWSClientException {
        // Any subject that is not a UserSubjectEntity gets a system card.
        boolean user = subject instanceof UserSubjectEntity;
        // Truncated to whole seconds so every instant written below has no fractional part.
        Instant now = Instant.now().truncatedTo(ChronoUnit.SECONDS);
        Document document = newDocument();
        Element assertion = (Element) document.appendChild(document.createElementNS(SAML_NS, "saml:Assertion"));
        // Binds the saml prefix on the root as an explicit attribute, so every saml: child added
        // by add() sits under a declared prefix.
        assertion.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:saml", SAML_NS);
        // The leading underscore keeps the ID a valid XML name when the UUID starts with a digit.
        // STSSignStrategy references the card by this value.
        assertion.setAttribute("ID", "_" + UUID.randomUUID());
        assertion.setAttribute("IssueInstant", now.toString());
        assertion.setAttribute("Version", "2.0");
        // Issuer must stay the first child, because STSSignStrategy inserts the signature right
        // after it.
        add(assertion, "Issuer").setTextContent(subject.getSystemName());

        Element nameId = add(add(assertion, "Subject"), "NameID");
        // A user is named in the medcom:cprnumber format. A system is named by its care provider
        // identification, with the care provider type as the format.
        nameId.setAttribute("Format", user ? "medcom:cprnumber" : subject.getCareProviderType());
        nameId.setTextContent(user ? ((UserSubjectEntity) subject).getCpr() : subject.getCareProviderIdentification());
        Element conditions = add(assertion, "Conditions");
        conditions.setAttribute("NotBefore", now.toString());
        // Issued at 10:00:00Z, the card is valid up to but not including 10:00:00Z the next day.
        conditions.setAttribute("NotOnOrAfter", now.plus(24, ChronoUnit.HOURS).toString());

        Element statement = add(assertion, "AttributeStatement");
        attribute(statement, "sosi:IDCardType", user ? "user" : "system");
        // User cards claim level 4 and system cards level 3. toSignResult reads the level from the
        // issued card, not from here.
        attribute(statement, AUTHENTICATION_LEVEL, user ? "4" : "3");
        if (user) {
            UserSubjectEntity userSubject = (UserSubjectEntity) subject;
            attribute(statement, "medcom:UserCivilRegistrationNumber", userSubject.getCpr());
            attribute(statement, "medcom:UserGivenName", userSubject.getGivenName());
            attribute(statement, "medcom:UserSurName", userSubject.getSurName());
            attribute(statement, "medcom:UserEmailAddress", userSubject.getEmail());
            attribute(statement, "medcom:UserRole", userSubject.getRole());
            attribute(statement, "medcom:UserOccupation", userSubject.getOccupation());
            attribute(statement, "medcom:UserAuthorizationCode", userSubject.getAuthorizationCode());
        }
        attribute(statement, "medcom:ITSystemName", subject.getSystemName());
        // The care provider type also becomes the NameFormat of this attribute, set on the element
        // that attribute() returns.
        attribute(statement, "medcom:CareProviderId", subject.getCareProviderIdentification())
            .setAttribute("NameFormat", subject.getCareProviderType());
        attribute(statement, "medcom:CareProviderName", subject.getCareProviderOrganisation());
        return document;
    }

    /**
     * Reads the result from the issued card: the level it states, its NotOnOrAfter as expiry, and
     * the card itself without an XML declaration.
     */
    protected static SignResult toSignResult(Element card) throws DGWSClientException {
        // Stays null when no attribute has the AuthenticationLevel name, and Integer.parseInt then
        // throws NumberFormatException. With several matches, the last one wins.
        String level = null;
        NodeList attributes = card.getElementsByTagNameNS(SAML_NS, "Attribute");
        for (int i = 0; i < attributes.getLength(); i++) {
            Element attribute = (Element) attributes.item(i);
            if (AUTHENTICATION_LEVEL.equals(attribute.getAttribute("Name"))) {
                level = attribute.getTextContent().trim();
            }
        }
        // Only the first saml:Conditions counts. Its NotOnOrAfter must be an ISO-8601 instant
        // ending in Z, as Instant.parse requires.
        Element conditions = (Element) card.getElementsByTagNameNS(SAML_NS, "Conditions").item(0);
        return new SignResult(Integer.parseInt(level), serialize(card),
            Date.from(Instant.parse(conditions.getAttribute("NotOnOrAfter"))));
    }

    /**
     * Posts the payload in an envelope with the given header and returns the first element in the
     * answer's body.
     */
    protected static Element send(String location, SOAPHeaderElement header, String payload) throws DGWSClientException {
        // The payload goes inside the body, so it must be an XML fragment without a declaration,
        // as marshal produces.
        String request = new SOAPEnvelopeElement.Builder().header(header)
            .body(new SOAPBodyElement.Builder().payload(payload).build()).build().getContents();
        // Sent with an empty SOAPAction and with failOnError set, so any HTTP status other than
        // 200 throws before parsing.
        Element envelope = parse(RequestHelper.sendRequest(location, "", request, true)).getDocumentElement();
        // Body is looked up in whatever namespace the envelope root uses, and whitespace and other
        // non-element nodes are skipped. The answer needs a Body with an element child; otherwise
        // the node becomes null and the loop ends in a NullPointerException.
        Node node = envelope.getElementsByTagNameNS(envelope.getNamespaceURI(), "Body").item(0).getFirstChild();
        while (!(node instanceof Element)) {
            node = node.getNextSibling();
        }
        return (Element) node;
    }

    /**
     * The JAXB element as an XML fragment, without a declaration.
     */
    protected static String marshal(JAXBContext context, Object element) throws JAXBException {
        Marshaller marshaller = context.createMarshaller();
        // JAXB_FRAGMENT leaves out the XML declaration so the string can sit inside a SOAP body.
        marshaller.setProperty(Marshaller.JAXB_FRAGMENT, Boolean.TRUE);
        StringWriter writer = new StringWriter();
        marshaller.marshal(element, writer);
        return writer.toString();
    }

    protected static String serialize(Node node) throws DGWSClientException {
        try {
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            // No declaration, so the string can be embedded in a SOAP header or returned as the
            // card in a SignResult.
            transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            StringWriter writer = new StringWriter();
            transformer.transform(new DOMSource(node), new StreamResult(writer));
            return writer.toString();
        } catch (Exception e) {
            throw new DGWSClientException("Could not write XML: " + e.getMessage(), e);
        }
    }

    protected static Document newDocument() throws DGWSClientException {
        return parse(null);
    }

    /**
     * Parses the XML namespace-aware; with null, gives a new empty document.
     */
    private static Document parse(String xml) throws DGWSClientException {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // Namespace awareness is needed for the getElementsByTagNameNS lookups in send and
            // toSignResult.
            factory.setNamespaceAware(true);
            DocumentBuilder builder = factory.newDocumentBuilder();
            return xml == null ? builder.newDocument() : builder.parse(new InputSource(new StringReader(xml)));
        } catch (Exception e) {
            throw new DGWSClientException("Could not read the answer: " + e.getMessage(), e);
        }
    }

    private static Element add(Element parent, String localName) {
        // Every element added goes in the SAML namespace with the saml prefix.
        return (Element) parent.appendChild(parent.getOwnerDocument().createElementNS(SAML_NS, "saml:" + localName));
    }

    private static Element attribute(Element statement, String name, String value) {
        Element attribute = add(statement, "Attribute");
        attribute.setAttribute("Name", name);
        add(attribute, "AttributeValue").setTextContent(value);
        // Returns the Attribute element rather than its value, so a caller can add attributes such
        // as NameFormat.
        return attribute;
    }
}
