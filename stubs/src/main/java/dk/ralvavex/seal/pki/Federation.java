/*
 * Stand-in for the signing library's federation, which no registry serves: a plain holder.
 */
package dk.ralvavex.seal.pki;

import java.util.Properties;

public abstract class Federation {
    protected final Properties properties;

    protected Federation(Properties properties) {
        this.properties = properties;
    }
}
