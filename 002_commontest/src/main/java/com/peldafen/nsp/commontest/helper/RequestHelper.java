/*
 * Drives a check run. For each row from the specification's iterator, it renews the ID-card if due
 * and fills the row's columns into the template's @0@, @1@ … placeholders. It then sends the
 * result as the body of a SOAP envelope with SAML and MedCom headers and passes the response to an
 * optional processor. Failures are logged through ReportHelper and counted per specification class
 * in a static map that is never cleared, so counts accumulate across runs in the same JVM. The run
 * stops when rows run out, the row limit is reached or the time limit passes, and returns FAILURE
 * if any row failed.
 */
package com.peldafen.nsp.commontest.helper;

import com.peldafen.nsp.commontest.ResponseProcessor;
import com.peldafen.nsp.commontest.entity.RequestResponse;
import com.peldafen.nsp.commontest.entity.RequestSpecification;
import com.peldafen.nsp.commontest.entity.SecuritySpecification;
import com.peldafen.nsp.commontest.entity.Status;
import com.peldafen.nsp.commontest.exception.IDCardRenewException;
import com.peldafen.nsp.commontest.exception.WebServiceException;
import com.peldafen.nsp.dgws.client.exception.DGWSClientException;
import com.peldafen.nsp.dgws.client.request.general.MedComSOAPHeaderElement;
import com.peldafen.nsp.dgws.client.request.general.SAMLSOAPHeaderElement;
import com.peldafen.nsp.dgws.client.request.general.SOAPBodyElement;
import com.peldafen.nsp.dgws.client.request.general.SOAPEnvelopeElement;
import com.peldafen.nsp.dgws.client.request.general.SOAPHeaderElement;

