/*
 * Writes one error-level log line per failed request, holding the request, the response and the
 * error message, plus a closing tally of failed against total requests. RequestHelper calls the
 * first on each failure and the second once at the end of a run.
 */
package com.peldafen.nsp.commontest.helper;

import com.peldafen.nsp.commontest.entity.RequestResponse;

import org.apache.log4j.Logger;

public class ReportHelper {
	private static Logger log = Logger.getLogger(ReportHelper.class);

	public static void reportFailure(RequestResponse requestResponse) {
		StringBuffer reportMessage = new StringBuffer();
		reportMessage.append("request{").append(requestResponse.request).append("} response{").append(requestResponse.response)
			.append("}").append(" error{").append(requestResponse.exceptionMessage).append("}");

		log.error(reportMessage.toString());
	}

	public static void endReport(int totalRequests, int numberOfFailedRequests) {
		log.error("Total failed requests: " + numberOfFailedRequests + " (of " + totalRequests + ")");
	}
}
