package org.miberel.schemas.ws._2005._02.trust;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlType;

import org.w3c.dom.Element;

/**
 * Holds the one issued token, kept as a DOM element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RequestedSecurityTokenType", propOrder = { "any" })
public class RequestedSecurityTokenType {

	@XmlAnyElement
	protected Element any;

	/**
	 * Gets the value of the any property.
	 * 
	 * @return possible object is {@link Element }
	 * 
	 */
	public Element getAny() {
		return any;
	}

	/**
	 * Sets the value of the any property.
	 * 
	 * @param value
	 *            allowed object is {@link Element }
	 * 
	 */
	public void setAny(Element value) {
		this.any = value;
	}

}
