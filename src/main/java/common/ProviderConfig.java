/*
 * Content URIs for shared pictures carry this authority, as the share test checks.
 */
package common;

/**
 * The authority of the FileProvider declared in the manifest.
 */
public class ProviderConfig {
    public static final String authority = "com.norbera.mynamemeaning.provider";
}
