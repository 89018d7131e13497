/*
 * Maps three answer-permission values to and from string codes, where each code is the same as the
 * constant's name.
 */
package com.application.hunting.enums.calendar;

public enum WhoCanAnswer {

	EVERYBODY("EVERYBODY"), PERSON_AND_TEAMADMIN("PERSON_AND_TEAMADMIN"), PERSON("PERSON");

	private String canAnswer;

	WhoCanAnswer(String canAnswer) {

		this.canAnswer = canAnswer;
	}

	public static WhoCanAnswer fromString(String canAnswer) {

		for (WhoCanAnswer whoCanAnswer : WhoCanAnswer.values()) {

			if (whoCanAnswer.canAnswer.equals(canAnswer)) {
				return whoCanAnswer;
			}
		}
		// Unknown or null input gives null rather than an exception, because equals is called on
		// the stored code.
		return null;
	}

	public String asString() {
		return this.canAnswer;
	}

}
