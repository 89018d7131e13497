/*
 * Serializable record of a failed HTTP request: the time in epoch milliseconds, the URL and the
 * status code. When no time is given, the constructors use the current instant, and they can read
 * the URL and status straight from a Retrofit Response. toString shows the time in UTC.
 */
package com.application.hunting.network.error;

import com.application.hunting.utils.EHDateUtils;

import java.io.Serializable;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import retrofit.client.Response;

public class HttpRequestError implements Serializable {
	private Long time;
	private String url;

	private int statusCode;

	public HttpRequestError(Long time, String url, int statusCode) {
		this.time = time;
		this.url = url;
		this.statusCode = statusCode;
	}

	public HttpRequestError(String url, int statusCode) {
		this(DateTime.now().getMillis(), url, statusCode);
	}

	public HttpRequestError(Response response) {
		this(response.getUrl(), response.getStatus());
	}

	@Override
	public String toString() {
		String dateTimeStr = EHDateUtils.formatDateTime(new DateTime(this.time), EHDateUtils.dateTimeFormatter.withZone(DateTimeZone.UTC));
		return String.format("Time: %s, URL: %s, Status code: %s", dateTimeStr, this.url, this.statusCode);
	}

	public int getStatusCode() {
		return statusCode;
	}

	public Long getTime() {
		return time;
	}

	public String getUrl() {
		return url;
	}
}
