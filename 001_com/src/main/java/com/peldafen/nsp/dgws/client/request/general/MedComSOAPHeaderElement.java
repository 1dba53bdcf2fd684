/*
 * Builds the MedCom DGWS header as an XML fragment held in the inherited contents string, ready to
 * be added to a SOAP header. Callers chain the Builder setters in any order and then call build().
 * build() checks every field before any XML is written, so an invalid builder never produces an
 * instance. The private constructor leaves build() as the only way to create one.
 */
package com.peldafen.nsp.dgws.client.request.general;

import com.peldafen.nsp.dgws.client.request.RequestProduct;

/**
 * Models the subtype of a request product in the construction of the SOAP-based XML format request that will
 * be passed to and consumed by the DGWS NSP service bus in order to fetch information about the provided identification
 * card. MedCom specific SOAP-header information
 */
public class MedComSOAPHeaderElement extends RequestProduct {
    
    /**
     * The opening tag carries the MedCom namespace as the default namespace, so the child elements
     * appended in build() inherit it.
     */
    private static final String medComHeaderBegin = "<Header xmlns=\"http://www.medcom.dk/dgws/2006/04/dgws-1.0.xsd\">";
    private static final String medComHeaderEnd = "</Header>";

    private MedComSOAPHeaderElement() {
    }
    
    public static class Builder {
        /**
         * securityLevel and timeOut start at 0, so build() fails until securityLevel is set to 3
         * or 4, while an unset timeOut of 0 passes.
         */
        private int securityLevel;
        private int timeOut;
        /**
         * Empty-string defaults make build() reject any builder where flowID, messageID or
         * priority was never set; passing null through a setter instead causes a
         * NullPointerException at the isEmpty check.
         */
        private String flowID = "";
        private String messageID = "";
        private String flowStatus = "";
        private String priority = "";
        /**
         * Left unset, this is written as "no" in the header.
         */
        private boolean requireNonRepudiationReceipt = false;

        public MedComSOAPHeaderElement build() {
            // The checks run in this order and only the first failure is thrown; for example,
            // securityLevel 5 fails here even if every other field is empty.
            if (securityLevel < 3 || securityLevel > 4) {
                throw new IllegalStateException("Only security levels 3 (VOCES) or 4 (MOCES) are valid.");
            } else if (timeOut < 0) {
                throw new IllegalStateException("Timeout must be 0 or more minutes.");
            } else if (flowID.isEmpty()) {
                throw new IllegalStateException("FlowID can not be empty.");
            } else if (messageID.isEmpty()) {
                throw new IllegalStateException("MessageID can not be empty.");
            } else if (!flowStatus.equals("flow_running") && !flowStatus.equals("flow_finalized_succesfully")) {
                throw new IllegalStateException("Flow status must be 'flow_running' or 'flow_finalized_succesfully'.");
            } else if (priority.isEmpty()) {
                throw new IllegalStateException("Priority can not be empty.");
            }

            MedComSOAPHeaderElement medComSOAPHeaderElement = new MedComSOAPHeaderElement();
            StringBuilder medComHeaderElements = new StringBuilder();
            medComHeaderElements.append(MedComSOAPHeaderElement.medComHeaderBegin);
            // For example, securityLevel 4 and timeOut 1440 produce
            // <SecurityLevel>4</SecurityLevel><TimeOut>1440</TimeOut>.
            medComHeaderElements.append("<SecurityLevel>"); medComHeaderElements.append(securityLevel); medComHeaderElements.append("</SecurityLevel>");
            medComHeaderElements.append("<TimeOut>"); medComHeaderElements.append(timeOut); medComHeaderElements.append("</TimeOut>");
            // FlowID and MessageID are the only children of Linking and appear in that order.
            medComHeaderElements.append("<Linking>");
            medComHeaderElements.append("<FlowID>"); medComHeaderElements.append(flowID); medComHeaderElements.append("</FlowID>");
            medComHeaderElements.append("<MessageID>"); medComHeaderElements.append(messageID); medComHeaderElements.append("</MessageID>");
            medComHeaderElements.append("</Linking>");
            medComHeaderElements.append("<FlowStatus>"); medComHeaderElements.append(flowStatus); medComHeaderElements.append("</FlowStatus>");
            medComHeaderElements.append("<Priority>"); medComHeaderElements.append(priority); medComHeaderElements.append("</Priority>");
            medComHeaderElements.append("<RequireNonRepudiationReceipt>"); medComHeaderElements.append((requireNonRepudiationReceipt ? "yes" : "no")); medComHeaderElements.append("</RequireNonRepudiationReceipt>");
            medComHeaderElements.append(MedComSOAPHeaderElement.medComHeaderEnd);
            // The nested Builder can assign the protected field directly because it is compiled in
            // the same package as RequestProduct.
            medComSOAPHeaderElement.contents = medComHeaderElements.toString();
            
            return medComSOAPHeaderElement;
        }

        public Builder securityLevel(int securityLevel) {
            this.securityLevel = securityLevel;
            return this;
        }

        public Builder timeOut(int timeOut) {
            this.timeOut = timeOut;
            return this;
        }

        public Builder flowID(String flowID) {
            this.flowID = flowID;
            return this;
        }

        public Builder messageID(String messageID) {
            this.messageID = messageID;
            return this;
        }

        public Builder flowStatus(String flowStatus) {
            this.flowStatus = flowStatus;
            return this;
        }

        public Builder priority(String priority) {
            this.priority = priority;
            return this;
        }

        public Builder requireNonRepudiationReceipt(boolean require) {
            this.requireNonRepudiationReceipt = require;
            return this;
        }
    }
}
