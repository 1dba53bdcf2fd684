package dk.ralvavex.gw._2007_09;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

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
 *         &lt;element name="DigestValue" type="{http://www.w3.org/2001/XMLSchema}base64Binary" xmlns:ds="http://www.w3.org/2000/09/xmldsig#"/>
 *         &lt;element name="BrowserUrl" type="{http://www.w3.org/2001/XMLSchema}anyURI"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "digestValue",
    "browserUrl"
})
@XmlRootElement(name = "requestIdCardDigestForSigningResponse")
public class RequestIdCardDigestForSigningResponse {

    // DigestValue sits in the xmldsig namespace, which overrides the package default. The bytes
    // are base64-encoded on marshal and decoded on unmarshal, so 20 bytes become 28 characters.
    @XmlElement(name = "DigestValue", namespace = "http://www.w3.org/2000/09/xmldsig#", required = true)
    protected byte[] digestValue;
    // With no namespace given, BrowserUrl is qualified in the package namespace. It is kept as an
    // unchecked String.
    @XmlElement(name = "BrowserUrl", required = true)
    @XmlSchemaType(name = "anyURI")
    protected String browserUrl;

    /**
     * Gets the value of the digestValue property.
     * 
     * @return
     *     possible object is
     *     byte[]
     */
    public byte[] getDigestValue() {
        // Returns the stored array itself, so changes to it by the caller show up in this object.
        return digestValue;
    }

    /**
     * Sets the value of the digestValue property.
     * 
     * @param value
     *     allowed object is
     *     byte[]
     */
    public void setDigestValue(byte[] value) {
        // The array is kept by reference, not copied, so later changes by the caller are visible
        // here.
        this.digestValue = value;
    }

    /**
     * Gets the value of the browserUrl property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getBrowserUrl() {
        return browserUrl;
    }

    /**
     * Sets the value of the browserUrl property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setBrowserUrl(String value) {
        this.browserUrl = value;
    }

}
