/*
 * Builds a SOAP envelope from the SAML, MedCom, header and body builders and compares the whole
 * text, then checks which MedCom header values the builder refuses. Each refusal is expected as an
 * IllegalStateException whose message starts with a given prefix. A header that is valid in every
 * field comes from medCom(), so each case breaks exactly one value.
 */
package com.peldafen.nsp.dgws.client.request.general;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

public class RequestBuilderTest {

    /**
     * A new builder on each call, valid in every field, so a change made for one case cannot carry
     * into the next and each refusal can be traced to the single value that case sets.
     */
    private static MedComSOAPHeaderElement.Builder medCom() {
        return new MedComSOAPHeaderElement.Builder().securityLevel(4).timeOut(1440).flowID("f1").messageID("m1")
            .flowStatus("flow_running").priority("RUTINE");
    }

    @Test
    public void envelopeHoldsHeaderEntriesInOrderThenBody() {
        SAMLSOAPHeaderElement saml = new SAMLSOAPHeaderElement.Builder().assertion("<saml:Assertion/>").build();
        // The header entries must come out in the order they are added: the SAML Security block
        // first, then the MedCom Header.
        SOAPHeaderElement header = new SOAPHeaderElement.Builder().headerElement(saml).headerElement(medCom().build()).build();
        String envelope = new SOAPEnvelopeElement.Builder().nameSpace("pat", "urn:example:patient").header(header)
            .body(new SOAPBodyElement.Builder().payload("<pat:get/>").build()).build().getContents();

        // The extra prefix from nameSpace is declared on Envelope after soapenv, and
        // RequireNonRepudiationReceipt comes out as no when it was never set.
        assertEquals("<soapenv:Envelope xmlns:soapenv=\"http://schemas.miberel.org/soap/envelope/\" xmlns:pat=\"urn:example:patient\">"
            + "<soapenv:Header><wsse:Security xmlns:wsse=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd\">"
            + "<saml:Assertion/></wsse:Security>"
            + "<Header xmlns=\"http://www.medcom.dk/dgws/2006/04/dgws-1.0.xsd\"><SecurityLevel>4</SecurityLevel><TimeOut>1440</TimeOut>"
            + "<Linking><FlowID>f1</FlowID><MessageID>m1</MessageID></Linking><FlowStatus>flow_running</FlowStatus>"
            + "<Priority>RUTINE</Priority><RequireNonRepudiationReceipt>no</RequireNonRepudiationReceipt></Header>"
            + "</soapenv:Header><soapenv:Body><pat:get/></soapenv:Body></soapenv:Envelope>", envelope);
    }

    @Test
    public void medComHeaderRefusesWhatItCannotCarry() {
        // Levels 2 and 5 are refused while 4 (the default here) and 3 (below) build, so the
        // accepted levels shown are 3 and 4.
        assertRefused(medCom().securityLevel(2), "Only security levels 3");
        assertRefused(medCom().securityLevel(5), "Only security levels 3");
        // A timeout of -1 is refused, while 0 builds in the last case, so zero is the lowest
        // accepted value.
        assertRefused(medCom().timeOut(-1), "Timeout");
        assertRefused(medCom().flowID(""), "FlowID");
        assertRefused(medCom().messageID(""), "MessageID");
        assertRefused(medCom().flowStatus("flow_stopped"), "Flow status");
        assertRefused(medCom().priority(""), "Priority");

        // Every value at its accepted edge at once, and setting the receipt flag turns the
        // element's text to yes.
        assertTrue(medCom().securityLevel(3).timeOut(0).flowStatus("flow_finalized_succesfully").requireNonRepudiationReceipt(true)
            .build().getContents().contains("<RequireNonRepudiationReceipt>yes</RequireNonRepudiationReceipt>"));
    }

    private static void assertRefused(MedComSOAPHeaderElement.Builder builder, String message) {
        try {
            builder.build();
            // fail throws an AssertionError, which this catch does not take, so a builder that
            // builds anyway still fails the test; any other exception type also escapes.
            fail("built despite: " + message);
        } catch (IllegalStateException e) {
            assertTrue(e.getMessage(), e.getMessage().startsWith(message));
        }
    }
}
