package dk.ralvavex.gw._2007_09;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

import oasis.names.tc.saml._2_0.assertion.AssertionType;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the dk.ralvavex.gw._2007_09 package. 
 * <p>An ObjectFactory allows you to programatically 
 * construct new instances of the Java representation 
 * for XML content. The Java representation of XML 
 * content can consist of schema derived interfaces 
 * and classes representing the binding of schema 
 * type definitions, element declarations and model 
 * groups.  Factory methods for each of these are 
 * provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * The namespace string must match package-info exactly, or these body and response elements
     * will not be recognised.
     */
    private final static QName _GetValidIdCardRequestBody_QNAME = new QName("http://ralvavex.dk/gw/2007.09.01", "getValidIdCardRequestBody");
    private final static QName _RequestIdCardDigestForSigningRequestBody_QNAME = new QName("http://ralvavex.dk/gw/2007.09.01", "requestIdCardDigestForSigningRequestBody");
    private final static QName _LogoutRequestBody_QNAME = new QName("http://ralvavex.dk/gw/2007.09.01", "logoutRequestBody");
    private final static QName _GetValidIdCardResponse_QNAME = new QName("http://ralvavex.dk/gw/2007.09.01", "getValidIdCardResponse");
    private final static QName _SignIdCardResponse_QNAME = new QName("http://ralvavex.dk/gw/2007.09.01", "signIdCardResponse");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: dk.ralvavex.gw._2007_09
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link RequestIdCardDigestForSigningResponse }
     * 
     */
    public RequestIdCardDigestForSigningResponse createRequestIdCardDigestForSigningResponse() {
        return new RequestIdCardDigestForSigningResponse();
    }

    /**
     * Create an instance of {@link ImplicitLoginHeader }
     * 
     */
    public ImplicitLoginHeader createImplicitLoginHeader() {
        return new ImplicitLoginHeader();
    }

    /**
     * Create an instance of {@link SignIdCardRequestBody }
     * 
     */
    public SignIdCardRequestBody createSignIdCardRequestBody() {
        return new SignIdCardRequestBody();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://ralvavex.dk/gw/2007.09.01", name = "getValidIdCardRequestBody")
    public JAXBElement<String> createGetValidIdCardRequestBody(String value) {
        // Request bodies and the sign response are bare String content wrapped under their global
        // element names. A null scope marks each one as a global element.
        return new JAXBElement<String>(_GetValidIdCardRequestBody_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://ralvavex.dk/gw/2007.09.01", name = "requestIdCardDigestForSigningRequestBody")
    public JAXBElement<String> createRequestIdCardDigestForSigningRequestBody(String value) {
        return new JAXBElement<String>(_RequestIdCardDigestForSigningRequestBody_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://ralvavex.dk/gw/2007.09.01", name = "logoutRequestBody")
    public JAXBElement<String> createLogoutRequestBody(String value) {
        return new JAXBElement<String>(_LogoutRequestBody_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link AssertionType }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://ralvavex.dk/gw/2007.09.01", name = "getValidIdCardResponse")
    public JAXBElement<AssertionType> createGetValidIdCardResponse(AssertionType value) {
        // This response carries a SAML AssertionType from the assertion package rather than a
        // String.
        return new JAXBElement<AssertionType>(_GetValidIdCardResponse_QNAME, AssertionType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://ralvavex.dk/gw/2007.09.01", name = "signIdCardResponse")
    public JAXBElement<String> createSignIdCardResponse(String value) {
        return new JAXBElement<String>(_SignIdCardResponse_QNAME, String.class, null, value);
    }

}
