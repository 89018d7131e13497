/*
 * Holds one role row: an id, a role name and the username that links it to a user. EHUserRoleDao
 * builds it with the three-argument constructor, whose parameter order matches the table's column
 * order, and reads it back through the getters.
 */
package com.application.hunting.dao;

/**
 * Entity mapped to table "EHUSER_ROLE".
 */
public class EHUserRole {

    private Long id;
    private String name;
    private String username;

    public EHUserRole() {
    }

    public EHUserRole(Long id) {
        this.id = id;
    }

    public EHUserRole(Long id, String name, String username) {
        this.id = id;
        this.name = name;
        this.username = username;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

}
