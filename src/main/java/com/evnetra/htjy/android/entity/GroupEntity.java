/*
 * Group with a name and an id that collects EnvironmentEntity objects in insertion order.
 */
package com.evnetra.htjy.android.entity;

import java.util.ArrayList;
import java.util.List;

public class GroupEntity {

    private String name;

    private int id;

    /**
     * Stays null until the first addEnv, so an empty group returns null from getEnvList rather
     * than an empty list.
     */
    private List<EnvironmentEntity> envList;

    public void setName(String value) {
        this.name = value;
    }


    public int getId() {
        return id;
    }

    public void setId(int value) {
        this.id = value;
    }

    public List<EnvironmentEntity> getEnvList() {
        return envList;
    }

    public void addEnv(EnvironmentEntity env) {
        if(envList == null){
            envList = new ArrayList<EnvironmentEntity>();
        }
        // Appends every call, duplicates included.
        envList.add(env);
    }

    @Override
    public String toString() {
        // Prints id and envList under the label MarketEntity; name is left out.
        return "MarketEntity [id=" + id
                + ", envList=" + envList + "]";
    }



}
