/*
 * Obtains the issued ID card in three calls to the signing gateway, each carrying the same
 * unsigned card in a SAML security header. The first call returns a digest. The second sends that
 * digest, signed with the signer's key, together with the signer's certificate. The third fetches
 * the valid card. setSigner must have been called first, because the signer's provider name, key
 * and certificate are all used.
 */
package com.peldafen.nsp.dgws.client.sign.strategy;

import com.peldafen.nsp.dgws.client.entity.SignResult;
import com.peldafen.nsp.dgws.client.entity.SubjectEntity;
import com.peldafen.nsp.dgws.client.environment.Util;
import com.peldafen.nsp.dgws.client.exception.DGWSClientException;
import com.peldafen.nsp.dgws.client.request.general.SAMLSOAPHeaderElement;
import com.peldafen.nsp.dgws.client.request.general.SOAPHeaderElement;

import dk.ralvavex.gw._2007_09.ObjectFactory;
import dk.ralvavex.gw._2007_09.RequestIdCardDigestForSigningResponse;
import dk.ralvavex.gw._2007_09.SignIdCardRequestBody;

import java.security.GeneralSecurityException;
import java.security.Signature;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.namespace.QName;

import oasis.names.tc.saml._2_0.assertion.AssertionType;

import org.w3c.dom.Document;

/**
 * Has the signing gateway at sosigw.location issue the ID card: it asks for the card's digest,
 * signs the digest with the signer's key and sends back the signature with the certificate, then
 * takes the valid card. The unsigned card goes along in the SAML header of each request.
 */
public class SOSIGWSignStrategy extends SignStrategy {

    @Override
    public SignResult applyTo(SubjectEntity subjectEntity) throws DGWSClientException {
        // This is read before the card is built. A missing or empty sosigw.location system
        // property stops the exchange with DGWSClientException.
        String sosigwLocation = Util.notNull("sosigw.location");
        // Built once and sent unchanged with all three requests, so each call carries the same
        // card with the same ID and instants.
        SOAPHeaderElement header = new SOAPHeaderElement.Builder().headerElement(new SAMLSOAPHeaderElement.Builder()
            .assertion(serialize(createIdCard(subjectEntity).getDocumentElement())).build()).build();
        ObjectFactory objectFactory = new ObjectFactory();

        try {
            JAXBContext context = JAXBContext.newInstance(ObjectFactory.class);
            Unmarshaller unmarshaller = context.createUnmarshaller();
            // The body's first element is unmarshalled and cast, so the gateway must answer this
            // call with the digest response element.
            RequestIdCardDigestForSigningResponse digest = (RequestIdCardDigestForSigningResponse) unmarshaller.unmarshal(
                send(sosigwLocation, header, marshal(context, objectFactory.createRequestIdCardDigestForSigningRequestBody(""))));

            Signature signature = Signature.getInstance("SHA1withRSA", signer.getProviderName());
            signature.initSign(signer.getPrivateKey());
            signature.update(digest.getDigestValue());
            SignIdCardRequestBody signIdCardRequestBody = objectFactory.createSignIdCardRequestBody();
            signIdCardRequestBody.setSignatureValue(signature.sign());
            signIdCardRequestBody.setX509Certificate(signer.getCertificate().getEncoded());
            // The answer is dropped. Only an HTTP status other than 200 or an I/O error stops the
            // flow here.
            send(sosigwLocation, header, marshal(context, signIdCardRequestBody));

            // Unmarshalling with AssertionType as the declared type reads the body's first element
            // as the card, whatever its name.
            AssertionType card = unmarshaller.unmarshal(send(sosigwLocation, header,
                marshal(context, objectFactory.createGetValidIdCardRequestBody(""))), AssertionType.class).getValue();
            Document document = newDocument();
            // Marshalled back into a fresh DOM under saml:Assertion because toSignResult works on
            // an Element. AssertionType keeps all child elements and attributes, so the card's
            // content carries over.
            context.createMarshaller().marshal(new JAXBElement<AssertionType>(new QName(SAML_NS, "Assertion"), AssertionType.class, card), document);
            return toSignResult(document.getDocumentElement());
        } catch (JAXBException | GeneralSecurityException e) {
            // A DGWSClientException from send or toSignResult is not caught here and keeps its own
            // message.
            throw new DGWSClientException("SOSIGW exchange failed: " + e.getMessage(), e);
        }
    }
}
