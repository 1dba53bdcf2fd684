/*
 * Issues the ID card through a WS-Trust RequestSecurityToken. The unsigned card is built, signed
 * in place with an enveloped XML signature, and placed as the request's claims. It is posted with
 * a SOAP header that has no element set, and the card inside the token response becomes the
 * result. The sts.location system property must be set, and setSigner must have been called, since
 * signing uses the signer's key and certificate.
 */
package com.peldafen.nsp.dgws.client.sign.strategy;

import com.peldafen.nsp.dgws.client.entity.SignResult;
import com.peldafen.nsp.dgws.client.entity.SubjectEntity;
import com.peldafen.nsp.dgws.client.environment.Util;
import com.peldafen.nsp.dgws.client.exception.DGWSClientException;
import com.peldafen.nsp.dgws.client.request.general.SOAPHeaderElement;

import java.security.GeneralSecurityException;
import java.util.Collections;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.annotation.XmlSchema;
import javax.xml.crypto.MarshalException;
import javax.xml.crypto.dsig.CanonicalizationMethod;
import javax.xml.crypto.dsig.DigestMethod;
import javax.xml.crypto.dsig.Reference;
import javax.xml.crypto.dsig.SignatureMethod;
import javax.xml.crypto.dsig.SignedInfo;
import javax.xml.crypto.dsig.Transform;
import javax.xml.crypto.dsig.XMLSignatureException;
import javax.xml.crypto.dsig.XMLSignatureFactory;
import javax.xml.crypto.dsig.dom.DOMSignContext;
import javax.xml.crypto.dsig.keyinfo.KeyInfo;
import javax.xml.crypto.dsig.keyinfo.KeyInfoFactory;
import javax.xml.crypto.dsig.spec.C14NMethodParameterSpec;
import javax.xml.crypto.dsig.spec.TransformParameterSpec;
import javax.xml.namespace.QName;

import org.miberel.schemas.ws._2004._08.addressing.AttributedURI;
import org.miberel.schemas.ws._2004._08.addressing.EndpointReferenceType;
import org.miberel.schemas.ws._2005._02.trust.ClaimsType;
import org.miberel.schemas.ws._2005._02.trust.RequestSecurityTokenResponseType;
import org.miberel.schemas.ws._2005._02.trust.RequestSecurityTokenType;
import org.w3c.dom.Element;

/**
 * Signs the ID card with the signer's key and has the security token service at sts.location
 * issue it, through a WS-Trust RequestSecurityToken.
 */
public class STSSignStrategy extends SignStrategy {
    /**
     * Taken from the XmlSchema annotation on the generated trust package, so the request element
     * name and the /Issue request type follow the bound schema namespace.
     */
    private static final String TRUST_NS = RequestSecurityTokenType.class.getPackage().getAnnotation(XmlSchema.class).namespace();

    @Override
    public SignResult applyTo(SubjectEntity subjectEntity) throws DGWSClientException {
        String stsLocation = Util.notNull("sts.location");
        Element card = createIdCard(subjectEntity).getDocumentElement();
        // Signing comes before the card is put in the claims, so the signature covers the card
        // exactly as it is sent.
        sign(card);

        RequestSecurityTokenType request = new RequestSecurityTokenType();
        request.setTokenType(SAML_NS);
        request.setRequestType(TRUST_NS + "/Issue");
        ClaimsType claims = new ClaimsType();
        claims.getAny().add(card);
        request.setClaims(claims);
        AttributedURI address = new AttributedURI();
        // The issuer address is the subject's system name, the same value that createIdCard writes
        // as the card's Issuer.
        address.setValue(subjectEntity.getSystemName());
        EndpointReferenceType issuer = new EndpointReferenceType();
        issuer.setAddress(address);
        request.setIssuer(issuer);

        try {
            JAXBContext context = JAXBContext.newInstance(RequestSecurityTokenType.class, RequestSecurityTokenResponseType.class);
            // Wrapped in a JAXBElement to give the request the RequestSecurityToken name in the
            // trust namespace.
            String payload = marshal(context, new JAXBElement<RequestSecurityTokenType>(new QName(TRUST_NS, "RequestSecurityToken"),
                RequestSecurityTokenType.class, request));
            // No header element is set, so the signed card travels only in the body.
            Element answer = send(stsLocation, new SOAPHeaderElement.Builder().build(), payload);
            RequestSecurityTokenResponseType response = context.createUnmarshaller()
                .unmarshal(answer, RequestSecurityTokenResponseType.class).getValue();
            // The token's content is read as the issued card, and the level and expiry are taken
            // from it.
            return toSignResult(response.getRequestedSecurityToken().getAny());
        } catch (JAXBException e) {
            throw new DGWSClientException("STS exchange failed: " + e.getMessage(), e);
        }
    }

    /**
     * Adds an enveloped RSA-SHA1 signature over the card, after its Issuer, with the certificate in
     * the KeyInfo.
     */
    private void sign(Element card) throws DGWSClientException {
        try {
            XMLSignatureFactory factory = XMLSignatureFactory.getInstance("DOM");
            // One reference to the card by its ID attribute, for example #_ followed by the UUID
            // that createIdCard set. The enveloped transform leaves the signature itself out of
            // the digest, and exclusive canonicalization is applied before the SHA-1 digest is
            // taken.
            Reference reference = factory.newReference("#" + card.getAttribute("ID"), factory.newDigestMethod(DigestMethod.SHA1, null),
                List.of(factory.newTransform(Transform.ENVELOPED, (TransformParameterSpec) null),
                    factory.newTransform(CanonicalizationMethod.EXCLUSIVE, (TransformParameterSpec) null)), null, null);
            SignedInfo signedInfo = factory.newSignedInfo(
                factory.newCanonicalizationMethod(CanonicalizationMethod.EXCLUSIVE, (C14NMethodParameterSpec) null),
                factory.newSignatureMethod(SignatureMethod.RSA_SHA1, null), Collections.singletonList(reference));
            KeyInfoFactory keyInfoFactory = factory.getKeyInfoFactory();
            KeyInfo keyInfo = keyInfoFactory.newKeyInfo(Collections.singletonList(
                keyInfoFactory.newX509Data(Collections.singletonList(signer.getCertificate()))));

            // Declares ID as an ID attribute of the card so the #ID reference can be resolved in
            // this DOM. Without it the reference cannot be dereferenced and signing fails, so this
            // must come before sign().
            card.setIdAttribute("ID", true);
            // The signature is inserted before the card's second child. createIdCard adds Issuer
            // first and Subject second, so ds:Signature lands between Issuer and Subject.
            DOMSignContext context = new DOMSignContext(signer.getPrivateKey(), card, card.getFirstChild().getNextSibling());
            // The signature elements get the ds prefix.
            context.setDefaultNamespacePrefix("ds");
            factory.newXMLSignature(signedInfo, keyInfo).sign(context);
        } catch (GeneralSecurityException | MarshalException | XMLSignatureException e) {
            // Key, certificate or algorithm errors, and failures while building or inserting the
            // signature, all come out as DGWSClientException.
            throw new DGWSClientException("Could not sign the ID card: " + e.getMessage(), e);
        }
    }
}
