/*
 * An immutable holder for a request string, its response string and an exception message, all set
 * once by the constructor.
 */
package com.peldafen.nsp.commontest.entity;

public class RequestResponse {
  
  public final String request;
  public final String response;
  public final String exceptionMessage;
  
  public RequestResponse(String request, String response, String exceptionMessage) {
    this.request = request;
    this.response = response;
    this.exceptionMessage = exceptionMessage;
  }
}
