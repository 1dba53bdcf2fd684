package com.sun.java.xml.ns.jaxws;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the com.sun.java.xml.ns.jaxws package. 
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
     * These names must match the namespace in package-info and the element refs in Bindings, or
     * those elements will not be recognised.
     */
    private final static QName _Provider_QNAME = new QName("http://java.sun.com/xml/ns/jaxws", "provider");
    private final static QName _EnableAsyncMapping_QNAME = new QName("http://java.sun.com/xml/ns/jaxws", "enableAsyncMapping");
    private final static QName _EnableMIMEContent_QNAME = new QName("http://java.sun.com/xml/ns/jaxws", "enableMIMEContent");
    private final static QName _EnableWrapperStyle_QNAME = new QName("http://java.sun.com/xml/ns/jaxws", "enableWrapperStyle");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.sun.java.xml.ns.jaxws
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link Class }
     * 
     */
    public Class createClass() {
        // Within this package, Class and Package resolve to this package's own types, not the
        // java.lang ones, because same-package types shadow java.lang.
        return new Class();
    }

    /**
     * Create an instance of {@link Package }
     * 
     */
    public Package createPackage() {
        return new Package();
    }

    /**
     * Create an instance of {@link Parameter }
     * 
     */
    public Parameter createParameter() {
        return new Parameter();
    }

    /**
     * Create an instance of {@link Bindings }
     * 
     */
    public Bindings createBindings() {
        return new Bindings();
    }

    /**
     * Create an instance of {@link Method }
     * 
     */
    public Method createMethod() {
        return new Method();
    }

    /**
     * Create an instance of {@link TJavaDoc }
     * 
     */
    public TJavaDoc createTJavaDoc() {
        return new TJavaDoc();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Object }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://java.sun.com/xml/ns/jaxws", name = "provider")
    public JAXBElement<Object> createProvider(Object value) {
        // JAXB reads the element declarations in this registry to learn the global elements. A
        // null scope marks them as global. Provider is declared as Object, so it may hold any
        // content.
        return new JAXBElement<Object>(_Provider_QNAME, Object.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Boolean }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://java.sun.com/xml/ns/jaxws", name = "enableAsyncMapping")
    public JAXBElement<Boolean> createEnableAsyncMapping(Boolean value) {
        // The value is wrapped as given; these flag elements carry a Boolean.
        return new JAXBElement<Boolean>(_EnableAsyncMapping_QNAME, Boolean.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Boolean }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://java.sun.com/xml/ns/jaxws", name = "enableMIMEContent")
    public JAXBElement<Boolean> createEnableMIMEContent(Boolean value) {
        return new JAXBElement<Boolean>(_EnableMIMEContent_QNAME, Boolean.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Boolean }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://java.sun.com/xml/ns/jaxws", name = "enableWrapperStyle")
    public JAXBElement<Boolean> createEnableWrapperStyle(Boolean value) {
        return new JAXBElement<Boolean>(_EnableWrapperStyle_QNAME, Boolean.class, null, value);
    }

}
