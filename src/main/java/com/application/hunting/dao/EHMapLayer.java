/*
 * Plain holder for a map layer's id, name and opacity; it has no session, relations or behaviour
 * of its own.
 */
package com.application.hunting.dao;

/**
 * Entity mapped to table "EHMAP_LAYER".
 */
public class EHMapLayer {

    private Long id;
    private String name;
    /**
     * The opacity is a nullable Float, so a layer can have no opacity value at all; this class
     * does not check its range.
     */
    private Float layerOpacity;

    public EHMapLayer() {
    }

    public EHMapLayer(Long id) {
        this.id = id;
    }

    public EHMapLayer(Long id, String name, Float layerOpacity) {
        this.id = id;
        this.name = name;
        this.layerOpacity = layerOpacity;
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

    public Float getLayerOpacity() {
        return layerOpacity;
    }

    public void setLayerOpacity(Float layerOpacity) {
        this.layerOpacity = layerOpacity;
    }

}
