/*
 * Runs the example check: it gets an ID card for the configured subject, selects the patient rows
 * in full or random mode, and sends one filled template per row to the web service. All settings
 * come from the fields that CheckBase holds. An answer containing a fault makes the consumer
 * throw, so that row fails, and any exception from the set-up ends the run as a FatalException.
 */
package com.peldafen.nsp.example;

import com.peldafen.nsp.commontest.CheckBase;
import com.peldafen.nsp.commontest.entity.RequestSpecification;
import com.peldafen.nsp.commontest.entity.SecuritySpecification;
import com.peldafen.nsp.commontest.entity.Status;
import com.peldafen.nsp.commontest.entity.Testmode;
import com.peldafen.nsp.commontest.exception.FatalException;
import com.peldafen.nsp.commontest.helper.DataBaseHelper;
import com.peldafen.nsp.commontest.helper.SecurityHelper;
import com.peldafen.nsp.commontest.util.ResultSetIterator;

/**
 * The example check: looks up each patient row of the example table at the web service, with an ID
 * card for the configured subject. A SOAP fault fails the row.
 */
public class PatientCheck extends CheckBase {
  private static final String QUERY = "SELECT cpr, name FROM patient ORDER BY id";
  private static final String TEMPLATE = "<pat:getPatientRequest xmlns:pat=\"urn:example:patient\">"
      + "<pat:cpr>@0@</pat:cpr><pat:name>@1@</pat:name></pat:getPatientRequest>";

  @Override
  public Status run() throws FatalException {
    try {
      SecuritySpecification securitySpecification = SecurityHelper.setupSubject(userSubjectPropertyFile,
          systemSubjectPropertyFile, stsLocation, sosigwLocation, idCardRenewalInterval);
      // Only a testmode equal to RANDOM's string form selects sampling; any other value, null
      // included, reads every row.
      ResultSetIterator rows = Testmode.RANDOM.toString().equals(testmode)
          ? DataBaseHelper.executeQuery(conn, QUERY, "patient", randomSeed, maxRows)
          : DataBaseHelper.executeQuery(conn, QUERY, "patient");
      RequestSpecification requestSpecification = new RequestSpecification(getClass(), rows, host, port, endpoint,
          soapAction, securitySpecification, requestLimit, requestsTimeLimit);
      return executeByTemplate(requestSpecification, TEMPLATE, response -> {
        // Fault> matches both the opening and the closing tag of a prefixed SOAP fault, such as
        // soapenv:Fault.
        if (response.contains("Fault>")) {
          throw new IllegalStateException("SOAP fault: " + response);
        }
      });
    } catch (Exception e) {
      // This wraps failures of card set-up, query and request set-up; a row whose answer is
      // rejected is reported through the returned status instead.
      throw new FatalException("The patient check could not run", e);
    }
  }
}
