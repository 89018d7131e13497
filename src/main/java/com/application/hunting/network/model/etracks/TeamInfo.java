/*
 * Holds a team's id, name and visibility, and turns them into a non-basic ZalvoTor.Team whose
 * selected flag is the visibility, with null read as false.
 */
package com.application.hunting.network.model.etracks;

public final class TeamInfo {
	
	private Long teamId;
	private String teamName;
	private Boolean isVisible;
	
	
	public Long getTeamId() {
		return teamId;
	}

	public Boolean getVisible() {
		return isVisible;
	}

	public TeamInfo() {
	}
	
	public ZalvoTor.Team toTeam() {
		return new ZalvoTor.Team(teamId, teamName, false, (isVisible != null ? isVisible : false));
	}
	
}
