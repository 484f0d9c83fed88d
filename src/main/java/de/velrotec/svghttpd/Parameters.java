package de.velrotec.svghttpd;

/**
 * Missing keys yield an empty string, so callers need no null check.
 */
public interface Parameters {

    /**
     * Get a parameter from its name. If it does not exist, an empty string will be returned.
     *
     * @param key key of the parameter
     * @return the parameter value
     */
    String get(String key);

}
