package com.peldafen.nsp.dgws.client.request.general;

import com.peldafen.nsp.dgws.client.request.RequestProduct;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Models the subtype of a request product in the construction of the SOAP-based XML format request that will
 * be passed to and consumed by the DGWS NSP service bus in order to fetch information about the provided identification
 * card. SOAP-envelope information that contains both the header and the body element and a list of namespaces
 */
public class SOAPEnvelopeElement extends RequestProduct {

    /**
     * The start tag is left open on purpose. build appends the extra namespace attributes and the
     * closing ">".
     */
    private static final String soapEnvelopeBegin = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.miberel.org/soap/envelope/\"";
    private static final String soapEnvelopeEnd = "</soapenv:Envelope>";

    private SOAPEnvelopeElement() {
    }
    
    public static class Builder {
        private Map<String, String> nameSpaces = new HashMap<>();
        private SOAPHeaderElement soapHeaderElement;
        private SOAPBodyElement soapBodyElement;

        public SOAPEnvelopeElement build() {
            SOAPEnvelopeElement soapEnvelopeElement = new SOAPEnvelopeElement();
            
            // Each entry becomes xmlns:prefix="uri", after a single space. Because the map is a
            // HashMap, attribute order does not follow insertion order.
            StringBuilder nameSpaceStr = new StringBuilder();
            Iterator iterator = nameSpaces.keySet().iterator();
            while(iterator.hasNext()) {
                Object prefix = iterator.next();
                
                nameSpaceStr.append(" xmlns:");
                nameSpaceStr.append(prefix);
                nameSpaceStr.append("=\"");
                nameSpaceStr.append(nameSpaces.get(prefix));
                nameSpaceStr.append("\"");
            }
            // Always appended, so the start tag is closed even when no namespaces were added. In
            // that case only the soapenv namespace is declared.
            nameSpaceStr.append(">");
            
            StringBuilder soapEnvelopeStr = new StringBuilder();
            soapEnvelopeStr.append(SOAPEnvelopeElement.soapEnvelopeBegin);
            soapEnvelopeStr.append(nameSpaceStr.toString());
            // Header and body are both optional and are left out when null. When both are present,
            // the header always comes before the body.
            if (soapHeaderElement != null) {
                soapEnvelopeStr.append(soapHeaderElement.getContents());
            }
            if (soapBodyElement != null) {
                soapEnvelopeStr.append(soapBodyElement.getContents());
            }
            soapEnvelopeStr.append(SOAPEnvelopeElement.soapEnvelopeEnd);

            soapEnvelopeElement.contents = soapEnvelopeStr.toString();
            return soapEnvelopeElement;
        }

        /**
         * Adding the same prefix again replaces its earlier URI.
         */
        public Builder nameSpace(String prefix, String uri) {
            this.nameSpaces.put(prefix, uri);
            return this;
        }

        public Builder header(SOAPHeaderElement soapHeaderElement) {
            this.soapHeaderElement = soapHeaderElement;
            return this;
        }

        public Builder body(SOAPBodyElement soapBodyElement) {
            this.soapBodyElement = soapBodyElement;
            return this;
        }
    }
}
