package org.miberel.schemas.ws._2005._02.trust;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

import org.miberel.schemas.ws._2004._08.addressing.EndpointReferenceType;

/**
 * propOrder fixes the child order on marshal and must list the field names exactly. Renaming a
 * field without updating this list makes JAXB context creation fail. Context is left out because
 * attributes have no order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RequestSecurityTokenResponseType", propOrder = { "tokenType", "requestedSecurityToken", "status", "issuer" })
public class RequestSecurityTokenResponseType {

	// required only shapes the generated schema. A null value is left out when marshalled, and a
	// missing element is not rejected on unmarshal unless schema validation is enabled.
	@XmlElement(name = "TokenType", required = true)
	@XmlSchemaType(name = "anyURI")
	protected String tokenType;
	@XmlElement(name = "RequestedSecurityToken", required = true)
	protected RequestedSecurityTokenType requestedSecurityToken;
	@XmlElement(name = "Status", required = true)
	protected StatusType status;
	// Issuer uses the same EndpointReferenceType as the request, so attributes on it survive
	// through getOtherAttributes.
	@XmlElement(name = "Issuer", required = true)
	protected EndpointReferenceType issuer;
	// Context is an attribute of this element, not a child, and may be null, in which case it is
	// omitted. anyURI maps to a plain String, so the Java side runs no URI syntax check.
	@XmlAttribute(name = "Context")
	@XmlSchemaType(name = "anyURI")
	protected String context;

	/**
	 * Gets the value of the tokenType property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getTokenType() {
		return tokenType;
	}

	/**
	 * Sets the value of the tokenType property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setTokenType(String value) {
		this.tokenType = value;
	}

	/**
	 * Gets the value of the requestedSecurityToken property.
	 * 
	 * @return possible object is {@link RequestedSecurityTokenType }
	 * 
	 */
	public RequestedSecurityTokenType getRequestedSecurityToken() {
		return requestedSecurityToken;
	}

	/**
	 * Sets the value of the requestedSecurityToken property.
	 * 
	 * @param value
	 *            allowed object is {@link RequestedSecurityTokenType }
	 * 
	 */
	public void setRequestedSecurityToken(RequestedSecurityTokenType value) {
		this.requestedSecurityToken = value;
	}

	/**
	 * Gets the value of the status property.
	 * 
	 * @return possible object is {@link StatusType }
	 * 
	 */
	public StatusType getStatus() {
		return status;
	}

	/**
	 * Sets the value of the status property.
	 * 
	 * @param value
	 *            allowed object is {@link StatusType }
	 * 
	 */
	public void setStatus(StatusType value) {
		this.status = value;
	}

	/**
	 * Gets the value of the issuer property.
	 * 
	 * @return possible object is {@link EndpointReferenceType }
	 * 
	 */
	public EndpointReferenceType getIssuer() {
		return issuer;
	}

	/**
	 * Sets the value of the issuer property.
	 * 
	 * @param value
	 *            allowed object is {@link EndpointReferenceType }
	 * 
	 */
	public void setIssuer(EndpointReferenceType value) {
		this.issuer = value;
	}

	/**
	 * Gets the value of the context property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getContext() {
		return context;
	}

	/**
	 * Sets the value of the context property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setContext(String value) {
		this.context = value;
	}

}
