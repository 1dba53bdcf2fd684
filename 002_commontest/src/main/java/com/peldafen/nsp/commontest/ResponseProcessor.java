package com.peldafen.nsp.commontest;

/**
 * Hook passed to executeByTemplate for content checks beyond the HTTP status code.
 */
public interface ResponseProcessor {
  /**
   * Method checks if the response is valid. It is used during integration test of web services, and can be
   * used when you need to make additional check of content (not only check in terms of http status code), 
   * e.g. if the response is not soap fault.
   * 
   * @param response the response to check
   */
  void processResponse(String response);
}
