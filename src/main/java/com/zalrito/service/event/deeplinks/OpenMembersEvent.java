/*
 * Carries a public type string and derives from it whether the members tab applies.
 */
package com.zalrito.service.event.deeplinks;

public class OpenMembersEvent {
    
    public final String type;

    public OpenMembersEvent(String type) {
        this.type = type;
    }

    /**
     * True for null or exactly "recommendations"; any other value, including the empty string,
     * gives false.
     */
    public boolean isMembersTab() {
        return this.type == null || "recommendations".equals(type);
    }
}
