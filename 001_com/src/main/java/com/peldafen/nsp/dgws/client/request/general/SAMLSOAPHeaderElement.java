package com.peldafen.nsp.dgws.client.request.general;

import com.peldafen.nsp.dgws.client.request.RequestProduct;

/**
 * Models the subtype of a request product in the construction of the SOAP-based XML format request that will
 * be passed to and consumed by the DGWS NSP service bus in order to fetch information about the provided identification
 * card. WS-Security header information that carries the signed identification card as a SAML assertion
 */
public class SAMLSOAPHeaderElement extends RequestProduct {

    private static final String securityBegin = "<wsse:Security xmlns:wsse=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd\">";
    private static final String securityEnd = "</wsse:Security>";

    private SAMLSOAPHeaderElement() {
    }

    public static class Builder {
        private String assertion = "";

        /**
         * The assertion goes in unchanged inside the wsse:Security element. An empty assertion
         * throws IllegalStateException.
         */
        public SAMLSOAPHeaderElement build() {
            if (assertion == null || assertion.isEmpty()) {
                throw new IllegalStateException("SAML assertion can not be empty.");
            }

            SAMLSOAPHeaderElement samlSOAPHeaderElement = new SAMLSOAPHeaderElement();
            samlSOAPHeaderElement.contents = SAMLSOAPHeaderElement.securityBegin + assertion + SAMLSOAPHeaderElement.securityEnd;

            return samlSOAPHeaderElement;
        }

        public Builder assertion(String assertion) {
            this.assertion = assertion;
            return this;
        }
    }
}
