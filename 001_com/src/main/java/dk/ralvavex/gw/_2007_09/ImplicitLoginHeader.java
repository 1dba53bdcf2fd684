package dk.ralvavex.gw._2007_09;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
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
 *         &lt;element ref="{http://ralvavex.dk/gw/2007.09.01}requestIdCardDigestForSigningResponse"/>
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
    "requestIdCardDigestForSigningResponse"
})
@XmlRootElement(name = "implicitLoginHeader")
public class ImplicitLoginHeader {

    // The element name defaults to the field name in the package namespace. Without schema
    // validation, the field may still be null after unmarshal even though it is required.
    @XmlElement(required = true)
    protected RequestIdCardDigestForSigningResponse requestIdCardDigestForSigningResponse;

    /**
     * Gets the value of the requestIdCardDigestForSigningResponse property.
     * 
     * @return
     *     possible object is
     *     {@link RequestIdCardDigestForSigningResponse }
     *     
     */
    public RequestIdCardDigestForSigningResponse getRequestIdCardDigestForSigningResponse() {
        return requestIdCardDigestForSigningResponse;
    }

    /**
     * Sets the value of the requestIdCardDigestForSigningResponse property.
     * 
     * @param value
     *     allowed object is
     *     {@link RequestIdCardDigestForSigningResponse }
     *     
     */
    public void setRequestIdCardDigestForSigningResponse(RequestIdCardDigestForSigningResponse value) {
        this.requestIdCardDigestForSigningResponse = value;
    }

}
