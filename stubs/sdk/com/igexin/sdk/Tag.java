/** Stand-in for the Getui push SDK's tag: a name the client id is grouped under. */
package com.igexin.sdk;

public class Tag {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
