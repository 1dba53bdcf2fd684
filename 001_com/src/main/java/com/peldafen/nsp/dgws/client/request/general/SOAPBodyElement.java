package com.peldafen.nsp.dgws.client.request.general;

import com.peldafen.nsp.dgws.client.request.RequestProduct;

/**
 * Models the subtype of a request product in the construction of the SOAP-based XML format request that will
 * be passed to and consumed by the DGWS NSP service bus in order to fetch information about the provided identification
 * card. SOAP-body information informing the DGWS NSP service bus about the actual data to fetch
 */
public class SOAPBodyElement extends RequestProduct {

    private static final String soapBodyBegin = "<soapenv:Body>";
    private static final String soapBodyEnd = "</soapenv:Body>";

    private SOAPBodyElement() {
    }
    
    public static class Builder {
        private String payload = "";

        /**
         * The payload goes in unchanged between the Body tags. With no payload set, the result is
         * an empty soapenv:Body element.
         */
        public SOAPBodyElement build() {
            SOAPBodyElement soapBodyElement = new SOAPBodyElement();
            StringBuilder soapBodyStr = new StringBuilder();
            soapBodyStr.append(SOAPBodyElement.soapBodyBegin);
            soapBodyStr.append(payload);
            soapBodyStr.append(SOAPBodyElement.soapBodyEnd);
            soapBodyElement.contents = soapBodyStr.toString();
            
            return soapBodyElement;
        }

        /**
         * Replaces any earlier payload; only the last one set is used.
         */
        public Builder payload(String payload) {
            this.payload = payload;
            return this;
        }

    }
}
