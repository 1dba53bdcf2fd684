package com.peldafen.nsp.dgws.client.request;

/**
 * Models the skeleton of a building block in the process of creating the request that will be passed to and consumed by
 * the NSP service bus in order to fetch information about the provided identification card.
 */
public abstract class RequestProduct {
    /**
     * Starts as an empty string, so getContents and toString return "" rather than null until a
     * builder fills it in.
     */
    protected String contents = "";

    public String getContents() {
        return contents;
    }

    /**
     * Returns the same as {@link #getContents()} to make it easier to use and print out the contents of this class at
     * runtime.
     * @return the XML content as string data
     */
    @Override
    public String toString() {
        return getContents();
    }
}
