package com.peldafen.nsp.dgws.client.request.general;

import com.peldafen.nsp.dgws.client.request.RequestProduct;

import java.util.ArrayList;
import java.util.List;

/**
 * Models the subtype of a request product in the construction of the SOAP-based XML format request that will
 * be passed to and consumed by the DGWS NSP service bus in order to fetch information about the provided identification
 * card. SOAP-header information that contains a list of header elements
 */
public class SOAPHeaderElement extends RequestProduct {

    private static final String soapHeaderBegin = "<soapenv:Header>";
    private static final String soapHeaderEnd = "</soapenv:Header>";

    private SOAPHeaderElement() {
    }
    
    public static class Builder {
        private List<RequestProduct> headerElements = new ArrayList<>();

        public SOAPHeaderElement build() {
            SOAPHeaderElement soapHeaderElement = new SOAPHeaderElement();
            StringBuilder headerElementsStr = new StringBuilder();
            
            headerElementsStr.append(SOAPHeaderElement.soapHeaderBegin);
            // Entries are written in the order they were added. With no entries, the result is an
            // empty soapenv:Header element. A null entry makes build throw NullPointerException.
            for (RequestProduct headerEntry : headerElements) {
                headerElementsStr.append(headerEntry.getContents());
            }
            headerElementsStr.append(SOAPHeaderElement.soapHeaderEnd);
            
            soapHeaderElement.contents = headerElementsStr.toString();
            return soapHeaderElement;
        }

        /**
         * Accepts any RequestProduct, for example a MedComSOAPHeaderElement. Its contents are
         * copied at build time.
         */
        public Builder headerElement(RequestProduct soapHeaderElement) {
            this.headerElements.add(soapHeaderElement);
            return this;
        }
    }

}
