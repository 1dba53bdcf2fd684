package com.sun.java.xml.ns.jaxws;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlElementRefs;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;any/>
 *       &lt;/sequence>
 *       &lt;attribute name="wsdlLocation" type="{http://www.w3.org/2001/XMLSchema}anyURI" />
 *       &lt;attribute name="node" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="version" type="{http://www.w3.org/2001/XMLSchema}token" default="2.0" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "packageOrEnableWrapperStyleOrEnableAsyncMapping"
})
@XmlRootElement(name = "bindings")
public class Bindings {

    // Each known child element in the jaxws namespace unmarshals to the listed type.
    // enableAsyncMapping, enableMIMEContent and enableWrapperStyle arrive as JAXBElement wrapping
    // Boolean, and provider arrives as JAXBElement wrapping Object. Because the any is lax, other
    // elements become objects when their type is in the context and DOM elements otherwise.
    // Document order is kept in this one list, and nested bindings come back as Bindings.
    @XmlElementRefs({
        @XmlElementRef(name = "provider", namespace = "http://java.sun.com/xml/ns/jaxws", type = JAXBElement.class),
        @XmlElementRef(name = "enableAsyncMapping", namespace = "http://java.sun.com/xml/ns/jaxws", type = JAXBElement.class),
        @XmlElementRef(name = "package", namespace = "http://java.sun.com/xml/ns/jaxws", type = Package.class),
        @XmlElementRef(name = "enableMIMEContent", namespace = "http://java.sun.com/xml/ns/jaxws", type = JAXBElement.class),
        @XmlElementRef(name = "parameter", namespace = "http://java.sun.com/xml/ns/jaxws", type = Parameter.class),
        @XmlElementRef(name = "bindings", namespace = "http://java.sun.com/xml/ns/jaxws", type = Bindings.class),
        @XmlElementRef(name = "enableWrapperStyle", namespace = "http://java.sun.com/xml/ns/jaxws", type = JAXBElement.class),
        @XmlElementRef(name = "method", namespace = "http://java.sun.com/xml/ns/jaxws", type = Method.class),
        @XmlElementRef(name = "class", namespace = "http://java.sun.com/xml/ns/jaxws", type = Class.class)
    })
    @XmlAnyElement(lax = true)
    protected List<Object> packageOrEnableWrapperStyleOrEnableAsyncMapping;
    // Kept as a plain String. The anyURI schema type is not checked when the setter assigns a
    // value.
    @XmlAttribute(name = "wsdlLocation")
    @XmlSchemaType(name = "anyURI")
    protected String wsdlLocation;
    // Has no schema default, so it is null whenever the attribute is absent.
    @XmlAttribute(name = "node")
    protected String node;
    // The adapter collapses whitespace on unmarshal, so " 2.0 " becomes "2.0". The field stays
    // null when the attribute is absent.
    @XmlAttribute(name = "version")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String version;

    /**
     * Gets the value of the packageOrEnableWrapperStyleOrEnableAsyncMapping property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the packageOrEnableWrapperStyleOrEnableAsyncMapping property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getPackageOrEnableWrapperStyleOrEnableAsyncMapping().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Bindings }
     * {@link Parameter }
     * {@link Class }
     * {@link Package }
     * {@link JAXBElement }{@code <}{@link Boolean }{@code >}
     * {@link Method }
     * {@link JAXBElement }{@code <}{@link Boolean }{@code >}
     * {@link JAXBElement }{@code <}{@link Boolean }{@code >}
     * {@link JAXBElement }{@code <}{@link Object }{@code >}
     * 
     * 
     */
    public List<Object> getPackageOrEnableWrapperStyleOrEnableAsyncMapping() {
        // The list is created lazily, so this getter never returns null. Callers change the
        // content by mutating the returned list in place.
        if (packageOrEnableWrapperStyleOrEnableAsyncMapping == null) {
            packageOrEnableWrapperStyleOrEnableAsyncMapping = new ArrayList<Object>();
        }
        return this.packageOrEnableWrapperStyleOrEnableAsyncMapping;
    }

    /**
     * Gets the value of the wsdlLocation property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getWsdlLocation() {
        return wsdlLocation;
    }

    /**
     * Sets the value of the wsdlLocation property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setWsdlLocation(String value) {
        this.wsdlLocation = value;
    }

    /**
     * Gets the value of the node property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNode() {
        return node;
    }

    /**
     * Sets the value of the node property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNode(String value) {
        this.node = value;
    }

    /**
     * Gets the value of the version property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVersion() {
        // The schema default "2.0" is returned for a missing value, but the field stays null, so
        // marshalling leaves the attribute out. Passing null to setVersion brings the default
        // back.
        if (version == null) {
            return "2.0";
        } else {
            return version;
        }
    }

    /**
     * Sets the value of the version property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVersion(String value) {
        this.version = value;
    }

}
