package com.peldafen.nsp.dgws.client.entity;

import java.util.Date;

/**
 * The outcome of a signing: the security level of the issued ID card, the card itself as a SAML
 * assertion string, and the date it expires.
 */
public class SignResult {
    private final int securityLevel;
    private final String samlAssertion;
    private final Date expiryDate;

    public SignResult(int securityLevel, String samlAssertion, Date expiryDate) {
        this.securityLevel = securityLevel;
        this.samlAssertion = samlAssertion;
        this.expiryDate = expiryDate;
    }

    public int getSecurityLevel() {
        return securityLevel;
    }

    public String getSamlAssertion() {
        return samlAssertion;
    }

    public Date getExpiryDate() {
        return expiryDate;
    }
}
