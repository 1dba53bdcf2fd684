/*
 * Stand-in for the signing library's file vault, which no registry serves: loads a PKCS12 key
 * store from a file.
 */
package dk.ralvavex.seal.vault;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.security.KeyStore;
import java.util.Properties;

public class FileBasedCredentialVault implements CredentialVault {
    private final KeyStore keyStore;

    public FileBasedCredentialVault(Properties properties, File file, String password) {
        try {
            keyStore = ClasspathCredentialVault.load(new FileInputStream(file), file.getPath(), password);
        } catch (FileNotFoundException e) {
            throw new CredentialVaultException("Key store not found: " + file, e);
        }
    }

    @Override
    public KeyStore getKeyStore() {
        return keyStore;
    }
}
