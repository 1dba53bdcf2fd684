/*
 * Stand-in for the signing library's test federation, which no registry serves: a plain holder.
 */
package dk.ralvavex.seal.pki;

import java.util.Properties;

public class SOSITestFederation extends Federation {
    public SOSITestFederation(Properties properties) {
        super(properties);
    }
}
