package com.peldafen.nsp.commontest.entity;

import com.peldafen.nsp.commontest.util.ResultSetIterator;

/**
 * Represents actual request specification
 */
public class RequestSpecification {
  private final Class clazz;
  /**
   * Supplies the extra template parameters, one set per row.
   */
  private final ResultSetIterator resultSetIterator;
  private final String host;
  private final String port;
  private final String endpoint;
  private final String soapAction;
  private final SecuritySpecification securitySpecification;
  /**
   * The maximum number of requests. Integer.MAX_VALUE effectively means no limit.
   */
  private final int limit;
  /**
   * In seconds, according to the constructor documentation, so 3600 is one hour.
   */
  private final long timeLimit;
  
  /**
   * 
   * @param clazz - generated client class
   * @param resultSetIterator - result set iterator for additional template parameters
   * @param host - application server host
   * @param port - application server port
   * @param endpoint - web services endpoint
   * @param soapAction - web services soapAction
   * @param securitySpecification - security parameters of the request -- See SecuritySpecification
   * @param limit - limit of requests
   * @param timeLimit - limit of time of requests execution (in seconds)
   */
  public RequestSpecification(Class clazz, ResultSetIterator resultSetIterator, String host, String port,
      String endpoint, String soapAction, SecuritySpecification securitySpecification, int limit,
      long timeLimit) {
    // No null checks or copies are made; every value is kept exactly as passed.
    this.clazz = clazz;
    this.resultSetIterator = resultSetIterator;
    this.host = host;
    this.port = port;
    this.endpoint = endpoint;
    this.soapAction = soapAction;
    this.securitySpecification = securitySpecification;
    this.limit = limit;
    this.timeLimit = timeLimit;
  }

  public Class getClazz() {
    return clazz;
  }

  public ResultSetIterator getResultSetIterator() {
    return resultSetIterator;
  }

  public String getHost() {
    return host;
  }

  public String getPort() {
    return port;
  }

  public String getEndpoint() {
    return endpoint;
  }

  public String getSoapAction() {
    return soapAction;
  }

  public SecuritySpecification getSecuritySpecification() {
    return securitySpecification;
  }

  public int getLimit() {
    return limit;
  }

  public long getTimeLimit() {
    return timeLimit;
  }
}
