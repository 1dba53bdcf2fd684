/*
 * Stand-in for the signing library's class path vault, which no registry serves: loads a PKCS12
 * key store from a class path resource.
 */
package dk.ralvavex.seal.vault;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Properties;

public class ClasspathCredentialVault implements CredentialVault {
    private final KeyStore keyStore;

    public ClasspathCredentialVault(Properties properties, String path, String password) {
        InputStream in = ClasspathCredentialVault.class.getClassLoader().getResourceAsStream(path);
        if (in == null) {
            throw new CredentialVaultException("Key store not found on the class path: " + path, null);
        }
        keyStore = load(in, path, password);
    }

    /**
     * Loads a PKCS12 key store from the stream and closes it.
     */
    static KeyStore load(InputStream in, String name, String password) {
        try (InputStream stream = in) {
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            keyStore.load(stream, password.toCharArray());
            return keyStore;
        } catch (IOException | GeneralSecurityException e) {
            throw new CredentialVaultException("Key store could not be loaded: " + name, e);
        }
    }

    @Override
    public KeyStore getKeyStore() {
        return keyStore;
    }
}