import java.text.DateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class RequestHelper {
	private static Map<Class, Integer> failureCountMap = new HashMap<Class, Integer>();

	public static Status executeByTemplate(RequestSpecification requestSpecification, String template)
		throws IDCardRenewException {
		return executeByTemplate(requestSpecification, template, null);
	}

	public static Status executeByTemplate(RequestSpecification requestSpecification, String template,
		ResponseProcessor responseProcessor) throws IDCardRenewException {
		// getTimeLimit() is in seconds, e.g. 60 becomes 60000 ms; zero or a negative value
		// disables the time check below.
		final long TIME_LIMIT = requestSpecification.getTimeLimit() * 1000L;
		final long overallStartTime = System.currentTimeMillis();

		Status status = Status.SUCCESS;

		System.out.println("Starting check @ " + DateFormat.getDateTimeInstance(DateFormat.FULL, DateFormat.FULL)
			.format(new Date()));

		// i counts rows sent and is incremented only inside the progress print, so it reads 1
		// after the first row.
		for (int i = 0; requestSpecification.getResultSetIterator().hasNext();) {
			// When no renewal is due, the current spec comes back unchanged and is non-null, so
			// the rebuild below runs on every row and only its security part can differ. An
			// IDCardRenewException here is outside the try below, so it ends the whole run.
			SecuritySpecification securitySpecification = SecurityHelper.checkAndRenewSecuritySpecification(requestSpecification
				.getSecuritySpecification(), requestSpecification.getSecuritySpecification().getIdCardRenewalInterval());

			if (securitySpecification != null) {
				requestSpecification = new RequestSpecification(requestSpecification.getClazz(), requestSpecification
					.getResultSetIterator(), requestSpecification.getHost(), requestSpecification.getPort(), requestSpecification
					.getEndpoint(), requestSpecification.getSoapAction(), securitySpecification, requestSpecification.getLimit(),
					requestSpecification.getTimeLimit());
			}

			Collection<String> row = (Collection<String>) requestSpecification.getResultSetIterator().next();
			String payload = null;
			int j = 0;

			// Substitute each column into its @n@ placeholder
			for (String column : row) {
				// Example: template "<a>@0@</a><b>@1@</b>" with row ["x","y"] gives
				// "<a>x</a><b>y</b>". Every occurrence of a placeholder is replaced, and
				// placeholders with no matching column stay as text. An empty row leaves payload
				// null.
				payload = (payload == null ? template : payload).replace("@" + j++ + "@", column);
			}

			String response = null;

			try {
				response = executeByPayload(requestSpecification, payload);

				if (responseProcessor != null) {
					responseProcessor.processResponse(response);
				}
			} catch (Throwable t) {
				ReportHelper.reportFailure(new RequestResponse(payload, response == null ? "NULL" : ResponseHelper
					.format(response), t.getMessage()));

				Integer failures = failureCountMap.get(requestSpecification.getClazz());

				if (failures == null) {
					failures = new Integer(0);
				}

				failureCountMap.put(requestSpecification.getClazz(), new Integer(failures.intValue() + 1));

				status = Status.FAILURE;
			}

			int failedRequests = failureCountMap.get(requestSpecification.getClazz()) == null ? 0 : failureCountMap
				.get(requestSpecification.getClazz()).intValue();
			System.out.print("\rChecked " + ++i + " of " + requestSpecification.getResultSetIterator().size()
				+ (failedRequests > 0 ? " (failed: " + failedRequests + ")" : ""));

			// A limit of -1 means no row limit; otherwise the loop stops once i reaches the limit,
			// e.g. limit 5 stops after the fifth row, and limit 0 still sends one row. The time
			// limit is checked only after a row completes, so a slow request can overrun it.
			if ((i < requestSpecification.getLimit()) || (requestSpecification.getLimit() == -1)) {
				if ((TIME_LIMIT > 0) && ((System.currentTimeMillis() - overallStartTime) > TIME_LIMIT)) {
					System.out.println();
					System.out.printf("Time limit exceeded (=%d).\n", Long.valueOf(TIME_LIMIT));
					System.out.println();

					break;
				}
			} else {
				break;
			}
		}

		System.out.println();
		// The total reported is the iterator's size(), not the number of rows actually sent, and
		// the failure count includes earlier runs for the same class.
		ReportHelper.endReport(requestSpecification.getResultSetIterator().size(), failureCountMap.get(requestSpecification
			.getClazz()) == null ? 0 : failureCountMap.get(requestSpecification.getClazz()).intValue());

		System.out.println("Ended check @ " + DateFormat.getDateTimeInstance(DateFormat.FULL, DateFormat.FULL)
			.format(new Date()));
		System.out.println("DONE.");

		return status;
	}

	/**
	 * Wraps payload in a SOAP envelope whose header holds the current SAML assertion and a MedCom
	 * header with fresh flow and message IDs, each a random UUID with its dashes removed. The
	 * envelope is posted over HTTP with the spec's SOAP action. A DGWSClientException is rethrown
	 * as WebServiceException.
	 */
	public static String executeByPayload(RequestSpecification requestSpecification, String payload)
		throws WebServiceException, IDCardRenewException {
		// Build up objects
		SAMLSOAPHeaderElement samlsoapHeaderElement = new SAMLSOAPHeaderElement.Builder()
			.assertion(requestSpecification.getSecuritySpecification().getSamlAssertion()).build();

		MedComSOAPHeaderElement medComSOAPHeaderElement = new MedComSOAPHeaderElement.Builder()
			.flowID(UUID.randomUUID().toString().replaceAll("-", "")).flowStatus("flow_running")
			.messageID(UUID.randomUUID().toString().replaceAll("-", "")).priority("RUTINE")
			.requireNonRepudiationReceipt(false)
			.securityLevel(requestSpecification.getSecuritySpecification().getSecurityLevel()).timeOut(1440).build();

		SOAPHeaderElement soapHeaderElement = new SOAPHeaderElement.Builder().headerElement(samlsoapHeaderElement)
			.headerElement(medComSOAPHeaderElement).build();

		SOAPBodyElement soapBodyElement = new SOAPBodyElement.Builder().payload(payload).build();

		SOAPEnvelopeElement soapEnvelopeElement = new SOAPEnvelopeElement.Builder().header(soapHeaderElement).body(
			soapBodyElement).build();

		// Send request
		StringBuilder httpUrl = new StringBuilder();
		httpUrl.append("http://");
		httpUrl.append(requestSpecification.getHost());
		httpUrl.append(":");
		httpUrl.append(requestSpecification.getPort());
		httpUrl.append("/");
		httpUrl.append(requestSpecification.getEndpoint());

		String result = null;

		try {
			result = com.peldafen.nsp.dgws.client.helper.RequestHelper.sendRequest(httpUrl.toString(), requestSpecification
				.getSoapAction(), soapEnvelopeElement.getContents(), true);
		} catch (DGWSClientException e) {
			throw new WebServiceException(e);
		}

		return result;
	}
}
