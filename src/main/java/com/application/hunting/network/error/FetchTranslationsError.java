/*
 * Records a failed translations fetch as a serializable snapshot. It keeps the time of the
 * failure, the Retrofit failure kind and message, and, when a response exists, its URL, status and
 * reason. A remind time starts equal to the failure time. setRemindTime can move it, and
 * shouldRemind checks it against the clock.
 */
package com.application.hunting.network.error;

import com.application.hunting.utils.EHDateUtils;

import java.io.Serializable;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import retrofit.RetrofitError;
import retrofit.client.Response;


public class FetchTranslationsError implements Serializable {
	private Long time;

	//required for error from RetrofitError
	private RetrofitError.Kind errorKind;
	private String errorMessage;
	private Long remindTime;

	//optional data from Response object
	private String responseUrl;
	private int statusCode;
	private String statusReason;

	public FetchTranslationsError(Long time, RetrofitError.Kind errorKind, String errorMessage, Response response) {
		this.time = time;
		this.errorKind = errorKind;
		this.errorMessage = errorMessage;
		// Without a response, statusCode stays 0 and the URL and reason stay null.
		if (response != null) {
			this.responseUrl = response.getUrl();
			this.statusCode = response.getStatus();
			this.statusReason = response.getReason();
		}
		// Starting the remind time at the failure time makes shouldRemind true as soon as the
		// clock has moved past it.
		this.remindTime = time;
	}

	public FetchTranslationsError(RetrofitError retrofitError) {
		// The failure time is the current instant in epoch milliseconds.
		this(DateTime.now().getMillis(), retrofitError.getKind(), retrofitError.getMessage(), retrofitError.getResponse());
	}

	@Override
	public String toString() {
		String dateTimeStr = EHDateUtils.formatDateTime(new DateTime(this.time), EHDateUtils.dateTimeFormatter.withZone(DateTimeZone.UTC));
		String result = String.format("Time: %s, Kind: %s, Message: %s", dateTimeStr, this.errorKind, this.errorMessage);
		// A null URL marks that no response was captured, so the response details are left out.
		if (this.responseUrl != null) {
			result = String.join(", ", result,
					String.format("Response URL: %s, Status code: %s, Status reason: %s", this.responseUrl, this.statusCode, this.statusReason));
		}
		return result;
	}

	public RetrofitError.Kind getErrorKind() {
		return errorKind;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public Long getRemindTime() {
		return remindTime;
	}

	public String getResponseUrl() {
		return responseUrl;
	}

	public int getStatusCode() {
		return statusCode;
	}

	public String getStatusReason() {
		return statusReason;
	}

	public Long getTime() {
		return time;
	}

	/**
	 * True only when remindTime is positive and already in the past. Setting it to 0 or a negative
	 * value turns reminders off, and a future value postpones them.
	 */
	public boolean shouldRemind() {
		return this.remindTime > 0 && this.remindTime < DateTime.now().getMillis();
	}

	public void setRemindTime(Long time) {
		remindTime = time;
	}
}
