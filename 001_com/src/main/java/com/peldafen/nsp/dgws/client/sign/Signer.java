package com.peldafen.nsp.dgws.client.sign;

import com.peldafen.nsp.dgws.client.entity.Environment;
import com.peldafen.nsp.dgws.client.entity.SignResult;
import com.peldafen.nsp.dgws.client.entity.SubjectEntity;
import com.peldafen.nsp.dgws.client.environment.Util;
import com.peldafen.nsp.dgws.client.exception.DGWSClientException;
import com.peldafen.nsp.dgws.client.sign.provider.CertificateProvider;
import com.peldafen.nsp.dgws.client.sign.provider.CryptoProviderProvider;
import com.peldafen.nsp.dgws.client.sign.provider.PrivateKeyProvider;
import com.peldafen.nsp.dgws.client.sign.provider.SOSIFactoryProvider;
import com.peldafen.nsp.dgws.client.sign.strategy.SignStrategy;

import dk.ralvavex.seal.SOSIFactory;
import dk.ralvavex.seal.model.SignatureUtil;
import dk.ralvavex.seal.pki.Federation;
import dk.ralvavex.seal.pki.SOSIFederation;
import dk.ralvavex.seal.pki.SOSITestFederation;
import dk.ralvavex.seal.vault.ClasspathCredentialVault;
import dk.ralvavex.seal.vault.CredentialVault;
import dk.ralvavex.seal.vault.CredentialVaultException;
import dk.ralvavex.seal.vault.FileBasedCredentialVault;

import java.io.File;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.UnrecoverableKeyException;
import java.security.cert.X509Certificate;
import java.util.Properties;

/**
 * Represents a signer that can provide a digital signature to the provided identification card sent into the
 * application. In order to provide the digital signature, the {@link Signer} needs access to a storage called a
 * credential vault which holds the private key and certificate used for signing.
 */
public final class Signer implements
        SOSIFactoryProvider,
        CertificateProvider,
        PrivateKeyProvider,
        CryptoProviderProvider {

    private final SubjectEntity subjectEntity;
    private final PrivateKey privateKey;
    private final X509Certificate certificate;
    private final SOSIFactory sosiFactory;

    /**
     * Creates a signer that during construction can:
     * <ul>
     *     <li>initiate access to a crypto factory</li>
     *     <li>initiate access to an underlying certificate and its associated private key</li>
     *     <li>setup a federation considering the targeted environment</li>
     * </ul>
     * @param subjectEntity the ID card that should be signed
     * @param environment the environment that the signer is operating within
     * @throws DGWSClientException if the credential vault can not be used or the environment is unknown
     */
    public Signer(SubjectEntity subjectEntity, Environment environment) throws DGWSClientException {
        // A null environment is not rejected here. It fails later in the environment check with
        // DGWSClientException.
        if (subjectEntity == null) {
            throw new IllegalArgumentException("The ID card can not be null.");
        }

        this.subjectEntity = subjectEntity;

        String credentialVaultPath = Util.notNull("signer.credential.vault.path");
        String credentialVaultPassword = Util.notNull("signer.credential.vault.pass");
        String alias = Util.notNull("signer.credential.vault.alias");
        
        // This same properties object goes to the vault, the federation and the factory, so all of
        // them share one crypto provider setup.
        Properties properties = SignatureUtil.setupCryptoProviderForJVM();
        CredentialVault credentialVault;
        
        // Look for the vault on the classpath first, then relative to the working directory
        try {
            credentialVault = new ClasspathCredentialVault(properties, credentialVaultPath, credentialVaultPassword);
        } catch (CredentialVaultException e) {
            String path = System.getProperty("user.dir") + File.separator + credentialVaultPath;
            File credentialVaultFile = new File(path);
            // A missing file raises IllegalStateException, not DGWSClientException.
            if (!credentialVaultFile.exists())  {
                throw new IllegalStateException("Credential vault could not be found at " + path);
            }
            credentialVault = new FileBasedCredentialVault(properties, credentialVaultFile, credentialVaultPassword);
        }

        try {
            // The vault password is also used as the key password for the alias. The casts assume
            // the alias holds a private key and an X.509 certificate. If the alias is not in the
            // key store, both values come back null rather than throwing.
            privateKey = (PrivateKey) credentialVault.getKeyStore().getKey(alias, credentialVaultPassword.toCharArray());
            certificate = (X509Certificate) credentialVault.getKeyStore().getCertificate(alias);
        } catch (KeyStoreException e) {
            throw new DGWSClientException("Can not utilize provided credential vault: " + credentialVaultPath);
        } catch (NoSuchAlgorithmException e) {
            throw new DGWSClientException("Can not utilize provided credential vault: " + credentialVaultPath);
        } catch (UnrecoverableKeyException e) {
            throw new DGWSClientException("Can not utilize provided credential vault: " + credentialVaultPath);
        }

        // TEST selects the test federation and PRODUCTION the production one. Any other value,
        // including null, throws before the factory is created.
        Federation federation = null;
        if (Environment.TEST.equals(environment)) {
            federation = new SOSITestFederation(properties);
        } else if (Environment.PRODUCTION.equals(environment)) {
            federation = new SOSIFederation(properties);
        } else {
            throw new DGWSClientException("Unknown environment: " + environment);
        }

        // Created last, once the vault, key, certificate and federation are all resolved.
        this.sosiFactory = new SOSIFactory(federation, credentialVault, properties);
    }

    /**
     * The strategy receives this signer first, so it can reach the factory, key and certificate
     * through the provider interfaces. This changes the state of the strategy passed in.
     */
    public SignResult execute(SignStrategy signStrategy) throws DGWSClientException {
        signStrategy.setSigner(this);
        return signStrategy.applyTo(subjectEntity);
    }

    @Override
    public SOSIFactory getSOSIFactory() {
        return sosiFactory;
    }

    @Override
    public X509Certificate getCertificate() {
        return certificate;
    }

    @Override
    public PrivateKey getPrivateKey() {
        return privateKey;
    }

    @Override
    public String getProviderName() {
        // Runs the JVM crypto provider setup again on every call, instead of reusing the
        // properties from the constructor, and looks up the SHA1withRSA provider entry in them.
        return SignatureUtil.getCryptoProvider(SignatureUtil.setupCryptoProviderForJVM(), "sosi:cryptoprovider.sha1withrsa");
    }
}
