/*
 * Holds the fields of one cloud message: the user it targets, optional team and conversation ids,
 * a category, and the title and body text; toString renders all of them on one pipe-separated
 * line.
 */
package com.application.hunting.firebase.messaging;

public final class CloudMessageData {

    public enum Category {
        FEED,
        CHAT,
        CALENDAR,
        SYLEDOR
    }

    public Long userId;
    public Integer teamId;
    public Long conversationId;
    public Category category;
    public String title;
    public String body;

    /**
     * Only userId is required; every other argument may be null and is stored as given.
     */
    public CloudMessageData(Long userId, Integer teamId, Long conversationId, Category category, String title, String body) {
        if (userId == null) {
            throw new IllegalArgumentException("Argument 'userId' cannot be null");
        }

        this.userId = userId;
        this.teamId = teamId;
        this.conversationId = conversationId;
        this.category = category;
        this.title = title;
        this.body = body;
    }

    @Override
    public final String toString() {
        return String.format("userId: %s | teamId: %s | conversationId: %s | category: %s | title: %s | body: %s",
                userId, teamId, conversationId, category, title, body);
    }
}
