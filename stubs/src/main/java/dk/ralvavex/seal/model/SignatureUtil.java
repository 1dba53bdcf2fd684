/*
 * Stand-in for the signing library's crypto provider set-up, which no registry serves: names the
 * JVM provider that serves SHA1withRSA.
 */
package dk.ralvavex.seal.model;

import java.security.NoSuchAlgorithmException;
import java.security.Signature;
import java.util.Properties;

public class SignatureUtil {
    public static Properties setupCryptoProviderForJVM() {
        Properties properties = new Properties();
        try {
            properties.setProperty("sosi:cryptoprovider.sha1withrsa", Signature.getInstance("SHA1withRSA").getProvider().getName());
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException("No provider serves SHA1withRSA in this JVM", e);
        }
        return properties;
    }

    public static String getCryptoProvider(Properties properties, String key) {
        return properties.getProperty(key);
    }
}
