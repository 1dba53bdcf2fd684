/*
 * Sends requests through RequestHelper to the local /service path, which answers with the
 * request's body. executeByTemplate fills a template once per database row and passes each answer
 * to a consumer, while executeByPayload sends one fixed body and returns the answer. Each test
 * builds its specification with a different class, because failures are counted per class.
 */
package com.peldafen.nsp.commontest.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.peldafen.nsp.commontest.Fixture;
import com.peldafen.nsp.commontest.entity.RequestSpecification;
import com.peldafen.nsp.commontest.entity.Status;
import com.peldafen.nsp.commontest.exception.WebServiceException;
import com.peldafen.nsp.commontest.util.ResultSetIterator;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class RequestHelperTest {
  private static final String TEMPLATE = "<p:get xmlns:p=\"urn:p\"><p:cpr>@0@</p:cpr><p:name>@1@</p:name></p:get>";

  /** Failures are counted per class, so each test passes a class of its own. */
  private static RequestSpecification specification(Class clazz, ResultSetIterator rows, int limit) throws Exception {
    // The endpoint service leads to the path that echoes the body, and 3600 is the time limit
    // passed to the specification; a new user card is fetched on each call.
    return new RequestSpecification(clazz, rows, "localhost", Fixture.port(), "service", "urn:p:get", Fixture.userCard(), limit, 3600);
  }

  @Test
  public void templateSendsOneRequestPerRowWithItsValues() throws Exception {
    List<String> responses = new ArrayList<>();
    try (Connection connection = Fixture.connect()) {
      ResultSetIterator rows = DataBaseHelper.executeQuery(connection, "SELECT cpr, name FROM patient ORDER BY id", "patient");
      // With no practical request limit all five rows are sent, and the consumer keeps every
      // answer in order.
      assertEquals(Status.SUCCESS, RequestHelper.executeByTemplate(specification(String.class, rows, Integer.MAX_VALUE), TEMPLATE,
          responses::add));
    }
    assertEquals(5, responses.size());
    assertTrue(responses.get(0), responses.get(0).contains("<p:cpr>0101801234</p:cpr><p:name>Anna Jensen</p:name>"));
    assertTrue(responses.get(4), responses.get(4).contains("<p:cpr>0505845678</p:cpr><p:name>Eva Larsen</p:name>"));
  }

  @Test
  public void payloadIsSentAndAFaultThrows() throws Exception {
    // Payload mode reads no rows, so none are given.
    RequestSpecification specification = specification(Integer.class, null, 1);
    assertTrue(RequestHelper.executeByPayload(specification, "<p:ping xmlns:p=\"urn:p\">hello</p:ping>").contains(">hello</p:ping>"));
    try {
      // An unclosed element with an undeclared prefix cannot be parsed, so the answer is a fault,
      // and its faultstring must appear in the exception's message.
      RequestHelper.executeByPayload(specification, "<p:ping>");
      fail("a broken payload was answered");
    } catch (WebServiceException e) {
      assertTrue(e.getMessage(), e.getMessage().contains("<faultstring>"));
    }
  }

  @Test
  public void requestLimitAndFailuresEndTheRun() throws Exception {
    List<String> responses = new ArrayList<>();
    try (Connection connection = Fixture.connect()) {
      ResultSetIterator rows = DataBaseHelper.executeQuery(connection, "SELECT cpr, name FROM patient ORDER BY id", "patient");
      // A limit of 2 stops after two rows of five and still reports SUCCESS.
      assertEquals(Status.SUCCESS, RequestHelper.executeByTemplate(specification(Long.class, rows, 2), TEMPLATE, responses::add));
      assertEquals(2, responses.size());
      while (rows.hasNext()) {
        rows.next();
      }

      responses.clear();
      // Row 2's name carries a bare ampersand; the test expects that row to fail while the other
      // four answers still reach the consumer, and the run to report FAILURE.
      rows = DataBaseHelper.executeQuery(connection, "SELECT cpr, IF(id = 2, 'Bo & Co', name) FROM patient ORDER BY id", "patient");
      assertEquals(Status.FAILURE, RequestHelper.executeByTemplate(specification(Short.class, rows, Integer.MAX_VALUE), TEMPLATE,
          responses::add));
      assertEquals(4, responses.size());

      rows = DataBaseHelper.executeQuery(connection, "SELECT cpr, name FROM patient ORDER BY id", "patient");
      // A consumer that throws for every answer must give FAILURE instead of letting the exception
      // out.
      assertEquals(Status.FAILURE, RequestHelper.executeByTemplate(specification(Byte.class, rows, Integer.MAX_VALUE), TEMPLATE,
          response -> {
            throw new IllegalStateException("rejected");
          }));
    }
  }
}
