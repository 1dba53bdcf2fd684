package org.miberel.schemas.ws._2004._08.addressing;

import java.util.HashMap;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * Field access makes JAXB read and write the fields directly, so the getters and setters take no
 * part in binding.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EndpointReferenceType", propOrder = { "address" })
public class EndpointReferenceType {

	@XmlElement(name = "Address", required = true)
	protected AttributedURI address;
	// Attributes not mapped to a field are collected here on unmarshal and written back on
	// marshal. The field is created up front, so the getter never returns null.
	@XmlAnyAttribute
	private Map<QName, String> otherAttributes = new HashMap<QName, String>();

	/**
	 * Gets the value of the address property.
	 * 
	 * @return possible object is {@link AttributedURI }
	 * 
	 */
	public AttributedURI getAddress() {
		return address;
	}

	/**
	 * Sets the value of the address property.
	 * 
	 * @param value
	 *            allowed object is {@link AttributedURI }
	 * 
	 */
	public void setAddress(AttributedURI value) {
		this.address = value;
	}

	/**
	 * Gets a map that contains attributes that aren't bound to any typed
	 * property on this class.
	 * 
	 * <p>
	 * the map is keyed by the name of the attribute and the value is the string
	 * value of the attribute. the map returned by this method is live, and you
	 * can add new attribute by updating the map directly. Because of this
	 * design, there's no setter.
	 * 
	 * 
	 * @return always non-null
	 */
	public Map<QName, String> getOtherAttributes() {
		return otherAttributes;
	}

}
