package com.peldafen.nsp.dgws.client.sign.provider;

import java.security.cert.X509Certificate;

/**
 * Gives the certificate that signs.
 */
public interface CertificateProvider {
    X509Certificate getCertificate();
}
