package org.miberel.schemas.ws._2005._02.trust;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

import org.miberel.schemas.ws._2004._08.addressing.EndpointReferenceType;

/**
 * Elements are written in the order TokenType, RequestType, Claims, Issuer. The names here must
 * match the fields, and reordering them changes the XML that peers receive.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RequestSecurityTokenType", propOrder = { "tokenType", "requestType", "claims", "issuer" })
public class RequestSecurityTokenType {

	@XmlElement(name = "TokenType", required = true)
	@XmlSchemaType(name = "anyURI")
	protected String tokenType;
	// No schema type is given, so RequestType binds as xs:string and any text is accepted in
	// either direction.
	@XmlElement(name = "RequestType", required = true)
	protected String requestType;
	// Claims is marked required, but like the other elements it is simply left out of the output
	// when null.
	@XmlElement(name = "Claims", required = true)
	protected ClaimsType claims;
	@XmlElement(name = "Issuer", required = true)
	protected EndpointReferenceType issuer;
	// Context is an optional attribute and is omitted when null.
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
	 * Gets the value of the requestType property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getRequestType() {
		return requestType;
	}

	/**
	 * Sets the value of the requestType property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setRequestType(String value) {
		this.requestType = value;
	}

	/**
	 * Gets the value of the claims property.
	 * 
	 * @return possible object is {@link ClaimsType }
	 * 
	 */
	public ClaimsType getClaims() {
		return claims;
	}

	/**
	 * Sets the value of the claims property.
	 * 
	 * @param value
	 *            allowed object is {@link ClaimsType }
	 * 
	 */
	public void setClaims(ClaimsType value) {
		this.claims = value;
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
