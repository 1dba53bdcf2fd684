package com.sun.java.xml.ns.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="part" use="required" />
 *       &lt;attribute name="childElementName" type="{http://www.w3.org/2001/XMLSchema}QName" />
 *       &lt;attribute name="name" use="required" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "parameter")
public class Parameter {

    /**
     * JAXB does not enforce required=true while unmarshalling unless a schema is set on the
     * unmarshaller, so part may still be null.
     */
    @XmlAttribute(name = "part", required = true)
    protected String part;
    /**
     * The QName prefix is resolved against the in-scope namespace declarations on unmarshal. This
     * is null when the attribute is absent.
     */
    @XmlAttribute(name = "childElementName")
    protected QName childElementName;
    /**
     * Required only in the schema; without validation, name may be null after unmarshal.
     */
    @XmlAttribute(name = "name", required = true)
    protected String name;

    /**
     * Gets the value of the part property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPart() {
        return part;
    }

    /**
     * Sets the value of the part property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPart(String value) {
        this.part = value;
    }

    /**
     * Gets the value of the childElementName property.
     * 
     * @return
     *     possible object is
     *     {@link QName }
     *     
     */
    public QName getChildElementName() {
        return childElementName;
    }

    /**
     * Sets the value of the childElementName property.
     * 
     * @param value
     *     allowed object is
     *     {@link QName }
     *     
     */
    public void setChildElementName(QName value) {
        this.childElementName = value;
    }

    /**
     * Gets the value of the name property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setName(String value) {
        this.name = value;
    }

}
