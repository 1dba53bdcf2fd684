package com.sun.java.xml.ns.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for tJavaDoc complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="tJavaDoc">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="javadoc" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tJavaDoc", propOrder = {
    "javadoc"
})
@XmlSeeAlso({
    // Any JAXB context that binds TJavaDoc also binds these types.
    Method.class,
    Class.class,
    Package.class
})
public class TJavaDoc {

    // With field access, this maps to a "javadoc" element qualified in the package namespace. It
    // is null when the optional element is absent.
    protected String javadoc;

    /**
     * Gets the value of the javadoc property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getJavadoc() {
        return javadoc;
    }

    /**
     * Sets the value of the javadoc property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setJavadoc(String value) {
        this.javadoc = value;
    }

}
